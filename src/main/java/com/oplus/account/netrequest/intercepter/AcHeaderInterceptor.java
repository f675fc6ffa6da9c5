/*
 * Adds device, system, locale, app and signature headers to each outgoing OkHttp request, then
 * passes the rebuilt request down the chain. Most device values are read once, through window
 * metrics, package manager features or reflective SystemProperties lookups. They are stored in
 * static DeviceInfoCache fields so later requests reuse them. Lookups that fail are logged and
 * leave an empty or null value instead of aborting the request. The signature digests the request
 * body, orders signAlgorithm, requestBody and requestTime in a TreeMap, joins the non-empty pairs
 * with "&", appends appKey and Base64-encodes an HMAC-SHA1 of that text keyed by signSecret.
 */
package com.oplus.account.netrequest.intercepter;

import uc.helper.UcHttpHelper;
import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;




import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import uc.helper.DeviceInfoCache;


import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;


import okio.Buffer;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.util.CommonUtils;

public final class AcHeaderInterceptor extends AbstractInterceptor {
    // Sent as the sign key header and appended to the signed content.
    public static String appKey;
    /**
     * Sent as X-App-OverseaClient in its "true"/"false" string form. It is static, so every
     * instance reads the value current at request time.
     */
    public static boolean overseas;
    // HMAC-SHA1 key for the X-Sign header.
    public static String signSecret;
    /**
     * Source of system services, the package manager, resources and the content resolver for each
     * request. Being final, it stays the context given at construction.
     */
    public final Context context;

