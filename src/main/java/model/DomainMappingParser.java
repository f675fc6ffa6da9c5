/*
 * Builds a parser holding a concurrent map of domain mappings read from a JSON object of string
 * values. parse returns an empty map for null or empty input. Otherwise it copies every entry Gson
 * decodes into domainMap.
 */
package model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.reflect.TypeToken;

public final class DomainMappingParser {
    public final ConcurrentHashMap domainMap = new ConcurrentHashMap();

    public static DomainMappingParser parse(String json) {
        DomainMappingParser domainMappingParser = new DomainMappingParser();
        if (TextUtils.isEmpty(json)) {
            return domainMappingParser;
        }
        Map map = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        domainMappingParser.domainMap.putAll(map);
        return domainMappingParser;
    }
}
