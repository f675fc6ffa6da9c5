// Stand-in for the account app's request service, the provider
// content://com.platform.usercenter.account.ams.provider: its "getBinder" call gives the IAmsBinder
// that takes the SDK's requests. Signed out until its own sign-in request (-1001), which signs in
// (a random id, tokens and device id held in memory, no page), sets the system login status the
// SDK reads (USERCENTER_ACCOUNT_LOGIN = 1) and answers the tokens with an unsigned id token; the
// profile request (-1003) answers the signed-in account, or "not signed in" (30001001). The
// backup requests: save ticket (-1004) keeps the request's ticket in memory; login by ticket
// (-1005) signs in as above when a ticket is saved, else answers "no ticket" (-7006); encrypt
// guid (-1006) answers the signed-in account's guid (its device id) AES-encrypted with a key the
// service makes at start, or "not signed in". Other requests are not served.
package com.platform.usercenter.account.ams.ipc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.platform.usercenter.ac.env.AccountUrlProvider;
import com.platform.usercenter.account.ams.bean.AcEncryptGuidResponse;
import com.platform.usercenter.account.ams.bean.AcSaveTicketRequestBean;
import com.platform.usercenter.account.ams.bean.AcSaveTicketResponse;
import com.platform.usercenter.account.ams.bean.AcTicketLoginResponse;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AccountRequestService extends ContentProvider {
    private static final int REQUEST_SIGN_IN = -1001;
    private static final int REQUEST_PROFILE = -1003;
    private static final int REQUEST_SAVE_TICKET = -1004;
    private static final int REQUEST_TICKET_LOGIN = -1005;
    private static final int REQUEST_ENCRYPT_GUID = -1006;
    private static final int SUCCESS = -200;
    private static final int NOT_SIGNED_IN = 30001001;
    private static final int NO_TICKET = -7006;
    private static final int NOT_SERVED = -1;
    private static final long ACCESS_TOKEN_LIFE = 24 * 3600 * 1000L;
    private static final long REFRESH_TOKEN_LIFE = 30 * ACCESS_TOKEN_LIFE;

    private final Gson gson = new Gson();
    private volatile AuthResponse session;
    private volatile String ticket;
    private final byte[] guidKey = new byte[16];

    private final IAmsBinder.Stub binder = new IAmsBinder.Stub() {
        @Override
        public void execute(IpcRequest request, ResultReceiver receiver) {
            Bundle result = new Bundle();
            if (request.code == REQUEST_SIGN_IN) {
                result.putString("KEY_RESULT", gson.toJson(signIn()));
                receiver.send(SUCCESS, result);
            } else if (request.code == REQUEST_PROFILE && session != null) {
                AuthResponse current = session;
                AcAccountInfo info = new AcAccountInfo(null, current.getId(), current.getId(), current.getId());
                info.setCountry(current.getCountry());
                result.putString("KEY_RESULT", gson.toJson(info));
                receiver.send(SUCCESS, result);
            } else if (request.code == REQUEST_SAVE_TICKET) {
                ticket = gson.fromJson(request.payload, AcSaveTicketRequestBean.class).ticket;
                AcSaveTicketResponse saved = new AcSaveTicketResponse();
                saved.saved = true;
                result.putString("KEY_RESULT", gson.toJson(saved));
                receiver.send(SUCCESS, result);
            } else if (request.code == REQUEST_TICKET_LOGIN && ticket != null) {
                AuthResponse signedIn = signIn();
                AcTicketLoginResponse login = new AcTicketLoginResponse();
                login.ssoid = signedIn.getId();
                login.token = signedIn.getAccessToken();
                result.putString("KEY_RESULT", gson.toJson(login));
                receiver.send(SUCCESS, result);
            } else if (request.code == REQUEST_TICKET_LOGIN) {
                result.putString("Message", "no ticket");
                receiver.send(NO_TICKET, result);
            } else if (request.code == REQUEST_ENCRYPT_GUID && session != null) {
                AcEncryptGuidResponse guid = new AcEncryptGuidResponse();
                guid.encryptGuid = encrypt(session.getDeviceId());
                result.putString("KEY_RESULT", gson.toJson(guid));
                receiver.send(SUCCESS, result);
            } else if (request.code == REQUEST_PROFILE || request.code == REQUEST_ENCRYPT_GUID) {
                result.putString("Message", "not signed in");
                receiver.send(NOT_SIGNED_IN, result);
            } else {
                result.putString("Message", "request not served");
                receiver.send(NOT_SERVED, result);
            }
        }
    };

    private synchronized AuthResponse signIn() {
        if (session == null) {
            String id = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L));
            JsonObject payload = new JsonObject();
            payload.addProperty("id", id);
            payload.addProperty("brand", Build.BRAND);
            payload.addProperty("country", Locale.getDefault().getCountry());
            String idToken = base64("{\"alg\":\"none\"}") + "." + base64(payload.toString()) + ".";
            long now = System.currentTimeMillis();
            AuthResponse signedIn = new AuthResponse(idToken, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                    null, UUID.randomUUID().toString(), new AccountUrlProvider.Builder().create().getServerUrl(),
                    now + ACCESS_TOKEN_LIFE, now + REFRESH_TOKEN_LIFE, 300, 86400);
            signedIn.setId(id);
            signedIn.setBrand(Build.BRAND);
            signedIn.setCountry(Locale.getDefault().getCountry());
            session = signedIn;
            Settings.System.putInt(getContext().getContentResolver(), "USERCENTER_ACCOUNT_LOGIN", 1);
        }
        return session;
    }

    /** AES-GCM with the service's key: the IV and the sealed text, Base64. */
    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(guidKey, "AES"));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + "." + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public boolean onCreate() {
        new SecureRandom().nextBytes(guidKey);
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"getBinder".equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("binder", binder);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
