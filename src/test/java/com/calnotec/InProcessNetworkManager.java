/*
 * Subclasses the program's network manager so that every request built through setNetworkBuilder
 * is answered in process. The test reads requests and bodies to see what was sent. It sets status
 * and answer before making the call to choose the reply.
 */
package com.calnotec;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.jalvovia.RetrofitFactory;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * The program's network manager, its interceptor chain ending in an in-process server that
 * records each request and answers with status and body set by the test (no socket is opened).
 */
public class InProcessNetworkManager extends AcNetworkManager {
    /**
     * Copy-on-write lists and volatile fields are used because the interceptor runs on the HTTP
     * client's threads while the test thread reads and sets them.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    public volatile String answer = "{\"success\":true,\"code\":200,\"data\":{}}";

    public InProcessNetworkManager(Context context) {
        super(context);
    }

    @Override
    public RetrofitFactory.Builder setNetworkBuilder(String baseUrl, RetrofitFactory.Builder builder) {
        builder = super.setNetworkBuilder(baseUrl, builder);
        // Added after the interceptors that super installs; it never calls chain.proceed, so the
        // chain ends here.
        builder.interceptors.add(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            // A request without a body, such as a GET, records an empty string.
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            requests.add(request);
            bodies.add(body.readUtf8());
            // OkHttp's Response.Builder refuses to build without a message, hence the fixed "m".
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(status).message("m")
                    .body(ResponseBody.create(answer, MediaType.get("application/json"))).build();
        });
        return builder;
    }
}
