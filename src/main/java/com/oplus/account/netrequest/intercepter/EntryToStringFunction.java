/*
 * Formats a map entry as key=value, so key "a" with value "1" gives "a=1"; a null part prints as
 * "null".
 */
package com.oplus.account.netrequest.intercepter;

import java.util.Map;
import java.util.function.Function;

public final class EntryToStringFunction implements Function<Map.Entry<String, String>, String> {

    @Override
    public String apply(Map.Entry<String, String> entry) {
        return entry.getKey() + "=" + entry.getValue();
    }
}
