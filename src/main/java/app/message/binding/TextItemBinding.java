/*
 * Holds typed references to a received-text row: a selection check box and three text views. It
 * also declares slots for the row's position, its TextMessage and the click handler.
 * TextItemBindingImpl supplies the setters and puts the message content into titleText.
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
import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.TextMessage;

public abstract class TextItemBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    /**
     * The public row values are read at click time by TextItemBindingImpl, so clicks report
     * whatever was last assigned.
     */
    public Integer position;
    public TextMessage message;
    public MessageClickHandler listener;

    
    /**
     * Passes 0 observable locals to the superclass, because the row values are plain fields rather
     * than observables.
     */
    public TextItemBinding(final Object bindingComponent, final View view,
            final CheckBox checkBox, final TextView titleText, final TextView subtitleText, final TextView hintText) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
    
    public abstract void setListener(@Nullable final MessageListFragment.MessageClickHandler p0);
    
    public abstract void setMessage(@Nullable final TextMessage p0);
    
    public abstract void setPosition(@Nullable final Integer p0);

  /**
   * Inflates R.layout.message_receive_text_item_layout; with attachToRoot false the caller adds
   * the root view to its parent.
   */
  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_receive_text_item_layout, root, attachToRoot);
  }
}
