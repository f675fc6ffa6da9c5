/*
 * Keeps binding null until initPanel inflates the layout into the view stub's parent. In a session
 * the caller sets recording, and startShowSendVoiceAnimation shows the panel with a 300 ms set
 * whose listener starts the recorder. switchCancelButton follows the finger over the cancel
 * button, and stopRecord hands the result to audioRecorder and fades the panel out. Window blur is
 * used only where the platform allows cross-window blur.
 */
package app.voicepanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.window.area.DispatchRunnable;

import app.audio.AudioInfo;
import app.audio.AudioRecorder;
import app.fenlevia.util.LogUtils;
import app.message.binding.VoiceRecordPanelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The hold-to-talk panel over the conversation screen: inflated from the layout's view stub on
 * first use, shown while a voice message records, with a countdown in the last 10 s of the 60 s
 * cap and cancel by sliding onto the cancel button.
 */
public final class VoiceRecorderPanelController {
    /**
     * Opaque ARGB tints the arc fades between in switchCancelButton: ARC_COLOR at rest,
     * CANCEL_COLOR over cancel.
     */
    private static final int ARC_COLOR = 0xFFFFFFFF;
    private static final int CANCEL_COLOR = 0xFFE53935;
    public final FragmentActivity context;
    public final ViewStub viewStub;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Ticks the duration and countdown every 100 ms while recording. */
    public final Runnable hideRunnable = new DispatchRunnable(14, this);
    public final AudioRecorder audioRecorder;
    public final Function1<AudioInfo, Unit> audioCallback;
    public final Animator.AnimatorListener recordStartListener;
    public final int[] windowLocation = new int[2];
    /**
     * Fixed at construction: true below API 31 or when cross-window blur is off, and then
     * setWindowBlur does nothing.
     */
    public final boolean isBlurDisabled;
    public OnResultListener resultListener;
    public VoiceRecordPanelBinding binding;
    public Animator hideAnimator;
    /**
     * The arc view's top margin as inflated, read from its layout params.
     */
    public int arcMarginTop;
    /**
     * True from the start of the show animation until the hide animation ends.
     */
    public boolean show;
    /**
     * Must be set true by the caller before the show animation; stopRecord clears it, so it acts
     * only once per recording.
     */
    public boolean recording;
    public boolean inSendMode;
    /**
     * Reset on show; read by stopRecord and by MessageInputLayoutController.onAudioEvent to drop
     * the recording.
     */
    public boolean cancelled;

    public interface OnResultListener {
        void onResult(boolean visible);
    }

    /** Spring settings of one panel part; onStart runs with the springs, onEnd when they settle. */
    public static class CommonAnimatorArgs {
        public final boolean show;
        public final float springBounce;
        public final float springResponse;
        public final View targetView;
        public final float startTranslationY;
        public final Function0<Unit> springAnimationOnStart;
        public final Function0<Unit> springAnimationOnEnd;

        public CommonAnimatorArgs(boolean show, float springBounce, float springResponse, View targetView,
                                  float startTranslationY, Function0<Unit> springAnimationOnStart,
                                  Function0<Unit> springAnimationOnEnd) {
            this.show = show;
            this.springBounce = springBounce;
            this.springResponse = springResponse;
            this.targetView = targetView;
            this.startTranslationY = startTranslationY;
            this.springAnimationOnStart = springAnimationOnStart;
            this.springAnimationOnEnd = springAnimationOnEnd;
        }
    }

    /** The panel's scale springs (the target is always binding.panelView). */
    public static final class BottomHalfArcAnimatorArgs extends CommonAnimatorArgs {
        public BottomHalfArcAnimatorArgs(boolean show, float springBounce, float springResponse,
                                         Function0<Unit> springAnimationOnStart, Function0<Unit> springAnimationOnEnd) {
            // No target view and no start offset are passed to the common arguments.
            super(show, springBounce, springResponse, null, 0.0f, springAnimationOnStart, springAnimationOnEnd);
        }
    }

    public VoiceRecorderPanelController(FragmentActivity context, ViewStub viewStub, OnResultListener resultListener,
                                        Function1<AudioInfo, Unit> audioCallback,
                                        Animator.AnimatorListener recordStartListener) {
        this.context = context;
        this.viewStub = viewStub;
        this.resultListener = resultListener;
        this.audioCallback = audioCallback;
        this.recordStartListener = recordStartListener;
        this.audioRecorder = new AudioRecorder(context, LifecycleOwnerKt.getLifecycleScope(context));
        // The version test comes first, so isCrossWindowBlurEnabled, added in API 31, is not
        // called on older releases.
        this.isBlurDisabled = Build.VERSION.SDK_INT < 31
                || !context.getSystemService(WindowManager.class).isCrossWindowBlurEnabled();
    }

    /** Inflates the panel once; later calls do nothing. */
    public final void initPanel() {
        if (binding != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) viewStub.getParent();
        // Attached straight to the stub's parent; the stub itself stays where it is.
        binding = VoiceRecordPanelBinding.inflate(LayoutInflater.from(context), parent, true);
        // Hidden until the show animation makes it visible.
        binding.root.setVisibility(View.GONE);
        arcMarginTop = ((ViewGroup.MarginLayoutParams) binding.arcView.getLayoutParams()).topMargin;
        binding.root.setOnApplyWindowInsetsListener(new BottomInsetsListener(this));
    }

