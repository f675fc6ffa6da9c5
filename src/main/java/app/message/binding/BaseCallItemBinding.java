/*
 * Declares the views and bindable variables for one call-log row of the message list, together
 * with the entry, click handler and position that the row shows. The views are a check box, the
 * container, and the duration, timestamp, status and subtitle texts. A concrete subclass
 * implements the three setters and the binding pass. The static inflate builds the row through
 * DataBindingUtil, which returns the binding registered for that layout.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.oplus.fenlevia.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.message.model.CallMessage;
import app.conversation.ui.MessageListFragment;

public abstract class BaseCallItemBinding extends ViewDataBinding {
  /**
   * Zero observable local fields are tracked, matching the 0 passed to the superclass, so no
   * field-change callbacks arise.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @Bindable
  public CallMessage mEntry;

  @Bindable
  public MessageListFragment.MessageClickHandler mHandler;

  @Bindable
  public Integer mPosition;

  @NonNull
  public final CheckBox checkBoxView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView messageTimestamp;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  public BaseCallItemBinding(Object _bindingComponent, View _root,
      CheckBox checkBoxView, LinearLayout container, TextView durationView,
      TextView messageTimestamp, TextView statusView, TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.checkBoxView = checkBoxView;
    this.container = container;
    this.durationView = durationView;
    this.messageTimestamp = messageTimestamp;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
  }

  public abstract void setHandler(@Nullable MessageListFragment.MessageClickHandler handler);

  public abstract void setEntry(@Nullable CallMessage entry);

  public abstract void setPosition(@Nullable Integer position);

  @NonNull
  public static BaseCallItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete binding class is chosen by DataBindingUtil for message_call_item_layout, so
    // callers get whatever binding that layout is registered with.
    return DataBindingUtil.inflate(inflater, R.layout.message_call_item_layout, root, attachToRoot);
  }
}
