/*
 * Decrypts the response bodies of requests that carry the AcNeedEncrypt annotation. After the
 * request proceeds, the whole body is read as Base64 text and decrypted with AES in CTR mode,
 * using the key and IV from CryptoUtils. The result then replaces the body in a rebuilt JSON
 * response. Requests that shouldIntercept rejects, that lack the annotation or that are flagged
 * for debug skip pass through unchanged, as do responses with status 233 or 222.
 * EncryptInterceptor RSA-wraps the same CryptoUtils key and IV into request bodies, so both
 * interceptors rely on the same values.
 */
package com.oplus.account.netrequest.intercepter;

import com.platform.usercenter.common.util.AcLogUtil;
import app.quatavio.AbstractInterceptor;
import android.text.TextUtils;
import android.util.Base64;

import com.oplus.account.netrequest.annotation.AcNeedEncrypt;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.CommonUtils;
import uc.helper.CryptoUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DecryptInterceptor extends AbstractInterceptor {

  public static final byte[] aesKey = CryptoUtils.KEY;

  public static final byte[] aesIv = CryptoUtils.IV;

  public final MediaType mediaType = MediaType.Companion.parse(
    "application/json; charset=UTF-8");

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    if (!shouldIntercept(request)) {
      AcLogUtil.i("AcIntercept.Decrypt","ignore intercept!");
      return chain.proceed(request);
    }

    // The request proceeds before the annotation and debug checks, so those checks only decide
    // whether the response is decrypted, never whether the call is made.
    Response response = chain.proceed(request);

    AcNeedEncrypt needEncryptAnno = (AcNeedEncrypt) CommonUtils.getRequestAnnotation(request,
      AcNeedEncrypt.class);
    if (needEncryptAnno == null) {
      AcLogUtil.i("AcIntercept.Decrypt",
        "ignore intercept! AcNeedEncrypt null");
      return response;
    }
    if (isDebugSkipInterceptor(request)) {
      AcLogUtil.i("AcIntercept.Decrypt",
        "ignore intercept! debug skip");
      return response;
    }

    // http code = 233：不解密
    if (233 == response.code()) {
      AcLogUtil.i("AcIntercept.Decrypt",
        "not intercept!, response http code is: " + response.code());
      return response;
    }
    // http code = 222：不解密
    if (222 == response.code()) {
      return response;
    }

    // string() consumes the body, so from here the original response body can't be read again and
    // must be replaced.
    String base64Data = response.body().string();
    String text;
    byte[] keySpec = aesKey;
    byte[] iv = aesIv;

    // CTR with NoPadding accepts ciphertext of any length, so wrong bytes decrypt to garbled text
    // rather than throwing; mainly malformed Base64 or cipher setup errors reach the catch.
    try {
      // Base64解码

      byte[] byteMi = Base64.decode(base64Data, Base64.NO_WRAP);

      // 生成AES密钥
      SecretKeySpec secretKey = new SecretKeySpec(keySpec, "AES");
      // 创建加密器实例
      Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
      // 初始化加密器
      cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
      // 解密数据
      byte[] decryptedData = cipher.doFinal(byteMi);
      // 解码数据并转换为字符串
      String decrypt = new String(decryptedData, CryptoUtils.CHARSET);
      text = decrypt;
    } catch (Exception e) {
      AcLogUtil.e(
        "AcIntercept.Aes", "decrypt base64Data:" + base64Data);
      AcLogUtil.e(
        "AcIntercept.Aes", "decrypt Exception:" + e.getMessage());
      e.printStackTrace();
      // Any failure leaves an empty string, so the caller still gets a response with an empty body
      // instead of an exception.
      text = "";
    }
    String decryptedBody = text;
    if (TextUtils.isEmpty(decryptedBody)) {
      AcLogUtil.e("AcIntercept.Decrypt", "intercept decryptedBody is empty");
    }
    // newBuilder keeps the original status and headers; only the body changes, to the decrypted
    // text labelled as UTF-8 JSON.
    ResponseBody newBody =
      ResponseBody.create(mediaType, decryptedBody);

    return response.newBuilder().body(newBody).build();
  }

}
