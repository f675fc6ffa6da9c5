/*
 * Configures a second network stack on the shared NetworkClientFactory singleton and exposes
 * service proxies from it. The first getInstance call runs init, which fills the factory's
 * context, NetConfig and interceptor list and sets static header-signing fields on
 * AcHeaderInterceptor. getAcNetRequestService lazily builds the factory's Retrofit and creates
 * service proxies from it. retrofitCallSync executes a call and converts each failure into an
 * AcIdSdkNetResponse error coded from -417001 to -417006. The oversea check in init decides which
 * server URL is stored as config.userRegion.
 */
package com.platform.usercenter.common.net.newnet;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Keep;
import com.platform.usercenter.account.ams.AcIDAccountManager;
import com.calnotec.AcApkUtils;
import com.oplus.wrapper.os.SystemProperties;

import com.oplus.account.netrequest.intercepter.AcHeaderInterceptor;
import com.platform.usercenter.ac.env.AccountUrlManager;
import com.platform.usercenter.common.net.newnet.constant.AcIdSdkNetConstant;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;
import com.platform.usercenter.common.net.newnet.interceptor.AcIdSdkPreHeaderInterceptor;
import com.platform.usercenter.common.util.AcLogUtil;

import ids.util.IdHelper;
import uc.helper.DeviceInfoCache;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import netconfig.NetConfig;
import netconfig.NetworkClientFactory;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;

import uc.helper.UcHttpHelper;


@Keep
public class AcIdSdkNetManager {

    public static final String TAG = AcIdSdkNetManager.class.getSimpleName() + ".";

    /**
     * Volatile so that the double-checked getInstance publishes the instance only after init has
     * returned.
     */
    private static volatile AcIdSdkNetManager mInstance;

    private AcIdSdkNetManager() {
    }

