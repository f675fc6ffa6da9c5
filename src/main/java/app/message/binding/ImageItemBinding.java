/*
 * Holds typed references to a received-picture row: a selection check box, a shapeable avatar
 * image and two text views. It also declares slots for the row's position, its PictureMessage and
 * the click handler. ImageItemBindingImpl supplies the setters and reads the three slots both when
 * binding and when a click arrives.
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
import app.message.model.PictureMessage;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageItemBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView hintText;
    /**
     * ImageItemBindingImpl reads these fields at click time, so a click always reports the most
     * recently set message and position.
     */
    public Integer position;
    public PictureMessage message;
    public MessageClickHandler listener;

    
    /**
     * Passes 0 observable locals to the superclass, because none of the row values are observed.
     * The four views are fixed for the binding's lifetime.
     */
    public ImageItemBinding(final Object bindingComponent, final View view,
            final CheckBox checkBox, final ShapeableImageView avatar, final TextView titleText, final TextView hintText) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.titleText = titleText;
        this.hintText = hintText;
    }
    
    public abstract void setListener(@Nullable final MessageListFragment.MessageClickHandler p0);
    
    public abstract void setMessage(@Nullable final PictureMessage p0);
    
    public abstract void setPosition(@Nullable final Integer p0);

  /**
   * Inflates R.layout.message_receive_picture_item_layout. With attachToRoot false, the caller
   * must add the root view to its parent.
   */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_receive_picture_item_layout, root, attachToRoot);
  }
}
