/*
 * Rotates the RSA public key when a call comes back with HTTP 222. The request is sent first. A
 * 222 body is read whole, Base64-decoded and turned into lowercase hex. The hex is committed to
 * preferences, the static rsaKeyLoaded flag is cleared, and the request is sent again so the
 * caller gets the retried response. Any other status, a null body or a body that decodes to
 * nothing is returned unchanged.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import uc.helper.PreferenceStore;
import uc.helper.UcHttpHelper;

import java.io.IOException;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * response code 222 拦截器， 更新RSA key
 * <p>
 * sample, Rsa Key Base64 format
 */

public final class Code222Interceptor extends AbstractInterceptor {

    private static final String DETAIL_TAG = "AcIntercept.Code222";

    public final Context context;

    public Code222Interceptor(final Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        if (!shouldIntercept(request)) {
            AcLogUtil.i(DETAIL_TAG, "ignore intercept!");
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);

        if (222 != response.code()) {
            AcLogUtil.i(DETAIL_TAG, "not intercept!, response http code is: " + response.code());
            return response;
        }

        if (null == response.body()) {
            AcLogUtil.i(DETAIL_TAG, "Server Code 222 but body null return.");
            return response;
        }

        String encodeKey = "";
        long contentLength = response.body().contentLength();
        // A body longer than Integer.MAX_VALUE cannot fit in one byte array, so it is refused
        // before reading.
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException("Cannot buffer entire body for content length: " + contentLength);
        }
        BufferedSource source = response.body().source();
        byte[] sourceBytes;
        // The source is closed on both the failure and the success path, and a read error is
        // rethrown after closing.
        try {
            sourceBytes = source.readByteArray();
        } catch (Throwable e) {
            UcHttpHelper.closeFinally(source, e);
            throw e;
        }
        UcHttpHelper.closeFinally(source, null);
        int actualContentLength = sourceBytes.length;
        // A length of -1 means the server sent none and any size is accepted; otherwise it must
        // match, so a declared 344 with 300 bytes read throws.
        if (contentLength == -1L || contentLength == actualContentLength) {
            byte[] bytes = Base64.decode(sourceBytes, Base64.NO_WRAP);

            StringBuilder sb = new StringBuilder("");
            // Each byte becomes two hex digits: 0x0A masks to 10, prints "a" and is padded to
            // "0a", while -1 masks to 255 and gives "ff".
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                sb.append(hex);
            }
            encodeKey = sb.toString();
        } else {
            throw new IOException(
                    "Content-Length (" + contentLength + ") and stream length (" + actualContentLength + ") disagree");
        }

        // An empty body decodes to no bytes and so to an empty key; the 222 response then goes
        // back to the caller as is.
        if (TextUtils.isEmpty(encodeKey)) {
            AcLogUtil.i(DETAIL_TAG, "decode key failed then return");
            return response;
        }

        final Context context = this.context;
        // The key is written under the UcHttpHelper class lock, and commit() writes synchronously,
        // so it is stored before the retry below.
        synchronized (UcHttpHelper.class) {
            if (!TextUtils.isEmpty(encodeKey)) {
                AcLogUtil.i("AcIntercept.Rsa", "setNetRequestRsaPublicKey success:" + Thread.currentThread());
                SharedPreferences.Editor editor = PreferenceStore.from(context).editor;
                editor.putString("key_rsa_pubkey", encodeKey);
                editor.commit();
                UcHttpHelper.rsaKeyLoaded = false;
            }
        }

        AcLogUtil.i(DETAIL_TAG, "Server Code 222 create newRequest proceed request.");

        // The retry uses a rebuilt copy of the original request, and its response replaces the 222
        // one.
        return chain.proceed(request.newBuilder().build());
    }
}