    /**
     * Only the context passed on the first call reaches init and the factory; contexts from later
     * calls are ignored.
     */
    public static AcIdSdkNetManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AcIdSdkNetManager.class) {
                if (mInstance == null) {
                    AcIdSdkNetManager instance = new AcIdSdkNetManager();
                    instance.init(context);
                    mInstance = instance;
                }
            }
        }
        return mInstance;
    }

    /**
     * Joins the HTTP status code and status text with no separator; for example, 404 with Not
     * Found gives 404Not Found. A null status text adds nothing.
     */
    private static <T, E> String getNetMessage(Response<AcIdSdkNetResponse<T, E>> response) {
        String errorMsg;
        if (response.raw().message() != null) {
            errorMsg = response.raw().message();
        } else {
            errorMsg = "";
        }
        return response.raw().code() + errorMsg;
    }

    /**
     * Only status 200 counts as success; 201 or 204 are treated as failures and become -417003.
     */
    private static <T, E> boolean isResponseSuccessful(Response<AcIdSdkNetResponse<T, E>> response) {
        if (response != null && response.raw().code() == 200) {
            return true;
        }
        return false;
    }

    /**
     * Maps the internal error codes to readable text; any other code yields unKnown.
     */
    private String getMessageByCode(int code) {
        switch (code) {
            case -417001:
                return "Connection failed. Check your network settings or try again later.";
            case -417002:
                return "SSL certificate error";
            case -417003:
                return "Network request failed";
            case -417004:
                return "Network response error";
            case -417005:
                return "Unknown error";
            case -417006:
                return "Device network is not available";
            default:
                return "unKnown";
        }
    }

    /**
     * Lazy creation with a double check on the factory's shared Retrofit: locking the factory
     * object makes concurrent callers here share one createRetrofit result, and every service
     * proxy comes from that same instance.
     */
    public <T> T getAcNetRequestService(final Class<T> service) {
        // 首次使用时创建共享的Retrofit实例
        NetworkClientFactory factory = NetworkClientFactory.Holder.INSTANCE;
        Retrofit retrofit = factory.retrofit;
        if (retrofit == null) {
            synchronized (factory) {
                if ((retrofit = factory.retrofit) == null) {
                    retrofit = factory.createRetrofit();
                    factory.retrofit = retrofit;
                }
            }
        }
        return retrofit.create(service);
    }

    public <T, E> AcIdSdkNetResponse<T, E> retrofitCallSync(Call<AcIdSdkNetResponse<T, E>> call) {
        try {
            Response<AcIdSdkNetResponse<T, E>> response = call.execute();
            // A 200 with a body returns the server's response unchanged, whatever its business
            // code. A 200 without a body becomes -417004, and any other status becomes -417003
            // with the status in the detail message.
            if (isResponseSuccessful(response)) {
                AcIdSdkNetResponse<T, E> acIdSdkNetResponse = response.body();
                AcLogUtil.i(TAG,
                        "RetrofitCall onResponse httpCode: code=" + response.raw().code() + ", bizCode: "
                                + (acIdSdkNetResponse == null ? "null" : acIdSdkNetResponse.getCode()));
                if (acIdSdkNetResponse == null) {
                    return AcIdSdkNetResponse.createError(-417004, getMessageByCode(-417004),
                            getNetMessage(response));
                }
                return acIdSdkNetResponse;
            }
            return AcIdSdkNetResponse.createError(-417003, getMessageByCode(-417003),
                    getNetMessage(response));
        } catch (Throwable t) {
            return handleRetrofitError(t);
        }
    }

    /**
     * IOException subtypes are split up: an SSL handshake failure whose message names an expired
     * or not-yet-valid certificate becomes -417002, and UnknownHostException becomes -417006.
     * Other IO errors, including other SSL failures, become -417001, and anything that is not an
     * IOException becomes -417005.
     */
    private <T, E> AcIdSdkNetResponse<T, E> handleRetrofitError(Throwable t) {
        int code;
        String msg;
        if (t instanceof IOException) {
            if (t instanceof SSLHandshakeException && !TextUtils.isEmpty(t.getMessage()) && (
                    t.getMessage()
                            .contains("CertificateExpiredException") || t.getMessage()
                            .contains("CertificateNotYetValidException"))) {
                code = -417002;
            } else if (t instanceof UnknownHostException) {
                code = -417006;
            } else {
                code = -417001;
            }
        } else {
            code = -417005;
        }
        // A null exception message becomes an empty string, so null is never passed as the detail.
        if (t.getMessage() != null) {
            msg = t.getMessage();
        } else {
            msg = "";
        }
        AcLogUtil.e(TAG, "RetrofitCall onFailure code=" + code + " msg=" + msg + ", t = " + t);
        return AcIdSdkNetResponse.createError(code, getMessageByCode(code), msg);
    }

    /**
     * Runs once, from getInstance. It chooses the server, sets 20-second timeouts, builds the
     * interceptor list, and writes everything into the shared factory and the AcHeaderInterceptor
     * statics, so these settings apply process-wide.
     */
    private void init(Context context) {
        AcLogUtil.d(TAG, "init AcIdSdkNetManager");

        final NetConfig config = new NetConfig();
        // serverUrl and clientId hold the two EncryptedKeys values; they are reused below as the
        // header interceptor's appKey and signSecret.
        config.serverUrl = AcIdSdkNetConstant.EncryptedKeys.primaryKey;
        config.clientId = AcIdSdkNetConstant.EncryptedKeys.secondaryKey;
        boolean useExpServer = false;
        // Brand type 3 skips the oversea detection entirely, which leaves useExpServer false.
        if (IdHelper.getBrandType() != 3) {
            // 海外版本的判断方式随系统版本不同
            int version = DeviceInfoCache.getOsVersionCode();
            String romRegion = SystemProperties.get("persist.sys.oplus.region", "");
            String oemRegion = SystemProperties.get("persist.sys.oem.region", "");
            boolean isRedExp = "OverSeas".equalsIgnoreCase(oemRegion);
            boolean isGreenOrOrangeExp = false;
            boolean isRegionExp = false;
            // OS version codes above 18 decide by the ROM region alone: IN, for example, gives
            // isRegionExp true, while CN gives false. Codes 10 to 18 check a system feature, and
            // codes 9 or below compare a system property with US. isRedExp counts at every
            // version.
            if (version > 18) {
                isRegionExp = !"CN".equalsIgnoreCase(romRegion);
            } else if (version > 9) {
                PackageManager packageManager = context.getPackageManager();
                isGreenOrOrangeExp = packageManager
                        .hasSystemFeature(UcHttpHelper.decodeXor("gxxg&~mz{agf&mpx"))
                        || isRedExp;
            } else {
                isGreenOrOrangeExp =
                        "US".equalsIgnoreCase(SystemProperties.get(
                                UcHttpHelper.decodeXor("zg&gxxg&~mz{agf"), ""))
                                || isRedExp;
            }
            boolean isExp = isRedExp || isGreenOrOrangeExp || isRegionExp;
            AcLogUtil.d("UCDeviceInfoUtil", "isExp = " + isExp + ", isRedExp = " + isRedExp
                    + ", isGreenOrOrangeExp = " + isGreenOrOrangeExp + ", isRegionExp = "
                    + isRegionExp);
            if (isExp) {
                int versionCode = AcApkUtils.getAccountPkgVersion(context);
                // Even on an oversea device, the exp server is used only when the installed
                // account app's version is at least 82800; a version of 82799 keeps the default.
                useExpServer = versionCode >= 82800;
            }
        }
        // The URL from AccountUrlManager is stored in userRegion, not in serverUrl.
        config.userRegion = AccountUrlManager.getServerUrl(useExpServer);
        config.connectTimeoutSeconds = 20;
        config.readTimeoutSeconds = 20;
        config.writeTimeoutSeconds = 20;

        ArrayList<Interceptor> netInterceptors = new ArrayList<>();
        AcIdSdkPreHeaderInterceptor idSdkPreHeaderInterceptor = new AcIdSdkPreHeaderInterceptor(
                context);
        netInterceptors.add(idSdkPreHeaderInterceptor);

        // isOpen from the account manager sets the static overseas flag on AcHeaderInterceptor,
        // independently of the isExp result above.
        boolean isOpen = AcIDAccountManager.getInstance().isOpen();
        IdHelper.netListener = new AcIdSdkNetManagerListener();
        NetworkClientFactory factory = NetworkClientFactory.Holder.INSTANCE;
        // These are plain assignments to the singleton factory; a Retrofit the factory already
        // holds is not replaced here.
        factory.context = context;
        factory.config = config;
        factory.interceptors = netInterceptors;
        AcHeaderInterceptor.overseas = isOpen;
        AcHeaderInterceptor.appKey = config.serverUrl;
        AcHeaderInterceptor.signSecret = config.clientId;
    }
}
