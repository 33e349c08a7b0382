/*
 * Exposes a MoPub StaticNativeAd through the NativeAdAssets interface, so callers can treat static
 * and video ads alike. Each getter, and the prepare and clear calls, hand straight through to the
 * wrapped ad, while the media methods report that there is no video.
 */
package com.yandex.mobile.ads.mediation.nativeads.assets;

import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.StaticNativeAd;

/**
 * The implementation of {@link NativeAdAssets} interface that provides simplifying access to
 * {@link StaticNativeAd} class.
 */
public final class StaticNativeAdAssets implements NativeAdAssets {

    @NonNull
    private final StaticNativeAd ad;

    public StaticNativeAdAssets(@NonNull StaticNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public final String getText() {
        return ad.getText();
    }

    @Override
    public final String getCallToAction() {
        return ad.getCallToAction();
    }

    @Override
    public final String getIconImageUrl() {
        return ad.getIconImageUrl();
    }

    @Override
    public final String getMainImageUrl() {
        return ad.getMainImageUrl();
    }

    @Override
    public final Double getStarRating() {
        return ad.getStarRating();
    }

    @Override
    public final String getSponsored() {
        return ad.getSponsored();
    }

    @Override
    public final String getTitle() {
        return ad.getTitle();
    }

    @Override
    public final String getPrivacyInformationUrl() {
        // The privacy URL is the click-through URL of the ad's privacy information icon.
        return ad.getPrivacyInformationIconClickThroughUrl();
    }

    @Override
    public final void prepare(View containerView) {
        ad.prepare(containerView);
    }

    @Override
    public final void clear(View containerView) {
        ad.clear(containerView);
    }

    /**
     * A no-op, so callers can invoke it whatever the ad type; isVideo returning false tells them
     * that no media will be drawn.
     */
    @Override
    public final void renderMedia(MediaLayout mediaLayout) {
        // there is no video for static native ads
    }

    @Override
    public final boolean isVideo() {
        return false;
    }
}
