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

    /** The user's region; empty until the host config names one. */
    public String getRegion() {
        return "";
    }

    public boolean isHttps() {
        return true;
    }

    /** The app's own key for signed requests; none is configured here. */
    public String getRequestBizKey() {
        return null;
    }

    /** The app's header source for the cloud client; none is configured here. */
    public Object getBizHeaderManager() {
        return null;
    }

    public Object getOkHttpClientConfig() {
        return null;
    }

    public Object getRetrofitConfig() {
        return null;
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
