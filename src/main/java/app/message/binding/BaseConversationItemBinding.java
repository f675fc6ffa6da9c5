/*
 * Declares the views and bindable variables for one conversation row of the conversation list. The
 * views are the avatar, the name, preview and sender labels, the time texts, the unread mark, a
 * check box and a divider. The variables are the entry, a listener pairing the selection model
 * with the adapter, a time formatter and the row position. A concrete subclass implements the four
 * setters, maps the variables onto the views in its binding pass and forwards row taps through the
 * listener. The static inflate builds the row layout via DataBindingUtil.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.oplus.fenlevia.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.oplus.fenlevia.conversation.ui.ConversationListFragment;
import com.oplus.fenlevia.conversation.ui.widget.CustomHintRedDotView;

import app.conversation.ConversationEntry;
import app.audio.TimeFormatHelper;

public abstract class BaseConversationItemBinding extends ViewDataBinding {
  /**
   * No observable local fields are tracked; the constructor passes the same 0 to ViewDataBinding.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @Bindable
  public ConversationEntry mEntry;

  @Bindable
  public ConversationListFragment.ViewModelAdapterPair mListener;

  @Bindable
  public TimeFormatHelper mFormatter;

  @Bindable
  public Integer mPosition;

  @NonNull
  public final CheckBox checkBoxView;

  @NonNull
  public final View conversationListItemDivider;

  @NonNull
  public final TextView dateTimeView;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView previewView;

  @NonNull
  public final TextView prevSenderView;

  @NonNull
  public final COUIRoundImageView roundImageView;

  @NonNull
  public final TextView senderView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final CustomHintRedDotView unreadMark;

  public BaseConversationItemBinding(Object _bindingComponent, View _root,
      CheckBox checkBoxView, View conversationListItemDivider, TextView dateTimeView,
      ConstraintLayout itemRoot, TextView nameView, TextView previewView, TextView prevSenderView,
      COUIRoundImageView roundImageView, TextView senderView, TextView timeView,
      CustomHintRedDotView unreadMark) {
    super(_bindingComponent, _root, 0);
    this.checkBoxView = checkBoxView;
    this.conversationListItemDivider = conversationListItemDivider;
    this.dateTimeView = dateTimeView;
    this.itemRoot = itemRoot;
    this.nameView = nameView;
    this.previewView = previewView;
    this.prevSenderView = prevSenderView;
    this.roundImageView = roundImageView;
    this.senderView = senderView;
    this.timeView = timeView;
    this.unreadMark = unreadMark;
  }

  public abstract void setEntry(@Nullable ConversationEntry entry);

  public abstract void setListener(
      @Nullable ConversationListFragment.ViewModelAdapterPair listener);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setFormatter(@Nullable TimeFormatHelper formatter);

  @NonNull
  public static BaseConversationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the concrete binding for conversations_list_item_layout, so callers
    // should rely only on this base type.
    return DataBindingUtil.inflate(inflater, R.layout.conversations_list_item_layout, root, attachToRoot);
  }
}
