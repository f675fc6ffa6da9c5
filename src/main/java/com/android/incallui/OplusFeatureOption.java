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

    private static boolean hasFeature(String name) {
        return OplusFeatureConfigManager.getInstance().hasFeature(name);
    }
}
