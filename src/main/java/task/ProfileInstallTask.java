/*
 * Captures a diagnostics callback, a result code and a payload, then delivers them in a single
 * onResultReceived call on whichever thread runs this task.
 */
package task;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

public final class ProfileInstallTask implements Runnable {

    public final ProfileInstaller.DiagnosticsCallback profileInstaller;
    public final int resultCode;
    public final Object payload;

    public ProfileInstallTask(ProfileInstaller.DiagnosticsCallback profileInstaller, int resultCode, Serializable payload) {
        this.profileInstaller = profileInstaller;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    @Override
    public void run() {
        profileInstaller.onResultReceived(resultCode, payload);
    }
}
