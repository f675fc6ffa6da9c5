// Stand-in for the account SDK's IPC agent of the current account app: the account entity of the
// signed-in session of the sign-in stand-in (AccountAgent), null while signed out.
package com.heytap.usercenter.accountsdk.agent;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.IpcAccountEntity;

public class AccountAgentAdapter {
    public IpcAccountEntity ipcEntity(String packageName) {
        AccountEntity entity = AccountAgent.getAccountEntity(null, packageName);
        if (entity == null) {
            return null;
        }
        IpcAccountEntity ipcEntity = new IpcAccountEntity();
        ipcEntity.accountName = entity.accountName;
        ipcEntity.authToken = entity.authToken;
        ipcEntity.ssoid = entity.ssoid;
        ipcEntity.showUserName = entity.accountName;
        return ipcEntity;
    }

    public boolean isLogin(String packageName) {
        return AccountAgent.isLogin(null, packageName);
    }
}
