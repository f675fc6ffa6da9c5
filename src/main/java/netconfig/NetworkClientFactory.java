/*
 * Builds a Retrofit client for the account network layer from the configuration fields set on the
 * shared instance. When no NetConfig is set, a default one is made whose base URL comes from
 * AccountUrlManager.getServerUrl(false). The timeouts and the interceptor list feed the OkHttp
 * client underneath.
 */
package netconfig;

import android.content.Context;

import com.platform.usercenter.ac.env.AccountUrlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared Retrofit of the account network layer from the configuration set on it.
 */
public final class NetworkClientFactory {
    public Context context;
    public NetConfig config;
    public List<Interceptor> interceptors = new ArrayList<>();
    public Retrofit retrofit;

    public static final class Holder {
        /**
         * Created when Holder is first touched, since the JVM initialises a nested class lazily.
         */
        public static final NetworkClientFactory INSTANCE = new NetworkClientFactory();
    }

    public Retrofit createRetrofit() {
        NetConfig netConfig = config;
        if (netConfig == null) {
            netConfig = new NetConfig();
            netConfig.userRegion = AccountUrlManager.getServerUrl(false);
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(netConfig.connectTimeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(netConfig.readTimeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(netConfig.writeTimeoutSeconds, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order they were added, so list order is call
        // order.
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(netConfig.userRegion)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
