/*
 * Persists trace chains and upload-timing settings in two lazily created SpCache stores. SP_CHAIN
 * holds each Chain's string form keyed by trace id, and SP_CHAIN_UPLOAD_CONFIG holds long values.
 * Every public operation first calls the matching synchronized init method, so the stores are
 * created on first use. When the constructor received a null context, neither store can be
 * created: reads fall back to an empty list or the caller's default, and writes only log.
 */
package com.calnotec;

import android.content.Context;
import android.text.TextUtils;

import androidx.transition.y_2;

import com.platform.usercenter.account.ams.trace.Chain;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AcTraceStorage {

    /**
     * Created only by initChainSp, and left null while the context is null.
     */
    public SpCache chainSp;
    /**
     * Created only by initTimeSp; unlike chainSp, it is obtained with getSp rather than
     * getSpWithFallback.
     */
    public SpCache timeSp;
    public Context context;

    public AcTraceStorage(Context context) {
        if (context != null) {
            // Only the application context is kept, so this object does not hold the caller's own
            // context.
            this.context = context.getApplicationContext();
        }
        AcLogUtil.d("AcIDTraceStorage", "init mContext not null=" + (this.context != null));
    }

    /**
     * 检查链路数据是否初始化，未初始化时进行初始化
     */
    public final synchronized void initChainSp() {
        // The check and the creation run under the object lock, so concurrent callers get one
        // shared store.
        if (chainSp == null && context != null) {
            chainSp = AcSpUtils.getSpWithFallback("SP_CHAIN", context);
        }
        AcLogUtil.d("AcIDTraceStorage", "checkChainSp mChainSp not null=" + (chainSp != null) + " " + "mContext not null=" + (context != null));
    }

    /**
     * 检查时间参数数据是否初始化，未初始化时进行初始化
     */
    public final synchronized void initTimeSp() {
        if (timeSp == null && context != null) {
            timeSp = AcSpUtils.getSp("SP_CHAIN_UPLOAD_CONFIG", context);
        }
        AcLogUtil.d("AcIDTraceStorage", "checkTimeSp mTimeSp not null=" + (timeSp != null) + " " + "mContext not null=" + (context != null));
    }

    /**
     * 清理traceChain
     */
    public void clearTraceChain() {
        initChainSp();
        // Clearing also needs the context, because clear2 takes it as an argument.
        if (chainSp != null && context != null) {
            chainSp.clear2(context);
            AcLogUtil.d("AcIDTraceStorage", "clearTraceChain chain has clear");
        } else {
            AcLogUtil.d("AcIDTraceStorage", "clearTraceChain mChainSp or mContext is null");
        }
    }

    /**
     * 在SP中获取所有Trace链路
     *
     * @return 全部的ChainList
     */
    public List<Chain> getTraceChainAll() {
        initChainSp();

        List<Chain> traceChains = new ArrayList<>();
        if (chainSp == null) {
            AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll mChainSp is null");
            return traceChains;
        }

        Map<?, ?> allChain;
        try {
            // Any error while reading the store is logged and then handled like an empty store.
            allChain = chainSp.getSp().getAll();
        } catch (Throwable e) {
            AcLogUtil.e("AcSpUtils", "getAll error: " + e);
            allChain = null;
        }
        if (allChain == null) {
            AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll storage cache is null");
            return traceChains;
        }

        // Only String values are passed to y_2.fromJson with Chain.class. Other value types and
        // null results are skipped, so the list can be shorter than the store.
        for (Object chainJson : allChain.values()) {
            if (chainJson instanceof String) {
                Chain chain = y_2.fromJson((String) chainJson, Chain.class);
                if (chain != null) {
                    traceChains.add(chain);
                }
            }
        }

        AcLogUtil.d("AcIDTraceStorage", "getTraceChainAll storage cache size = " + traceChains.size());
        return traceChains;
    }

    /**
     * 存入Trace缓存
     *
     * @param traceChain chain实体
     */
    public void saveTraceChain(Chain traceChain) {
        initChainSp();

        if (chainSp != null && traceChain != null) {
            // Stored under its trace id, which removeTraceChain uses to delete it. The value is
            // the toString() form that getTraceChainAll reads back.
            chainSp.put(traceChain.getTraceId(), traceChain.toString());
            AcLogUtil.d("AcIDTraceStorage", "saveTraceChain chain has save,traceId" + traceChain.getTraceId());
        } else {
            AcLogUtil.d("AcIDTraceStorage", "saveTraceChain mChainSp or chain is null");
        }
    }

    /**
     * 删除trace缓存
     *
     * @param traceId 链路id
     */
    public void removeTraceChain(String traceId) {
        initChainSp();

        // A null or empty trace id is ignored and only logged.
        if (chainSp != null && !TextUtils.isEmpty(traceId)) {
            chainSp.remove(traceId);
            AcLogUtil.d("AcIDTraceStorage", "removeTraceChain chain has remove ,traceId" + traceId);
        } else {
            AcLogUtil.d("AcIDTraceStorage", "removeTraceChain mChainSp or traceId is null");
        }
    }

    /**
     * 存入Trace数据上报相关的设置
     *
     * @param key   存入缓存的key
     * @param value 缓存的值
     */
    public void saveTraceConfig(String key, long value) {
        initTimeSp();

        // Null or empty keys are rejected here, as they are in removeTraceConfig and
        // getTraceConfig.
        if (timeSp != null && !TextUtils.isEmpty(key)) {
            timeSp.put(key, value);
            AcLogUtil.d("AcIDTraceStorage", "saveTraceConfig saved,key=" + key + " value=" + value);
        } else {
            AcLogUtil.d("AcIDTraceStorage", "saveTraceConfig mTimeSp or key is null");
        }
    }

    /**
     * 删除Trace数据上报相关的设置
     *
     * @param key 存入缓存时的key
     */
    public void removeTraceConfig(String key) {
        initTimeSp();

        if (timeSp != null && !TextUtils.isEmpty(key)) {
            timeSp.remove(key);
            AcLogUtil.d("AcIDTraceStorage", "removeTraceConfig removed,key=" + key);
        } else {
            AcLogUtil.d("AcIDTraceStorage", "removeTraceConfig mTimeSp or key is null");
        }
    }

    /**
     * 获取Trace数据上报相关的设置
     *
     * @param key          存入缓存时的key
     * @param defaultValue 默认值
     * @return long 设置的缓存值
     */
    public long getTraceConfig(String key, long defaultValue) {
        initTimeSp();

        if (timeSp != null && !TextUtils.isEmpty(key)) {
            // The default is boxed for SpCache.get, and the stored value is unboxed back to long.
            long value = timeSp.get(key, Long.valueOf(defaultValue)).longValue();
            AcLogUtil.d("AcIDTraceStorage", "getTraceConfig storage has cache,key=" + key + " value=" + value);
            return value;
        }
        AcLogUtil.d("AcIDTraceStorage", "getTraceConfig mTimeSp or key is null");
        // Reached when the store is unavailable or the key is empty; the caller's default is
        // returned unchanged.
        return defaultValue;
    }
}
