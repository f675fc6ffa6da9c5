/*
 * Retrofit converter factory that sends request and response bodies through one shared Gson
 * instance. Request types get a Gson TypeAdapter wrapped in CloudGsonRequestBodyConverter, and
 * response types pass their raw Type to CloudGsonResponseBodyConverter. Neither method returns
 * null, so this factory accepts every type Retrofit offers it.
 */
package com.platform.account.net.netrequest.converter;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson的converter
 */
@Keep
public class CloudGsonConverterFactory extends Converter.Factory {
    private Gson gson;

    private CloudGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CloudGsonConverterFactory create() {
        // A plain Gson with default settings.
        return create(new GsonBuilder().create());
    }

    public static CloudGsonConverterFactory create(Gson gson) {
        return new CloudGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[]
            methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit builds the converter, and reused for every
        // request of that type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CloudGsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[]
            annotations, Retrofit retrofit) {

        // No adapter is looked up here; the converter calls fromJson with this Type for each body.
        return new CloudGsonResponseBodyConverter<>(gson, type);
    }
}
