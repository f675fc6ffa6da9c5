/*
 * Holds two key strings, each computed once when the nested class loads by passing a literal to
 * UcHttpHelper.decodeXor; the outer class cannot be instantiated.
 */
package com.platform.usercenter.common.net.newnet.constant;

import androidx.annotation.Keep;

import uc.helper.UcHttpHelper;

@Keep
public class AcIdSdkNetConstant {

    private AcIdSdkNetConstant() {
    }

    public static final class EncryptedKeys {

        public static final String primaryKey = UcHttpHelper.decodeXor("");

        public static final String secondaryKey = UcHttpHelper.decodeXor("");
    }
}
