// Stand-in for the account SDK's configuration of the open (regional) account.
package com.platform.usercenter.account.ams;

public class AcOpenAccountConfig extends AcAccountConfig {
    public enum Brand { BRAND_OPPO, BRAND_ONEPLUS, BRAND_REALME, BRAND_OTHER }

    public final Brand brand;
    public final String country;

    private AcOpenAccountConfig(String appId, String appKey, long timeout, Brand brand, String country) {
        super(appId, appKey, timeout, false, null);
        this.brand = brand;
        this.country = country;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private long timeout = DEFAULT_REQ_TIMEOUT;
        private Brand brand = Brand.BRAND_OTHER;
        private String country;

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

        public Builder setBrand(Brand brand) {
            this.brand = brand;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AcOpenAccountConfig create() {
            return new AcOpenAccountConfig(appId, appKey, timeout, brand, country);
        }
    }
}
