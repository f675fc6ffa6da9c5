package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.area.WindowAreaSession;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.android.incallui.OplusCallCardFragment;
import com.android.incallui.clean.data.datasource.CallAudioRepository;
import com.android.incallui.oplus.share.OplusContactsInfoManager;
import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.button.SimpleButtonGroupCtrl;
import com.platform.usercenter.account.ams.AcIDAccountManager;
import com.platform.usercenter.account.ams.apis.AcCallback;

import app.call.ContactInfo2;
import app.call.FlingUpDelayRunnable;
import app.call.RepeatingSetRunnable;
/* Used only by the crypto core of type 5, which is not in the tree:
import app.cert.CryptoUtil;
import app.cipher.CryptoException;
*/
import app.desktopicon.SwitchController;
import app.conversation.ui.MessageListFragment;
/* Used only by the crypto core of type 5, which is not in the tree:
import app.errors.CertException;
import app.errors.DecryptException;
import app.errors.SceneNotFoundException;
import app.keystore.KeyManager;
import app.model.BizCertInfo;
import app.model.SceneData;
import app.model.SceneSpec;
*/
import app.obnonix.settings.ObnoNixFragment;
import app.player.PlayerController;
/* Used only by the crypto core of type 5, which is not in the tree:
import app.record.CertRecord;
import app.record.KeyRecord;
import app.scene.SceneCache;
import app.scene.SceneExpiryTask;
import app.store.CryptoStore;
*/
import app.thread.ResultCallback;
import app.util.CommonUtils;
/* Used only by the crypto core of type 5, which is not in the tree:
import app.util.CryptoFiles;
import app.util.CryptoLog;
import app.util.SceneUtil;
*/
import kotlin.jvm.internal.Intrinsics;
import task.StartupTask;

