// Stand-in for the account SDK's cache of in-flight LiveData by request name.
package com.platform.usercenter.basic.core.mvvm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveDataCache {
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
}