    public AcHeaderInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Runs once per request. Device and system values come from the cache or are looked up and
     * cached here. App and settings values such as the account package, fold mode and signature
     * are recomputed every time. The method returns whatever the rest of the chain returns for the
     * rebuilt request.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        Request.Builder builder = request.newBuilder();
        // Concatenating with "" turns a null model into the text "null". URL encoding keeps spaces
        // and non-ASCII characters valid in a header, for example "Pixel 7" becomes "Pixel+7".
        builder.header("X-Device-Model", URLEncoder.encode("" + Build.MODEL, StandardCharsets.UTF_8.name()));
        int screenHeight = DeviceInfoCache.screenHeight;
        Context context = this.context;
        // A cached value of zero or less means the height has not been measured yet. The maximum
        // window metrics give the full display bounds rather than the current window, and are only
        // available from API level 30.
        if (screenHeight <= 0) {
            screenHeight = ((WindowManager) context.getSystemService("window")).getMaximumWindowMetrics().getBounds().height();
            DeviceInfoCache.screenHeight = screenHeight;
        }
        builder.header("X-Device-HT", new StringBuilder("").append(screenHeight).toString());
        int screenWidth = DeviceInfoCache.screenWidth;
        if (screenWidth <= 0) {
            screenWidth = ((WindowManager) context.getSystemService("window")).getMaximumWindowMetrics().getBounds().width();
            DeviceInfoCache.screenWidth = screenWidth;
        }
        builder.header("X-Device-WD", new StringBuilder("").append(screenWidth).toString());
        builder.header("X-Device-Brand", URLEncoder.encode("" + Build.BRAND, StandardCharsets.UTF_8.name()));
        StringBuilder hardwareTypeBuilder = new StringBuilder("");
        String hardwareType = "Mobile";
        // Order of the checks: a non-empty cached type wins, then the watch feature, the pc
        // feature, a "tablet" build characteristic, television UI mode and the fold feature, with
        // "Mobile" as the fallback. Because an empty cached type counts as unset, branches that
        // store "" are evaluated again on the next request.
        if (!TextUtils.isEmpty(DeviceInfoCache.hardwareType)) {
            hardwareType = DeviceInfoCache.hardwareType;
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            hardwareType = "Watch";
            DeviceInfoCache.hardwareType = "Watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.pc")) {
            hardwareType = "";
            DeviceInfoCache.hardwareType = "";
        } else {
            String characteristics = null;
            try {
                // Single-argument reflective get. If it throws, characteristics stays null, which
                // TextUtils.isEmpty treats as empty, so the next checks still run.
                characteristics = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.build.characteristics"});
            } catch (Exception e) {
                AcLogUtil.e("AcDeviceInfoUtil", "getDeviceCategory padTag null error:" + e.getMessage());
            }
            if (!TextUtils.isEmpty(characteristics) && characteristics.contains("tablet")) {
                hardwareType = "";
                DeviceInfoCache.hardwareType = "";
            } else if (4 == ((UiModeManager) context.getSystemService("uimode")).getCurrentModeType()) {
                hardwareType = "";
                DeviceInfoCache.hardwareType = "";
            } else if (DeviceInfoCache.hasFeature("oplus.hardware.type.fold")) {
                hardwareType = "foldPhone";
                DeviceInfoCache.hardwareType = "foldPhone";
            } else {
                // hardwareType already holds "Mobile" from its initializer, so only the cache
                // needs updating.
                DeviceInfoCache.hardwareType = "Mobile";
            }
        }
        // The empty StringBuilder is prefixed, so a null type would appear as "null" before
        // encoding.
        builder.header("X-Device-HardwareType", URLEncoder.encode(hardwareTypeBuilder.append(hardwareType).toString(), StandardCharsets.UTF_8.name()));
        PackageManager packageManager = context.getPackageManager();
        // The header value is "true" if the large-screen feature, the tablet feature or the fold
        // feature is present, otherwise "false".
        builder.header("X-Device-LSD", new StringBuilder("").append(packageManager.hasSystemFeature("oplus.feature.largescreen") || DeviceInfoCache.hasFeature("oplus.hardware.type.tablet") || DeviceInfoCache.hasFeature("oplus.hardware.type.fold")).toString());
        String region = "";
        // The region comes from the cache if set. Otherwise two property lookups are tried in
        // turn, each only while the cached value is still empty, and the result is stored back in
        // DeviceInfoCache.region.
        if (!TextUtils.isEmpty(DeviceInfoCache.region)) {
            region = DeviceInfoCache.region;
        } else {
            if (TextUtils.isEmpty(DeviceInfoCache.region)) {
                try {
                    DeviceInfoCache.region = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"persist.sys.oplus.region", ""});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionUserSet error:" + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(DeviceInfoCache.region)) {
                Object[] regionArgs = {UcHttpHelper.decodeXor(""), ""};
                try {
                    DeviceInfoCache.region = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, regionArgs);
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionUserSet error2:" + e.getMessage());
                }
            }
            if ("".equalsIgnoreCase(DeviceInfoCache.region)) {
                DeviceInfoCache.region = "";
            }
            region = DeviceInfoCache.region;
        }
        builder.header("X-Context-Country", region);
        // The time zone ID has the form "Europe/Berlin".
        builder.header("X-Context-TimeZone", Calendar.getInstance().getTimeZone().getID());
        // The ternary turns a null cached mark into "", so the empty check below covers both null
        // and empty.
        String regionMark = TextUtils.isEmpty(DeviceInfoCache.regionMark) ? "" : DeviceInfoCache.regionMark;
        String regionMarkValue = "";
        if (TextUtils.isEmpty(regionMark)) {
            // The condition is constant true, so the first property is always tried when no mark
            // is cached.
            if (TextUtils.isEmpty("")) {
                try {
                    regionMarkValue = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"ro.oplus.pipeline.region", ""});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionMark error1:" + e.getMessage());
                    // Resetting after a failure makes the fallback chain below run instead of
                    // keeping whatever the failed call left.
                    regionMarkValue = "";
                }
                Log.i("AcDeviceInfoUtil", "getDeviceRegionMark in 12.1:" + regionMarkValue);
            }
            // Each following lookup runs only while every earlier one has left the mark empty.
            // Every attempt logs its result at info level.
            if (TextUtils.isEmpty(regionMarkValue)) {
                try {
                    regionMarkValue = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"ro.vendor.oplus.regionmark", ""});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionMark error2:" + e.getMessage());
                }
                Log.i("AcDeviceInfoUtil", "getDeviceRegionMark in pure:" + regionMarkValue);
            }
            if (TextUtils.isEmpty(regionMarkValue)) {
                Object[] notPureArgs = {UcHttpHelper.decodeXor(""), ""};
                try {
                    regionMarkValue = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, notPureArgs);
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionMark error3:" + e.getMessage());
                }
                Log.i("AcDeviceInfoUtil", "getDeviceRegionMark in notpure:" + regionMarkValue);
            }
            if (TextUtils.isEmpty(regionMarkValue)) {
                try {
                    regionMarkValue = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"ro.vendor.oplus.aftersale.region", ""});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionMark error4:" + e.getMessage());
                }
                Log.i("AcDeviceInfoUtil", "getDeviceRegionMark in aftersalePure:" + regionMarkValue);
            }
            if (TextUtils.isEmpty(regionMarkValue)) {
                Object[] afterSaleArgs = {UcHttpHelper.decodeXor(""), ""};
                try {
                    regionMarkValue = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, afterSaleArgs);
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getRegionMark error5:" + e.getMessage());
                }
                Log.i("AcDeviceInfoUtil", "getDeviceRegionMark in aftersaleNotPure:" + regionMarkValue);
            }
            regionMarkValue = "".equalsIgnoreCase(regionMarkValue) ? "" : regionMarkValue;
            // The mark is cached even when empty. An empty mark is therefore looked up through the
            // whole chain again on the next request.
            DeviceInfoCache.regionMark = regionMarkValue;
            regionMark = regionMarkValue;
        }
        builder.header("X-Context-MaskRegion", regionMark);
        // Locale.toString gives an underscore form, for example "en_US", unlike the hyphenated tag
        // sent further below.
        builder.header("X-Context-Locale", Locale.getDefault().toString());
        StringBuilder romVersionBuilder = new StringBuilder("");
        String romVersion;
        // No default is applied. If both lookups fail, romVersion is null and the builder below
        // turns it into the text "null" before encoding.
        if (!TextUtils.isEmpty(DeviceInfoCache.osRomVersion)) {
            romVersion = DeviceInfoCache.osRomVersion;
        } else {
            if (TextUtils.isEmpty(DeviceInfoCache.osRomVersion)) {
                try {
                    DeviceInfoCache.osRomVersion = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.build.version.oplusrom"});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getOplusOsRomVersion error1:" + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(DeviceInfoCache.osRomVersion)) {
                Object[] romArgs = {UcHttpHelper.decodeXor("")};
                try {
                    DeviceInfoCache.osRomVersion = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, romArgs);
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getOplusOsRomVersion error2:" + e.getMessage());
                }
            }
            romVersion = DeviceInfoCache.osRomVersion;
        }
        builder.header("", URLEncoder.encode(romVersionBuilder.append(romVersion).toString(), StandardCharsets.UTF_8.name()));
        builder.header("", Build.VERSION.RELEASE);
        // The API level is sent as a decimal string, for example "33".
        builder.header("X-Sys-AndroidVersion", String.valueOf(Build.VERSION.SDK_INT));
        builder.header("X-Sys-OsVersionCode", "" + DeviceInfoCache.getOsVersionCode());
        // Build.TIME is the build timestamp in milliseconds since the epoch.
        builder.header("X-Sys-OsBuildTime", "" + Build.TIME);
        StringBuilder productNameBuilder = new StringBuilder("");
        String productName;
        // Only one property is tried here. A failed or empty lookup is retried on each request
        // because only a non-empty value counts as cached.
        if (!TextUtils.isEmpty(DeviceInfoCache.osProductName)) {
            productName = DeviceInfoCache.osProductName;
        } else {
            try {
                DeviceInfoCache.osProductName = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.product.name"});
            } catch (Exception e) {
                AcLogUtil.e("AcDeviceInfoUtil", "getOsProductName error:" + e.getMessage());
            }
            productName = DeviceInfoCache.osProductName;
        }
        builder.header("", URLEncoder.encode(productNameBuilder.append(productName).toString(), StandardCharsets.UTF_8.name()));
        StringBuilder otaVersionBuilder = new StringBuilder("");
        String otaVersion;
        if (!TextUtils.isEmpty(DeviceInfoCache.osOtaVersion)) {
            otaVersion = DeviceInfoCache.osOtaVersion;
        } else {
            try {
                DeviceInfoCache.osOtaVersion = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.build.version.ota"});
            } catch (Exception e) {
                AcLogUtil.e("AcDeviceInfoUtil", "getOsOtaVersion error:" + e.getMessage());
            }
            otaVersion = DeviceInfoCache.osOtaVersion;
        }
        builder.header("X-Sys-Rotaver", URLEncoder.encode(otaVersionBuilder.append(otaVersion).toString(), StandardCharsets.UTF_8.name()));
        StringBuilder acPackageBuilder = new StringBuilder("");
        // The account package is the owner of the open provider authority. When no provider
        // resolves, the null package name is appended as the text "null".
        ProviderInfo acPackageProvider = context.getPackageManager().resolveContentProvider("com.usercenter.authorities.provider.open", 0);
        builder.header("X-App-AcPackage", acPackageBuilder.append(acPackageProvider != null ? acPackageProvider.packageName : null).toString());
        StringBuilder acVersionBuilder = new StringBuilder("");
        // The provider is resolved again to find the package whose version code is sent. The value
        // stays 0 when the provider is absent, its package info cannot be read, or the call
        // throws.
        ProviderInfo acVersionProvider = context.getPackageManager().resolveContentProvider("com.usercenter.authorities.provider.open", 0);
        String acPackageName = acVersionProvider != null ? acVersionProvider.packageName : null;
        int acVersionCode = 0;
        if (TextUtils.isEmpty(acPackageName)) {
            Log.e("AcDeviceInfoUtil", "accountAppPkgName is empty");
        } else {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(acPackageName, 0);
                if (packageInfo != null) {
                    acVersionCode = packageInfo.versionCode;
                }
            } catch (Exception e) {
                Log.e("AcDeviceInfoUtil", String.valueOf(e.getMessage()));
            }
        }
        builder.header("X-App-AcVersion", acVersionBuilder.append(acVersionCode).toString());
        builder.header("X-App-OverseaClient", "" + overseas);
        // The host package is taken from the application info once and then served from the cache.
        String hostPackage = TextUtils.isEmpty(DeviceInfoCache.hostPackage) ? "" : DeviceInfoCache.hostPackage;
        if (TextUtils.isEmpty(hostPackage)) {
            hostPackage = context.getApplicationContext().getApplicationInfo().packageName;
            DeviceInfoCache.hostPackage = hostPackage;
        }
        builder.header("X-App-HostPackage", hostPackage);
        String hostVersion = TextUtils.isEmpty(DeviceInfoCache.hostVersion) ? "" : DeviceInfoCache.hostVersion;
        // The host version code comes from the context's own package. If the package is not found,
        // hostVersion stays "" and is cached as "", so the lookup repeats on the next request.
        if (TextUtils.isEmpty(hostVersion)) {
            String packageName = context.getPackageName();
            PackageManager hostPackageManager = context.getPackageManager();
            try {
                hostVersion = String.valueOf(hostPackageManager.getPackageInfo(packageName, 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AcDeviceInfoUtil", String.valueOf(e.getMessage()));
            }
            DeviceInfoCache.hostVersion = hostVersion;
        }
        builder.header("X-App-HostVersion", hostVersion);
        String foldMode = null;
        try {
            // Settings.Global.getString returns null when the key is unset. Exceptions are logged,
            // and both outcomes end in an empty header below.
            foldMode = Settings.Global.getString(context.getContentResolver(), "oplus_system_folding_mode");
        } catch (Exception e) {
            Log.e("AcDeviceInfoUtil", String.valueOf(e.getMessage()));
        }
        if (foldMode == null) {
            foldMode = "";
        }
        builder.header("X-App-FoldMode", foldMode);
        StringBuilder deviceNameBuilder = new StringBuilder("");
        String deviceName = TextUtils.isEmpty(DeviceInfoCache.deviceName) ? "" : DeviceInfoCache.deviceName;
        // The device name comes from a reflective static getDeviceName(Context) call. The fallback
        // class name is taken from UcHttpHelper.decodeXor, and it is only tried while the cached
        // name is still empty.
        if (TextUtils.isEmpty(deviceName)) {
            if (TextUtils.isEmpty(DeviceInfoCache.deviceName)) {
                try {
                    DeviceInfoCache.deviceName = (String) CommonUtils.invokeStaticMethod("com.oplus.os.OplusBuild", "getDeviceName", new Class[]{Context.class}, new Object[]{context});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getDeviceName error1:" + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(DeviceInfoCache.deviceName)) {
                String buildClassName = UcHttpHelper.decodeXor("");
                try {
                    DeviceInfoCache.deviceName = (String) CommonUtils.invokeStaticMethod(buildClassName, "getDeviceName", new Class[]{Context.class}, new Object[]{context});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getDeviceName error2:" + e.getMessage());
                }
            }
            deviceName = DeviceInfoCache.deviceName;
        }
        builder.header("X-Safety-DeviceName", URLEncoder.encode(deviceNameBuilder.append(deviceName).toString(), StandardCharsets.UTF_8.name()));
        StringBuilder marketNameBuilder = new StringBuilder("");
        String marketName;
        // The market name follows the same pattern as the ROM version: the cache, then two
        // property lookups, with no default, so a total failure is sent as "null".
        if (!TextUtils.isEmpty(DeviceInfoCache.marketName)) {
            marketName = DeviceInfoCache.marketName;
        } else {
            if (TextUtils.isEmpty(DeviceInfoCache.marketName)) {
                try {
                    DeviceInfoCache.marketName = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, new Object[]{"ro.vendor.oplus.market.name"});
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getPhoneMarketName error1:" + e.getMessage());
                }
            }
            if (TextUtils.isEmpty(DeviceInfoCache.marketName)) {
                Object[] marketNameArgs = {UcHttpHelper.decodeXor("")};
                try {
                    DeviceInfoCache.marketName = (String) CommonUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, marketNameArgs);
                } catch (Exception e) {
                    AcLogUtil.e("AcDeviceInfoUtil", "getPhoneMarketName error2:" + e.getMessage());
                }
            }
            marketName = DeviceInfoCache.marketName;
        }
        builder.header("X-Safety-MarketName", URLEncoder.encode(marketNameBuilder.append(marketName).toString(), StandardCharsets.UTF_8.name()));
        // The envelope version comes from an AcNeedEncrypt annotation attached to the request.
        // Requests without the annotation send an empty version.
        AcNeedEncrypt acNeedEncrypt = (AcNeedEncrypt) CommonUtils.getRequestAnnotation(request, AcNeedEncrypt.class);
        builder.header("X-Envelope-Version", acNeedEncrypt != null ? acNeedEncrypt.version() : "");
        // The same appKey is sent under two header names and is also appended to the signed
        // content below.
        builder.header("X-Sign-Key", appKey);
        builder.header("X-App-AcAppKey", appKey);
        builder.header("X-Sign-Algorithm", "HMAC1_SK");
        // One clock reading feeds both X-RequestTime and the signed requestTime, so the two values
        // always match.
        long currentTimeMillis = System.currentTimeMillis();
        builder.header("X-RequestTime", "" + currentTimeMillis);
        StringBuilder signBuilder = new StringBuilder("");
        String requestTime = "" + currentTimeMillis;
        // The TreeMap sorts its keys, so entries are joined in the order requestBody, requestTime,
        // signAlgorithm, whatever order they are put in.
        final TreeMap signParams = new TreeMap();
        signParams.put("signAlgorithm", "HMAC1_SK");
        RequestBody body = request.body();
        byte[] bodyBytes = null;
        // The body is copied into a separate Buffer to get its bytes, and the original body is
        // still sent. A write failure leaves bodyBytes null, so requestBody stays empty and is
        // dropped from the signed text.
        if (body != null) {
            try {
                Buffer sinkBuffer = new Buffer();
                body.writeTo(sinkBuffer);
                bodyBytes = sinkBuffer.readByteArray();
            } catch (IOException e) {
                Log.e("AcIntercept.AcHeader", "calculateBodyMd5 Exception " + e.getMessage());
            }
        }
        String bodyMd5 = "";
        if (bodyBytes != null) {
            // Hex-encoded digest of the request body
            try {
                MessageDigest digest = MessageDigest.getInstance("");
                digest.update(bodyBytes);
                byte[] digestBytes = digest.digest();
                StringBuilder hexBuilder = new StringBuilder("");
                // Each signed byte is shifted into the range 0 to 255 and padded to two hex
                // digits. For example, byte -1 becomes 255, giving "ff", and byte 10 gives "0a".
                for (int index = 0; index < digestBytes.length; index++) {
                    int value = digestBytes[index];
                    if (value < 0) {
                        value += 256;
                    }
                    if (value < 16) {
                        hexBuilder.append("0");
                    }
                    hexBuilder.append(Integer.toHexString(value));
                }
                bodyMd5 = hexBuilder.toString();
            } catch (NoSuchAlgorithmException e) {
                AcLogUtil.e("AcIntercept.MD5", "calcMd5 fail, " + e.getMessage());
            }
            Log.i("AcIntercept.AcHeader", "calculate  bytes.length:" + bodyBytes.length + "" + bodyMd5);
        } else {
            Log.e("AcIntercept.AcHeader", "calculateBodyMd5 readByteArray empty");
        }
        signParams.put("requestBody", bodyMd5);
        signParams.put("requestTime", requestTime);
        // Entries with empty values are filtered out, the rest become key=value pairs joined by
        // "&", and appKey is appended with no separator. For example, a request with no body signs
        // "requestTime=1234&signAlgorithm=HMAC1_SK" followed by appKey.
        String signContent = ((String) signParams.entrySet().stream().filter(new Predicate() {
            @Override
            public final boolean test(Object obj) {
                Map.Entry entry = (Map.Entry) obj;
                return entry != null && !TextUtils.isEmpty((String) entry.getValue());
            }
        }).map(new Function() {
            @Override
            public final Object apply(Object obj) {
                Map.Entry entry = (Map.Entry) obj;
                return entry.getKey() + "=" + ((String) entry.getValue());
            }
        }).collect(Collectors.joining("&"))) + appKey;
        String sign;
        try {
            // The secret's UTF-8 bytes are the HMAC-SHA1 key. Base64 flag 2 is NO_WRAP, so the
            // result has no line breaks that would be invalid in a header. Any exception,
            // including a null secret, yields an empty signature.
            byte[] secretBytes = signSecret.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(secretBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(keySpec);
            sign = Base64.encodeToString(mac.doFinal(signContent.getBytes(StandardCharsets.UTF_8)), 2);
        } catch (Exception e) {
            AcLogUtil.e("AcIntercept.AcHeader", "hmacSHA1Encrypt Exception " + e.getMessage());
            sign = "";
        }
        builder.header("X-Sign", signBuilder.append(sign).toString());
        // toLanguageTag gives the hyphenated BCP 47 form, for example "en-US".
        builder.header("X-LanguageTag", "" + Locale.getDefault().toLanguageTag());
        StringBuilder languageBuilder = new StringBuilder("");
        String acceptLanguage = overseas ? "" : "";
        // From OS version code 24, the value is read from a named string resource in the package
        // given to getIdentifier. Exceptions are logged and leave the earlier value in place.
        if (DeviceInfoCache.getOsVersionCode() >= 24) {
            try {
                int identifier = context.getResources().getIdentifier("language_values_exam", "string", "oplus");
                if (-1 != identifier) {
                    acceptLanguage = context.getResources().getString(identifier);
                }
            } catch (Exception e) {
                AcLogUtil.e("AcDeviceInfoUtil", "getResource Error:" + e.getMessage());
            }
        } else {
            // On older OS versions, the value is built as language-country from the default
            // locale, for example "en-US". A locale with no country gives "en-".
            String languageTag = Locale.getDefault().toLanguageTag();
            acceptLanguage = "";
            if (!"".equalsIgnoreCase(languageTag)) {
                Locale locale = Locale.forLanguageTag(languageTag);
                acceptLanguage = locale.getLanguage() + "-" + locale.getCountry();
            }
        }
        builder.header("Accept-Language", languageBuilder.append(acceptLanguage).toString());
        // The chain continues with the rebuilt request. Every header above replaces any existing
        // value with the same name, because header() is used rather than addHeader().
        return realChain.proceed(builder.build());
    }
}