    /** Page 1 shows the running duration, 2 the countdown to sending, 3 the cancel hint. */
    public final void showPage(int page) {
        if (binding == null) {
            return;
        }
        // Any other page, such as 0, hides both texts and leaves cancel unselected.
        binding.durationView.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        binding.countdownView.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        binding.cancelButton.setSelected(page == 3);
    }

    public final void setWindowBlur(int radius) {
        if (isBlurDisabled) {
            return;
        }
        // Radius 0 clears the blur, as the hide path does.
        context.getWindow().setBackgroundBlurRadius(radius);
    }

    /** Shows the panel; recording starts with the animation (recordStartListener). */
    public final void startShowSendVoiceAnimation() {
        // Inflated before the recording check, so the panel exists even when the method returns
        // early.
        initPanel();
        if (!recording) {
            LogUtils.info("VoiceRecorderPanelController", "startShowSendVoiceAnimation: not recording");
            return;
        }
        show = true;
        inSendMode = false;
        cancelled = false;
        showPage(1);
        // Starts from zero elapsed time, shown as 00:00.
        binding.durationView.setText(android.text.format.DateUtils.formatElapsedTime(0));
        binding.root.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        ValueAnimator overlay = ValueAnimator.ofFloat(0.0f, 1.0f);
        overlay.addUpdateListener(new ColorAnimatorListener(this, 0));
        ValueAnimator arc = ValueAnimator.ofFloat(0.0f, 1.0f);
        arc.addUpdateListener(new TintAnimatorListener(this, 0));
        ValueAnimator springs = ValueAnimator.ofFloat(0.0f, 1.0f);
        springs.addListener(new PanelShowListener(this, new BottomHalfArcAnimatorArgs(true, 0.2f, 0.35f,
                NoOpUnitAction.INSTANCE, NoOpUnitAction.INSTANCE)));
        // The arc's springs start from a Y offset equal to its own height.
        springs.addListener(new PanelHideListener(this, new CommonAnimatorArgs(true, 0.0f, 0.35f, binding.arcView,
                binding.arcView.getHeight(), NoOpUnitAction.INSTANCE, NoOpUnitAction.INSTANCE)));
        // The blur radius runs from 0 to 30 only where blur is allowed; otherwise three animators
        // play.
        if (isBlurDisabled) {
            set.playTogether(overlay, arc, springs);
        } else {
            ValueAnimator blur = ValueAnimator.ofInt(0, 30);
            blur.addUpdateListener(new ViewAlphaAnimatorListener(this, 0));
            set.playTogether(overlay, arc, springs, blur);
        }
        // Every part of the show runs 300 ms, and the recording starts through recordStartListener
        // on this set.
        set.setDuration(300L);
        set.addListener(recordStartListener);
        set.start();
    }

    /** Highlights the cancel button while the finger is over it. */
    public final void switchCancelButton(boolean inCancel) {
        if (binding == null) {
            return;
        }
        showPage(inCancel ? 3 : 1);
        // Fades between the two tints over 150 ms: from ARC_COLOR to CANCEL_COLOR when entering
        // cancel, and the reverse when leaving it.
        ValueAnimator tint = ValueAnimator.ofArgb(inCancel ? ARC_COLOR : CANCEL_COLOR, inCancel ? CANCEL_COLOR : ARC_COLOR);
        tint.addUpdateListener(new TintAnimatorListener(this, 1));
        tint.setDuration(150L);
        tint.start();
    }

    /** Stops recording (sending it, or dropping it when cancelled) and hides the panel. */
    public final void stopRecord() {
        // The guard makes a second call do nothing, so the recorder is stopped and the result
        // delivered once.
        if (!recording) {
            return;
        }
        recording = false;
        // The 100 ms tick is removed first, so the duration stops updating at the stop.
        handler.removeCallbacks(hideRunnable);
        // cancelled decides whether audioRecorder drops the recording, and it is passed before any
        // animation runs.
        audioRecorder.stopRecord(audioCallback, cancelled);
        // Without an inflated panel there is nothing to fade, and resultListener is not called.
        if (binding == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Fades from the current alphas, so a stop during the show animation does not jump.
        ValueAnimator overlay = ValueAnimator.ofFloat(binding.overlayView.getAlpha(), 0.0f);
        overlay.addUpdateListener(new ViewAlphaAnimatorListener(this, 1));
        ValueAnimator arc = ValueAnimator.ofFloat(binding.arcView.getAlpha(), 0.0f);
        arc.addUpdateListener(new TintAnimatorListener(this, 0));
        set.playTogether(overlay, arc);
        set.setDuration(200L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the 200 ms fade the panel is hidden, the blur cleared and the listener
                // told that the panel is gone.
                show = false;
                binding.root.setVisibility(View.GONE);
                setWindowBlur(0);
                if (resultListener != null) {
                    resultListener.onResult(false);
                }
            }
        });
        hideAnimator = set;
        set.start();
    }
}
