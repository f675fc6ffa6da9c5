package net.synovel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import dd.f0_2;
import dd.j_2;

import parsing.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Gson解析的实现
 */
public final class GsonConverterFactory extends j_2.a_2 {

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public j_2<?, RequestBody> requestBodyConverter(Type type,
                                                   Annotation[] parameterAnnotations,
                                                   Annotation[] methodAnnotations,
                                                   f0_2 retrofit) {
        // The adapter is looked up once, when the converter is built, and reused for every value
        // it converts.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Unchecked cast: the lookup returns a wildcard adapter, so the converter is typed over
        // Object.
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>)adapter);
    }

    @Override
    public j_2<ResponseBody, ?> responseBodyConverter(Type type,
                                                     Annotation[] annotations,
                                                     f0_2 retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Responses use the same Gson instance, so both directions share its naming and
        // serialization settings.
        return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>)adapter);
    }
}
