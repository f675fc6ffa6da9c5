// Stand-in for the account network library's configuration.
package com.platform.account.net.app;

import com.platform.account.net.log.CloudLogLevel;

public class AppConfig {
    private final AppEnv appEnv;
    private final CloudLogLevel logLevel;

    private AppConfig(Builder builder) {
        appEnv = builder.appEnv;
        logLevel = builder.logLevel;
    }

    public AppEnv getAppEnv() {
        return appEnv;
    }

    public CloudLogLevel getLogLevel() {
        return logLevel;
    }

    public static class Builder {
        private AppEnv appEnv = AppEnv.RELEASE;
        private CloudLogLevel logLevel = CloudLogLevel.LEVEL_NONE;

        public Builder setAppEnv(AppEnv appEnv) {
            this.appEnv = appEnv;
            return this;
        }

        public Builder setLogLevel(CloudLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
