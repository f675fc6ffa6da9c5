/*
 * Base for OkHttp interceptors that decides per request whether a subclass should act: a request
 * without a NoIntercept annotation is intercepted, and one whose annotation lists the subclass's
 * own runtime class is skipped.
 */
package app.quatavio;

import com.platform.account.net.netrequest.annotation.NoIntercept;
import com.platform.usercenter.ac.env.AccountUrlProvider;

import java.util.Arrays;

import app.util.CommonUtils;

import okhttp3.Interceptor;
import okhttp3.Request;

public abstract class AbstractInterceptor implements Interceptor {

  /** In the debug server environment the encryption interceptors let requests pass as they are. */
  public final boolean isDebugSkipInterceptor(Request request) {
    // The request argument is not read; the answer depends only on the global debug flag.
    return AccountUrlProvider.isDebug();
  }

  public final boolean shouldIntercept(Request request) {
    NoIntercept noIntercept =
        (NoIntercept) CommonUtils.getRequestAnnotation(request, NoIntercept.class);
    if (noIntercept == null) {
      return true;
    }
    Class<?>[] excluded = noIntercept.value();
    // An annotation with a null or empty class list excludes nothing, so the request is still
    // intercepted.
    return (excluded == null || excluded.length == 0)
            || !Arrays.asList(excluded).contains(getClass());
  }
}
