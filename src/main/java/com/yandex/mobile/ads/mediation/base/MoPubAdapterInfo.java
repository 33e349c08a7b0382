/*
 * Describes the MoPub adapter for mediation reporting: a hard-coded adapter version, the network
 * name "mopub" and the SDK version that MoPubVersion reports at call time.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class MoPubAdapterInfo {
    @NonNull
    private final MoPubVersion sdk = new MoPubVersion();

    @NonNull
    public static MediatedAdapterInfo createInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.7.0")
                .setNetworkName("mopub")
                .setNetworkSdkVersion(MoPubVersion.getVersion())
                .build();
    }
}
