/*
 * Holds typed references to a sent-picture row: a check box, an avatar, a status icon, a fail
 * icon, three text views and a TimerProgressBarView. It also declares slots for the row's
 * position, its PictureMessage and the click handler. SendingItemBindingImpl supplies the setters.
 * It uses the message's send result to show or hide the status icon, and sends clicks on the root,
 * avatar, status and fail icons to the handler.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.oplus.fenlevia.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.PictureMessage;

import com.google.android.material.imageview.ShapeableImageView;
import com.oplus.fenlevia.conversation.ui.widget.TimerProgressBarView;

public abstract class SendingItemBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView sendStatusText;
    @NonNull
    public final ImageView failIcon;
    @NonNull
    public final TimerProgressBarView progressView;
    /**
     * SendingItemBindingImpl reads these public fields when a click arrives, not when it binds, so
     * clicks see the latest values.
     */
    public Integer position;
    public PictureMessage message;
    public MessageClickHandler listener;

    
    /**
     * Passes 0 observable locals to the superclass. The progress view and send-status text are
     * stored here, but SendingItemBindingImpl never binds them itself.
     */
    public SendingItemBinding(final Object bindingComponent, final View view,
            final CheckBox checkBox, final ShapeableImageView avatar, final ImageView statusIcon, final TextView timeText,
            final TextView hintText, final TextView sendStatusText, final ImageView failIcon,
            final TimerProgressBarView progressView) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.statusIcon = statusIcon;
        this.timeText = timeText;
        this.hintText = hintText;
        this.sendStatusText = sendStatusText;
        this.failIcon = failIcon;
        this.progressView = progressView;
    }
    
    public abstract void setListener(@Nullable final MessageClickHandler p0);
    
    public abstract void setMessage(@Nullable final PictureMessage p0);
    
    public abstract void setPosition(@Nullable final Integer p0);

  /**
   * Inflates R.layout.message_send_picture_item_layout. With attachToRoot false, the caller
   * attaches the root view.
   */
  @NonNull
  public static SendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_send_picture_item_layout, root, attachToRoot);
  }
}
