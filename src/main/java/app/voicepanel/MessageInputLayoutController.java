/*
 * Keeps one InputState for the area below the input row. It is moved by window insets as the
 * keyboard shows or hides, and by the panel methods; refreshInputViews draws the text/voice mode
 * and send-button state. Opening the media panel animates inputPanel's height from its current
 * value to a target and registers a back callback; closing animates to 0 and unregisters it.
 * Recording runs through voiceRecorderPanel: onRecordStart stops playback and cancels drags, and
 * onAudioEvent forwards the finished audio unless the panel marked it cancelled. The constructor
 * attaches every listener and ends by drawing the initial icons.
 */
package app.voicepanel;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.PathInterpolator;
import android.window.OnBackInvokedCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.android.incallui.mvvm.utils.UtilClickListener;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.imp.OplusObnoNixManager;
import com.oplus.fenlevia.utils.OnBackInvokedCallbackUtils;
import com.oplus.fenlevia.utils.ViewHeightHelper;

import java.util.ArrayList;
import java.util.List;

import app.audio.AudioInfo;
import app.desktopicon.DialogClickListener;
import app.fenlevia.util.LogUtils;
import app.message.binding.ConversationListBinding;
import app.message.binding.HeaderBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The input area of the conversation screen: the text field with its 200-character counter, the
 * send button (voice/keyboard switch while there is no text), hold-to-talk recording through
 * {@link VoiceRecorderPanelController}, and the media panel below the row that stands in for the
 * keyboard. Texts and recordings go to the screen through sendCallback: 1 a text, 3 an audio, 2
 * picking a picture, 10000 stopping playback.
 */
