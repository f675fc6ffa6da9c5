/*
 * Turns a Retrofit response body into an object of the configured Type with Gson, reading the
 * whole body as one string first.
 */
package com.platform.account.net.netrequest.converter;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import com.platform.usercenter.common.util.AcLogUtil;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gson response body.
 */
@Keep
public class CloudGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final String TAG = CloudGsonResponseBodyConverter.class.getSimpleName();
    private Gson gson;
    private Type type;

    public CloudGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    /**
     * convert ResponseBody to Result
     *
     * @throws IOException
     */
    @Override
    public T convert(ResponseBody response) throws IOException {
        // Loads the full body into memory; an IOException here is outside the try and reaches the
        // caller.
        String json = response.string();
        // Any parse failure, malformed JSON included, is logged and becomes a null result rather
        // than an exception, so callers must handle null.
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            AcLogUtil.e(TAG, "convert Exception " + e.getMessage());
            return null;
        } finally {
            // The body is closed after parsing, whether or not parsing succeeded.
            response.close();
        }
    }
}
