/*
 * Encrypts the POST bodies of calls that carry the AcNeedEncrypt annotation and a Retrofit GET or
 * POST annotation. The AES key and IV from CryptoUtils are each encrypted with RSA-OAEP under a
 * public key, which UcHttpHelper supplies as a hex string. Both results are Base64-encoded and
 * joined with the output of CryptoUtils.sign over the original body, giving dot-separated text.
 * GET requests are resent with no body. Any failure while building the text sends an empty body
 * instead of the original. The Context from the constructor is held only to look up that public
 * key on each request.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.util.CommonUtils;
import retrofit2.http.GET;
import retrofit2.http.POST;
import okio.Buffer;
import uc.helper.CryptoUtils;
import uc.helper.UcHttpHelper;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class EncryptInterceptor extends AbstractInterceptor {
  public final Context context;

  public EncryptInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    if (!shouldIntercept(request)) {
      AcLogUtil.i("AcIntercept.Encrypt", "ignore intercept!");
      return chain.proceed(request);
    }
    AcNeedEncrypt needEncryptAnno = (AcNeedEncrypt) CommonUtils.getRequestAnnotation(request,
      AcNeedEncrypt.class);
    if (needEncryptAnno == null) {
      AcLogUtil.i("AcIntercept.Encrypt",
        "ignore intercept! AcNeedEncrypt null");
      return chain.proceed(request);
    }
    // GET is checked first, so a method carrying both annotations is treated as GET; methods using
    // other Retrofit verb annotations yield null here and are sent unencrypted.
    Annotation httpMethodAnno = CommonUtils.getRequestAnnotation(request,
      GET.class) != null ? CommonUtils.getRequestAnnotation(request,
      GET.class) : CommonUtils.getRequestAnnotation(request,
      POST.class);
    if (httpMethodAnno == null) {
      AcLogUtil.i("AcIntercept.Encrypt", "ignore intercept! httpMethodAnno null");
      return chain.proceed(request);
    }
    if (isDebugSkipInterceptor(request)) {
      AcLogUtil.i("AcIntercept.Encrypt",
        "ignore intercept! debug skip");
      return chain.proceed(request);
    }

    boolean isGetRequest = (httpMethodAnno instanceof GET);
    if (isGetRequest) {
      AcLogUtil.i("AcIntercept.Encrypt", "ignore intercept! Get Method Request");
      // The request is rebuilt with a null body, dropping any body it had, because OkHttp's
      // Request.Builder rejects a body on GET.
      Request newRequest = request.newBuilder().method("GET", null).build();
      return chain.proceed(newRequest);
    }

    AcLogUtil.i("AcIntercept.Encrypt",
      "Post Method Request prepare to encrypt body:" + request.body());

    boolean isPostRequest = (httpMethodAnno instanceof POST);
    if (isPostRequest) {
      RequestBody body = request.body();
      // A POST without a body is sent as is, with nothing to encrypt.
      if (body == null) {
        return chain.proceed(request);
      }
      AcLogUtil.i("AcIntercept.Encrypt", "begin encrypt........");
      MediaType mediaType = MediaType.Companion.parse("application/json; charset=UTF-8");
      AcLogUtil.i("AcIntercept.Encrypt", "generateEncryptV1Body begin!!!!");
      PublicKey publicKey;
      byte[] input = CryptoUtils.KEY;
      byte[] input2 = CryptoUtils.IV;
      String encryptBodyStr = "";
      try {
        Buffer originBodyBuffers = new Buffer();
        // writeTo copies the body into an in-memory buffer so it can be read as UTF-8 text before
        // the RequestBody is replaced.
        body.writeTo(originBodyBuffers);
        String originBodyStr = originBodyBuffers.readString(StandardCharsets.UTF_8);
        AcLogUtil.i("AcIntercept.Encrypt",
          "read body content length:" + originBodyStr.length());
        // 读取公钥
        byte[] decodeHex;
        // The key is expected as a hex string holding an X.509 encoded public key; an empty value
        // leaves decodeHex null, so the X509EncodedKeySpec constructor throws and the catch sends
        // an empty body.
        String publicKeyStr = UcHttpHelper.getRsaPublicKey(context);
        if (TextUtils.isEmpty(publicKeyStr)) {
          decodeHex = null;
        } else {
          String upperHexStr = publicKeyStr.toUpperCase();
          decodeHex = new byte[upperHexStr.length() / 2];
          char[] hexChars = upperHexStr.toCharArray();
          int length = decodeHex.length;
          for (int i = 0; i < length; i++) {
            int charIndex = i * 2;
            // Each byte comes from two hex digits, high nibble first: for "3F", 3 << 4 = 48 ORed
            // with 15 gives 63. Uppercasing first lets lowercase digits match the table, and with
            // an odd length the last digit is ignored because the length is halved.
            decodeHex[i] = (byte) (((byte) ("0123456789ABCDEF".indexOf(hexChars[charIndex])) << 4)
              | ((byte) ("0123456789ABCDEF".indexOf(hexChars[charIndex + 1]))));
          }
        }
        // 取X509EncodedKeySpec
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(decodeHex);
        // RSA算法
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        publicKey = keyFactory.generatePublic(bobPubKeySpec);
        // The key and the IV are encrypted in separate RSA operations, each with its own key
        // object and cipher, giving two independent ciphertexts.
        Cipher encryptedCipher = Cipher.getInstance("RSA/NONE/OAEPPadding");
        encryptedCipher.init(Cipher.PUBLIC_KEY, publicKey);
        String encryptKey = Base64.encodeToString(encryptedCipher.doFinal(input),
          Base64.NO_WRAP);

        // 取X509EncodedKeySpec
        X509EncodedKeySpec bobPubKeySpec2 = new X509EncodedKeySpec(decodeHex);
        // RSA算法
        KeyFactory keyFactory2 = KeyFactory.getInstance("RSA");
        PublicKey publicKey2 = keyFactory2.generatePublic(bobPubKeySpec2);
        Cipher encryptedCipher2 = Cipher.getInstance("RSA/NONE/OAEPPadding");
        encryptedCipher2.init(Cipher.PUBLIC_KEY, publicKey2);
        byte[] encryptedIvBytes = encryptedCipher2.doFinal(input2);
        String encryptIV = Base64.encodeToString(encryptedIvBytes, Base64.NO_WRAP);

        //合成密文
        encryptBodyStr = encryptKey + "." + encryptIV + "." + CryptoUtils.sign(
          originBodyStr, input, input2);

        // The body text has three dot-separated parts: the RSA-wrapped key, the RSA-wrapped IV,
        // then CryptoUtils.sign of the plain body with that key and IV. Base64 output has no dots,
        // so the first two separators stay unambiguous.
        AcLogUtil.i("AcIntercept.Encrypt",
          "body length:" + originBodyStr.length() + ",Encrypt result is:" + encryptBodyStr);
      } catch (Exception e) {
        AcLogUtil.i("AcIntercept.Encrypt", "generateEncryptV1Body error：" + e.getMessage());
        e.printStackTrace();
        // On failure the request still goes out, now with an empty body rather than the plain
        // text.
        encryptBodyStr = "";
      }
      RequestBody encryptRequestBodyBytes = RequestBody.create(mediaType, encryptBodyStr);
      // URL and headers are kept; only the body changes, labelled as UTF-8 JSON.
      Request newRequest = request.newBuilder().method("POST", encryptRequestBodyBytes).build();
      return chain.proceed(newRequest);
    }

    // 其他方法的暂不处理
    return chain.proceed(request);
  }
}
