/*
 * Central holder of preference names, intent extra keys, result codes and package, action and
 * provider strings. Most of the latter are stored encoded and turned into usable text through
 * UcHttpHelper.decodeXor, either once at class load through the static finals or afresh on each
 * call of the getter methods. Callers must use the decoded values, never the raw literals.
 */
package com.platform.usercenter.common.constants;

import androidx.annotation.Keep;

import uc.helper.UcHttpHelper;

@Keep
public class AcConstants {

    public static final String SP_LOGGED = "spLogged";
    public static final String SP_COMMON = "sdkCommonSp";

    /**
     * Initialized by calling the getters below, so these decodes run once when AcConstants is
     * first loaded.
     */
    public static final String PACKAGE_NAME_OPUSERCENTER = getPackageNameOPUsercenterXor8();
    public static final String PACKAGE_NAME_OPS_ACCOUNT = getPackageNameOPSUserCenterXor8();

    /**
     * Decoded once at class initialization, like the package names above.
     */
    public static final String ACTION_USERCENTER_ACCOUNT_LOGOUT = UcHttpHelper.decodeXor("kge&`mq|ix&}{mzkmf|mz&ikkg}f|Wdgog}|");

    public static final String OP_BRAND = "5836b6c1f251363d1ebc8e1c2e1fb9b9";

    /**
     * Holds only the encoded form; obtain the usable value through
     * getProviderUsercenterAccountLogoutXor8.
     */
    private static final String PROVIDER_USERCENTER_ACCOUNT_LOGOUT_XOR8 = "kge&gxxg&}{mzkmf|mz&ikkg}f|Wdgog}|";

    /**
     * Decodes on every call; the result is not cached.
     */
    public static String getProviderUsercenterAccountLogoutXor8() {
        return UcHttpHelper.decodeXor(PROVIDER_USERCENTER_ACCOUNT_LOGOUT_XOR8);
    }

    public static String getTeenageActionStr() {
        // Unlike its neighbours, this action is returned as plain text without decoding.
        return "com.platform.usercenter.activity.teenageauth";
    }

    public static String getVerifyActionStr() {
        return UcHttpHelper.decodeXor("kge&xdi|ngze&}{mzkmf|mz&{inm&kgf|iafmz");
    }

    public static String getProviderNameAppCodXor8() {
        return UcHttpHelper.decodeXor("ixxKglm");
    }

    public static String getExtraNameAppInfoXor8() {
        return UcHttpHelper.decodeXor("mp|ziWik|agfWixxafngWcmq");
    }

    public static String getProviderSecreXor8() {
        return UcHttpHelper.decodeXor("{mkzmCmq");
    }

    public static String getGreenPackageName() {
        return UcHttpHelper.decodeXor("kge&gxxg&}{mzkmf|mz");
    }

    public static final String ID_SDK_TYPE = "ID_SDK";

    public static String getPackageNameNewUserCenterXor8() {
        return UcHttpHelper.decodeXor("kge&gxd}{&~ax");
    }

    public static String getPackageNameNewAccountUserCenterXor8() {
        return UcHttpHelper.decodeXor("kge&gxd}{&ikkg}f|");
    }

    public static String getHTPackageName() {
        return UcHttpHelper.decodeXor("kge&`mq|ix&}{mzkmf|mz");
    }

    public static String getPackageNameOPUsercenterXor8() {
        return UcHttpHelper.decodeXor("kge&`mq|ix&~ax");
    }

    public static String getPackageNameOPSUserCenterXor8() {
        return UcHttpHelper.decodeXor("kge&gfmxd}{&ikkg}f|");
    }

    public static final String SP_KEY_SDK_CONFIG = "SP_KEY_SDK_CONFIG";

    /**
     * From here on the fields are static but not final, so callers read them at run time instead
     * of having them inlined as compile-time constants; most hold a value equal to their own name.
     */
    public static String VERIFY_RESULT_CODE_SUCCESS = "VERIFY_RESULT_CODE_SUCCESS";
    public static String VERIFY_RESULT_CODE_FAILED = "VERIFY_RESULT_CODE_FAILED";
    public static String VERIFY_RESULT_CODE_CANCEL = "VERIFY_RESULT_CODE_CANCEL";

    public static String TEENAGE_VERIFY_RESULT_CODE_SUCCESS = "TEENAGE_VERIFY_RESULT_CODE_SUCCESS";
    public static String TEENAGE_VERIFY_RESULT_CODE_FAILED = "TEENAGE_VERIFY_RESULT_CODE_FAILED";
    public static String TEENAGE_VERIFY_RESULT_CODE_CANCEL = "TEENAGE_VERIFY_RESULT_CODE_CANCEL";

    public static String COMPLETE_RESULT_CODE_SUCCESS = "COMPLETE_RESULT_CODE_SUCCESS";
    public static String COMPLETE_RESULT_CODE_FAILED = "COMPLETE_RESULT_CODE_FAILED";
    public static String COMPLETE_RESULT_CODE_CANCEL = "COMPLETE_RESULT_CODE_CANCEL";
    public static String COMPLETE_RESULT_CODE_EXIST = "COMPLETE_RESULT_CODE_EXIST";

    public static String KEY_VERIFY_PARAM = "key_verify_param";
    public static String KEY_MESSENGER = "key_messenger";

    public static String KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    public static String METADATA_SETTINGS_LOGIN_STATUS = "is_support_settings_login_status";

    public static String METADATA_SUPPORT_SETTINGS_LOGIN = "support";

    public static String KEY_SCENE_PARAM = "KEY_SCENE_PARAM";
    public static String KEY_PACKAGE_PARAM = "KEY_PACKAGE_PARAM";
}
