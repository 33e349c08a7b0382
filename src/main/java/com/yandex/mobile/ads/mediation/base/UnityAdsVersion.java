/*
 * Reads the Unity Ads SDK version and returns the text "null" if the call throws any Throwable.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;

public final class UnityAdsVersion {
    @NonNull
    public static String getVersion() {
        String version;
        try {
            version = UnityAds.getVersion();
        } catch (Throwable t) {
            version = "null";
        }

        return version;
    }
}
