/*
 * Turns the two outcomes of a MoPub native request into mediation listener calls. A load becomes
 * an asset wrapper whose type follows the ad's runtime class. A failure becomes a request error
 * built by ErrorConverter's static method. Of the constructor's arguments, only the listener is
 * kept.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.VideoNativeAd;
import com.yandex.mobile.ads.mediation.base.AdRequestData;
import com.yandex.mobile.ads.mediation.base.ErrorConverter;
import com.yandex.mobile.ads.mediation.nativeads.assets.StaticNativeAdAssets;
import com.yandex.mobile.ads.mediation.nativeads.assets.VideoNativeAdAssets;

/**
 * Hands a loaded MoPub native ad to the mediation listener as its assets; a MoPub error becomes a
 * request error through ErrorConverter.
 */
final class NativeAdEventListener implements MoPubNative.MoPubNativeNetworkListener {

    @NonNull
    private final MediatedNativeAdapterListener listener;

    NativeAdEventListener(@NonNull Context context, @NonNull NativeAdRequestContext requestContext,
                          @NonNull ErrorConverter errorConverter, @NonNull AdRequestData request,
                          @NonNull MediatedNativeAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The video test comes first; every other ad is cast to StaticNativeAd, so a VideoNativeAd
     * always gets the video wrapper.
     */
    @Override
    public void onNativeLoad(BaseNativeAd ad) {
        // MoPub's native ads are either static or video.
        listener.onAdLoaded(ad instanceof VideoNativeAd
                ? new VideoNativeAdAssets((VideoNativeAd) ad)
                : new StaticNativeAdAssets((StaticNativeAd) ad));
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        // The native error code is mapped by ErrorConverter.fromNativeError and reported as a load
        // failure.
        listener.onAdFailedToLoad(ErrorConverter.fromNativeError(errorCode));
    }
}
