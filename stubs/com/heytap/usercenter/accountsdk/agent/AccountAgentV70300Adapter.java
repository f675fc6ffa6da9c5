// Stand-in for the account SDK's IPC agent of one account-app version range (see AccountAgentAdapter).
package com.heytap.usercenter.accountsdk.agent;

public class AccountAgentV70300Adapter extends AccountAgentAdapter {
}
