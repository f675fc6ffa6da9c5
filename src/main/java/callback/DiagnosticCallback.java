/*
 * Bridges a target object to four callbacks: feedback upload, feedback result,
 * recommended-preference click and message supplier. Each callback casts target to whatever type
 * it needs. kind only affects get(), where it chooses which type target is read as when the log
 * message is built.
 */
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

public final class DiagnosticCallback implements UploadListener, feedbacka.feedbackb, COUIRecommendedPreference.OnRecommendedClickListener, MessageSupplier {
    public final int kind;
    public final Object target;

    public DiagnosticCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.customer.feedback.sdk.util.UploadListener
    public final void onUploaded(boolean success) {
        ((UploadListener) this.target).onUploaded(success);
    }

    @Override // com.customer.feedback.sdk.feedbacka.feedbackb
    public final void onResult(boolean success, String message, Object data) {
        // Forwards the result to the callback held in target.
        ((feedbacka.feedbackb) this.target).onResult(success, message, data);
    }

    @Override // tracking.MessageSupplier
    public final String get() {
        // kind 4 expects a DeadObjectException target. Any other kind reads target as a
        // PackageInfo, so a mismatched kind and target fail with a ClassCastException.
        switch (this.kind) {
            case 4:
                return "insert DeadObjectException:" + ((DeadObjectException) this.target);
            default:
                PackageInfo packageInfo = (PackageInfo) this.target;
                return "versionName=" + packageInfo.versionName;
        }
    }

    @Override // com.coui.appcompat.preference.COUIRecommendedPreference.OnRecommendedClickListener
    public final void onRecommendedClick(View view) {
        ObnoNixSetPolicyFragment obnoNixSetPolicyFragment = (ObnoNixSetPolicyFragment) this.target;
        Intrinsics.checkNotNullParameter(obnoNixSetPolicyFragment, "this$0");
        Log.d("ObnoNixSetPolicyFragment", "onclick");
        // Opens the telecom call settings screen, restricted to the com.android.phone package so
        // only that app receives the intent. The launch goes through
        // CommonUtils.startActivitySafely with the fragment's context.
        Intent intent = new Intent("android.telecom.action.SHOW_CALL_SETTINGS");
        intent.setPackage("com.android.phone");
        CommonUtils.startActivitySafely(obnoNixSetPolicyFragment.getContext(), intent);
    }
}