public final class MessageInputLayoutController {
    /**
     * Easing used by the media panel's open and close height animations.
     */
    public static final PathInterpolator PATH_INTERPOLATOR = new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f);
    public static final PathInterpolator SCROLL_INTERPOLATOR = new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f);
    /** Cached once RECORD_AUDIO is granted. */
    public static boolean hasRecordPermission;

    public final FragmentActivity context;
    public final ConversationListBinding binding;
    public final HeaderBinding headerBinding;
    public final Function2<Integer, Object, Unit> sendCallback;
    public final Function1<Integer, Unit> accountModeCallback;
    public final Handler handler;
    public final VoiceRecorderPanelController voiceRecorderPanel;
    public final ViewHeightHelper viewHeightHelper;
    public final KeyboardStateMonitor keyboardStateMonitor = new KeyboardStateMonitor();
    public final List<Function1<Integer, Unit>> heightListeners = new ArrayList<>();
    /**
     * Told to cancel their touch when recording starts, and given every offset updateOffset sets.
     */
    public final List<DragCallback> dragCallbacks = new ArrayList<>();
    public final OplusObnoNixManager.ICallback obnoNixCallback = new CallStateListener(this);
    /**
     * Registered only while the media panel is open, so back closes the panel first.
     */
    public final OnBackInvokedCallback backCallback = () -> onBackPressed();
    public final ActivityResultLauncher<String> permissionRequester;
    /**
     * Each icon is made the first time refreshInputViews needs it.
     */
    public final Lazy<android.graphics.drawable.Drawable> sendIcon = LazyKt.lazy(new SendIconProvider(this));
    public final Lazy<android.graphics.drawable.Drawable> voiceIcon = LazyKt.lazy(new VoiceIconProvider(this));
    public final Lazy<android.graphics.drawable.Drawable> keyboardIcon = LazyKt.lazy(new KeyboardIconProvider(this));
    /**
     * state is the current mode below the input row; preState is the one before the last real
     * change.
     */
    public InputState state = InputState.NORMAL;
    public InputState preState = InputState.NORMAL;
    public SendButtonState sendButtonState = SendButtonState.NORMAL;
    public int lastHeight;
    /**
     * Last positive keyboard height; it survives the keyboard hiding, so the panel can later open
     * to the same height.
     */
    public int keyboardHeight;
    public boolean focused;
    /**
     * isCalling with isVisible false keeps the send button disabled whatever setSendEnabled is
     * asked.
     */
    public boolean isCalling;
    public boolean isVisible;
    /**
     * True while the hold-to-talk button replaces the text field.
     */
    public boolean voiceMode;
    /** Set while a long draft is restored, so the character limit toast is not shown. */
    public boolean suppressTextWatcher;

    public enum InputState {
        NORMAL, IME, SWITCHING_IME, MEDIA_PICKER, SWITCHING_MEDIA_PICKER
    }

    public enum SendButtonState {
        NORMAL, SEND_TEXT
    }

    public interface DragCallback {
        void onTouchCancel();

        void onOffsetChanged(float offset);
    }

    /** Follows the keyboard height; the pending actions run once, when the keyboard has hidden. */
    public final class KeyboardStateMonitor implements View.OnApplyWindowInsetsListener {
        public final List<Function2<Integer, Integer, Unit>> pendingActions = new ArrayList<>();

        @Override
        public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
            // The IME inset counts from the window bottom, so the navigation bar height is taken
            // off: 900 - 48 gives a keyboard height of 852.
            int ime = insets.getInsets(WindowInsets.Type.ime()).bottom
                    - insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            if (ime > 0) {
                keyboardHeight = ime;
                // An open or opening media panel keeps its state, so a keyboard still on screen
                // during the switch does not pull it back to IME.
                if (state != InputState.SWITCHING_MEDIA_PICKER && state != InputState.MEDIA_PICKER) {
                    setInputState(InputState.IME);
                }
            } else {
                // Only keyboard states fall back to NORMAL; a panel state stays as it is when the
                // keyboard goes.
                if (state == InputState.IME || state == InputState.SWITCHING_IME) {
                    setInputState(InputState.NORMAL);
                }
                // Copied and cleared before running, so an action that queues another one waits
                // for the next hide, and the list is not changed while it is iterated.
                List<Function2<Integer, Integer, Unit>> actions = new ArrayList<>(pendingActions);
                pendingActions.clear();
                for (Function2<Integer, Integer, Unit> action : actions) {
                    action.invoke(0, 0);
                }
            }
            // Returned unconsumed, so the views below still get the same insets.
            return insets;
        }
    }

    public MessageInputLayoutController(FragmentActivity activity, ConversationListBinding binding,
                                        Function2<Integer, Object, Unit> sendCallback,
                                        Function1<Integer, Unit> accountModeCallback) {
        this.context = activity;
        this.binding = binding;
        this.headerBinding = binding.headerBinding;
        this.sendCallback = sendCallback;
        this.accountModeCallback = accountModeCallback;
        // Runs its messages on the main thread, whichever thread sends them.
        this.handler = new VoiceHandler(this, Looper.getMainLooper());
        this.voiceRecorderPanel = new VoiceRecorderPanelController(activity, binding.viewStub,
                new InputVisibilityListener(this), new AudioInfoCallback(this), new RecordStartListener(this));
        this.viewHeightHelper = new ViewHeightHelper(headerBinding.inputPanel);
        // Registered through the registry by key, without a lifecycle owner.
        this.permissionRequester = activity.getActivityResultRegistry().register("record_audio_permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    hasRecordPermission = granted;
                    // A denial with no rationale to show, which is the case once the user asked
                    // not to be asked again, leads to the settings guide instead.
                    if (!granted && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                        showAudioRecordPermissionGuideDialog();
                    }
                });
        headerBinding.inputEdit.addTextChangedListener(new ContentLengthWatcher(this));
        headerBinding.inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        headerBinding.inputEdit.setOnClickListener(new ClickListener(this, 0));
        headerBinding.inputPanel.setOnClickListener(new ClickListener(this, 1));
        headerBinding.actionButton.setOnClickListener(new UtilClickListener(8, this));
        headerBinding.sendButton.setOnClickListener(v -> onSendButtonClick());
        headerBinding.voiceButton.setOnTouchListener(new TouchListener(0, this));
        headerBinding.voiceButton.setOnLongClickListener(new LongClickListener());
        headerBinding.root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        headerBinding.root.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this));
        headerBinding.root.setOnApplyWindowInsetsListener(keyboardStateMonitor);
        Looper.myQueue().addIdleHandler(new IdleListener(this));
        OplusObnoNixManager.getInstance().addCallback(obnoNixCallback);
        // Draws the starting visibility and icons before any state change arrives.
        refreshInputViews();
    }

    public final void setInputState(InputState inputState) {
        // A repeat of the current state is ignored, so after the first change preState differs
        // from state.
        if (state != inputState) {
            preState = state;
            state = inputState;
        }
    }

    public final void setSendButtonState(SendButtonState buttonState) {
        sendButtonState = buttonState;
        refreshInputViews();
    }

    public final void setSendEnabled(boolean enabled) {
        // A call in progress while the screen is not visible overrides enabled: enabled true,
        // isCalling true and isVisible false give a disabled button.
        headerBinding.sendButton.setEnabled(enabled && !(isCalling && !isVisible));
    }

    public final void setInputEnabled(boolean enabled) {
        // Disabling first closes the panel and keyboard, so neither stays open over controls that
        // no longer respond.
        if (!enabled) {
            showPanel(false);
            resetInputFocus(false);
        }
        headerBinding.inputEdit.setEnabled(enabled);
        headerBinding.actionButton.setEnabled(enabled);
        headerBinding.voiceButton.setEnabled(enabled);
        setSendEnabled(enabled);
    }

    /** Shows the text field or the hold-to-talk button, and the send button's icon for the mode. */
    public final void refreshInputViews() {
        headerBinding.inputEdit.setVisibility(voiceMode ? View.GONE : View.VISIBLE);
        headerBinding.voiceButton.setVisibility(voiceMode ? View.VISIBLE : View.GONE);
        // The send icon shows only for SEND_TEXT in text mode; otherwise the button offers the
        // switch, with the keyboard icon in voice mode and the voice icon in text mode.
        if (sendButtonState == SendButtonState.SEND_TEXT && !voiceMode) {
            headerBinding.sendButton.setImageDrawable(sendIcon.getValue());
        } else {
            headerBinding.sendButton.setImageDrawable(voiceMode ? keyboardIcon.getValue() : voiceIcon.getValue());
        }
        // Left as it is while the media panel is open or opening; the album icon comes back once
        // the panel closes.
        if (state != InputState.MEDIA_PICKER && state != InputState.SWITCHING_MEDIA_PICKER) {
            headerBinding.actionButton.setImageResource(R.drawable.ic_pick_album);
            headerBinding.actionButton.setContentDescription(context.getString(R.string.pick_album));
        }
    }

    private void onSendButtonClick() {
        // Same condition as the send icon, so the button does what its icon shows.
        if (sendButtonState == SendButtonState.SEND_TEXT && !voiceMode) {
            send();
            return;
        }
        voiceMode = !voiceMode;
        // Entering voice mode closes the panel and keyboard. Leaving it opens the keyboard only
        // after refreshInputViews has made the field visible, since a GONE view cannot take focus.
        if (voiceMode) {
            showPanel(false);
            resetInputFocus(false);
        }
        refreshInputViews();
        if (!voiceMode) {
            openIme();
        }
    }

    /** Sends the trimmed text as a text message and clears the field. */
    public final void send() {
        CharSequence text = headerBinding.inputEdit.getText();
        // Whitespace-only text sends nothing and stays in the field; "  hi " is sent as "hi".
        String content = text == null ? "" : text.toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        sendCallback.invoke(1, content);
        headerBinding.inputEdit.setText("");
    }

    public final void onRecordStart() {
        // Code 10000 with an empty payload stops playback as recording begins.
        sendCallback.invoke(10000, "");
        for (DragCallback callback : dragCallbacks) {
            callback.onTouchCancel();
        }
    }

    /** Only the audio of a finished recording (event 3) is handed on, to be sent. */
    public final void onAudioEvent(int event, AudioInfo info) {
        LogUtils.debug("MessageInputLayoutController", "onAudioEvent " + event);
        // Event 3 from a recording marked cancelled is dropped here; other event numbers are only
        // logged.
        if (event == 3 && !voiceRecorderPanel.cancelled) {
            sendCallback.invoke(3, info);
        }
    }

    /** Starts the recorder as the panel's show animation starts; the tick begins once it is ready. */
    public final void startRecord() {
        voiceRecorderPanel.audioRecorder.startRecord(new DelayedPostAction(voiceRecorderPanel));
    }

    public final void openIme() {
        voiceMode = false;
        // Stays SWITCHING_IME until the insets report a keyboard height, which moves it to IME.
        setInputState(InputState.SWITCHING_IME);
        headerBinding.inputEdit.requestFocus();
        context.getSystemService(android.view.inputmethod.InputMethodManager.class)
                .showSoftInput(headerBinding.inputEdit, 0);
    }

    /** Drops the text field's focus; unless keepKeyboard, the keyboard is hidden too. */
    public final void resetInputFocus(boolean keepKeyboard) {
        headerBinding.inputEdit.clearFocus();
        if (!keepKeyboard) {
            context.getSystemService(android.view.inputmethod.InputMethodManager.class)
                    .hideSoftInputFromWindow(headerBinding.inputEdit.getWindowToken(), 0);
        }
    }

    /** The panel can open at once when the keyboard height it takes over is known. */
    public final boolean isMediaPickerPrepared() {
        return keyboardHeight > 0;
    }

    /** Opens the media panel to the given height, or the keyboard's height for 0. */
    public final void showMediaPicker(int height) {
        // Falls back from the given height to the last keyboard height, then to 300 dp in pixels:
        // at density 3.0 with no known keyboard, 900 px.
        int target = height > 0 ? height : (keyboardHeight > 0 ? keyboardHeight
                : (int) (300 * context.getResources().getDisplayMetrics().density));
        setInputState(InputState.MEDIA_PICKER);
        // Starts from the current height, so reopening during a close continues from where the
        // panel is.
        ValueAnimator animator = ValueAnimator.ofInt(viewHeightHelper.getHeight(), target);
        animator.setInterpolator(PATH_INTERPOLATOR);
        animator.addUpdateListener(new OffsetAnimatorListener(this, 1));
        animator.addListener(new LevelUpdateListener(this));
        animator.start();
        // From here back goes to onBackPressed, which closes the panel.
        OnBackInvokedCallbackUtils.registerOnBackInvokedCallback(context, backCallback);
    }

    /** Closes the media panel, opening the keyboard in its place when asked. */
    public final void closeMediaPicker(boolean openKeyboard) {
        // Unregistered first, and state is set to NORMAL before refreshInputViews, so the album
        // icon is restored in the same pass.
        OnBackInvokedCallbackUtils.unregisterOnBackInvokedCallback(context, backCallback);
        setInputState(InputState.NORMAL);
        ValueAnimator animator = ValueAnimator.ofInt(viewHeightHelper.getHeight(), 0);
        animator.setInterpolator(PATH_INTERPOLATOR);
        animator.addUpdateListener(new OffsetAnimatorListener(this, 1));
        animator.addListener(new StopLevelListener(this));
        animator.start();
        refreshInputViews();
        if (openKeyboard) {
            // The keyboard is requested after the close animation has started, not after it ends.
            openIme();
        }
    }

    public final void showPanel(boolean show) {
        if (show) {
            showMediaPicker(0);
        } else if (state == InputState.MEDIA_PICKER || state == InputState.SWITCHING_MEDIA_PICKER) {
            closeMediaPicker(false);
        }
    }

    /** Brings the input row back to rest: the panel closed, the keyboard hidden, no offset. */
    public final void setBottomVisible(boolean visible) {
        // Hiding only changes visibility; showing also closes the panel and keyboard and resets
        // the offset to 0.
        headerBinding.root.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            showPanel(false);
            // Only a fully shown keyboard is hidden here; SWITCHING_IME is left alone.
            if (state == InputState.IME) {
                resetInputFocus(false);
            }
            updateOffset(0.0f);
        }
    }

    public final void updateOffset(float offset) {
        // Moves the whole input row and passes the same offset to every DragCallback.
        headerBinding.root.setTranslationY(offset);
        for (DragCallback callback : dragCallbacks) {
            callback.onOffsetChanged(offset);
        }
    }

    public final void updatePanelTranslation(float translation) {
        headerBinding.inputPanel.setTranslationY(translation);
    }

    /** Keyboard height reports; once it has hidden while switching, the panel takes its place. */
    public final void updateProgress(int level) {
        // Level 0 means the keyboard is gone; if the panel was waiting for that, it opens at the
        // saved keyboard height.
        if (level == 0 && state == InputState.SWITCHING_MEDIA_PICKER) {
            showMediaPicker(0);
        }
    }

    public final void showAudioRecordPermissionGuideDialog() {
        // The null negative listener only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.record_audio_permission_guide)
                .setPositiveButton(R.string.go_to_settings, new DialogClickListener(3, this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Back closes the media panel first; true when it was consumed. */
    public final boolean onBackPressed() {
        // Returns false when no panel is open, leaving the back press to the caller.
        if (state == InputState.MEDIA_PICKER || state == InputState.SWITCHING_MEDIA_PICKER) {
            closeMediaPicker(false);
            return true;
        }
        return false;
    }
}
