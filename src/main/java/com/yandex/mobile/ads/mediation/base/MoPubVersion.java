/*
 * Returns the MoPub SDK version string straight from the SDK's own constant.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;

public final class MoPubVersion {
    @NonNull
    public static String getVersion() {
        return MoPub.SDK_VERSION;
    }
}
