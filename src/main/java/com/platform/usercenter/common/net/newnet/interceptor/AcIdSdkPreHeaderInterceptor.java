/*
 * An okhttp interceptor that copies each outgoing request and stamps it with the host app's
 * package name and version name, plus fixed SDK version and type values, before passing it down
 * the chain. Setting the headers is wrapped so that any exception is only logged. The request
 * still goes out in that case, carrying whichever headers were set before the failure.
 */
package com.platform.usercenter.common.net.newnet.interceptor;

import app.quatavio.AbstractInterceptor;
import android.content.Context;

import androidx.annotation.Keep;

import com.platform.usercenter.common.util.AcLogUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.CommonUtils;

@Keep
public class AcIdSdkPreHeaderInterceptor extends AbstractInterceptor {
    private static final String TAG = "AcIntercept._AcIdSdkPreHeaderInterceptor";
    public static final String HEADER_BIZ_APPID = "";
    public static final String HEADER_BIZ_APPKEY = "X-Biz-AppKey";
    private static final String HEADER_BIZ_PACKAGE = "X-Biz-Package";
    private static final String HEADER_BIZ_VERSION = "X-Biz-Version";
    private Context mContext;

    public AcIdSdkPreHeaderInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();

        // Request.Builder.header replaces any value already present under the same name rather
        // than adding a second one.
        try {
            newRequestBuilder.header(HEADER_BIZ_PACKAGE, "" + mContext.getPackageName());
            // The version name is looked up by the context's own package name, so it describes the
            // app hosting this code.
            newRequestBuilder.header(HEADER_BIZ_VERSION, "" + CommonUtils.getVersionName(mContext, mContext.getPackageName()));
            newRequestBuilder.header("X-SDK-VERSION", "1.3.1");
            newRequestBuilder.header("X-SDK-TYPE", "ID_SDK");
        } catch (Exception e) {
            AcLogUtil.e(TAG, "intercept exception e = " + e);
        }
        return chain.proceed(newRequestBuilder.build());
    }
}
