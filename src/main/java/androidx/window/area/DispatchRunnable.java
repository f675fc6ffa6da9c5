/*
 * Defers one action until the Runnable is run, with kind choosing which branch handles target.
 * Most branches cast target and make one call on it. The larger branches deliver a finished task
 * result to its success or failure listeners, refresh a timed voice-recording panel, and register
 * a logout broadcast receiver. Both fields are final and set only in the constructor, so an
 * instance takes the same branch every time it runs.
 */
package androidx.window.area;

import app.desktopicon.SwitchController;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.widget.TextView;

import android.text.format.DateUtils;

import com.android.incallui.clean.data.datasource.CallAudioRepository;
import com.android.incallui.fragmentmanager.InCallFragmentManagerImpl;
import com.android.incallui.oplus.answerview.fragment.AnswerMethod;
import com.android.incallui.oplus.incomingfloatingwindow.domain.bean.ViewUserActionAdapter;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.utils.FloatingWindowTopGravityGestureDetector;
import com.android.incallui.oplus.incomingfloatingwindow.presentation.view.FloatingWindowView;
import com.coui.appcompat.button.SingleButtonWrap;
import com.coui.appcompat.stepper.COUIStepperView;
import com.oplus.anim.ResultConsumer;
import com.oplus.anim.ResultTask;
import com.oplus.anim.TaskResult;
import com.oplus.fenlevia.R;
import com.oplus.fenlevia.conversation.ui.FullImageViewActivity;
import com.platform.usercenter.account.ams.provider.AcAccountBaseSdkInitProvider;
import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.util.AcLogUtil;

import app.obnonix.settings.ObnoNixFragment;

import observable.scoped.ScopedObservable;
import observable.scoped.TimeoutObservable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;


import app.voicepanel.VoiceRecorderPanelController;

import com.airbnb.lottie.utils.Logger;

import app.audio.AudioRecorder;

import track.firewall.ChattyEventTracker;

import app.track.CommonTrack;

import app.message.binding.VoiceRecordPanelBinding;

import app.trackevent.TrackEvent;

import track.core.ChattyConfig;

import kotlin.jvm.internal.Intrinsics;

import y1.AsyncClient;

import app.logout.AccountLogoutReceiver;