import java.io.File;
import java.security.KeyStoreException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one deferred call chosen by type, with receiver and payload cast to whatever that branch
 * expects. A type paired with the wrong objects fails with a ClassCastException when run, not when
 * constructed.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object payload;

    /**
     * Nothing is checked here. The pairing of type, receiver and payload is only tested by the
     * casts in run().
     */
    public DispatchRunnable(int type, Object receiver, Object payload) {
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
    }

    // The type selects which deferred call this runnable performs.
    @Override public final void run() {
        switch (type) {
            case 1: {
                final ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) receiver;
                final Context context = (Context) payload;
                initializer.getClass();
                final Handler handler = Handler.createAsync(Looper.getMainLooper());
                // The bound is max(1000, 1), which is 1000, so nextInt is 0 to 999. The task
                // therefore starts 5000 to 5999 ms after posting.
                final int nextInt = new Random().nextInt(Math.max(1000, 1));
                final Runnable startTask = new StartupTask(context, 0);
                handler.postDelayed(startTask, 5000 + nextInt);
                return;
            }

            case 2: {
                WindowAreaControllerImpl.RearDisplaySessionConsumer obj = (WindowAreaControllerImpl.RearDisplaySessionConsumer) receiver;
                WindowAreaSession it = (WindowAreaSession) payload;
                Intrinsics.checkNotNullParameter(obj, "this$0");
                Intrinsics.checkNotNullParameter(it, "$it");
                obj.getClass();
                throw null;
            }

            case 3: {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper window = (SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) receiver;
                WindowLayoutInfo layout = (WindowLayoutInfo) payload;
                Intrinsics.checkNotNullParameter(window, "this$0");
                Intrinsics.checkNotNullParameter(layout, "$newLayoutInfo");
                window.getCallback().accept(layout);
                return;
            }

            // Types 4 and 7 to 10 only forward receiver and payload to one static call each.
            case 4:
                ((com.calnotec.OldAccountClient) receiver).getAccountInfo((AcCallback) payload);
                return;

            case 5: {
                // The crypto core this type runs (ContactInfo2 with its certificate, key, scene and
                // store classes) is not in the tree, and nothing constructs type 5.
                return;
                /*
                final CryptoCoordinator manager = (CryptoCoordinator) receiver;
                final BizCertInfo bizInfo = (BizCertInfo) payload;
                HashSet<String> loadedBizNames;

                // ==================== loadAllBizCertRecordInSP ====================
                {
                Context context = manager.context;
                CryptoStore cryptoState = manager.cryptoState;
                HashMap<String, String> bizCerts = manager.bizCerts;
                File file = CryptoFiles.getFile(context, "allbizcerts");
                // The file store is removed whenever it exists. Only the result of the delete is
                // logged, and loading continues from the preferences either way.
                if (file.exists()) {
                    CryptoLog.i("Util", "loadAllBizCertRecordInSP old BIZ_CERTS_FILE delete: " + file.delete());
                }
                SecretKey secretKey = null;
                try {
                    secretKey = KeyManager.getSecretKey(context, "pki_sdk_all_bizCerts_alias_v2", "pki_sdk_biz_certs_sp");
                } catch (KeyStoreException e) {
                    CryptoLog.e("Util", "loadAllBizCertRecordInSP secretKey get error, unable to read biz certs. " + e);
                }
                // Without the key nothing can be decrypted. Every known biz cert is removed, and
                // loadedBizNames stays empty, so all certs are fetched again later.
                if (secretKey == null) {
                    CryptoUtil.removeBizCerts(bizCerts.keySet(), context);
                    loadedBizNames = new HashSet<>();
                } else {
                    loadedBizNames = new HashSet<>();
                    SharedPreferences sp = context.getSharedPreferences("pki_sdk_biz_certs_sp", 0);
                    String encryptedHashHost = sp.getString("sha256_host", "");
                    JSONObject hashHostJson;
                    if (!encryptedHashHost.equals("")) {
                        try {
                            String decryptedHashHost = CryptoUtil.decrypt(encryptedHashHost, secretKey);
                            hashHostJson = new JSONObject(decryptedHashHost);
                        } catch (DecryptException | JSONException | CryptoException e) {
                            CryptoLog.e("Util", "decryptHashHostToJSONObject decrypt error. " + e);
                            hashHostJson = null;
                        }
                    } else {
                        hashHostJson = null;
                    }
                    // A missing, empty or undecryptable hash map becomes an empty object. Every
                    // cert in bizCerts then counts as invalid.
                    if (hashHostJson == null) {
                        hashHostJson = new JSONObject();
                    }
                    String bizName;
                    HashSet<String> validBizNames = new HashSet<>();
                    HashSet<String> invalidBizNames = new HashSet<>();
                    HashMap<String, String> remainingBizCerts = new HashMap<>(bizCerts);
                    Iterator<String> keys = hashHostJson.keys();
                    while (keys.hasNext()) {
                        bizName = keys.next();
                        try {
                            String savedHash = hashHostJson.getString(bizName);
                            if (remainingBizCerts.containsKey(bizName)) {
                                String localCert = remainingBizCerts.get(bizName);
                                if (savedHash.equals(CommonUtils.sha256Base64(localCert))) {
                                    validBizNames.add(bizName);
                                } else {
                                    invalidBizNames.add(bizName);
                                }
                            } else {
                                invalidBizNames.add(bizName);
                            }
                        } catch (JSONException e) {
                            invalidBizNames.add(bizName);
                        }
                        // Removing each visited name leaves in remainingBizCerts only the certs
                        // that have no saved hash. The next step marks those invalid too.
                        remainingBizCerts.remove(bizName);
                    }
                    // A cert is valid only if its name has a saved hash equal to sha256Base64 of
                    // the local cert. Names missing on either side, or with unreadable values, are
                    // invalid.
                    invalidBizNames.addAll(remainingBizCerts.keySet());
                    boolean isAllSame = invalidBizNames.isEmpty();
                    HashMap<String, String> spUpdateMap = new HashMap<>();
                    if (!isAllSame) {
                        try {
                            // The hash map is rebuilt from all of bizCerts, not just the valid
                            // names. If encryption fails the empty string keeps sha256_host out of
                            // the rewrite below.
                            encryptedHashHost = CryptoUtil.encryptHostMap(bizCerts, secretKey);
                        } catch (DecryptException | JSONException | CryptoException e) {
                            CryptoLog.w("Util", "loadAllBizCertRecordInSP re-encrypt hash host error. " + e);
                            encryptedHashHost = "";
                        }
                        CryptoUtil.removeBizCerts(invalidBizNames, context);
                    }
                    if (!encryptedHashHost.equals("")) {
                        spUpdateMap.put("sha256_host", encryptedHashHost);
                    }
                    // A valid name is reported loaded only when its stored record decrypts,
                    // builds, and merges into a record already present in cryptoState. Empty
                    // stored values are skipped silently.
                    for (String bizNameToUpdate : validBizNames) {
                        boolean extractSuccess;
                        String spCertRecord = sp.getString(bizNameToUpdate, "");
                        if (!spCertRecord.equals("")) {
                            try {
                                String decryptedSpCertRecord = CryptoUtil.decrypt(spCertRecord, secretKey);
                                CertRecord recordToKeep = CryptoUtil.buildCertRecord(decryptedSpCertRecord, bizNameToUpdate, context);
                                CertRecord existingRecord = cryptoState.getCertRecord(bizNameToUpdate);
                                // Without an existing record in cryptoState there is nothing to
                                // merge into. The stored record is then dropped from the rewrite.
                                if (existingRecord == null || recordToKeep == null) {
                                    extractSuccess = false;
                                } else {
                                    existingRecord.merge(recordToKeep);
                                    extractSuccess = true;
                                }
                            } catch (CertException | DecryptException | JSONException | CryptoException e) {
                                CryptoLog.e("Util", "extractBizCert read " + bizNameToUpdate + " record error. " + e);
                                extractSuccess = false;
                            }
                            if (extractSuccess) {
                                spUpdateMap.put(bizNameToUpdate, spCertRecord);
                                loadedBizNames.add(bizNameToUpdate);
                            }
                        }
                    }
                    String spModifiedDate = sp.getString("modifiedDate", "");
                    if (!spModifiedDate.equals("")) {
                        try {
                            long modifiedDate = Long.parseLong(CryptoUtil.decrypt(spModifiedDate, secretKey));
                            // A decrypted date of 0 is ignored, and the stored value is not
                            // carried forward.
                            if (modifiedDate != 0) {
                                synchronized (cryptoState.certLock) {
                                    cryptoState.certModifiedDate = modifiedDate;
                                }
                                spUpdateMap.put("modifiedDate", spModifiedDate);
                            }
                        } catch (DecryptException | JSONException | CryptoException | NumberFormatException e) {
                            CryptoLog.e("Util", "loadAllBizCertRecordInSP load modified date fail. " + e);
                        }
                    }
                    // spUpdateMap holds only sha256_host, kept records and modifiedDate. A size
                    // mismatch with the stored preferences means something was dropped and the
                    // file is rewritten.
                    if (!isAllSame || spUpdateMap.size() != sp.getAll().size()) {
                        CryptoUtil.writeSharedPrefs(sp, spUpdateMap);
                    }
                }
                }
                // ==================== readAllLocalKeysRecordInSP ====================
                {
                Context context = manager.context;
                HashSet<String> keyNames = manager.keyNames;
                CryptoStore cryptoState = manager.cryptoState;
                HashMap<String, String> bizCerts = manager.bizCerts;
                File file = CryptoFiles.getFile(context, "allregisterkeysrecord");
                if (file.exists()) {
                    CryptoLog.i("Util", "readAllLocalKeysRecordInSP old REGISTER_KEY_FILE delete: " + file.delete());
                }
                SecretKey secretKey = null;
                boolean keyAvailable = true;
                try {
                    secretKey = KeyManager.getSecretKey(context, "pki_sdk_all_localKeys_alias_v2", "pki_sdk_register_local_key_sp");
                } catch (KeyStoreException e) {
                    CryptoLog.e("Util", "readAllLocalKeysRecordInSP secretKey generation error, unable to read register pub key record. " + e);
                    keyAvailable = false;
                }
                // If the key is unavailable, the key records stay unread and the preferences
                // untouched. keyRecords and keyModifiedDate keep their current values.
                if (keyAvailable) {
                    SharedPreferences spKeys = context.getSharedPreferences("pki_sdk_register_local_key_sp", 0);
                    Map<String, ?> keysEntries = spKeys.getAll();
                    if (!keysEntries.isEmpty()) {
                        HashMap<String, String> spUpdateKeys = new HashMap<>();
                        for (String entryKey : keysEntries.keySet()) {
                            String recordValue = spKeys.getString(entryKey, "");
                            if (recordValue.equals("")) {
                                CryptoLog.e("Util", "readAllLocalKeysRecordInSP corrupted data, discard this record.");
                            } else {
                                try {
                                    String decryptedKey = CryptoUtil.decrypt(recordValue, secretKey);
                                    if (entryKey.equals("modifiedDate")) {
                                        long modifiedDate = Long.parseLong(decryptedKey);
                                        if (modifiedDate != 0 ) {
                                            synchronized (cryptoState.keyLock) {
                                                cryptoState.keyModifiedDate = modifiedDate;
                                            }
                                            spUpdateKeys.put(entryKey, recordValue);
                                        }
                                    } else {
                                        KeyRecord keyRecord = CryptoUtil.buildKeyRecord(decryptedKey, context, keyNames, bizCerts);
                                        if (keyRecord != null) {
                                            String biz = keyRecord.biz;
                                            // A record whose own biz differs from the preference
                                            // key it was stored under is logged, not loaded, and
                                            // left out of the rewrite.
                                            if (!entryKey.equals(biz)) {
                                                CryptoLog.w("Util", "readAllLocalKeysRecordInSP the record have been illegally altered, biz = " + biz + ", k = " + entryKey);
                                            } else {
                                                // The lock order here is cryptoState first, then
                                                // keyMapLock. Any other path taking both must use
                                                // the same order.
                                                synchronized (cryptoState) {
                                                    synchronized (cryptoState.keyMapLock) {
                                                        cryptoState.keyRecords.put(biz, keyRecord);
                                                    }
                                                }
                                                spUpdateKeys.put(biz, recordValue);
                                            }
                                        }
                                    }
                                } catch (JSONException | NumberFormatException | DecryptException | CryptoException e) {
                                    CryptoLog.e("Util", "readAllLocalKeysRecordInSP error parsing a record. " + e);
                                }
                            }
                        }
                        // If nothing usable remains, or only modifiedDate does, the whole
                        // preferences file is deleted rather than rewritten.
                        if (spUpdateKeys.isEmpty() || (spUpdateKeys.size() == 1 && spUpdateKeys.containsKey("modifiedDate"))) {
                            context.deleteSharedPreferences("pki_sdk_register_local_key_sp");
                        } else if (spUpdateKeys.size() != keysEntries.size()) {
                            CryptoUtil.writeSharedPrefs(spKeys, spUpdateKeys);
                        }
                    }
                }
                }
                // ==================== initCryptoResource ====================
                HashSet<String> certBizSet = new HashSet<>(manager.bizCerts.keySet());
                final int validTime = bizInfo.validSeconds;
                CryptoStore certState = manager.cryptoState;
                long lastModified;
                synchronized (certState.certLock) {
                    lastModified = certState.certModifiedDate;
                }
                // A date of -1 yields -1, forcing an immediate upgrade. Otherwise, with
                // validSeconds 86400 and the last change 3600 s ago, 86400 - 3600 = 82800 s
                // remain. The int cast keeps only whole seconds.
                int remainingSeconds = (lastModified == -1) ? -1 : validTime - (int) ((System.currentTimeMillis() - lastModified) / 1000L);

                // The stored certs have expired, or were never dated. Every biz is upgraded now,
                // and the repeat task is posted a full validTime later.
                if (remainingSeconds < 0) {
                    CryptoLog.i("CryptoCore", "initCertUpgrade upgrade the biz certificate immediately");
                    manager.upgradeCerts(certBizSet);
                    RepeatingSetRunnable upgradeCertTask = new RepeatingSetRunnable(manager, certBizSet, validTime);
                    Handler mainHandler = CommonUtils.getMainHandler();
                    // Seconds are converted to milliseconds in long arithmetic, so a large
                    // validTime does not overflow int.
                    mainHandler.postDelayed(upgradeCertTask, validTime * 1000L);
                } else {
                    int startTime = remainingSeconds;
                    Set<String> fetchBizSet = new HashSet<>(certBizSet);
                    // Only certs that were not loaded from preferences are fetched. Loaded ones
                    // wait for the scheduled upgrade.
                    fetchBizSet.removeAll(loadedBizNames);
                    HashSet<CertRecord> newRecords = manager.fetchCerts(fetchBizSet);
                    if (!newRecords.isEmpty()) {
                        try {
                            CryptoUtil.storeCertRecords(manager.context, newRecords, manager.cryptoState, -1L);
                        } catch (KeyStoreException e) {
                            CryptoLog.e("CryptoCore", "initCertUpgrade failed to store the downloaded certificate record locally. " + e);
                        }
                    }
                    CryptoLog.i("CryptoCore", "initCertUpgrade upgrade the biz certificate after " + startTime + " seconds");
                    FlingUpDelayRunnable upgradeCertTask = new FlingUpDelayRunnable(validTime, 0, manager, certBizSet);
                    Handler mainHandler = CommonUtils.getMainHandler();
                    // The first upgrade runs when the remaining lifetime runs out. The task is
                    // given validTime for the rounds after that.
                    mainHandler.postDelayed(upgradeCertTask, startTime * 1000L);
                }

                HashSet<String> targetBizNames = manager.keyNames;
                final CryptoStore cryptoState = manager.cryptoState;
                Set<String> existingBizNames;
                synchronized (cryptoState.keyMapLock) {
                    existingBizNames = cryptoState.keyRecords.keySet();
                }
                final CryptoStore keyState = manager.cryptoState;
                final long modifiedDate;
                synchronized (keyState.keyLock) {
                    modifiedDate = keyState.keyModifiedDate;
                }
                // 15724800 seconds is 182 days.
                int timeLeft = (modifiedDate == -1L) ? -1 : 15724800 - (int) ((System.currentTimeMillis() - modifiedDate) / 1000L);

                // A key date of -1, or one older than 15724800 s, gives a negative value. Every
                // target biz then has its key registered again.
                if (timeLeft < 0) {
                    // With no target names, no registration is made at all.
                    if (!targetBizNames.isEmpty()) {
                        CryptoLog.i("CryptoCore", "initKeyRegister register all application public key immediately");
                        manager.registerKeys(targetBizNames, false);
                    }
                } else {
                    // The key date is still current, so only names without a loaded key record are
                    // registered. With null or empty sets this reduces to nothing.
                    HashSet<String> diffKeys = new HashSet<>();
                    if (targetBizNames != null) {
                        diffKeys.addAll(targetBizNames);
                    }
                    if (existingBizNames != null) {
                        diffKeys.removeAll(existingBizNames);
                    }
                    if (!diffKeys.isEmpty()) {
                        CryptoLog.i("CryptoCore", "initKeyRegister register the new application public key immediately");
                        manager.registerKeys(diffKeys, true);
                    }
                }

                // Scene records are kept only for biz names whose certs were loaded or that appear
                // in sceneBizNames.
                HashSet<String> allBizSet = new HashSet<>(loadedBizNames);
                allBizSet.addAll(manager.sceneBizNames);
                AtomicLong idGenerator = SceneUtil.idGenerator;
                // loadLocalSceneDataInSP
                HashMap<String, SceneData> loadedScenes = null;
                Context context = manager.context;
                // An interrupted thread skips loading. loadedScenes stays null, and no scene is
                // cached or scheduled.
                if (Thread.currentThread().isInterrupted()) {
                    CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP current thread interrupted.");
                } else if (allBizSet.isEmpty()) {
                    // With no biz names at all, every stored scene record is discarded by deleting
                    // the file.
                    context.deleteSharedPreferences("pki_sdk_crypto_scene_data_sp");
                } else {
                    SecretKey secretKey = null;
                    boolean keyAvailable = true;
                    try {
                        secretKey = KeyManager.getSecretKey(context, "pki_sdk_scene_data_sp_alias", "pki_sdk_crypto_scene_data_sp");
                    } catch (KeyStoreException e) {
                        CryptoLog.w("SceneUtil", "loadLocalSceneDataInSP get secret key error. " + e);
                        context.deleteSharedPreferences("pki_sdk_crypto_scene_data_sp");
                        keyAvailable = false;
                    }
                    if (keyAvailable) {
                        SharedPreferences sp = context.getSharedPreferences("pki_sdk_crypto_scene_data_sp", 0);
                        Map<String, ?> entries = sp.getAll();
                        if (!entries.isEmpty()) {
                            HashMap<String, SceneData> scenesToLoad = new HashMap<>();
                            HashMap<String, String> spCopy = new HashMap<>();
                            boolean interrupted = false;
                            for (String entryKey : entries.keySet()) {
                                String record;
                                // Keys take the form biz:s:scene, so "pay:s:login" splits into
                                // "pay" and "login". Any key without exactly two parts is skipped
                                // and dropped at rewrite.
                                String[] parts = entryKey.split(":s:");
                                String[] paramsList = parts.length == 2 ? parts : null;
                                if (paramsList == null) {
                                    CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP invalid biz, discard this record.");
                                    continue;
                                }
                                String bizName = paramsList[0];
                                String sceneName = paramsList[1];
                                CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP load sceneData(" + bizName + ", " + sceneName + ").");
                                if (!allBizSet.contains(bizName)) {
                                    CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP invalid biz, discard this record.");
                                    continue;
                                }
                                SceneSpec spec;
                                try {
                                    spec = manager.getSceneSpec(sceneName);
                                } catch (SceneNotFoundException e) {
                                    CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP invalid scene, discard this record.");
                                    continue;
                                }
                                record = sp.getString(entryKey, "");
                                if (record.equals("")) {
                                    CryptoLog.e("SceneUtil", "loadLocalSceneDataInSP corrupted data, discard this record.");
                                    continue;
                                }
                                try {
                                    String decryptedRecord = SceneUtil.decryptSceneData(record, secretKey);
                                    JSONObject json = new JSONObject(decryptedRecord);
                                    // Records of scenes without long-term reuse are skipped. They
                                    // are left out of spCopy, so the rewrite removes them.
                                    if (!spec.longTerm) {
                                        CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP no long-term reuse requirements, discard this record.");
                                        continue;
                                    }
                                    if (!SceneUtil.isValidSceneData(json, bizName, spec, manager.cryptoState, manager.getExpectedKey(bizName))) {
                                        continue;
                                    }
                                    SceneData sceneData = SceneUtil.parseSceneData(json, spec, (String) manager.bizCerts.get(bizName));
                                    if (sceneData == null) {
                                        continue;
                                    }
                                    String key = SceneUtil.sceneKey(bizName, sceneName);
                                    scenesToLoad.put(key, sceneData);
                                    spCopy.put(key, record);
                                } catch (DecryptException | JSONException | CryptoException e) {
                                    CryptoLog.e("SceneUtil", "loadLocalSceneDataInSP load a sceneData record error. " + e);
                                }
                                // Interruption is checked after each record. A break here abandons
                                // both the rewrite and the loaded scenes.
                                if (Thread.currentThread().isInterrupted()) {
                                    CryptoLog.i("SceneUtil", "loadLocalSceneDataInSP current thread interrupted.");
                                    interrupted = true;
                                    break;
                                }
                            }
                            // An interrupted load neither rewrites the preferences nor returns scenes.
                            if (!interrupted) {
                                // Only surviving records are written back. Clearing first removes
                                // every key not in spCopy, in one apply.
                                if (spCopy.size() != sp.getAll().size()) {
                                    if (spCopy.isEmpty()) {
                                        sp.edit().clear().apply();
                                    } else {
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.clear();
                                        for (String k : spCopy.keySet()) {
                                            editor.putString(k, spCopy.get(k));
                                        }
                                        editor.apply();
                                    }
                                }

                                loadedScenes = scenesToLoad;
                            }
                        }
                    }
                }

                if (loadedScenes != null) {
                    for (Map.Entry<String, SceneData> entry : loadedScenes.entrySet()) {
                        String[] parts = entry.getKey().split(":s:");
                        String ba = parts.length == 2 ? parts[0] : null;
                        if (ba != null) {
                           // The cache is keyed by biz name alone. With several scenes for one
                           // biz, the last entry iterated replaces the others, and each still gets
                           // its own expiry task.
                           synchronized (manager.lock) {
                               SceneCache cachemap = manager.sceneCache;
                               SceneData scene = entry.getValue();
                               cachemap.store.put(ba, scene);
                               // scene.delay is passed directly to postDelayed as the time until
                               // the expiry task runs.
                               cachemap.handler.postDelayed(new SceneExpiryTask(cachemap, ba, scene), scene.delay);
                           }
                        }
                    }
                }

                CryptoLog.i("CryptoCore", "initCryptoResource finish");
                return;
                */
            }

            case 6: {
                final ContactInfo2 manager = (ContactInfo2) receiver;
                // A single biz name is registered through the same path used for newly added keys.
                final String bizName = (String) payload;
                manager.getClass();
                HashSet<String> hashSet = new HashSet<>();
                hashSet.add(bizName);
                manager.registerKeys(hashSet, true);
                return;
            }

            case 7:
                OplusCallCardFragment.handleViewClick((OplusCallCardFragment) receiver, (View) payload);
                return;

            case 8:
                CallAudioRepository.updateRoute((CallAudioRepository) receiver, (Integer) payload);
                return;

            case 9:
                OplusContactsInfoManager.showContactInfo((OplusContactsInfoManager) receiver, (String) payload);
                return;

            case 10:
                SimpleButtonGroupCtrl.setSelectedButton((SimpleButtonGroupCtrl) receiver, (COUIButton) payload);
                return;

            case 11: {
                MessageListFragment.MessageSendCallback sendCallback = (MessageListFragment.MessageSendCallback) receiver;
                FragmentActivity activity = (FragmentActivity) payload;
                Intrinsics.checkNotNullParameter(sendCallback, "this$0");
                MessageListFragment fragment = sendCallback.getFragment();
                // If the fragment is already gone, the footer is not updated.
                if (fragment != null) {
                    fragment.updateTempDraftHint(activity);
                }
                return;
            }

            case 12: {
                ObnoNixFragment fragment = (ObnoNixFragment) receiver;
                Context context = (Context) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                SwitchController switchController = fragment.switchController;
                // A null switch controller makes the Bluetooth dialog request a no-op.
                if (switchController != null) {
                    switchController.showOpenBluetoothDialog(context);
                }
                return;
            }

            case 13: {
                final PlayerController player = (PlayerController) receiver;
                final Surface surface = (Surface) payload;
                Intrinsics.checkNotNullParameter(player, "this$0");
                int state = player.state;
                boolean canAttach;
                if (state == -1 || state == 1 || state == 8 || state == 9) {
                    canAttach = false;
                } else {
                    canAttach = true;
                }
                player.log("canSetSurface mPlayerState: " + player.state);
                if (canAttach) {
                    player.attachSurface(surface);
                } else {
                    player.detachSurface(surface);
                }
                return;
            }

            // Every type not listed above lands here, including 0 and negative values, and is
            // treated as an account SDK init request.
            default: {
                final Context context = (Context) receiver;
                final ResultCallback callback = (ResultCallback) payload;
                AcIDAccountManager.initAccountSdk(context, callback);
                return;
            }
        }
    }
}
