package com.platform.usercenter.movehome.ams.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import com.calnotec.AcNetworkManager;
import com.calnotec.InProcessNetworkManager;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcAccountBackupManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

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
        AcNetworkManager.instance = server;

        AcApiResponse<AcGetTicketBean.Response> response = ticket("guid1", true, "app1");

        assertEquals(-200, response.getCode());
        assertEquals("T1", response.getData().ticket);
        assertEquals("/api/transfer/generate-authn-ticket", server.requests.get(0).url().encodedPath());
        assertTrue(server.bodies.get(0).contains("\"guid\":\"guid1\"") && server.bodies.get(0).contains("\"token\":\"tk1\""));
        AcNetworkManager.instance = null;
    }

    @Test
    public void ticketRequestChecksItsInputsAndSignIn() throws Exception {
        assertEquals(-7007, ticket("", true, "app1").getCode());
        assertEquals(-7009, ticket("guid1", true, "").getCode());
        assertEquals(-7002, ticket("guid1", false, "app1").getCode());
        assertEquals(-202, ticket("guid1", true, "unknownApp").getCode());
        CompletableFuture<AcApiResponse<Object>> saved = new CompletableFuture<>();
        AcAccountBackupManager.saveTicket("", true, saved::complete);
        assertEquals(-7006, saved.get().getCode());
    }
}
