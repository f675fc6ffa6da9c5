/*
 * Passes each received value, cast to Boolean, to
 * FloatingWindowConstraintLayout.onVisibilityChanged.
 */
package com.android.incallui.oplus.incomingfloatingwindow.presentation.view;

import java.util.function.Consumer;

public final class VisibilityConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        FloatingWindowConstraintLayout.onVisibilityChanged((Boolean) obj);
    }
}
