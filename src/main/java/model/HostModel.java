/*
 * Wraps a key-to-URL map and returns the entry for a region, falling back to another key's entry.
 */
package model;

import android.text.TextUtils;

import java.util.Map;

/** The host URLs of one origin, by region, with a fallback under its own key. */
public final class HostModel {
    public final Map<String, String> urls;

    public HostModel(Map<String, String> urls) {
        this.urls = urls;
    }

    public String getUrl(String region, String fallbackKey) {
        String url = urls.get(region);
        // An absent or empty region entry falls back, and the fallback may itself be null. With
        // {a: "", b: x}, getUrl("a", "b") returns x.
        return TextUtils.isEmpty(url) ? urls.get(fallbackKey) : url;
    }
}
