/*
 * Builds per-tag storage keys by appending a fixed suffix. For example, tag "upload" gives
 * "upload_fail_count" and "upload_first_success_time", and a null tag becomes the text "null".
 */
package com.calnotec;

public class AcRecordKeys {

    public static String getFailCountKey(String tag) {
        return tag + "_fail_count";
    }

    public static String getFirstFailTimeKey(String tag) {
        return tag + "_first_fail_time";
    }

    public static String getSuccessCountKey(String tag) {
        return tag + "_success_count";
    }

    public static String getFirstSuccessTimeKey(String tag) {
        return tag + "_first_success_time";
    }
}
