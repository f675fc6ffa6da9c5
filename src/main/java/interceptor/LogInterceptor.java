/*
 * An OkHttp interceptor whose verbosity is changed at runtime through setLevel and read once per
 * call.
 */
package interceptor;

import java.io.IOException;

import net.log.NetLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call under the tag "Net": level 2 the request and response lines, 3 also the
 * headers, 4 also the response body. Below 2 nothing.
 */
public final class LogInterceptor implements Interceptor {
    private volatile int level;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Copied once so that a concurrent setLevel cannot mix levels between the request line and
        // the response line of one call.
        int level = this.level;
        if (level < 2) {
            return chain.proceed(request);
        }
        NetLog.info("Net", "--> " + request.method() + " " + request.url() + (level >= 3 ? "\n" + request.headers() : ""));
        // The elapsed time covers the rest of the chain, including later interceptors and the
        // network. Nanoseconds are divided by 1,000,000, so 2,500,000 ns logs as 2ms.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // peekBody copies at most 1 MiB of the body, which leaves the returned response's body
        // unread for the caller.
        NetLog.info("Net", "<-- " + response.code() + " " + response.message() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)" + (level >= 3 ? "\n" + response.headers() : "")
                + (level >= 4 ? "\n" + response.peekBody(1024 * 1024).string() : ""));
        return response;
    }
}
