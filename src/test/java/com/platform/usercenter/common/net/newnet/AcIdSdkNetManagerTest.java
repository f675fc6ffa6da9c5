/*
 * Exercises the SDK's network stack against an in-process server: an OkHttp interceptor that
 * records each request and answers from a queue instead of the network. One test sends a
 * check-upgrade call through the manager's Retrofit service. The others build OkHttp clients from
 * single interceptors to check three things: how a 301 answer moves later requests to another
 * host, how a 222 answer delivers a public key and causes a retry, and how bodies are encrypted
 * and answers decrypted. The last test checks how a per-origin host model rewrites requests.
 */
package com.platform.usercenter.common.net.newnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import com.calnotec.CheckUpgradeApi;
import com.oplus.account.netrequest.intercepter.Code222Interceptor;
import com.oplus.account.netrequest.intercepter.Code301Interceptor;
import com.oplus.account.netrequest.intercepter.GzipInterceptor;
import com.oplus.account.netrequest.intercepter.HostInterceptor;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeRequest;
import com.platform.usercenter.account.ams.apis.beans.AcCheckUpgradeResponse;
import com.platform.usercenter.common.net.newnet.data.AcIdSdkNetResponse;
import com.oplus.account.netrequest.intercepter.DecryptInterceptor;
import com.oplus.account.netrequest.intercepter.EncryptInterceptor;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import app.account2.LogUploadApi;
import com.calnotec.InProcessNetworkManager;
import hostconfig.AppGlobals;
import model.HostModel;
import java.util.ArrayDeque;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import okio.Buffer;
import uc.helper.CryptoUtils;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import netconfig.NetworkClientFactory;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Invocation;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import uc.helper.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AcIdSdkNetManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    /**
     * Queued answers as {HTTP status, body} pairs, taken first in, first out.
     */
    private final Deque<Object[]> answers = new ArrayDeque<>();

    /** The in-process server: records each request and answers the next queued status and body. */
    private final Interceptor server = chain -> {
        requests.add(chain.request());
        // With nothing queued the server answers 200 with an empty JSON object, which is what the
        // final retry in the 301/222 test receives.
        Object[] answer = answers.isEmpty() ? new Object[] {200, "{}"} : answers.poll();
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code((Integer) answer[0])
                .message("m").body(ResponseBody.create((String) answer[1], MediaType.get("application/json"))).build();
    };

    @Test
    public void checkUpgradeGoesOutWithSdkHeaders() throws Exception {
        AcIdSdkNetManager net = AcIdSdkNetManager.getInstance(app);
        // Adds the server at the end of the factory's shared interceptor list and sets its held
        // Retrofit to null; the test relies on this so that the service created below uses that
        // list.
        NetworkClientFactory.Holder.INSTANCE.interceptors.add(server);
        NetworkClientFactory.Holder.INSTANCE.retrofit = null;
        // The first call gets HTTP 200 with a body whose own code is 200; the second gets HTTP
        // 503.
        answers.add(new Object[] {200, "{\"code\":200,\"data\":{\"needUpgrade\":true}}"});
        answers.add(new Object[] {503, "{}"});
        CheckUpgradeApi api = net.getAcNetRequestService(CheckUpgradeApi.class);

        AcIdSdkNetResponse<AcCheckUpgradeResponse, Object> ok = net.retrofitCallSync(api.checkUpgrade("app1", "key1", new AcCheckUpgradeRequest()));
        AcIdSdkNetResponse<AcCheckUpgradeResponse, Object> down = net.retrofitCallSync(api.checkUpgrade("app1", "key1", new AcCheckUpgradeRequest()));

        assertEquals(200, ok.getCode());
        assertTrue(ok.getData().needUpgrade);
        // The HTTP 503 reaches the caller not as 503 but as the code -417003.
        assertEquals(-417003, down.getCode());
        // Only the first request is checked: its path and three SDK headers, where X-Biz-AppKey
        // carries the second argument of checkUpgrade.
        Request sent = requests.get(0);
        assertEquals("/uc/v1/verification/check-upgrade", sent.url().encodedPath());
        assertEquals(app.getPackageName(), sent.header("X-Biz-Package"));
        assertEquals("ID_SDK", sent.header("X-SDK-TYPE"));
        assertEquals("key1", sent.header("X-Biz-AppKey"));
    }

    @Test
    public void codes301And222UpdateHostAndKeyThenRetry() throws Exception {
        // OkHttp runs interceptors in the order added, so the host, 301 and 222 steps wrap the
        // gzip step and the server is reached last.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostInterceptor())
                .addInterceptor(new Code301Interceptor(app)).addInterceptor(new Code222Interceptor(app))
                .addInterceptor(new GzipInterceptor()).addInterceptor(server).build();
        answers.add(new Object[] {200, "{\"code\":301,\"error\":{\"errorData\":{\"countryCode\":\"EU\",\"countryDomainMapping\":{\"EU\":\"http://eu.localhost\"}}}}"});
        answers.add(new Object[] {222, Base64.encodeToString(new byte[] {1, (byte) 0xab}, Base64.NO_WRAP)});
        // Tags the request with a Retrofit Invocation of a CheckUpgradeApi method, as Retrofit
        // does for its own calls, for interceptors that look at the service method.
        Request request = new Request.Builder().url("http://localhost/api/x")
                .tag(Invocation.class, Invocation.of(CheckUpgradeApi.class.getMethods()[0], Collections.emptyList()))
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();

        assertEquals(200, client.newCall(request).execute().code());
        // Three requests reached the server: the first one, a retry after the 301 and a retry
        // after the 222.
        assertEquals(3, requests.size());
        assertEquals("gzip", requests.get(0).header("Content-Encoding"));
        // The 222 body's bytes 0x01 and 0xab are stored as the hex string 01ab.
        assertEquals("01ab", PreferenceStore.from(app).preferences.getString("key_rsa_pubkey", null));
        client.newCall(request).execute();
        // The fourth request, from the second call, goes to the host that the 301 mapped EU to.
        assertEquals("eu.localhost", requests.get(3).url().host());
    }

    @Test
    public void bodyIsSentUnderTheKeyFromCode222AndTheAnswerDecrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair rsa = generator.generateKeyPair();
        // This server expects the body as three dot-separated Base64 parts: the AES key, the IV
        // (each wrapped with the RSA public key under OAEP) and the AES/CTR ciphertext.
        Interceptor server = chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            request.body().writeTo(body);
            String[] parts = body.readUtf8().split("\\.");
            if (parts.length != 3) {
                // The plain body {"a":1} has no dot, so it splits into one part and is answered
                // with a 222 carrying the test's RSA public key.
                return answer(request, 222, Base64.encodeToString(rsa.getPublic().getEncoded(), Base64.NO_WRAP));
            }
            try {
                Cipher unwrap = Cipher.getInstance("RSA/ECB/OAEPPadding");
                unwrap.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                byte[] key = unwrap.doFinal(Base64.decode(parts[0], Base64.NO_WRAP));
                unwrap.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                byte[] iv = unwrap.doFinal(Base64.decode(parts[1], Base64.NO_WRAP));
                Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                String plain = new String(aes.doFinal(Base64.decode(parts[2], Base64.NO_WRAP)), "UTF-8");
                // The answer echoes the decrypted body and is passed through CryptoUtils.sign with
                // the same key and IV, which the client's DecryptInterceptor must undo for the
                // assert below.
                return answer(request, 200, CryptoUtils.sign("{\"echo\":" + plain + "}", key, iv));
            } catch (Exception e) {
                // Interceptor.intercept may only throw IOException, so crypto failures are wrapped
                // in one.
                throw new java.io.IOException(e);
            }
        };
        // EncryptInterceptor sits next to the server so it sees the plain body, while
        // DecryptInterceptor sits outside it to turn the answer back to text. Code222Interceptor
        // is outermost so it can retry once the key arrives.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Code222Interceptor(app))
                .addInterceptor(new DecryptInterceptor()).addInterceptor(new EncryptInterceptor(app)).addInterceptor(server).build();
        Request request = new Request.Builder().url("http://localhost/uc/v1/verification/check-upgrade")
                .tag(Invocation.class, Invocation.of(CheckUpgradeApi.class.getMethods()[0], Collections.emptyList()))
                .post(RequestBody.create("{\"a\":1}", MediaType.get("application/json"))).build();

        assertEquals("{\"echo\":{\"a\":1}}", client.newCall(request).execute().body().string());
    }

    @Test
    public void domainConfigOfAnOriginRewritesItsRequests() throws Exception {
        InProcessNetworkManager net = new InProcessNetworkManager(app);
        AppGlobals.putHostModel("http://localhost/", new HostModel(Collections.singletonMap("default", "http://cn.localhost")));
        LogUploadApi api = net.getRetrofit(null).create(LogUploadApi.class);

        assertEquals(-200, net.retrofitCallSync(api.uploadLogPlain(1L, 2, "p", "s", Collections.singletonList("c")), null).getCode());
        assertEquals("cn.localhost", net.requests.get(0).url().host());
    }

    private static Response answer(Request request, int code, String body) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
    }
}
