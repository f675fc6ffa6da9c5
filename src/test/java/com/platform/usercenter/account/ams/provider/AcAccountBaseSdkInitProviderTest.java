/*
 * Checks that a sign-in saved through the SDK's init provider is dropped when the logout broadcast
 * arrives. The test saves tokens under app id app1 with the provider's SAVE call and reads them
 * back. It then registers a logout callback on the account manager singleton and waits for the
 * provider to register its logout receiver. Finally it sends the broadcast and expects both the
 * callback to have run and the store to be empty.
 */
package com.platform.usercenter.account.ams.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import app.logout.AccountLogoutReceiver;
import com.platform.usercenter.account.ams.AcIDAccountManager;
import com.platform.usercenter.account.ams.ILogoutCallback;
import com.platform.usercenter.common.constants.AcConstants;
import com.platform.usercenter.common.util.AcRequestHelper;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcAccountBaseSdkInitProviderTest {

    @Test
    public void cacheCallsAndLogoutBroadcastClearTheSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri provider = Uri.parse("content://com.oplus.fenlevia.account.ams.AcAccountSDKInitProvider");
        Bundle extras = new Bundle();
        extras.putString("EXTRA_SP_KEY", "app1");
        extras.putString("EXTRA_SP_VALUE", "{\"idToken\":\"a.b.c\",\"accessToken\":\"at1\",\"refreshToken\":\"rt1\"}");
        assertEquals(true, app.getContentResolver().call(provider, "SAVE", "AuthLocal", extras).getBoolean("EXTRA_RESULT"));
        assertEquals("at1", AcRequestHelper.readAuthLocal(app, "app1").getAccessToken());

        CountDownLatch loggedOut = new CountDownLatch(1);
        ILogoutCallback callback = loggedOut::countDown;
        AcIDAccountManager.getInstance().registerLogoutCallback(callback);
        // The provider's start-up registers the logout receiver off the main thread.
        for (int i = 0; i < 100 && shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof AccountLogoutReceiver); i++) {
            // Waits at most 100 rounds of 20 ms, two seconds, for the receiver, since a broadcast
            // sent before it is registered reaches no receiver of this kind.
            Thread.sleep(20);
        }
        app.sendBroadcast(new Intent(AcConstants.ACTION_USERCENTER_ACCOUNT_LOGOUT), "com.usercenter.permission.COMPONENT_SAFE");
        // Robolectric queues broadcast delivery on the main looper, so the looper must be idled
        // before the receiver and the callback run.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistered so the account manager singleton does not keep counting down this test's
        // latch.
        AcIDAccountManager.getInstance().unregisterLogoutCallback(callback);

        assertEquals(0, loggedOut.getCount());
        // The stored sign-in may still be present right after the broadcast, so the test polls for
        // up to two seconds before asserting it is gone.
        for (int i = 0; i < 100 && AcRequestHelper.readAuthLocal(app, "app1") != null; i++) {
            Thread.sleep(20);
        }
        assertNull(AcRequestHelper.readAuthLocal(app, "app1"));
    }
}
