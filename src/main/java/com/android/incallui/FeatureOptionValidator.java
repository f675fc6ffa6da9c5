package com.android.incallui;

import com.google.android.material.textfield.TextInputLayout;

import quatavio.AsyncTimeoutCallback;

import logger.Logger2;

import app.predicate.BooleanValueProvider;

import relay.AnimatorUpdateRelay;

/**
 * Only value() reads type. log() and get() behave the same for every instance, whatever type was
 * given.
 */
public final class FeatureOptionValidator
        implements BooleanValueProvider, TextInputLayout.f_2, AnimatorUpdateRelay, AsyncTimeoutCallback.LogSink {

    public final int type;

    public FeatureOptionValidator(int i) {
        this.type = i;
    }

    @Override
    public final void log(String str) {
        Logger2.log("Net", str);
    }

    @Override
    public final String get() {
        return "appId is empty";
    }

    /**
     * Type 0 asks whether the feature is enabled, and any other value asks whether it is
     * supported.
     */
    @Override
    public final Boolean value() {
        switch (this.type) {
            case 0:
                return OplusFeatureOption$AutoInject.isFeatureEnabled();
            default:
                return OplusFeatureOption$AutoInject.isFeatureSupported();
        }
    }
}
