/*
 * Declares a host's version code and name, and a method that starts verification from an activity
 * with a VerifyParam, reporting through a VerifySysCallBack.
 */
package verify.system;

import android.app.Activity;

import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public interface VerifySystemHost {
    int getVersionCode();

    String getVersionName();

    void startVerifyForResult(Activity activity, VerifyParam verifyParam, VerifySysCallBack verifySysCallBack);
}
