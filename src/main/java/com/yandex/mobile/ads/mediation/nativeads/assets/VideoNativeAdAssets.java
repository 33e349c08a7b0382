/*
 * Exposes a MoPub VideoNativeAd through NativeAdAssets. Text, image URLs, the privacy link and
 * view preparation and cleanup go straight to the wrapped ad, and video rendering goes to its
 * render method. The star rating is always absent.
 */
package com.yandex.mobile.ads.mediation.nativeads.assets;

import android.view.View;

import androidx.annotation.NonNull;

import com.mopub.nativeads.MediaLayout;
import com.mopub.nativeads.VideoNativeAd;

/**
 * The implementation of {@link NativeAdAssets} interface that provides simplifying access to
 * {@link VideoNativeAd} class.
 */
public final class VideoNativeAdAssets implements NativeAdAssets {

    @NonNull
    private final VideoNativeAd ad;

    public VideoNativeAdAssets(@NonNull VideoNativeAd ad) {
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
    public final String getSponsored() {
        return ad.getSponsored();
    }

    @Override
    public final String getTitle() {
        return ad.getTitle();
    }

    @Override
    public final String getPrivacyInformationUrl() {
        // As in the static variant, the privacy link is the click-through URL of the privacy icon.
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

    @Override
    public final void renderMedia(MediaLayout mediaLayout) {
        // Draws the ad's video into the MediaLayout that the caller supplies.
        ad.render(mediaLayout);
    }

    @Override
    public final Double getStarRating() {
        // Always null, because the wrapped ad is not asked for a rating; callers must handle a
        // missing rating.
        return null;
    }

    @Override
    public final boolean isVideo() {
        return true;
    }
}
