/*
 * Declares the single lookup that returns an account entity for a package name.
 */
package account.ipc;

import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;

public interface AccountIpcProvider {

    IpcAccountEntity ipcEntity(String packageName);
}
