package androidx.window.area;

import androidx.window.extensions.core.util.function.Consumer;

import kotlinx.coroutines.channels.ProducerScope;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a rear-display status integer into the controller's capability status and sends the
 * controller's window areas to the scope.
 */
public final class RearDisplayStatusConsumer implements Consumer {
    public final WindowAreaControllerImpl controller;
    public final ProducerScope scope;

    public RearDisplayStatusConsumer(WindowAreaControllerImpl windowAreaControllerImpl, ProducerScope scope) {
        this.controller = windowAreaControllerImpl;
        this.scope = scope;
    }

    @Override // androidx.window.extensions.core.util.function.Consumer
    public final void accept(Object value) {
        Integer statusValue = (Integer) value;
        Intrinsics.checkNotNullExpressionValue(statusValue, "status");
        int status = statusValue;
        WindowAreaControllerImpl windowAreaControllerImpl = this.controller;
        Objects.requireNonNull(windowAreaControllerImpl);
        // Stores the capability status for the status value; this fails on a device without
        // rear-display metrics.
        WindowAreaControllerImpl.access$updateRearDisplayAvailability(windowAreaControllerImpl, status);
        this.scope.getChannel().trySend(new ArrayList(WindowAreaControllerImpl.access$getCurrentWindowAreaInfoMap$p(windowAreaControllerImpl).values()));
    }
}
