/*
 * Retrofit converter factory that is built around one shared Gson instance. Request bodies go
 * through the local GsonRequestBodyConverter, which writes JSON. Response bodies are passed to
 * Retrofit's stock Gson converter, which is created with that same Gson.
 */
package net.synovel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Gson解析的实现
 */
public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Looks up the Gson adapter for the declared parameter type and casts it to an Object adapter,
     * so that one converter class can serve every request type.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                   Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations,
                                                   Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>)adapter);
    }

    /**
     * A new stock Gson factory is built on each call and asked for the converter, so parsing
     * follows the same Gson settings as requests.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                     Annotation[] annotations,
                                                     Retrofit retrofit) {
        return retrofit2.converter.gson.GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit);
    }
}
