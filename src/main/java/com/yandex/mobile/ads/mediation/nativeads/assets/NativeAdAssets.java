package com.yandex.mobile.ads.mediation.nativeads.assets;

import android.view.View;

import com.mopub.nativeads.MediaLayout;

/**
 * The interface used for accessing the data provided by MoPub SDK.
 */
public interface NativeAdAssets {

    /**
     * @return data hold in text field.
     */
    String getText();

    /**
     * @return title text.
     */
    String getTitle();

    /**
     * @return call to action text.
     */
    String getCallToAction();

    /**
     * @return the sponsored by text.
     */
    String getSponsored();

    /**
     * @return the URL pointing to the ad provider's privacy policy.
     */
    String getPrivacyInformationUrl();

    /**
     * @return the URL pointing to the image to be used as the icon.
     */
    String getIconImageUrl();

    /**
     * @return the URL pointing to the main image.
     */
    String getMainImageUrl();

    /**
     * @return the ad star rating if there is any.
     */
    Double getStarRating();

    /**
     * Prepares the container view to handle click events.
     *
     * @param containerView the container view.
     */
    void prepare(View containerView);

    /**
     * Cleans up any resources or view bindings stored by the SDK.
     *
     * @param containerView the container view.
     */
    void clear(View containerView);

    /**
     * Render video content.
     *
     * @param mediaLayout the layout used to display video if ad support video.
     */
    void renderMedia(MediaLayout mediaLayout);

    /**
     * @return is ad content depicts video or an image.
     */
    boolean isVideo();
}
