/*
 * Computes an MD5 signature over a request's fields. Each instance records its creation time and
 * resolves a business key in its initializer, taking it from the host app config first and from
 * the app's manifest meta-data otherwise. sign collects the fields of the concrete request class
 * and its superclasses by reflection. It joins the non-empty fields as name=value& pairs sorted
 * case-insensitively, appends a key entry, and stores the hash for getSign.
 */
package app.sign;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.CommonUtils;

import sign.SignIgnore;
import hostconfig.AppGlobals;
import com.platform.usercenter.common.util.AcLogUtil;

/** A request whose fields can be signed. */
public abstract class SignableRequest<Request extends SignableRequest<Request>> {

  /** Timestamp of production. */
  private final long timestamp;
  @SignIgnore private static final String ADD = "&";

  public SignableRequest() {
    timestamp = System.currentTimeMillis();
  }

  /**Add key content.*/
  private String signAddKey(String content) {
    // The separator is added only when content has text and lacks a trailing "&", so "a=1&" gets
    // "key=" appended without a doubled "&".
    if (!TextUtils.isEmpty(content) && !content.endsWith(ADD)) {
      content = content + ADD;
    }
    return content + "key=" + CommonUtils.unscramble("");
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getBizk() {
    return bizk;
  }

  public String getSign() {
    return sign;
  }

  public void sign(Request request) {
    List<String> existList = new ArrayList<>();
    String signData = null;
    String value;
    String name;
    if (request != null) {
      List<Field> fieldList = null;
      try {
        Class tempClass = request.getClass();
        fieldList = new ArrayList<Field>();
        //Get all fields of the request and its parent classes
        while (tempClass != Object.class) {
          fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
          tempClass = tempClass.getSuperclass();
        }
        for (Field field : fieldList) {
          field.setAccessible(true);
          if (field.getAnnotation(SignIgnore.class) == null) {
            Object temp = field.get(request);
            if (temp != null && temp != "" && !TextUtils.isEmpty(temp.toString())) {
              // String arrays are rendered as "[a, b]" so their contents, not an identity string,
              // enter the signature.
              value = temp instanceof String[] ? Arrays.toString((String[]) temp) : temp.toString();
              name = field.getName();
              // Skip the field injected by code coverage instrumentation
              if ("$jacocoData".equals(name)) {
                continue;
              } else {
                String field2 = name + "=" + value + ADD;
                existList.add(field2);
              }
            }
          }
        }
      } catch (IllegalArgumentException e) {
        // A reflection failure stops the loop, but pairs gathered before it are still signed.
        AcLogUtil.i("UCSignHelper", "filterSourceList 1" + e.getMessage());
      } catch (IllegalAccessException ex) {
        AcLogUtil.i("UCSignHelper", "filterSourceList 2" + ex.getMessage());
      }

      if (!existList.isEmpty()) {
        int size = existList.size();
        String[] sortList = existList.toArray(new String[size]);
        // For example, "timestamp=5&" and "bizk=ab&" sort to "bizk=ab&timestamp=5&", and
        // signAddKey then appends "key=" plus the key before hashing.
        Arrays.sort(sortList, String.CASE_INSENSITIVE_ORDER);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
          String field = sortList[i];
          stringBuilder.append(field);
        }
        signData = stringBuilder.toString();
      }
    }
    sign = CommonUtils.md5Hex(signAddKey(signData));
  }

  private final String bizk;
  @SignIgnore private String sign;

  {
    // This initializer runs before the constructor body, and a non-empty config value takes
    // precedence over manifest meta-data.
    if (AppGlobals.appConfig() != null && !TextUtils.isEmpty(AppGlobals.appConfig().getRequestBizKey())) {
      bizk = AppGlobals.appConfig().getRequestBizKey();
    } else {
      Context context = AppGlobals.context();
      // str is the meta-data name whose value is read as the business key.
      String str = CommonUtils.unscramble("");

      String bizKey;
      ApplicationInfo appInfo = null;
      try {
        appInfo =
            context
                .getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException e) {
        AcLogUtil.i("ApkInfoHelper", "getMetaData = " + e);
      }
      Bundle metaData = null;
      if (appInfo != null) {
        metaData = appInfo.metaData;
      }
      String returnKey;
      // Missing meta-data or an empty entry leaves bizk empty, and sign then omits it from the
      // signed pairs.
      if (metaData == null) {
        returnKey = "";
        AcLogUtil.i("PackageSignUtil", "APP SDK could not found <meta-data>");
      } else {
        bizKey = metaData.getString(str);
        if (TextUtils.isEmpty(bizKey)) {
          returnKey = "";
          AcLogUtil.i("PackageSignUtil", "APP SDK found an invalid " + str + ": null.");
        } else {
          returnKey = bizKey;
        }
      }
        bizk=returnKey;
    }
  }
}
