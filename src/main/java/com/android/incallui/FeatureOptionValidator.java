/*
 * Reports one of two AutoInject feature checks, picked by type, and supplies a fixed message that
 * ignores the type.
 */
package com.android.incallui;

import java.util.function.Supplier;

import net.log.NetLog;

import app.predicate.BooleanValueProvider;

public final class FeatureOptionValidator
        implements BooleanValueProvider, Supplier<String> {

    public final int type;

    public FeatureOptionValidator(int type) {
        this.type = type;
    }

    /** A line of the network log. */
    public final void log(String message) {
        NetLog.info("Net", message);
    }

    @Override
    public final String get() {
        // The message is the same for every type.
        return "appId is empty";
    }

    @Override
    public final Boolean value() {
        // Type 0 checks enabled; any other value checks supported.
        switch (this.type) {
            case 0:
                return OplusFeatureOption.AutoInject.isFeatureEnabled();
            default:
                return OplusFeatureOption.AutoInject.isFeatureSupported();
        }
    }
}
