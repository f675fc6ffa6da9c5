// Stand-in for the account SDK's client configuration.
package com.platform.usercenter.account.ams;

public class AcAccountConfig {
    public static final Long DEFAULT_REQ_TIMEOUT = 30000L;

    public final String appId;
    public final String appKey;
    public final long timeout;
    public final boolean isOpHeytap;
    public final ITraceUploader traceUploader;

    protected AcAccountConfig(String appId, String appKey, long timeout, boolean isOpHeytap, ITraceUploader traceUploader) {
        this.appId = appId;
        this.appKey = appKey;
        this.timeout = timeout;
        this.isOpHeytap = isOpHeytap;
        this.traceUploader = traceUploader;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private long timeout = DEFAULT_REQ_TIMEOUT;
        private boolean isOpHeytap;
        private ITraceUploader traceUploader;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setOpHeytap(boolean isOpHeytap) {
            this.isOpHeytap = isOpHeytap;
            return this;
        }

        public Builder setTraceUploader(ITraceUploader traceUploader) {
            this.traceUploader = traceUploader;
            return this;
        }

        public AcAccountConfig create() {
            return new AcAccountConfig(appId, appKey, timeout, isOpHeytap, traceUploader);
        }
    }
}
