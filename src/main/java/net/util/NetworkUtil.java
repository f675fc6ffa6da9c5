/*
 * Prepares a string as an HTTP header value, since OkHttp rejects header values that hold control
 * or non-ASCII characters.
 */
package net.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.log.NetLog;

public final class NetworkUtil {
    /**
     * A header value with line breaks removed; one holding control or non-ASCII characters is
     * URL-encoded. A null value is sent as "0".
     */
    public static String encodeHeaderValue(String value) {
        if (value == null) {
            return "0";
        }
        // Only \n is removed here, so a \r or a tab still leads to encoding below.
        value = value.replace("\n", "");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // The first such character makes the whole value URL-encoded, so "café" (é is 233)
            // becomes caf%C3%A9. On an encoding error the loop stops and the value is returned as
            // is.
            if (c <= 31 || c >= 127) {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    NetLog.error("NetworkUtil", e.toString());
                    break;
                }
            }
        }
        return value;
    }
}
