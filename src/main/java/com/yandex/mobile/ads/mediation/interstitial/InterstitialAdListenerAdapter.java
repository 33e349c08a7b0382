/*
 * Each MoPub interstitial callback maps onto exactly one mediation listener call. The adapter
 * keeps no state beyond the listener it was built with, so one instance can serve one interstitial
 * for as long as MoPub holds it.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.yandex.mobile.ads.mediation.base.ErrorConverter;

/**
 * Passes MoPub interstitial events on to the mediation listener; a MoPub error becomes a request
 * error through ErrorConverter.
 */
final class InterstitialAdListenerAdapter implements MoPubInterstitial.InterstitialAdListener {

    @NonNull
    private final MediatedInterstitialAdapterListener listener;

    InterstitialAdListenerAdapter(@NonNull MediatedInterstitialAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    public void onInterstitialFailed(MoPubErrorCode errorCode) {
        // MoPub reports only load failures through this callback, so the converted error always
        // goes to the listener as a failure to load.
        listener.onInterstitialFailedToLoad(ErrorConverter.fromMoPubError(errorCode));
    }

    @Override
    public void onInterstitialShown() {
        listener.onInterstitialShown();
    }

    @Override
    public void onInterstitialDismissed() {
        listener.onInterstitialDismissed();
    }
}
