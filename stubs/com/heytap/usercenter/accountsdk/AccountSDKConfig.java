// Stand-in for the account SDK's configuration: context, environment, extension hook.
package com.heytap.usercenter.accountsdk;

import android.content.Context;

public class AccountSDKConfig {
    public enum ENV { ENV_TEST_1, ENV_TEST_3, ENV_DEV, ENV_PRE, ENV_RELEASE }

    public final Context context;
    public final ENV env;
    public final AccountSDKExtension extension;
    public final Boolean overseaOp;

    private AccountSDKConfig(Builder builder) {
        context = builder.context;
        env = builder.env;
        extension = builder.extension;
        overseaOp = builder.overseaOp;
    }

    public Builder newBuilder() {
        return new Builder().context(context).env(env).extension(extension).setOverseaOp(overseaOp);
    }

    public static class Builder {
        private Context context;
        private ENV env = ENV.ENV_RELEASE;
        private AccountSDKExtension extension;
        private Boolean overseaOp;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder env(ENV env) {
            this.env = env;
            return this;
        }

        public Builder extension(AccountSDKExtension extension) {
            this.extension = extension;
            return this;
        }

        public Builder setOverseaOp(Boolean overseaOp) {
            this.overseaOp = overseaOp;
            return this;
        }

        public AccountSDKConfig create() {
            return new AccountSDKConfig(this);
        }
    }
}
