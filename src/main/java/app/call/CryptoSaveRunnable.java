/*
 * Runs one of two deferred jobs chosen by type and holds the three untyped arguments that job
 * casts back to its own classes. Type 0 builds a JSON object from a scene's data and its info and
 * writes it to storage only when both parts were added. Any other type runs a two-argument use
 * case and passes the result to an optional callback. A wrong type/argument pairing surfaces only
 * as a ClassCastException inside run().
 */
package app.call;

import app.crypto.NetInterceptorConfig;
import app.crypto.SceneData;
import app.util.Logger;
import app.util.SceneStorage;

import com.android.incallui.clean.domain.interactor.UseCase2;

import java.security.KeyStoreException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class CryptoSaveRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;
    public final Object secondArgument;
    public final Object thirdArgument;

    public CryptoSaveRunnable(Object target, Object argument, Object secondArgument, Object thirdArgument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object third = this.thirdArgument;
        Object second = this.secondArgument;
        Object first = this.argument;
        Object owner = this.target;
        switch (type) {
            case 0:
                ContactInfo2 contactInfo2 = (ContactInfo2) owner;
                String sceneName = (String) first;
                NetInterceptorConfig config = (NetInterceptorConfig) second;
                SceneData sceneData = (SceneData) third;
                // getClass() forces a NullPointerException here when the owner is null, before any
                // JSON work starts.
                contactInfo2.getClass();
                try {
                    // lets the catch below name KeyStoreException
                    if (false) {
                        throw (KeyStoreException) null;
                    }
                    JSONObject jSONObject = new JSONObject();
                    // The && short-circuits, so when putSceneData returns false the scene info is
                    // never added and nothing is saved; the scene's key comes from sceneKeyMap,
                    // and a missing key is passed on as null.
                    if (SceneStorage.putSceneData(jSONObject, sceneData, (String) contactInfo2.sceneKeyMap.get(sceneName)) && SceneStorage.putSceneInfo(jSONObject, sceneName, config.sceneConfig, contactInfo2.keyStore, contactInfo2.getSceneTag(sceneName))) {
                        SceneStorage.saveScene(contactInfo2.context, sceneName, config.storageName, jSONObject.toString());
                        return;
                    }
                    // A false result from either put step ends quietly, with no log and no write.
                    return;
                } catch (JSONException | KeyStoreException e) {
                    // Only JSON and keystore errors are caught and logged under the scene name;
                    // other exceptions reach the executor.
                    Logger.log("CryptoCore", "localSaveSceneData " + sceneName + " sceneData save error. " + e);
                    return;
                }
            default:
                // The third argument is an optional Function1 that gets the use case result; with
                // null the result is dropped.
                Object useCaseResult = ((UseCase2) owner).run(first, second);
                if (third != null) {
                    ((Function1) third).invoke(useCaseResult);
                }
                return;
        }
    }
}
