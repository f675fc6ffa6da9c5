/*
 * Base for request beans that sign themselves: signMethod reads every field up the class chain,
 * joins the non-empty ones as sorted name=value& pairs, appends a key parameter, and stores the
 * MD5 hex in sign. Fields marked @SignIgnore are skipped, so call signMethod only after all
 * parameters are set.
 */
package com.platform.usercenter.common.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import app.util.CommonUtils;

import com.platform.usercenter.common.util.AcLogUtil;

import sign.SignIgnore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class AcBaseRequestBean {
    public long getTimestamp() {
        return timestamp;
    }

    @SignIgnore
    private static final String BIZK_SECRET = "BIZK_SECRET_PLACEHOLDER";
    @SignIgnore
    private static final String ADD = "&";

    @SignIgnore
    public String sign;
    public long timestamp = System.currentTimeMillis();

    /**
     * Adds a separator only when s is non-empty and lacks one, e.g. "a=1" becomes "a=1&key=" plus
     * the secret, while "a=1&" gets no extra &.
     */
    private String addKey(String s) {
        if (!TextUtils.isEmpty(s) && !s.endsWith(ADD)) {
            s += ADD;
        }
        s += "key=";
        s += BIZK_SECRET;
        return s;
    }

    public void signMethod() {
        List<String> list = new ArrayList<>();
        String source = null;
        try {
            Class clazz = this.getClass();
            List<Field> fieldList = new ArrayList<>();
            // Walks up to Object so base-class fields such as timestamp are signed alongside
            // subclass ones.
            while (clazz != Object.class) {
                fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
                clazz = clazz.getSuperclass();
            }
            for (Field field : fieldList) {
                field.setAccessible(true);
                if (field.getAnnotation(SignIgnore.class) != null) {
                    continue;
                }

                Object value = field.get(this);
                if (value == null || value == "" || TextUtils.isEmpty(value.toString())) {
                    continue;
                }

                // String arrays are signed in Arrays.toString form, e.g. "[a, b]".
                if (value instanceof String[]) {
                    value = Arrays.toString((String[]) value);
                }

                String name = field.getName();
                // source is still null inside the loop, so this check passes for every field.
                if (TextUtils.isEmpty(source)) {
                    //filter $jacocoData
                    if (!"$jacocoData".equals(name)) {
                        list.add(name + "=" + value + ADD);
                    }
                }
            }
        } catch (IllegalArgumentException argumentException) {
            AcLogUtil.e("AcSignHelper", "filterSourceList 1" + argumentException.getMessage());
        } catch (IllegalAccessException illegalAccessException) {
            AcLogUtil.e("AcSignHelper", "filterSourceList 2" + illegalAccessException.getMessage());
        }

        if (!list.isEmpty()) {
            int len = list.size();
            String[] paraArray = list.toArray(new String[len]);
            // Case-insensitive sorting removes dependence on reflection order, e.g. "timestamp=5&"
            // and "appId=x&" join as "appId=x&timestamp=5&".
            Arrays.sort(paraArray, String.CASE_INSENSITIVE_ORDER);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                stringBuilder.append(paraArray[i]);
            }
            source = stringBuilder.toString();
        }


        // sign is excluded by @SignIgnore, so signing again with unchanged fields yields the same
        // digest.
        sign = CommonUtils.md5Hex(addKey(source));
    }
}
