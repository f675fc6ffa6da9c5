/*
 * A grab-bag of static helpers covering several areas: building a Retrofit cloud service over
 * OkHttp, raw HTTPS POSTs, hashing and HMAC, RSA block encryption with a public key loaded from an
 * app asset, little-endian stream I/O with deflate/inflate/gzip, sRGB colour maths, sorted-array
 * searches backing HashedArray lookups, and assorted Android lookups. Shared mutable state is
 * limited to the lazily created main Handler, the lazily created executor and the cached RSA key.
 * Some helpers chain together: encryptWithAssetKey runs readKeyText, then parsePublicKey, then
 * rsaEncrypt; indexOfValue relies on binarySearchInt over hashes sorted ascending. blendColors
 * relies on srgbToLinear and linearToSrgb. The class also serves as a Gson ObjectConstructor and
 * an OkHttp callback whose handlers do nothing.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import kotlinx.coroutines.internal.Symbol;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;



import logging.ApkLogUtil;

import cloudclient.CloudClientProvider;

import com.customer.feedback.sdk.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.AppEnv;
import com.platform.account.net.netrequest.converter.CloudGsonConverterFactory;
import com.platform.account.net.netrequest.service.CloudInnerService;
import com.platform.usercenter.common.util.AcLogUtil;

import app.conversation.ContactInfo2;


import kotlinx.coroutines.CoroutineScope;

import java.security.GeneralSecurityException;

import app.devicecache.SendersCache;

import device.info.DeviceInfoProvider;




import kotlin.jvm.functions.Function0;

import hashed.HashedArray;


import okio.ByteString;

import ids.util.IdHelper;

import app.quatavio.CloudHostConfigInterceptor;
import app.quatavio.CloudReplaceHostInterceptor;
import net.header.DefaultDeviceInfo;
import net.jalvovia.HeaderInterceptor;
import interceptor.LogInterceptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


import app.fenlevia.util.LogUtils;


import hostconfig.AppGlobals;

import net.log.NetLog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Pair;



import app.registry.ComponentRegistry;

import retrofit2.Invocation;
import retrofit2.Retrofit;


import beldarel.RttSettings;


import androidx.constraintlayout.motion.widget.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Formatter;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

public class CommonUtils implements ObjectConstructor<Object>, okhttp3.Callback {
    /**
     * Created on the first getMainHandler call and bound to the main looper, so runnables posted
     * through it run on the UI thread.
     */
    public static volatile Handler mainHandler;
    /**
     * Created by submitTask under the class lock the first time a task is submitted, then reused
     * for every later task.
     */
    public static volatile ExecutorService executor;
    public static Toast toast;
    public static CommonUtils instance;
    public static String cachedValue = "";
    /**
     * Filled by encryptWithAssetKey after the first successful parse of the asset key; later calls
     * skip the asset read and reuse this key.
     */
    public static RSAPublicKey publicKey;
    public static int counter;
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Symbol NULL_MARKER = new Symbol("NULL");
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION");
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    /**
     * Shared zero-length arrays; they are immutable by nature, so handing the same instance to
     * every caller is harmless.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        // Kotlin's intrinsic throws NullPointerException right away for a null owner, before the
        // lifecycle scope is looked up.
        Intrinsics.checkNotNullParameter(owner, "<this>");
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static Handler getMainHandler() {
        // The null check is not synchronized, so two threads arriving together may each build a
        // Handler; both are bound to the same main looper and behave alike.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Returns the active network's type name in upper case, for example "WIFI"; for a mobile
     * network it returns the network's extra info in upper case instead, when that is non-empty.
     */
    public static String getNetworkType() {
        String networkType = "";
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) AppGlobals.context().getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // No active network leaves the empty string, and any failure (such as a missing
            // service) is logged and also yields the empty string.
            if (networkInfo != null) {
                networkType = networkInfo.getTypeName().toUpperCase();
                if ("MOBILE".equalsIgnoreCase(networkType)) {
                    String extraInfo = networkInfo.getExtraInfo();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        networkType = extraInfo.toUpperCase();
                    }
                }
            }
        } catch (Exception exception) {
            NetLog.error("NetInfoHelper", exception.toString());
        }
        return networkType;
    }

    /**
     * xorString is its own inverse, so this reverses a string that xorString produced earlier.
     */
    public static String unscramble(String value) {
        return CommonUtils.xorString(value);
    }

    public static int loadVersionCode() {
        int versionCode = 0;
        try {
            Class<?> clazz = Class.forName("");
            // The reflected method is called as a static no-argument method and its result is
            // unboxed as Integer; a missing class or method, a wrong return type or any invocation
            // error falls through to the default.
            versionCode = (Integer) clazz.getDeclaredMethod("").invoke(clazz);
        } catch (Exception exception) {
            // reflection failure keeps the default of 0
        }
        return versionCode;
    }

    public static String getStoredValue() {
                // Both lookups pass their key through xorString and use the empty string as the
                // default; the second lookup runs only when the first returns empty, and its
                // result is returned as is.
                String value = com.oplus.wrapper.os.SystemProperties.get(CommonUtils.xorString(""), "");
        return "".equals(value) ? com.oplus.wrapper.os.SystemProperties.get(CommonUtils.xorString(""), "") : value;
    }

    /**
     * Picks one number from the bundle's "number" list, preferring a number that belongs to a
     * saved contact. Example: ["111", "222"] where only "222" has a contact id returns "222"; if
     * neither has one, "111" is returned.
     */
    public static final String getRemoteDiscoverableNumber(Bundle bundle) {
        Object result;
        try {
            // A null bundle or a missing or empty list skips to the final null return.
            ArrayList<String> numbers = bundle != null ? bundle.getStringArrayList("number") : null;
            if (numbers != null && !numbers.isEmpty()) {
                String first;
                // An empty entry or the literal "invalid" counts as absent for the first slot.
                if (!TextUtils.isEmpty(numbers.get(0)) && !Intrinsics.areEqual(numbers.get(0), "invalid")) {
                    first = numbers.get(0);
                } else {
                    first = null;
                }
                if (first != null) {
                    ContactInfo2 contactInfo = SendersCache.INSTANCE.getSenderByNumber(first);
                    // A missing cache entry is treated as contact id 0, and only a positive id
                    // counts as a saved contact.
                    if ((contactInfo != null ? contactInfo.getContactId() : 0L) > 0L) {
                        LogUtils.debug("DiscoverableNumberUtils", "getRemoteDiscoverableNumber: Number1 is contact.");
                        return first;
                    }
                }
                // The second slot is read only when the list has at least two entries, and it gets
                // the same empty/"invalid" filtering.
                String second = numbers.size() >= 2 ? numbers.get(1) : null;
                if (TextUtils.isEmpty(second) || Intrinsics.areEqual(second, "invalid")) {
                    second = null;
                }
                if (second != null) {
                    ContactInfo2 contactInfo = SendersCache.INSTANCE.getSenderByNumber(second);
                    if ((contactInfo != null ? contactInfo.getContactId() : 0L) > 0L) {
                        LogUtils.debug("DiscoverableNumberUtils", "getRemoteDiscoverableNumber: Number2 is contact.");
                        return second;
                    }
                }
                // No contact match for either: the first usable number wins. Example: ["invalid",
                // "333"] with no contacts gives first = null, so "333" is returned.
                return first == null ? second : first;
            }
        } catch (Throwable error) {
            // Failures from the cache lookup or the bundle are logged, and the method falls
            // through to return null.
            LogUtils.error("DiscoverableNumberUtils", "getRemoteDiscoverableNumber: exception: " + error);
        }
        return null;
    }

    /**
     * Returns the "device_mac" string from the bundle, or "" when the bundle is null, the key is
     * missing or reading it throws.
     */
    public static final String getRemoteRealDeviceId(Bundle bundle) {
        String fallback = "";
        String deviceId;
        if (bundle != null) {
            try {
                deviceId = bundle.getString("device_mac");
            } catch (Throwable throwable) {
                LogUtils.error("DiscoverableNumberUtils", "getRemoteRealDeviceId: exception: " + throwable);
                return "";
            }
        } else {
            deviceId = null;
        }
        return deviceId != null ? deviceId : fallback;
    }

    /**
     * Builds a fresh OkHttp client and Retrofit instance on every call and returns a
     * CloudInnerService proxy for baseUrl. The CloudClientProvider singleton is created first with
     * double-checked locking.
     */
    public static Object createCloudService(String baseUrl) {
        if (CloudClientProvider.instance == null) {
            synchronized (CloudClientProvider.class) {
                if (CloudClientProvider.instance == null) {
                    CloudClientProvider.instance = new CloudClientProvider();
                }
            }
        }
        CloudClientProvider.instance.getClass();
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        AppConfig appConfig = AppGlobals.appConfig();
        DeviceInfoProvider bizHeaderManager = appConfig != null ? (DeviceInfoProvider) appConfig.getBizHeaderManager() : null;
        // The device header source falls back to DefaultDeviceInfo when there is no app config or
        // it supplies no biz header manager.
        DeviceInfoProvider headerManager = bizHeaderManager == null ? new DefaultDeviceInfo() : bizHeaderManager;
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(AppGlobals.context(), headerManager);
        CloudHostConfigInterceptor hostConfigInterceptor = new CloudHostConfigInterceptor();
        CloudReplaceHostInterceptor replaceHostInterceptor = new CloudReplaceHostInterceptor();
        LogInterceptor logInterceptor = new LogInterceptor();
        AppConfig envConfig = AppGlobals.appConfig();
        // Non-release environments log at level 4; release builds, or a missing config, log at
        // level 2.
        if (envConfig != null && envConfig.getAppEnv() != AppEnv.RELEASE) {
            logInterceptor.setLevel(4);
        } else {
            logInterceptor.setLevel(2);
        }
        // OkHttp runs application interceptors in the order they were added, so headers and host
        // rewrites are applied before the log interceptor sees the request.
        interceptors.add(headerInterceptor);
        interceptors.add(hostConfigInterceptor);
        interceptors.add(replaceHostInterceptor);
        interceptors.add(logInterceptor);
        ArrayList<Interceptor> allInterceptors = new ArrayList<>();
        allInterceptors.addAll(interceptors);
        AppConfig clientConfig = AppGlobals.appConfig();
        if (clientConfig != null) {
            clientConfig.getOkHttpClientConfig();
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all fixed at 30 seconds.
        long timeout = 30;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(timeout, timeUnit);
        builder.readTimeout(timeout, timeUnit);
        builder.writeTimeout(timeout, timeUnit);
        for (Interceptor interceptor : allInterceptors) {
            builder.addInterceptor(interceptor);
        }
        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        AppConfig retrofitConfig = AppGlobals.appConfig();
        if (retrofitConfig != null) {
            retrofitConfig.getRetrofitConfig();
        }
        // Responses are decoded by the cloud Gson converter; this is the only converter registered
        // here.
        retrofitBuilder.addConverterFactory(CloudGsonConverterFactory.create());
        return retrofitBuilder.build().create(CloudInnerService.class);
    }

    // Reads until a read returns less than a full buffer.
    public static String readStream(BufferedInputStream inputStream) {
        // Each chunk is decoded with the platform default charset as soon as it is read.
        byte[] buffer = new byte[512];
        StringBuilder stringBuilder = new StringBuilder();
        try {
            int read;
            do {
                read = inputStream.read(buffer);
                if (read > 0) {
                    stringBuilder.append(new String(buffer, 0, read));
                }
            } while (read >= 512);
        } catch (Exception exception) {
            // On an I/O failure the exception is logged and the text collected so far is returned.
            ApkLogUtil.error(exception.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the process's cgroup text through execCommand and extracts the digits between the last
     * "uid" and the last "/pid". Example: "...uid_10123/pid_456" gives "10123", and 10123 - 10000
     * = 123 is formatted into the result.
     */
    public static String getProcessUid() {
        String uid = null;
        try {
            String output = CommonUtils.execCommand("cat /proc/self/cgroup");
            if (output != null && output.length() != 0) {
                int uidIndex = output.lastIndexOf("uid");
                int pidIndex = output.lastIndexOf("/pid");
                // With no "uid" marker the method returns null straight away.
                if (uidIndex < 0) {
                    return null;
                }
                // When "/pid" is missing, or is found only at index 0, the substring runs to the
                // end of the output.
                int end = pidIndex <= 0 ? output.length() : pidIndex;
                // The +4 skips "uid" and the single separator after it; only "\n" is removed, so a
                // stray "\r" or space makes the digit check fail.
                String uidText = output.substring(uidIndex + 4, end).replaceAll("\n", "");
                boolean numeric = uidText != null && uidText.length() != 0;
                for (int i = 0; numeric && i < uidText.length(); i++) {
                    if (!Character.isDigit(uidText.charAt(i))) {
                        numeric = false;
                    }
                }
                if (numeric) {
                    // A digit string beyond int range makes Integer.valueOf throw; the outer catch
                    // logs this and returns null.
                    uid = String.format("", Integer.valueOf(Integer.valueOf(uidText).intValue() - 10000));
                }
            }
            return uid;
        } catch (Exception exception) {
            ApkLogUtil.error(exception.toString());
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            // Flags 0 asks for basic package info only; an unknown package or any other failure
            // returns "0".
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception exception) {
            AcLogUtil.e("AcApkInfoHelper", "getVersionName " + exception.getMessage());
            versionName = "0";
        }
        return versionName;
    }

    public static final CoroutineScope getViewModelCoroutineScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static String getJsonString(JSONObject jsonObject, String key) throws JSONException {
        // A null object, an empty key, a missing key or an explicit JSON null all give "" rather
        // than an exception.
        if (jsonObject == null || TextUtils.isEmpty(key) || jsonObject.isNull(key)
                || jsonObject.get(key) == JSONObject.NULL) {
            return "";
        }
        return jsonObject.getString(key);
    }

    /**
     * Converts pairs of hex digits, high nibble first. Example: "1f" gives (1 << 4) + 15 = 31. An
     * odd length makes charAt(i + 1) throw StringIndexOutOfBoundsException on the last pair.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(hex.charAt(i), 16) << 4;
            bytes[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) + high);
        }
        return bytes;
    }

    public static byte[] hmacSha256(byte[] data, byte[] key) throws GeneralSecurityException {
        try {
            // SecretKeySpec rejects an empty key with IllegalArgumentException, so this check
            // turns that case into InvalidKeyException, which the catch below then wraps.
            if (key == null || key.length == 0) {
                throw new InvalidKeyException("key is null or empty");
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "HmacSHA256");
            mac.init(secretKeySpec);
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException exception) {
            // Callers only need to handle GeneralSecurityException; the original cause is kept
            // inside it.
            throw new GeneralSecurityException(exception);
        }
    }

    /**
     * Finds the slot whose key equals key among the entries sharing hash. Because hashes are
     * sorted, equal hashes sit next to each other, so the method scans the run on both sides of
     * the binary search hit.
     */
    public static final int indexOfValue(HashedArray array, Object key, int hash) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        int size = array.size;
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            index = CommonUtils.binarySearchInt(array.hashes, array.size, hash);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            // A missing hash returns binarySearchInt's negative insertion point unchanged.
            return index;
        }
        if (Intrinsics.areEqual(key, array.keys[index])) {
            return index;
        }
        int end;
        for (end = index + 1; end < size && array.hashes[end] == hash; end++) {
            if (Intrinsics.areEqual(key, array.keys[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && array.hashes[i] == hash; i--) {
            if (Intrinsics.areEqual(key, array.keys[i])) {
                return i;
            }
        }
        // The hash is present but the key is not: this returns the complement of the index just
        // past the run. Example: hashes [3,5,5,9] searched for 5 hits index 1, the forward scan
        // stops at end 3, so the result is ~3 = -4.
        return ~end;
    }

    public static Object invokeHasFeature(Object obj, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            String name = obj.getClass().getName();
            Class<?> clazz = Class.forName(name);
            // getDeclaredMethod searches only the runtime class itself, so a hasFeature inherited
            // from a superclass is not found and the call returns null.
            Method declaredMethod = clazz.getDeclaredMethod("hasFeature", parameterTypes);
            declaredMethod.setAccessible(true);
            // setAccessible lets a private hasFeature be called; any failure, including a null
            // obj, is logged and gives null.
            return declaredMethod.invoke(obj, parameters);
        }
        catch (Exception ex) {
            StringBuilder sb = new StringBuilder();
            sb.append("invokeMethod exception ");
            sb.append(ex.getMessage());
            sb.append(",obj:");
            sb.append(obj);
            sb.append("methodName:");
            sb.append("hasFeature");
            sb.append("paramTypes:");
            sb.append(parameterTypes);
            sb.append(", params:");
            sb.append(parameters);
            String logMsg = sb.toString();
            Log.e("AcIntercept.Reflect", logMsg);
            return null;
        }
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            // The null receiver makes this a static call; null is returned both when the method
            // returns void or null and on any failure, so callers cannot tell these cases apart.
            return method.invoke(null, parameters);
        }
        catch (Exception exception) {
            Log.e("AcIntercept.Reflect", "invokeStaticMethod1 exception " + exception.getMessage() + "" + className + "methodName:" + methodName + "paramTypes:" + parameterTypes + ", params:" + parameters);
            return null;
        }
    }

    public static boolean isSameYear(long timeMillis) {
        // Both instants are converted in the device's current zone, so a timestamp close to
        // midnight on New Year's Eve can count as a different year depending on the zone.
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(timeMillis), zoneId);
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), zoneId);
        return time.getYear() == now.getYear();
    }

    public static final boolean isSupportEnabled() {
        // A registered instance is used first; otherwise the registered factory is called. The
        // object it creates is not stored back, so each call may build a new one.
        Object registered = ComponentRegistry.INSTANCE.getInstances().get(Reflection.getOrCreateKotlinClass(RttSettings.class));
        RttSettings settings = registered instanceof RttSettings ? (RttSettings) registered : null;
        if (settings == null) {
            Function0 factory = ComponentRegistry.INSTANCE.getFactories().get(Reflection.getOrCreateKotlinClass(RttSettings.class));
            Object created = factory != null ? factory.invoke() : null;
            settings = created instanceof RttSettings ? (RttSettings) created : null;
        }
        // Returns false when neither an instance nor a factory provides an RttSettings.
        return settings != null ? settings.isSupportRtt() : false;
    }

    public static String md5Hex(String value) {
        // Null input is logged and yields null instead of throwing.
        if (value == null) {
            NetLog.error("MD5Util", "");
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("").digest(value.getBytes("UTF-8"));
            if (digest != null && digest.length > 0) {
                // The digest is rendered as lowercase hex through okio's ByteString.
                return ByteString.of(digest).hex();
            }
            return null;
        } catch (NoSuchAlgorithmException exception) {
            // Algorithm and charset lookups are treated as unable to fail, so their checked
            // exceptions become AssertionError.
            throw new AssertionError(exception);
        } catch (UnsupportedEncodingException exception) {
            throw new AssertionError(exception);
        }
    }

    public static String md5HexString(String value) {
        // Same steps as md5Hex, but it logs through AcLogUtil instead of NetLog.
        if (value == null) {
            AcLogUtil.e("MD5Util", "");
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("").digest(value.getBytes("UTF-8"));
            if (digest != null && digest.length > 0) {
                return ByteString.of(digest).hex();
            }
            return null;
        } catch (NoSuchAlgorithmException exception) {
            throw new AssertionError(exception);
        } catch (UnsupportedEncodingException exception) {
            throw new AssertionError(exception);
        }
    }

    public static AnimatableFloatValue parseFloatValue(JsonReader reader, LottieComposition composition, boolean isDp) throws IOException {
        return AnimatableValueParser.parseFloat(reader, composition, isDp);
    }

    public static float srgbToLinear(float f) {
        // Piecewise sRGB-to-linear curve: a linear segment below 0.04045 and a power of 2.4 above
        // it. Example: 0.5 gives about 0.214, and 0.04 gives 0.04 / 12.92, about 0.0031.
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float)Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316);
    }

    // Adds a no-op animator spanning the longest child so the set lasts that long.
    public static void playTogether(AnimatorSet animatorSet, ArrayList<Animator> animators) {
        // The span is the largest of duration plus start delay. Example: 300 ms with a 100 ms
        // delay and 350 ms with no delay give a 400 ms placeholder. The caller's list is changed,
        // because the placeholder is inserted at index 0.
        int size = animators.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = animators.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        Animator placeholder = ValueAnimator.ofInt(0, 0);
        placeholder.setDuration(totalDuration);
        animators.add(0, placeholder);
        animatorSet.playTogether(animators);
    }

    public static float linearToSrgb(float f) {
        // Inverse of srgbToLinear: a linear segment below 0.0031308, otherwise a 1/2.4 power
        // scaled by 1.055 minus 0.055. Example: 0.214 maps back to about 0.5.
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float)(Math.pow(f, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static Future<?> submitTask(Runnable runnable) {
        ExecutorService executorService;
        // The lock covers only the lazy creation, so exactly one cached pool is built; submitting
        // happens outside the lock. The cached pool reuses idle threads and creates new ones as
        // needed.
        synchronized (CommonUtils.class) {
            if (CommonUtils.executor == null) {
                CommonUtils.executor = Executors.newCachedThreadPool();
            }
            executorService = CommonUtils.executor;
        }
        return executorService.submit(runnable);
    }

    /**
     * InputStream.read may return fewer bytes than asked for, so the loop keeps reading until
     * length bytes are filled. Reaching end of stream first throws IllegalStateException, and a
     * length of 0 returns an empty array without reading.
     */
    public static byte[] readFully(InputStream inputStream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read;
        for (int offset = 0; offset < length; offset += read) {
            read = inputStream.read(bytes, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
        }
        return bytes;
    }

    public static final void allocateSparseArray(HashedArray array, int capacity) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Both arrays are replaced and their old contents dropped, while size is left untouched;
        // size must stay within capacity, or indexOfValue's search hits the array bounds and
        // throws ConcurrentModificationException.
        array.hashes = new int[capacity];
        array.keys = new Object[capacity];
    }

    /**
     * Reads exactly compressedSize bytes from the stream in 2048-byte chunks and inflates them
     * into a buffer of exactly uncompressedSize bytes.
     */
    public static byte[] inflateToBytes(FileInputStream inputStream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        byte[] output;
        try {
            output = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            // The loop also stops if the stream needs a preset dictionary; the finish check below
            // then fails.
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = inputStream.read(buffer);
                if (read < 0) {
                    throw new IllegalStateException("" + compressedSize + " bytes");
                }
                inflater.setInput(buffer, 0, read);
                try {
                    // Output is written at the running offset, with room limited to the space
                    // left, so the buffer is never overrun; data beyond uncompressedSize leaves
                    // the inflater unfinished.
                    totalInflated += inflater.inflate(output, totalInflated, uncompressedSize - totalInflated);
                    totalRead += read;
                } catch (DataFormatException dataFormatException) {
                    throw new IllegalStateException(dataFormatException.getMessage());
                }
            }
            // read(buffer) can take in bytes past the compressed block, and that overshoot also
            // fails this exact-size check.
            if (totalRead != compressedSize) {
                throw new IllegalStateException("" + compressedSize + " actual=" + totalRead);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end() frees the inflater's native memory even when an exception is on its way out.
            inflater.end();
        }
        return output;
    }

    public static final RttSettings getRttSettings() {
        // Same lookup as isSupportEnabled, but it returns the settings object itself, or null when
        // neither an instance nor a factory supplies one.
        Object registered = ComponentRegistry.INSTANCE.getInstances().get(Reflection.getOrCreateKotlinClass(RttSettings.class));
        RttSettings settings = registered instanceof RttSettings ? (RttSettings) registered : null;
        if (settings == null) {
            Function0 factory = ComponentRegistry.INSTANCE.getFactories().get(Reflection.getOrCreateKotlinClass(RttSettings.class));
            Object created = factory != null ? factory.invoke() : null;
            settings = created instanceof RttSettings ? (RttSettings) created : null;
        }
        return settings;
    }

    public static long readLittleEndianLong(InputStream inputStream, int length) throws IOException {
        byte[] bytes = CommonUtils.readFully(inputStream, length);
        long value = 0L;
        for (int i = 0; i < length; i++) {
            // Byte i is masked to 0..255 and shifted by 8*i, so the first byte is least
            // significant. Example: [0x34, 0x12] gives 0x1234 = 4660.
            value += (long) (bytes[i] & 0xff) << i * 8;
        }
        return value;
    }

    public static final int binarySearchInt(int[] array, int size, int value) {
        Intrinsics.checkNotNullParameter(array, "array");
        // Only the first size elements are searched, and they must be sorted ascending.
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
            // keeps the midpoint correct even if the sum overflows.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            // Reaching this point with midValue <= value means the two are equal.
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        // A miss returns the complement of the insertion point. Example: [2,4,8] searched for 5
        // ends with low = 2 and returns -3.
        return ~low;
    }

    public static int readUnsignedShort(InputStream inputStream) throws IOException {
        // Two bytes little-endian, each masked, so the result always lies in 0..65535.
        return (int) CommonUtils.readLittleEndianLong(inputStream, 2);
    }

    public static final int binarySearchLong(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Same overflow-proof midpoint as binarySearchInt.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
                continue;
            }
            if (midValue <= value) {
                return mid;
            }
            high = mid - 1;
        }
        return ~low;
    }

    /**
     * Calls a setter named from the attribute on the view by reflection, converting the
     * interpolated float values to the setter's parameter type. The cases follow the attribute
     * type's enum order: int, float, colour int, colour drawable, string, boolean, float.
     */
    public static void applyCustomAttribute(androidx.constraintlayout.widget.ConstraintAttribute attribute, View view, float[] values) {
        Class<?> viewClass = view.getClass();
        String methodName = "" + attribute.getName();
        try {
            int type = attribute.getType().ordinal();
            switch (type) {
                case 0: {
                    viewClass.getMethod(methodName, int.class).invoke(view, (int) values[0]);
                    break;
                }
                case 1: {
                    viewClass.getMethod(methodName, float.class).invoke(view, values[0]);
                    break;
                }
                case 2: {
                    Method method = viewClass.getMethod(methodName, int.class);
                    // Colour channels are held in linear form and raised to 1/2.2 before scaling
                    // to 0..255; alpha is scaled without the power. Example: values [1, 0, 0, 1]
                    // pack to 0xFFFF0000.
                    int red = CommonUtils.clamp255((int) ((float) Math.pow(values[0], 0.45454545454545453) * 255.0F));
                    int green = CommonUtils.clamp255((int) ((float) Math.pow(values[1], 0.45454545454545453) * 255.0F));
                    int blue = CommonUtils.clamp255((int) ((float) Math.pow(values[2], 0.45454545454545453) * 255.0F));
                    method.invoke(view, red << 16 | CommonUtils.clamp255((int) (values[3] * 255.0F)) << 24 | green << 8 | blue);
                    break;
                }
                case 3: {
                    Method method = viewClass.getMethod(methodName, Drawable.class);
                    int red = CommonUtils.clamp255((int) ((float) Math.pow(values[0], 0.45454545454545453) * 255.0F));
                    int green = CommonUtils.clamp255((int) ((float) Math.pow(values[1], 0.45454545454545453) * 255.0F));
                    int blue = CommonUtils.clamp255((int) ((float) Math.pow(values[2], 0.45454545454545453) * 255.0F));
                    int color = red << 16 | CommonUtils.clamp255((int) (values[3] * 255.0F)) << 24 | green << 8 | blue;
                    ColorDrawable drawable = new ColorDrawable();
                    drawable.setColor(color);
                    method.invoke(view, drawable);
                    break;
                }
                case 4:
                    // Strings cannot be interpolated; this exception is not among the caught
                    // types, so it reaches the caller.
                    throw new RuntimeException("unable to interpolate strings " + attribute.getName());
                case 5: {
                    // Boolean attributes switch to true once the interpolated value passes 0.5.
                    viewClass.getMethod(methodName, boolean.class).invoke(view, values[0] > 0.5F);
                    break;
                }
                case 6: {
                    viewClass.getMethod(methodName, float.class).invoke(view, values[0]);
                    break;
                }
                default:
                    break;
            }
        }
        catch (NoSuchMethodException noSuchMethodException) {
            // A missing or inaccessible setter is logged and skipped, so a wrong attribute name
            // does not stop the animation.
            Log.e("CustomSupport", new StringBuilder("no method ").append(methodName).append(" on View \"")
                    .append(Debug.getName(view)).append("\"").toString());
            noSuchMethodException.printStackTrace();
        }
        catch (IllegalAccessException illegalAccessException) {
            Log.e("CustomSupport", new StringBuilder("cannot access method ").append(methodName).append(" on View \"")
                    .append(Debug.getName(view)).append("\"").toString());
            illegalAccessException.printStackTrace();
        }
        catch (InvocationTargetException invocationTargetException) {
            // Exceptions thrown by the setter itself are printed but not rethrown.
            invocationTargetException.printStackTrace();
        }
    }

    public static String bytesToHex(byte[] bytes) {
        // The builder is presized to two characters per byte, and the Formatter writes straight
        // into it with one format call per byte.
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(stringBuilder);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            formatter.format("", Byte.valueOf(bytes[i]));
        }
        return stringBuilder.toString();
    }

    public static String sha256Base64(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Hashes the UTF-8 bytes with SHA-256; flag 2 is Base64.NO_WRAP, so the 32-byte digest
            // comes out as one 44-character line.
            return Base64.encodeToString(CommonUtils.sha256(value.getBytes(StandardCharsets.UTF_8)), 2);
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            return null;
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // Thrown without a message, so the stack trace is the only clue to which check failed.
            throw new IllegalArgumentException();
        }
    }

    public static byte[] sha256(byte[]... parts) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The parts are fed in order into one digest, so sha256(a, b) equals the hash of a and b
        // concatenated.
        for (byte[] part : parts) {
            digest.update(part);
        }
        return digest.digest();
    }

    // Branch-free clamp to the range 0..255.
    public static int clamp255(int value) {
        // value >> 31 is -1 for negatives and 0 otherwise, so the mask first turns negatives into
        // 0; a second sign mask then caps the result at 255. Examples: 300 becomes 255, -7 becomes
        // 0, and 100 stays 100.
        int shifted = (value & ~(value >> 31)) - 255;
        return (shifted & shifted >> 31) + 255;
    }

    public static Object fromJson(String json, Class<?> clazz) {
        // A new Gson is built on every call; any parse failure is logged and gives null.
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, clazz);
        }
        catch (Exception exception) {
            AcLogUtil.e("JsonUtil", "", exception);
            return null;
        }
    }

    public static int clamp(int value, int min, int max) {
        // The min check runs first, so when min exceeds max, inputs below min return min.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static String toJson(Object value) {
        // Both null input and a serialization failure give the empty string, so "" cannot tell the
        // two apart.
        if (value == null) {
            return "";
        }
        try {
            return new Gson().toJson(value);
        } catch (Exception exception) {
            AcLogUtil.e("JsonUtil", "", exception);
            return "";
        }
    }

    public static byte[] deflate(byte[] data) throws IOException {
        // Level 1 favours speed over compression ratio.
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing the stream finishes the compressed data before toByteArray reads it; a Deflater
        // supplied by the caller is not ended by the stream, hence the explicit end() below.
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        }
        finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static String encodeEncryptedPair(Pair pair) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Both Pair members must be byte arrays or the cast throws ClassCastException; flag 2
        // (NO_WRAP) keeps each value on one line.
        jsonObject.put("cipher", Base64.encodeToString((byte[]) pair.first, 2));
        jsonObject.put("", Base64.encodeToString((byte[]) pair.second, 2));
        return jsonObject.toString();
    }

    public static String xorString(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Flips bit 3 of each byte of the default-charset encoding. Example: 'a' (0x61) becomes
        // 0x69 'i', and a second pass restores 'a'. Null or empty input gives "".
        byte[] bytes = value.getBytes();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            bytes[i] ^= 8;
        }
        return new String(bytes);
    }

    /**
     * Reverses encodeEncryptedPair and encryptedPairToJson, decoding both Base64 fields with
     * NO_WRAP.
     */
    public static Pair decodeEncryptedPair(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String cipher = jsonObject.getString("cipher");
            String second = jsonObject.getString("");
            return new Pair(Base64.decode(cipher, 2), Base64.decode(second, 2));
        }
        catch (Throwable throwable) {
            // Any failure (bad JSON, a missing key or bad Base64) is rethrown unchanged, even
            // though it may be a checked exception, without a throws clause.
            throw CommonUtils.rethrowUnchecked(throwable);
        }
    }

    // Interpolates two ARGB colors in linear color space.
    public static int blendColors(float fraction, int startColor, int endColor) {
        // Identical colours are returned at once, without the power maths.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is interpolated straight on its 0..1 scale, while red, green and blue are
        // converted to linear before the lerp and back afterwards.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        float startRed = CommonUtils.srgbToLinear((startColor >> 16 & 0xff) / 255.0F);
        float startGreen = CommonUtils.srgbToLinear((startColor >> 8 & 0xff) / 255.0F);
        float startBlue = CommonUtils.srgbToLinear((startColor & 0xff) / 255.0F);
        float endRed = CommonUtils.srgbToLinear((endColor >> 16 & 0xff) / 255.0F);
        float endGreen = CommonUtils.srgbToLinear((endColor >> 8 & 0xff) / 255.0F);
        float endBlue = CommonUtils.srgbToLinear((endColor & 0xff) / 255.0F);
        float alpha = ((endColor >> 24 & 0xff) / 255.0F - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        float redValue = CommonUtils.linearToSrgb(red) * 255.0F;
        float greenValue = CommonUtils.linearToSrgb(green) * 255.0F;
        float blueValue = CommonUtils.linearToSrgb(blue) * 255.0F;
        // Example: black to white (0xFF000000 to 0xFFFFFFFF) at 0.5 is linear 0.5, which maps to
        // sRGB about 0.735, or 188; the result is 0xFFBCBCBC, not a 50% grey of 128. Nothing is
        // clamped, so a fraction outside 0..1 can give channel values that spill into neighbouring
        // bits.
        return Math.round(alpha * 255.0F) << 24 | Math.round(redValue) << 16 | Math.round(greenValue) << 8 | Math.round(blueValue);
    }

    /**
     * Produces the same JSON as encodeEncryptedPair, but turns any failure into an undeclared
     * rethrow instead of declaring JSONException.
     */
    public static String encryptedPairToJson(Pair pair) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cipher", Base64.encodeToString((byte[]) pair.first, 2));
            jsonObject.put("", Base64.encodeToString((byte[]) pair.second, 2));
            return jsonObject.toString();
        }
        catch (Throwable throwable) {
            throw CommonUtils.rethrowUnchecked(throwable);
        }
    }

    /**
     * Starts a process, sends command plus a newline (10) to its standard input, waits for it to
     * exit, then reads its standard output with readStream. Any exception gives null.
     */
    public static String execCommand(String command) {
        Process process = null;
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            process = Runtime.getRuntime().exec("");
            outputStream = new BufferedOutputStream(process.getOutputStream());
            inputStream = new BufferedInputStream(process.getInputStream());
            outputStream.write(command.getBytes());
            outputStream.write(10);
            outputStream.flush();
            // Closing standard input gives the child end of input, so it can finish; the second
            // close in finally is then harmless.
            outputStream.close();
            process.waitFor();
            return CommonUtils.readStream(inputStream);
        } catch (Exception exception) {
            return null;
        } finally {
            // The cleanup runs on success and on failure alike, and the process is always
            // destroyed after its streams are closed.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                    ApkLogUtil.error(exception.toString());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException exception) {
                    ApkLogUtil.error(exception.toString());
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * Writes the low length bytes of value, least significant first. Example: 0x1234 with length 2
     * writes [0x34, 0x12]; higher bits are dropped.
     */
    public static void writeLittleEndian(ByteArrayOutputStream byteArrayOutputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (int) (value >> i * 8 & 0xffL);
        }
        byteArrayOutputStream.write(bytes);
    }

    public static String encryptWithAssetKey(Context context, String text) {
        String result;
        try {
            // The asset is read and parsed only while no key is cached; once parsing succeeds the
            // key is kept for the whole process.
            if (publicKey == null) {
                InputStream inputStream = context.getApplicationContext().getResources().getAssets()
                        .open("feedback_public_key.pem");
                RSAPublicKey key;
                try {
                    key = CommonUtils.parsePublicKey(CommonUtils.readKeyText(inputStream));
                } catch (IOException exception) {
                    // Parse failures are turned into IOException so the outer catch handles them
                    // the same way.
                    throw new IOException("");
                } catch (NullPointerException exception) {
                    throw new IOException("\u516c\u94a5\u8f93\u5165\u6d41\u4e3a\u7a7a");
                }
                publicKey = key;
                inputStream.close();
            }
            // Any exception while loading the key or encrypting is logged, and "" is returned
            // instead of ciphertext.
            result = CommonUtils.rsaEncrypt(text, publicKey);
        } catch (Exception exception) {
            LogUtil.e("RsaUtil", "exceptionInfo\uff1a" + exception);
            result = "";
        }
        return result;
    }

    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        // Only the low 16 bits of value are written, low byte first.
        CommonUtils.writeLittleEndian(byteArrayOutputStream, value, 2);
    }

    // Collects the key body, skipping the PEM header and footer lines.
    public static String readKeyText(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            // Lines starting with '-' are dropped; an empty line makes charAt(0) throw
            // StringIndexOutOfBoundsException.
            if (line.charAt(0) == '-') continue;
            stringBuilder.append(line);
            // The Base64 body lines are joined with '\r' between them, not newlines.
            stringBuilder.append('\r');
        }
        return stringBuilder.toString();
    }

    // Encrypts in 117-byte blocks, the PKCS#1 limit for a 1024-bit key.
    public static String rsaEncrypt(String text, RSAPublicKey key) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        int length = text.getBytes().length;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int offset = 0;
        int block = 0;
        while (true) {
            int remaining = length - offset;
            if (remaining <= 0) {
                break;
            }
            byte[] encrypted;
            // Example: a 250-byte text is split into blocks of 117, 117 and 16 bytes, each
            // encrypted on its own; the ciphertexts are joined in order, 3 × 128 = 384 bytes for a
            // 1024-bit key.
            if (remaining > 117) {
                encrypted = cipher.doFinal(text.getBytes(), offset, 117);
            } else {
                encrypted = cipher.doFinal(text.getBytes(), offset, remaining);
            }
            byteArrayOutputStream.write(encrypted, 0, encrypted.length);
            block++;
            // The offset is rebuilt from the block count each time, so it always lands on a
            // multiple of 117.
            offset = block * 117;
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        // Flag 2 (NO_WRAP) gives a single Base64 line with no line breaks.
        return Base64.encodeToString(bytes, 2);
    }

    public static String gzipFile(String path, boolean deleteSource) throws IOException {
        File file = new File(path);
        // The target path is built from the source path, and the output stream opens it before any
        // data is copied.
        String targetPath = file.getPath() + "";
        FileInputStream fileInputStream = new FileInputStream(file);
        FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
        byte[] buffer = new byte[5120];
        while (true) {
            // The file is copied through gzip in 5120-byte chunks until read returns -1.
            int read = fileInputStream.read(buffer, 0, 5120);
            if (read == -1) {
                break;
            }
            gzipOutputStream.write(buffer, 0, read);
        }
        // Closing the gzip stream writes the gzip trailer and also closes the file stream below
        // it.
        gzipOutputStream.close();
        fileInputStream.close();
        fileOutputStream.flush();
        fileOutputStream.close();
        if (deleteSource) {
            // The source is deleted only after the output is closed, and the result of delete() is
            // ignored.
            file.delete();
        }
        return targetPath;
    }

    public static RSAPublicKey parsePublicKey(String keyText) throws IOException {
        try {
            // Flag 0 is Base64.DEFAULT; the decoded bytes must be an X.509 SubjectPublicKeyInfo
            // holding an RSA key. Malformed Base64 throws IllegalArgumentException, which is not
            // converted here.
            byte[] keyBytes = Base64.decode(keyText, 0);
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            throw new IOException("");
        }
        catch (InvalidKeySpecException invalidKeySpecException) {
            throw new IOException("");
        }
        catch (NullPointerException nullPointerException) {
            throw new IOException("\u516c\u94a5\u6570\u636e\u4e3a\u7a7a");
        }
    }

    /**
     * POSTs body as JSON over HTTPS and returns the raw response bytes. A plain http URL fails the
     * cast, and that failure, like any other, is logged and gives null.
     */
    public static byte[] httpPost(String url, String body) {
        ByteArrayOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Read and connect timeouts are 60 seconds each; chunk length 0 asks for the default
            // chunk size.
            connection.setReadTimeout(60000);
            connection.setConnectTimeout(60000);
            connection.setChunkedStreamingMode(0);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("accept", "application/json");
            // An empty or null body sends no request content at all.
            if (body != null && !TextUtils.isEmpty(body)) {
                byte[] bytes = body.getBytes();
                connection.setRequestProperty("Content-Length", String.valueOf(bytes.length));
                OutputStream requestStream = connection.getOutputStream();
                requestStream.write(bytes);
                requestStream.flush();
                requestStream.close();
            }
            int responseCode = connection.getResponseCode();
            LogUtil.d("HttpMultipartRequest", "responseCode=" + responseCode);
            // Only 200, 201 and 202 read the normal stream; any other status returns the error
            // body. The caller gets bytes either way and cannot see the status code.
            if (responseCode != 202 && responseCode != 201 && responseCode != 200) {
                // getErrorStream can return null, and the read below then throws
                // NullPointerException, which ends in the null return.
                inputStream = connection.getErrorStream();
            } else {
                inputStream = connection.getInputStream();
            }
            outputStream = new ByteArrayOutputStream();
            while (true) {
                // The response is copied one byte per read call.
                int read = inputStream.read();
                if (read == -1) {
                    break;
                }
                outputStream.write(read);
            }
            connection.disconnect();
            byte[] response = outputStream.toByteArray();
            try {
                outputStream.close();
                inputStream.close();
            } catch (Exception exception) {
                LogUtil.e("HttpMultipartRequest", "exceptionInfo\uff1a" + exception);
            }
            return response;
        } catch (Exception exception) {
            LogUtil.e("HttpMultipartRequest", "exceptionInfo\uff1a" + exception);
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeException) {
                LogUtil.e("HttpMultipartRequest", "exceptionInfo\uff1a" + closeException);
            }
            return null;
        } catch (Throwable throwable) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeException) {
                LogUtil.e("HttpMultipartRequest", "exceptionInfo\uff1a" + closeException);
            }
            throw throwable;
        }
    }

    public static View findViewByIdRecursive(int id, View view) {
        // Only the children's subtrees are searched; the passed view itself is never matched, and
        // a plain View gives null.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById checks each child and then its descendants, so the first child in order
            // whose subtree holds the id wins.
            View found = viewGroup.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Annotation getRequestAnnotation(okhttp3.Request request, Class<?> annotationClass) {
        if (request == null) {
            return null;
        }
        // The Invocation tag gives the Retrofit service interface method behind the request; a
        // request not built by Retrofit has no such tag, and this line then throws
        // NullPointerException.
        Method method = request.tag(Invocation.class).method();
        if (method == null) {
            return null;
        }
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            // The type must match exactly, so subclasses and inherited annotations are not
            // matched; the first declared match is returned.
            if (annotation.annotationType().equals(annotationClass)) {
                return annotation;
            }
        }
        return null;
    }

    public static Annotation findRequestAnnotation(okhttp3.Request request, Class<?> annotationClass) {
        if (request == null) {
            return null;
        }
        // Same lookup as getRequestAnnotation, with the same exact-type match and the same need
        // for a Retrofit Invocation tag.
        Method method = request.tag(Invocation.class).method();
        if (method == null) {
            return null;
        }
        for (Annotation annotation : method.getDeclaredAnnotations()) {
            if (annotation.annotationType().equals(annotationClass)) {
                return annotation;
            }
        }
        return null;
    }

    public static boolean getSafeBooleanExtra(Intent intent, String name) {
        boolean value = false;
        if (intent == null) {
            return false;
        }
        try {
            // Reading an extra unparcels the intent's bundle, which can throw; the failure is
            // logged and the false default is returned.
            value = intent.getBooleanExtra(name, false);
        }
        catch (Exception exception) {
            LogUtils.debug("IntentUtils", exception.toString());
        }
        return value;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        // Only checks that response is non-null; the response is otherwise left untouched.
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public Object construct() {
        // As a Gson ObjectConstructor it returns a fresh, empty ConcurrentHashMap on every call,
        // so no map is ever shared between results.
        return new ConcurrentHashMap<>();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(t), so the
        // compiler treats that branch as ending there.
        throw (T) throwable;
    }
}
