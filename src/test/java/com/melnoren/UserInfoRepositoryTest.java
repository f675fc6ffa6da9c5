/*
 * Checks that UserInfoRepository fetches basic user info over the network once and answers a
 * second request for the same account from its cache. An interceptor added to UCNetworkManager's
 * network module records each request and answers with fixed user info. load observes the
 * repository's LiveData while driving the main looper until a settled value arrives.
 */
package com.melnoren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.heytap.usercenter.accountsdk.http.UCNetworkManager;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.common.util.AcRequestHelper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoRepositoryTest {

    @Test
    public void userInfoIsFetchedOnceThenServedFromCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AcRequestHelper.readAuthLocal(app, "app1");
        List<Request> requests = new CopyOnWriteArrayList<>();
        UCNetworkManager.getInstance().getNetworkModule().interceptors.add(chain -> {
            requests.add(chain.request());
            // validTime is ten minutes (600 000 ms) past now, so the cached copy is still valid
            // when the second load runs moments later.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("m")
                    .body(ResponseBody.create("{\"success\":true,\"code\":200,\"data\":{\"ssoid\":\"42\",\"userName\":\"n\",\"accountName\":\"n\","
                            + "\"validTime\":" + (System.currentTimeMillis() + 600_000) + "}}", MediaType.get("application/json"))).build();
        });
        // These are the account fields sent with the request; ssoid 42 matches the one in the
        // answer.
        IpcAccountEntity account = new IpcAccountEntity();
        account.authToken = "tk1";
        account.ssoid = "42";
        account.accountName = "n";
        account.showUserName = "n";

        Resource<BasicUserInfo> first = load(account);
        assertEquals(1, first.status);
        assertEquals("n", first.data.userName);
        // The second load must be served from the cache, so the request count stays at 1.
        Resource<BasicUserInfo> second = load(account);
        assertEquals("42", second.data.ssoid);
        assertEquals(1, requests.size());
        assertEquals("/api/user/basic-info", requests.get(0).url().encodedPath());
    }

    private static Resource<BasicUserInfo> load(IpcAccountEntity account) throws InterruptedException {
        LiveData<Resource<BasicUserInfo>> live = UserInfoRepository.getInstance().getUserInfo(true, account);
        List<Resource<BasicUserInfo>> seen = new CopyOnWriteArrayList<>();
        // observeForever needs no lifecycle owner, and every emitted value is kept so the last one
        // can be read.
        live.observeForever(seen::add);
        // Waits while nothing has arrived or the latest value has status 3, for at most 300 rounds
        // of idling the main looper and sleeping 10 ms, about 3 seconds. On timeout the last value
        // seen is returned as it is, and an empty list makes the get below throw.
        for (int i = 0; i < 300 && (seen.isEmpty() || seen.get(seen.size() - 1).status == 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return seen.get(seen.size() - 1);
    }
}
