/*
 * Declares the shared shape of a voice-message row binding: the row's views, handed in once by a
 * subclass constructor and kept final, plus the item, listener and position that subclasses assign
 * through the three abstract setters. The static inflate method builds a binding from the voice
 * send layout and returns it typed as this base.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.oplus.fenlevia.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.conversation.ui.MessageListFragment.MessageClickHandler;
import app.message.model.AudioMessage;

import com.oplus.anim.EffectiveAnimationView;

public abstract class MessageItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CheckBox checkBoxView;
    /**
     * Item, listener and position stay non-final because each subclass setter assigns them and
     * then schedules a rebind.
     */
    public AudioMessage item;
    public final ImageView imageView;
    public final ImageView avatarView;
    public MessageClickHandler listener;
    public final LinearLayout messageTimeContainer;
    public final TextView messageTime;
    public Integer position;
    public final TextView remoteSenderInfoHint;
    public final TextView sendStatus;
    public final EffectiveAnimationView voiceAnimationView;
    public final TextView voiceDuration;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setItem(AudioMessage message);

    public abstract void setListener(MessageClickHandler messageClickHandler);

    public abstract void setPosition(Integer position);

    /**
     * Passing 0 to ViewDataBinding as the local field count means no observable fields are
     * tracked, which fits subclasses whose onFieldChange always returns false.
     */
    public MessageItemBindingBase(Object bindingComponent, View root, CheckBox checkBoxView, LinearLayout messageTimeContainer, ImageView imageView, TextView messageTime, TextView remoteSenderInfoHint, TextView sendStatus, ImageView avatarView, TextView voiceDuration, EffectiveAnimationView voiceAnimationView) {
        super(bindingComponent, root, 0);
        this.checkBoxView = checkBoxView;
        this.messageTimeContainer = messageTimeContainer;
        this.imageView = imageView;
        this.messageTime = messageTime;
        this.remoteSenderInfoHint = remoteSenderInfoHint;
        this.sendStatus = sendStatus;
        this.avatarView = avatarView;
        this.voiceDuration = voiceDuration;
        this.voiceAnimationView = voiceAnimationView;
    }

  @NonNull
  public static MessageItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class registered for this layout; with attachToRoot
    // false the caller adds the returned root view itself, while root still supplies layout
    // parameters.
    return DataBindingUtil.inflate(inflater, R.layout.message_send_voice_item_layout, root, attachToRoot);
  }
}