/**
 * Runs one of many unrelated actions, picked by kind, against target. Target must be the type that
 * kind's branch casts to, or run() throws ClassCastException. Any kind without its own case,
 * including 9 and 10, runs the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    /**
     * Not checked in the constructor; a target of the wrong type is only found when run() casts it
     * for the chosen kind.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // This branch only casts and null-checks the consumer before the throw below, so
                // it never returns normally.
                WindowAreaControllerImpl.RearDisplaySessionConsumer rearDisplaySessionConsumer = (WindowAreaControllerImpl.RearDisplaySessionConsumer) this.target;
                Intrinsics.checkNotNullParameter(rearDisplaySessionConsumer, "this$0");
                Objects.requireNonNull(rearDisplaySessionConsumer);
                // always fails with a NullPointerException
                throw null;
            case 1:
                AsyncClient asyncClient = (AsyncClient) this.target;
                // The flag is set before update() is called, so the update runs with ready already
                // true.
                asyncClient.ready = true;
                asyncClient.update();
                return;
            case 2:
                // Cases 2 through 8 hand target to a static method, and all of the behaviour for
                // that kind lives in that method.
                CallAudioRepository.runPosted((CallAudioRepository) this.target);
                return;
            case 3:
                InCallFragmentManagerImpl.runPosted((InCallFragmentManagerImpl) this.target);
                return;
            case 4:
                AnswerMethod.runPosted((AnswerMethod) this.target);
                return;
            case 5:
                FloatingWindowTopGravityGestureDetector.triggerFlingAction((ViewUserActionAdapter) this.target);
                return;
            case 6:
                FloatingWindowView.runPosted((FloatingWindowView) this.target);
                return;
            case 7:
                SingleButtonWrap.runPosted((SingleButtonWrap) this.target);
                return;
            case 8:
                COUIStepperView.runPosted((COUIStepperView) this.target);
                return;
            case 11:
                ResultTask resultTask = (ResultTask) this.target;
                TaskResult taskResult = resultTask.result;
                // A task with no result yet delivers nothing; a task with a result delivers to
                // exactly one of the two listener sets.
                if (taskResult != null) {
                    Object resultValue = taskResult.getValue();
                    // The value is checked first, so a non-null value counts as success even if an
                    // exception is also present.
                    if (resultValue != null) {
                        synchronized (resultTask) {
                            // Listeners are copied under the task's lock, so a listener that adds
                            // or removes listeners during onResult does not disturb this
                            // iteration.
                            Iterator it = new ArrayList(resultTask.successListeners).iterator();
                            while (it.hasNext()) {
                                ((ResultConsumer) it.next()).onResult(resultValue);
                            }
                        }
                        return;
                    }
                    // Reached only when the value is null; the exception is passed on as it is,
                    // even if it is also null.
                    Throwable error = taskResult.getException();
                    synchronized (resultTask) {
                        ArrayList arrayList = new ArrayList(resultTask.failureListeners);
                        // With no failure listeners the error is only logged as a warning and is
                        // not rethrown.
                        if (arrayList.isEmpty()) {
                            Logger.warning("EffectiveAnimation encountered an error but no failure listener was added:", error);
                        } else {
                            Iterator it2 = arrayList.iterator();
                            while (it2.hasNext()) {
                                ((ResultConsumer) it2.next()).onResult(error);
                            }
                        }
                    }
                    return;
                }
                return;
            case 12:
                SwitchController switchController = (SwitchController) this.target;
                Intrinsics.checkNotNullParameter(switchController, "this$0");
                // Uses the controller's own activity field as the context for the Bluetooth
                // dialog.
                switchController.showOpenBluetoothDialog(switchController.activity);
                return;
            case 13:
                FullImageViewActivity fullImageViewActivity = (FullImageViewActivity) this.target;
                Intrinsics.checkNotNullParameter(fullImageViewActivity, "this$0");
                fullImageViewActivity.finish();
                // Passing 0 for both animations removes the closing transition, so the activity
                // disappears with no animation right after finish().
                fullImageViewActivity.overridePendingTransition(0, 0);
                return;
            case 14:
                VoiceRecorderPanelController voiceRecorderPanelController = (VoiceRecorderPanelController) this.target;
                Intrinsics.checkNotNullParameter(voiceRecorderPanelController, "this$0");
                // Does nothing unless a recording is in progress.
                if (voiceRecorderPanelController.recording) {
                    AudioRecorder audioRecorder = voiceRecorderPanelController.audioRecorder;
                    Objects.requireNonNull(audioRecorder);
                    // Elapsed whole seconds since startTime, truncated toward zero; for example,
                    // 12,750 ms gives 12. The value is also stored as the recorder's duration.
                    int elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - audioRecorder.startTime) / 1000);
                    audioRecorder.duration = elapsedSeconds;
                    // Recording is capped at 60 seconds: at 52 seconds elapsed, remaining is 8,
                    // which falls in the countdown zone; at 60 seconds or more, remaining is 0 or
                    // below.
                    int remaining = 60 - elapsedSeconds;
                    // In the last 10 seconds the panel enters send mode and, unless it was
                    // cancelled, shows page 2 with a countdown.
                    if (remaining <= 10) {
                        voiceRecorderPanelController.inSendMode = true;
                        if (!voiceRecorderPanelController.cancelled) {
                            voiceRecorderPanelController.showPage(2);
                        }
                        VoiceRecordPanelBinding voiceRecordPanelBinding = voiceRecorderPanelController.binding;
                        TextView countdownView = voiceRecordPanelBinding != null ? voiceRecordPanelBinding.countdownView : null;
                        if (countdownView != null) {
                            // The plural form is chosen from remaining, so 1 and 5 seconds can use
                            // different wording.
                            countdownView.setText(voiceRecorderPanelController.context.getResources().getQuantityString(R.plurals.count_down_to_send, remaining, Integer.valueOf(remaining)));
                        }
                    }
                    // At 0 or below the recording stops and this branch returns, so nothing is
                    // posted and the duration label is not updated on this final tick.
                    if (remaining < 1) {
                        voiceRecorderPanelController.stopRecord();
                        return;
                    }
                    // Posts hideRunnable on the controller's handler to run 100 ms later, then
                    // refreshes the duration label.
                    voiceRecorderPanelController.handler.postDelayed(voiceRecorderPanelController.hideRunnable, 100L);
                    VoiceRecordPanelBinding voiceRecordPanelBinding2 = voiceRecorderPanelController.binding;
                    TextView durationView = voiceRecordPanelBinding2 != null ? voiceRecordPanelBinding2.durationView : null;
                    if (durationView != null) {
                        // formatElapsedTime shows the seconds as minutes and seconds; for example,
                        // 75 is shown as 01:15.
                        durationView.setText(DateUtils.formatElapsedTime(elapsedSeconds));
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) this.target;
                int defaultValue = ObnoNixFragment.defaultValue;
                Intrinsics.checkNotNullParameter(obnoNixFragment, "this$0");
                // Shows the same dialog as case 12, but through the fragment's controller and
                // context; nothing happens when the fragment has no controller.
                SwitchController switchController2 = obnoNixFragment.switchController;
                if (switchController2 != null) {
                    switchController2.showOpenBluetoothDialog(obnoNixFragment.getContext());
                    return;
                }
                return;
            case 16:
                TrackEvent event = (TrackEvent) this.target;
                ChattyConfig chattyConfig = ChattyEventTracker.config;
                // The event is recorded with the context it carries itself, not a context taken
                // from elsewhere.
                CommonTrack.recordCommon(event.context, event);
                return;
            case 17:
                // The cast is to TimeoutObservable, so any other ScopedObservable passed as target
                // fails here.
                ScopedObservable scopedObservable = (TimeoutObservable) this.target;
                Intrinsics.checkNotNullParameter(scopedObservable, "this$0");
                scopedObservable.clear();
                return;
            default:
                AcAccountBaseSdkInitProvider provider = (AcAccountBaseSdkInitProvider) this.target;
                // Registers a logout receiver on the provider's context that listens for two
                // logout actions.
                Context context = provider.getContext();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(AcConstants.getProviderUsercenterAccountLogoutXor8());
                intentFilter.addAction(AcConstants.ACTION_USERCENTER_ACCOUNT_LOGOUT);
                // A new receiver is created each time this branch runs, so running it twice
                // registers two receivers.
                AccountLogoutReceiver accountLogoutReceiver = new AccountLogoutReceiver();
                // From API 33 the flags overload is used. RECEIVER_EXPORTED accepts broadcasts from
                // other apps holding the permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AcLogUtil.i("AcAccountBaseSdkInitProvider", "registerLogoutReceiver, SDK >= TIRAMISU");
                    // A null handler makes onReceive run on the process's main thread.
                    context.registerReceiver(accountLogoutReceiver, intentFilter, "com.usercenter.permission.COMPONENT_SAFE", null, Context.RECEIVER_EXPORTED);
                    return;
                } else {
                    AcLogUtil.i("AcAccountBaseSdkInitProvider", "registerLogoutReceiver, SDK < TIRAMISU");
                    // Releases before API 33 take no export flag; the same permission and null
                    // handler apply.
                    context.registerReceiver(accountLogoutReceiver, intentFilter, "com.usercenter.permission.COMPONENT_SAFE", null);
                    return;
                }
        }
    }
}
