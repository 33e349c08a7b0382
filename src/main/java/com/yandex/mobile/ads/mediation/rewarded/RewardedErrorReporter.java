package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.yandex.mobile.ads.mediation.base.ErrorConverter;

/**
 * Reports load failures to the mediation listener: the adapter's own failures as internal errors,
 * MoPub's through ErrorConverter.
 */
final class RewardedErrorReporter {

    /**
     * The message becomes an internal error; no MoPub code is involved.
     */
    static void reportError(String message, @NonNull MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(ErrorConverter.internalError(message));
    }

    /**
     * Reached through the reporter instance the rewarded listener adapter holds.
     */
    void reportMoPubError(MoPubErrorCode errorCode, @NonNull MediatedRewardedAdapterListener listener) {
        listener.onRewardedAdFailedToLoad(ErrorConverter.fromMoPubError(errorCode));
    }
}
