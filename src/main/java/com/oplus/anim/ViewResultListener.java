/*
 * Passes a loaded result to an EffectiveAnimationView: kind 0 reports it as a load failure, any
 * other kind sets it as the composition.
 */
package com.oplus.anim;

public final class ViewResultListener implements ResultConsumer {
    public final int kind;
    public final EffectiveAnimationView view;

    public ViewResultListener(EffectiveAnimationView view, int kind){
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind){
            // A result of the wrong type for kind throws ClassCastException.
            case 0:
                Throwable throwable = (Throwable) result;
                EffectiveAnimationView.onLoadFailed(this.view, throwable);
                break;
            default:
                Composition composition = (Composition) result;
                this.view.setComposition(composition);
        }
    }
}
