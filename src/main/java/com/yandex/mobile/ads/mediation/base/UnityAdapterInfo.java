/*
 * Describes the Unity Ads adapter for mediation reporting: a hard-coded adapter version, the
 * network name "unityads", and the SDK version from UnityAdsVersion, which may be the text "null".
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class UnityAdapterInfo {
    @NonNull
    private final UnityAdsVersion sdk = new UnityAdsVersion();

    @NonNull
    public static MediatedAdapterInfo createInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.2.0")
                .setNetworkName("unityads")
                .setNetworkSdkVersion(UnityAdsVersion.getVersion())
                .build();
    }
}
