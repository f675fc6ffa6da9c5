// Stand-in for the account SDK's Base64 helper (URL-safe, as in id tokens).
package com.platform.usercenter.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class AcBase64Helper {
    private AcBase64Helper() {
    }

    public static String base64Decode(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
    }
}
