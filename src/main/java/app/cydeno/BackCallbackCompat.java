/*
 * Lets callers register and unregister back-press callbacks through Object-typed parameters,
 * casting to the platform's OnBackInvokedDispatcher and OnBackInvokedCallback types only after
 * instanceof checks. toBackCallback wraps a Runnable so it can be passed as the callback argument.
 */
package app.cydeno;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackCallbackCompat {
    /**
     * Each call wraps the Runnable in a fresh callback; keep the returned object, because
     * unregistering needs the same instance that was registered.
     */
    public static final OnBackInvokedCallback toBackCallback(final Runnable runnable) {
        return runnable::run;
    }

    /**
     * Does nothing when either argument is null or of the wrong type; instanceof fails for null,
     * so no exception is thrown. level is passed through unchanged as the registration priority.
     */
    public static final void registerCallback(final Object dispatcher, int level, final Object callback) {
        final OnBackInvokedDispatcher invokedDispatcher;
        OnBackInvokedCallback invokedCallback;
        if (dispatcher instanceof OnBackInvokedDispatcher) {
            invokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        } else {
            invokedDispatcher = null;
        }
        if (callback instanceof OnBackInvokedCallback) {
            invokedCallback = (OnBackInvokedCallback) callback;
        } else {
            invokedCallback = null;
        }
        if (invokedCallback != null && invokedDispatcher != null) {
            invokedDispatcher.registerOnBackInvokedCallback(level, invokedCallback);
        }
    }

    /**
     * Same silent no-op rule as registerCallback: both arguments must pass their instanceof
     * checks.
     */
    public static final void unregisterCallback(final Object dispatcher, final Object callback) {
        final OnBackInvokedDispatcher invokedDispatcher;
        OnBackInvokedCallback invokedCallback;
        if (dispatcher instanceof OnBackInvokedDispatcher) {
            invokedDispatcher = (OnBackInvokedDispatcher) dispatcher;
        } else {
            invokedDispatcher = null;
        }
        if (callback instanceof OnBackInvokedCallback) {
            invokedCallback = (OnBackInvokedCallback) callback;
        } else {
            invokedCallback = null;
        }
        if (invokedCallback != null && invokedDispatcher != null) {
            invokedDispatcher.unregisterOnBackInvokedCallback(invokedCallback);
        }
    }
}
