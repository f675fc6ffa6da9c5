/*
 * Holds feature flags asked of the feature-config service. The two constants are read once, when
 * the class is initialized. The AutoInject checks query the service again on every call.
 */
package com.android.incallui;

import com.oplus.content.OplusFeatureConfigManager;

/**
 * The device features the in-call module adapts to, read once from the feature-config service.
 */
public class OplusFeatureOption {
    public static final boolean OPLUS_CMCC_TEST =
            hasFeature("oplus.software.incallui.cmcc_test");
    public static final boolean OPLUS_PHONE_SCREEN_HETEROMORPHISM =
            hasFeature("oplus.software.display.screen_heteromorphism");

    /** Features looked up when first asked for. */
    public static class AutoInject {
        public static boolean isFeatureEnabled() {
            return hasFeature("oplus.software.incallui.auto_inject");
        }

        public static boolean isFeatureSupported() {
            return hasFeature("oplus.software.incallui.auto_inject_support");
        }
    }

    /**
     * Every flag goes through here, so each constant keeps the value it had when the class was
     * initialized for the life of the process.
     */
    private static boolean hasFeature(String name) {
        return OplusFeatureConfigManager.getInstance().hasFeature(name);
    }
}
