package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Gives the version string of the myTarget SDK in use.
 */
public final class MyTargetVersion {
    /**
     * Named in full: the SDK's class has the same simple name as this one.
     */
    @NonNull
    public static String getVersion() {
        return com.my.target.common.MyTargetVersion.VERSION;
    }
}
