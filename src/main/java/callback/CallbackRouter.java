/*
 * Adapts a single owner object to five callback interfaces: each callback casts owner to the type
 * it needs and forwards to it, so an instance only works for callbacks whose cast matches the
 * owner it was built with. The preference click path keeps a tap counter in static IdHelper
 * fields, shared by every instance. After enough quick taps it posts message 1001 to the handler
 * of the fragment's log controller, creating that controller on first use.
 */
package callback;

import android.os.Handler;

import androidx.preference.Preference;

import com.customer.feedback.sdk.util.UploadListener;
import com.oplus.ndsf.common.AccountDbCallback;
import com.oplus.ndsf.common.AccountEnum;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.common.net.AcNetworkBase;
import com.platform.usercenter.movehome.ams.api.AcAccountBackupManager;

import app.account.proxy.AccountProxy;
import app.obnonix.settings.ObnoNixSetPolicyFragment;
import app.storage.ObnoNixLogController;

import ids.util.IdHelper;

import kotlin.jvm.internal.Intrinsics;

import tracking.MessageSupplier;

public final class CallbackRouter implements UploadListener, Preference.OnPreferenceClickListener, AccountDbCallback, MessageSupplier, AcNetworkBase.ResponseCallback {

    public final Object owner;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ObnoNixSetPolicyFragment obnoNixSetPolicyFragment = (ObnoNixSetPolicyFragment) this.owner;
        Intrinsics.checkNotNullParameter(obnoNixSetPolicyFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        // 6 秒内连续点击 10 次后发送消息 1001
        long currentTimeMillis = System.currentTimeMillis();
        long lastTapTime = IdHelper.lastSyncTime;
        boolean reachedTapCount = false;
        // A zero timestamp marks the start of a window: this tap counts as one and its time
        // becomes the window start. Later taps do not move the start, so the six seconds run from
        // the first tap.
        if (lastTapTime == 0) {
            IdHelper.syncCounter++;
            IdHelper.lastSyncTime = currentTimeMillis;
        } else if (currentTimeMillis - lastTapTime > 6000) {
            IdHelper.lastSyncTime = 0L;
            IdHelper.syncCounter = 0;
        } else {
            IdHelper.syncCounter++;
        }
        // Example: ten taps 500 ms apart span 4500 ms, so the tenth tap brings the count to 10 and
        // the state resets for the next sequence.
        if (IdHelper.syncCounter >= 10) {
            IdHelper.lastSyncTime = 0L;
            IdHelper.syncCounter = 0;
            reachedTapCount = true;
        }
        if (reachedTapCount) {
            ObnoNixLogController logController = obnoNixSetPolicyFragment.logController;
            if (logController == null) {
                // The controller is created lazily and stored back on the fragment, so later
                // triggers reuse it.
                logController = new ObnoNixLogController();
                obnoNixSetPolicyFragment.logController = logController;
            }
            Handler handler = logController.getHandler();
            // Without a handler the trigger is dropped, though the counter has already been reset.
            if (handler != null) {
                handler.sendEmptyMessage(1001);
            }
        }
        // false keeps the default click handling.
        return false;
    }

    @Override // com.oplus.ndsf.common.AccountDbCallback
    public final void onChanged(AccountEnum.State state) {
        AccountProxy accountProxy = (AccountProxy) this.owner;
        accountProxy.notifyDsfAccountStatus(state);
    }

    @Override // tracking.MessageSupplier
    public final String get() {
        return ((Exception) this.owner).toString();
    }

    /**
     * kind is not stored, so behaviour depends only on which interface method the caller invokes.
     */
    public CallbackRouter(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(AcApiResponse acApiResponse) {
        // Hands the ticket response to AcAccountBackupManager, with owner acting as the
        // AcCallback.
        AcAccountBackupManager.handleTicketResponse((AcCallback) this.owner, acApiResponse);
    }

    @Override // com.customer.feedback.sdk.util.UploadListener
    public final void onUploaded(boolean success) {
        ((UploadListener) this.owner).onUploaded(success);
    }
}
