// Stand-in for the account app's request service, the provider
// content://com.platform.usercenter.account.ams.provider: its "getBinder" call gives the IAmsBinder
// that takes the SDK's requests. Signed out until its own sign-in request (-1001), which signs in
// (a random id, tokens and device id held in memory, no page), sets the system login status the
// SDK reads (USERCENTER_ACCOUNT_LOGIN = 1) and answers the tokens with an unsigned id token; the
// profile request (-1003) answers the signed-in account, or "not signed in" (30001001). Other
// requests are not served.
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

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class AccountRequestService extends ContentProvider {
    private static final int REQUEST_SIGN_IN = -1001;
    private static final int REQUEST_PROFILE = -1003;
    private static final int SUCCESS = -200;
    private static final int NOT_SIGNED_IN = 30001001;
    private static final int NOT_SERVED = -1;
    private static final long ACCESS_TOKEN_LIFE = 24 * 3600 * 1000L;
    private static final long REFRESH_TOKEN_LIFE = 30 * ACCESS_TOKEN_LIFE;

    private final Gson gson = new Gson();
    private volatile AuthResponse session;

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
            } else if (request.code == REQUEST_PROFILE) {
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

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public boolean onCreate() {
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
