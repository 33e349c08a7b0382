/*
 * Builds the AdRequestError values used by the Unity Ads adapter: code 2 for bad parameters or SDK
 * errors, and code 4 when a placement has no ad ready, with the placement id in the message.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.AdRequestError;

public final class UnityAdsErrors {
    @NonNull
    public static AdRequestError invalidRequestError() {
        return new AdRequestError(2, "Invalid ad request parameters");
    }

    @NonNull
    public static AdRequestError createError(@NonNull String error) {
        return new AdRequestError(2, error);
    }

    @NonNull
    static AdRequestError placementNotReady(@SuppressWarnings("WeakerAccess") @NonNull final String placementId) {
        return new AdRequestError(4,
                String.format("Placement with placement id %s is not ready", placementId));
    }
}
