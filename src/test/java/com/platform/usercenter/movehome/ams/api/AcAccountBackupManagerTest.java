/*
 * Tests the move-home ticket API in three cases. The first requests a login ticket from the host
 * the saved sign-in names. The second covers the checks that reject bad input before any request
 * is sent. The third installs a fake account app, then saves a ticket, logs in by it and gets the
 * guid back encrypted. Every call answers through a callback, which the helpers turn into a value
 * with a five-second wait.
 */
package com.platform.usercenter.movehome.ams.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import app.fenlevia.start.Start;
import app.thread.AppInfoUtils;
import com.calnotec.AcNetworkManager;
import com.calnotec.BinderProvider;
import com.calnotec.InProcessNetworkManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.AccountRequestService;
import com.platform.usercenter.account.ams.ipc.AuthResponse;
import com.platform.usercenter.account.ams.ipc.IpcRequest;
import com.platform.usercenter.common.util.AcRequestHelper;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AcAccountBackupManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes fixed eguid and token values, so only guid, verification flag and app id vary across
     * calls; a callback that never fires ends in TimeoutException after 5 seconds.
     */
    private AcApiResponse<AcGetTicketBean.Response> ticket(String guid, boolean verified, String appId) throws Exception {
        CompletableFuture<AcApiResponse<AcGetTicketBean.Response>> result = new CompletableFuture<>();
        AcAccountBackupManager.requestTicket(app, guid, "eguid", verified, "tk1", appId, result::complete);
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void ticketIsRequestedFromTheSignedInHost() throws Exception {
        AcAccountBackupManager.init(app);
        Bundle extras = new Bundle();
        extras.putString("EXTRA_SP_KEY", "app1");
        extras.putString("EXTRA_SP_VALUE", "{\"idToken\":\"a.b.c\",\"accessToken\":\"at\",\"refreshToken\":\"rt\",\"host\":\"http://localhost/\"}");
        app.getContentResolver().call(Uri.parse("content://com.oplus.fenlevia.account.ams.AcAccountSDKInitProvider"), "SAVE", "AuthLocal", extras);
        InProcessNetworkManager server = new InProcessNetworkManager(app);
        server.answer = "{\"success\":true,\"code\":200,\"data\":{\"ticket\":\"T1\",\"expireTime\":60}}";
        // Makes the in-process manager the one the SDK uses, set to answer with a success body
        // carrying ticket T1.
        AcNetworkManager.instance = server;

        AcApiResponse<AcGetTicketBean.Response> response = ticket("guid1", true, "app1");

        assertEquals(-200, response.getCode());
        assertEquals("T1", response.getData().ticket);
        assertEquals("/api/transfer/generate-authn-ticket", server.requests.get(0).url().encodedPath());
        // The request body carries the guid and the token passed to requestTicket.
        assertTrue(server.bodies.get(0).contains("\"guid\":\"guid1\"") && server.bodies.get(0).contains("\"token\":\"tk1\""));
        // Static instance cleared so later tests do not reach this fake server.
        AcNetworkManager.instance = null;
    }

    @Test
    public void ticketRequestChecksItsInputsAndSignIn() throws Exception {
        // Each case breaks one input: an empty guid, an empty app id, an unverified flag, and an
        // app id with nothing saved under it. Each gets its own negative code.
        assertEquals(-7007, ticket("", true, "app1").getCode());
        assertEquals(-7009, ticket("guid1", true, "").getCode());
        assertEquals(-7002, ticket("guid1", false, "app1").getCode());
        assertEquals(-202, ticket("guid1", true, "unknownApp").getCode());
        CompletableFuture<AcApiResponse<Object>> saved = new CompletableFuture<>();
        AcAccountBackupManager.saveTicket("", true, saved::complete);
        assertEquals(-7006, saved.get().getCode());
    }

    /**
     * Turns any callback-style call into a blocking one: the callback completes a future that is
     * awaited for 5 seconds.
     */
    private static <T> AcApiResponse<T> await(java.util.function.Consumer<AcCallback<AcApiResponse<T>>> call) throws Exception {
        CompletableFuture<AcApiResponse<T>> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    @Config(shadows = Start.HostPackageManager.class)
    public void accountAppKeepsTheTicketLogsInByItAndEncryptsTheGuid() throws Exception {
        // The account app as the host has it, with its request service's provider.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.accountapp";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.platform.usercenter.account.ams.provider";
        provider.name = AccountRequestService.class.getName();
        provider.packageName = pkg.packageName;
        provider.exported = true;
        pkg.providers = new ProviderInfo[] {provider};
        // installPackage makes the package known and addOrUpdateProvider registers its provider,
        // so its authority resolves.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
        AcAccountBackupManager.init(app);

        // With no ticket saved yet, login by ticket fails with the same -7006 as an empty ticket.
        assertEquals(-7006, AcAccountBackupManagerTest.<Object>await(AcAccountBackupManager::loginByTicket).getCode());
        assertEquals(-200, AcAccountBackupManagerTest.<Object>await(cb -> AcAccountBackupManager.saveTicket("T1", true, cb)).getCode());
        // After T1 is saved the same login call succeeds, so the saved ticket is what login uses.
        assertEquals(-200, AcAccountBackupManagerTest.<Object>await(AcAccountBackupManager::loginByTicket).getCode());
        String encrypted = AcAccountBackupManagerTest.<String>await(AcAccountBackupManager::requestEncryptGuid).getData();
        // The signed-in account's guid, as its sign-in answers it.
        IpcRequest signIn = new IpcRequest();
        signIn.code = -1001;
        String guid = AcAccountBackupManagerTest.<AuthResponse>await(cb -> AcRequestHelper.requestIpc(app, signIn,
                AppInfoUtils.getBasicInfo(app), AuthResponse.class, "", cb)).getData().getDeviceId();
        assertTrue(encrypted != null && !encrypted.isEmpty());
        // The encrypted form must not contain the plain guid as a substring.
        assertFalse(encrypted.contains(guid));
        // Resets the shared BinderProvider so its state does not reach other tests.
        BinderProvider.INSTANCE.reset();
    }
}
