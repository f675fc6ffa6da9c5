// Stand-in for the account SDK's agent interface (an agent registered for another account app).
package com.heytap.usercenter.accountsdk;

public interface AccountAgentInterface {
}
