// Stand-in for the Yandex Mobile Ads SDK's MediatedAdapterInfo: what a mediation adapter tells the
// SDK about itself (adapter version, network name, network SDK version), made with its Builder.
package com.yandex.mobile.ads.mediation.base;

public class MediatedAdapterInfo {
    private final String adapterVersion;
    private final String networkName;
    private final String networkSdkVersion;

    private MediatedAdapterInfo(Builder builder) {
        adapterVersion = builder.adapterVersion;
        networkName = builder.networkName;
        networkSdkVersion = builder.networkSdkVersion;
    }

    public static class Builder {
        private String adapterVersion;
        private String networkName;
        private String networkSdkVersion;

        public Builder setAdapterVersion(String adapterVersion) {
            this.adapterVersion = adapterVersion;
            return this;
        }

        public Builder setNetworkName(String networkName) {
            this.networkName = networkName;
            return this;
        }

        public Builder setNetworkSdkVersion(String networkSdkVersion) {
            this.networkSdkVersion = networkSdkVersion;
            return this;
        }

        public MediatedAdapterInfo build() {
            return new MediatedAdapterInfo(this);
        }
    }
}
