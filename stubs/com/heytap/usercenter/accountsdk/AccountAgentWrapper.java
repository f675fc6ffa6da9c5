// Stand-in for the account SDK's agent wrapper. a stands for the SDK's own posted call; nothing in
// the app posts it, so it does nothing here.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

public class AccountAgentWrapper {
    public static void a(AccountAgentWrapper wrapper, Context context, String value) {
    }
}
