/*
 * Adapts the COUI dynamic-animation end callback to a
 * VoiceRecorderPanelController.CommonAnimatorArgs: when the animation ends, the args'
 * springAnimationOnEnd function is invoked, and all four arguments passed to the callback are
 * ignored.
 */
package app.voicepanel;

import com.coui.appcompat.animation.dynamicanimation.COUIDynamicAnimation;

public final class AnimationEndListener implements COUIDynamicAnimation.OnAnimationEndListener {
    public final /* synthetic */ VoiceRecorderPanelController.CommonAnimatorArgs args;

    public /* synthetic */ AnimationEndListener(VoiceRecorderPanelController.CommonAnimatorArgs commonAnimatorArgs) {
        this.args = commonAnimatorArgs;
    }

    @Override // com.coui.appcompat.animation.dynamicanimation.COUIDynamicAnimation.OnAnimationEndListener
    public final void onAnimationEnd(COUIDynamicAnimation cOUIDynamicAnimation, boolean z, float f, float f2) {
        VoiceRecorderPanelController.CommonAnimatorArgs commonAnimatorArgs = this.args;
        commonAnimatorArgs.springAnimationOnEnd.invoke();
    }
}
