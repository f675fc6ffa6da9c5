/*
 * Holds the parts of one server's client: a fixed base URL, Retrofit and OkHttpClient slots, and
 * the interceptor lists. The class itself builds nothing.
 */
package network;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The shared Retrofit of one server: its base URL, client and interceptor list, built once. */
public final class NetworkModule {
    public interface InterceptorProvider {
    }

    public final String baseUrl;
    /**
     * Volatile so that a Retrofit or client set on one thread is seen by other threads without
     * locking.
     */
    public volatile Retrofit retrofit;
    public volatile OkHttpClient okHttpClient;
    /**
     * Starts as null and is not set by the constructor.
     */
    public AtomicInteger interceptorIndex;
    public final LinkedList<Interceptor> interceptors = new LinkedList<>();
    public final List<InterceptorProvider> interceptorProviders = new ArrayList<>();

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
