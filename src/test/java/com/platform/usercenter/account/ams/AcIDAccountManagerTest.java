/*
 * Tests the account client. One test installs the account app and initialises AcAccountManager for
 * "app1", then checks the token before and after login. It also checks that the id and profile
 * match the login's ssoid and that a refresh returns the same token while an activity is started.
 * The other test drives ApiRequestManager directly: two requests for one method share a single
 * started call, and a call past the timeout fails its waiter. The After method signs out so
 * account state does not carry into other tests.
 */
package com.platform.usercenter.account.ams;

import static org.junit.Assert.assertEquals;

import accountauth.AccountAuthProviderTest;
import android.app.Activity;
import android.app.Application;
import app.account.client.AccountClient;
import app.account.client.ApiRequestManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AcIDAccountManagerTest {

    @After
    public void signOut() throws Exception {
        new AccountAuthProviderTest().signOut();
    }

    /**
     * Makes a callback API blocking: the callback completes a future, and get waits at most 5
     * seconds, throwing TimeoutException if nothing arrives. This works whichever thread the
     * callback runs on.
     */
    static <T> AcApiResponse<T> await(java.util.function.Consumer<AcCallback<AcApiResponse<T>>> call) throws Exception {
        CompletableFuture<AcApiResponse<T>> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void clientSignsInThenServesTokenIdAndProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountAuthProviderTest.installAccountApp(app, 90000);
        AcAccountManager.init(app, new AcAccountConfig.Builder().setAppId("app1").setAppKey("key1").setTimeout(2000).create());
        AccountClient client = AcAccountManager.getClient("app1");
        // The SDK provider starts on first use here; its start-up registers the foreground monitor.
        com.platform.usercenter.common.util.AcRequestHelper.readAuthLocal(app, "app1");


        // Before login the token call answers with code -202. After a login answering -200, it
        // returns the same access token that login returned.
        assertEquals(-202, AccountClientTestCalls.<AcAccountToken>token(client).getCode());
        AcApiResponse<AcAccountToken> login = await(cb -> client.login(app, true, cb));
        assertEquals(-200, login.getCode());
        AcApiResponse<AcAccountToken> token = AccountClientTestCalls.token(client);
        assertEquals(login.getData().getAccessToken(), token.getData().getAccessToken());
        // getId returns at once, with no callback, and must equal the ssoid from the login
        // response.
        assertEquals(login.getData().getSsoid(), client.getId().getData());
        AcApiResponse<AcAccountInfo> profile = await(client::getAccountInfo);
        assertEquals(login.getData().getSsoid(), profile.getData().getSsoid());
        // A refresh runs only while an activity of the app is started.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        AcApiResponse<AcAccountToken> refreshed = await(client::refreshToken);
        screen.pause().stop().destroy();
        assertEquals(login.getData().getAccessToken(), refreshed.getData().getAccessToken());
    }

    @Test
    public void requestsOfOneMethodShareOneCallAndTimeOut() throws Exception {
        // The last argument of each executeAsync call is the starter, which records its callback
        // in started. A CopyOnWriteArrayList is used because starts may be recorded from another
        // thread.
        ApiRequestManager requests = new ApiRequestManager("test", "app1");
        List<AcCallback<Object>> started = new CopyOnWriteArrayList<>();
        CompletableFuture<AcApiResponse<String>> first = new CompletableFuture<>();
        CompletableFuture<AcApiResponse<String>> second = new CompletableFuture<>();
        // Both requests use method "M" with different tags. After 300 ms only one start is
        // recorded, and answering that single callback with -200 completes both futures with
        // "done".
        requests.<String>executeAsync("M", "t1", first::complete, cb -> { started.add(cb); return Unit.INSTANCE; });
        requests.<String>executeAsync("M", "t2", second::complete, cb -> { started.add(cb); return Unit.INSTANCE; });
        Thread.sleep(300);
        assertEquals(1, started.size());
        started.get(0).call(new AcApiResponse<>(-200, null, "done"));
        assertEquals("done", first.get(5, TimeUnit.SECONDS).getData());
        assertEquals("done", second.get(5, TimeUnit.SECONDS).getData());

        // A call running longer than the timeout fails its waiters with -203 and starts again.
        requests.timeout = 100L;
        CompletableFuture<AcApiResponse<String>> stuck = new CompletableFuture<>();
        // t3's call is never answered and is 300 ms old, past the 100 ms timeout, when t4 arrives.
        // t3 must then receive -203.
        requests.<String>executeAsync("M", "t3", stuck::complete, cb -> { started.add(cb); return Unit.INSTANCE; });
        Thread.sleep(300);
        requests.<String>executeAsync("M", "t4", r -> { }, cb -> { started.add(cb); return Unit.INSTANCE; });
        assertEquals(-203, stuck.get(5, TimeUnit.SECONDS).getCode());
        // The short sleep gives the next start time to be recorded: one for t1 and t2, one for t3,
        // and one made after the timeout, for three in all.
        Thread.sleep(100);
        assertEquals(3, started.size());
    }
}
