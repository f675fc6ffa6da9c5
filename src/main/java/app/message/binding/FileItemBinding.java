/*
 * Holds typed references to one message row's views: a selection check box, two image views and
 * four text views. It also declares slots for the row's position, its TextMessage and the click
 * handler. Callers get an instance from inflate, which has DataBindingUtil build the binding for
 * the layout. They then pass the three row values through the abstract setters.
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

import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.TextMessage;

public abstract class FileItemBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ImageView fileIcon;
    /**
     * The row values are public, non-final and have no initialiser, so each is null until
     * something assigns it.
     */
    public Integer position;
    public TextMessage message;
    public MessageClickHandler listener;

    
    /**
     * The 0 passed up is the count of observable locals, because no row value is watched for
     * changes. Each view argument is kept in a final field of the same role.
     */
    public FileItemBinding(final Object bindingComponent, final View view,
            final CheckBox checkBox, final TextView titleText, final ImageView iconView, final TextView timeText,
            final TextView nameText, final TextView sizeText, final ImageView fileIcon) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.iconView = iconView;
        this.timeText = timeText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.fileIcon = fileIcon;
    }
    
    /**
     * Declared as abstract setters, so callers can supply the handler, message and position
     * without knowing the concrete class behind the binding.
     */
    public abstract void setListener(@Nullable final MessageListFragment.MessageClickHandler p0);
    
    public abstract void setMessage(@Nullable final TextMessage p0);
    
    public abstract void setPosition(@Nullable final Integer p0);

  /**
   * Inflates R.layout.message_send_text_item_layout. With attachToRoot false, root only supplies
   * layout parameters and the caller adds the returned binding's root view itself.
   */
  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_send_text_item_layout, root, attachToRoot);
  }
}
