/*
 * Routes touch events to one of two handlers chosen by the mode given at construction. For the
 * controller, a press posts message 1 to the controller's handler 200 ms after the gesture's down
 * time. A move tracks whether the finger is over the voice panel's cancel button and flips the
 * cancelled state only when the finger crosses the button's edge. A lift or cancel stops recording
 * and removes message 1 if it is still pending. For the fragment, the event is consumed only while
 * its empty-state view is visible, and every path of the controller branch returns false.
 */
package app.voicepanel;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.obnonix.settings.ObnoNixFragment;
import app.message.binding.VoiceRecordPanelBinding;
import app.fenlevia.util.LogUtils;

/**
 * In mode 0 the target is a MessageInputLayoutController and this handles hold-to-talk. Otherwise
 * the target is a ObnoNixFragment.
 */
public final class TouchListener implements View.OnTouchListener {
    /**
     * 0 selects the controller handler; any other value casts target to ObnoNixFragment.
     */
    public final /* synthetic */ int mode;
    /**
     * Cast to the type implied by mode on every event, so a mismatched pair throws
     * ClassCastException on the first touch.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ TouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                MessageInputLayoutController messageInputLayoutController = (MessageInputLayoutController) this.target;
                int actionMasked = motionEvent.getActionMasked();
                Handler handler = messageInputLayoutController.handler;
                // Action codes follow MotionEvent: 0 is down, 1 is up, 2 is move and 3 is cancel.
                if (actionMasked != 0) {
                    VoiceRecorderPanelController voiceRecorderPanelController = messageInputLayoutController.voiceRecorderPanel;
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            // Moves are ignored while the panel is hidden.
                            if (!voiceRecorderPanelController.show) {
                                LogUtils.info("VoiceRecorderPanelController", "voiceRecordPanel not show");
                                return false;
                            }
                            VoiceRecordPanelBinding voiceRecordPanelBinding = voiceRecorderPanelController.binding;
                            if (voiceRecordPanelBinding != null) {
                                View view2 = voiceRecordPanelBinding.cancelButton;
                                // The hit test needs a laid-out button to have valid bounds, and
                                // it is skipped once the panel is in send mode.
                                if (view2 != null && view2.isLaidOut() && !voiceRecorderPanelController.inSendMode) {
                                    int[] location = voiceRecorderPanelController.windowLocation;
                                    // windowLocation is a reused two-element array filled with the
                                    // button's screen position, to match the event's raw screen
                                    // coordinates.
                                    view2.getLocationOnScreen(location);
                                    int left = location[0];
                                    int top = location[1];
                                    // Bounds are inclusive on every side; for example, with left
                                    // 100 and width 80, a raw x of 100 or 180 counts as inside and
                                    // 181 does not.
                                    boolean inside = motionEvent.getRawX() >= ((float) left) && motionEvent.getRawX() <= ((float) (view2.getWidth() + left)) && motionEvent.getRawY() >= ((float) top) && motionEvent.getRawY() <= ((float) (view2.getHeight() + top));
                                    if (inside) {
                                        // The flag turns entering into a one-time transition:
                                        // switchCancelButton(true) runs when the finger crosses
                                        // in, not on every move inside.
                                        if (!voiceRecorderPanelController.cancelled) {
                                            LogUtils.info("VoiceRecorderPanelController", "move in cancelButtonLocation touchEvent:(" + motionEvent.getRawX() + ", " + motionEvent.getRawY() + "), btLoc:(" + left + ", " + top + '-' + view2.getWidth() + ',' + view2.getHeight() + ')');
                                            voiceRecorderPanelController.cancelled = true;
                                            voiceRecorderPanelController.switchCancelButton(true);
                                        }
                                        return false;
                                    }
                                    // Likewise, switchCancelButton(false) runs only on the move
                                    // that leaves the button after it was entered.
                                    if (voiceRecorderPanelController.cancelled) {
                                        LogUtils.info("VoiceRecorderPanelController", "move out cancelButtonLocation touchEvent:(" + motionEvent.getRawX() + ", " + motionEvent.getRawY() + "), btLoc:(" + left + ", " + top + '-' + view2.getWidth() + ',' + view2.getHeight() + ')');
                                        voiceRecorderPanelController.cancelled = false;
                                        voiceRecorderPanelController.switchCancelButton(false);
                                    }
                                    return false;
                                }
                            }
                            return false;
                        }
                        // Any other action, such as a secondary pointer event, returns false
                        // without touching the panel.
                        if (actionMasked != 3) {
                            return false;
                        }
                    }
                    // finger lifted or gesture cancelled
                    voiceRecorderPanelController.stopRecord();
                    // A lift within 200 ms of the press drops the delayed message before it is
                    // delivered.
                    handler.removeMessages(1);
                } else {
                    LogUtils.debug("MessageInputLayoutController", "holdToTalk is down");
                    // Sends code 10000 with an empty string before scheduling, the same first
                    // event the album click sends.
                    messageInputLayoutController.sendCallback.invoke(10000, "");
                    // getDownTime uses the uptimeMillis clock that sendMessageAtTime expects, so
                    // the message is due 200 ms after the finger went down, however late this
                    // event is handled.
                    handler.sendMessageAtTime(handler.obtainMessage(1), motionEvent.getDownTime() + 200);
                }
                return false;
            default:
                ObnoNixFragment obnoNixFragment = (ObnoNixFragment) this.target;
                int defaultValue = ObnoNixFragment.defaultValue;
                boolean consumed = false;
                View view3 = obnoNixFragment.emptyStateView;
                // Visibility 0 is View.VISIBLE; a view that is invisible, gone or absent lets the
                // touch pass through.
                if (view3 != null && view3.getVisibility() == 0) {
                    consumed = true;
                }
                return consumed;
        }
    }
}
