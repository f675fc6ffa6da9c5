package callback;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.DeadObjectException;
import android.util.Log;
import android.view.View;

import com.coui.appcompat.preference.COUIRecommendedPreference;
import com.customer.feedback.sdk.feedbacka;
import com.customer.feedback.sdk.util.UploadListener;
import com.oplus.fenlevia.utils.CommonUtils;

import app.obnonix.settings.ObnoNixSetPolicyFragment;

import kotlin.jvm.internal.Intrinsics;

import tracking.MessageSupplier;

/**
 * One callback object serving several listener interfaces. kind selects the message in get(), and
 * target must have the type that each entry point casts it to.
 */
public final class DiagnosticCallback implements UploadListener, feedbacka.feedbackb, COUIRecommendedPreference.OnRecommendedClickListener, MessageSupplier {
    public final int kind;
    public final Object target;

    public DiagnosticCallback(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // com.customer.feedback.sdk.util.UploadListener
    public final void onUploaded(boolean z) {
        // Forwards the upload result to the listener held in target.
        ((UploadListener) this.target).onUploaded(z);
    }

    @Override // com.customer.feedback.sdk.feedbacka.feedbackb
    public final void onResult(boolean z, String str, Object obj) {
        // Forwards the result to the callback held in target.
        ((feedbacka.feedbackb) this.target).onResult(z, str, obj);
    }

    @Override // tracking.MessageSupplier
    public final String get() {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            // kind 4 expects target to be a DeadObjectException. Any other kind treats target as a
            // PackageInfo, so a target of the wrong type throws ClassCastException.
            case 4:
                return "insert DeadObjectException:" + ((DeadObjectException) obj);
            default:
                PackageInfo packageInfo = (PackageInfo) obj;
                return "versionName=" + packageInfo.versionName;
        }
    }

    @Override // com.coui.appcompat.preference.COUIRecommendedPreference.OnRecommendedClickListener
    public final void onRecommendedClick(View view) {
        // target must be the fragment. A null target fails the not-null check below.
        ObnoNixSetPolicyFragment obnoNixSetPolicyFragment = (ObnoNixSetPolicyFragment) this.target;
        int i2 = ObnoNixSetPolicyFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(obnoNixSetPolicyFragment, "this$0");
        Log.d("ObnoNixSetPolicyFragment", "onclick");
        Intent intent = new Intent("android.telecom.action.SHOW_CALL_SETTINGS");
        // Pinning the package means only com.android.phone can resolve this call-settings intent.
        intent.setPackage("com.android.phone");
        CommonUtils.startActivitySafely(obnoNixSetPolicyFragment.getContext(), intent);
    }
}
