/*
 * Holds typed references to a received-voice row: a check box, a clickable container, three text
 * views and an EffectiveAnimationView. It also declares slots for the row's position, its
 * AudioMessage and the click handler. VoiceItemBindingImpl fills hintText with the formatted
 * duration and sends container and root clicks to the handler.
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
import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment;
import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.AudioMessage;

import com.oplus.anim.EffectiveAnimationView;

public abstract class VoiceItemBinding extends ViewDataBinding
{
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EffectiveAnimationView animationView;
    /**
     * These public fields are read when a click arrives, so the handler gets the values last
     * assigned, even before a rebind.
     */
    public Integer position;
    public AudioMessage message;
    public MessageClickHandler listener;

    
    /**
     * Passes 0 observable locals to the superclass. The animation view is only stored here;
     * VoiceItemBindingImpl does not bind it.
     */
    public VoiceItemBinding(final Object bindingComponent, final View view,
            final CheckBox checkBox, final LinearLayout container, final TextView timeText, final TextView nameText,
            final TextView hintText, final EffectiveAnimationView animationView) {
        super(bindingComponent, view, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.timeText = timeText;
        this.nameText = nameText;
        this.hintText = hintText;
        this.animationView = animationView;
    }
    
    public abstract void setListener(@Nullable final MessageListFragment.MessageClickHandler p0);
    
    public abstract void setMessage(@Nullable final AudioMessage p0);
    
    public abstract void setPosition(@Nullable final Integer p0);

  /**
   * Inflates R.layout.message_receive_voice_item_layout. With attachToRoot false, the caller
   * attaches the root view.
   */
  @NonNull
  public static VoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.message_receive_voice_item_layout, root, attachToRoot);
  }
}
