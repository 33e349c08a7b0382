/*
 * Describes the myTarget adapter for mediation reporting: a hard-coded adapter version, the
 * network name "mytarget" and the SDK version that MyTargetVersion reports.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class MyTargetAdapterInfo {
    @NonNull
    private final MyTargetVersion sdk = new MyTargetVersion();

    @NonNull
    public static MediatedAdapterInfo createInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("1.7.0")
                .setNetworkName("mytarget")
                .setNetworkSdkVersion(MyTargetVersion.getVersion())
                .build();
    }
}
