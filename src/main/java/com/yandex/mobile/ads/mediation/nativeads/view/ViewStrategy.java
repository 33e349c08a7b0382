package com.yandex.mobile.ads.mediation.nativeads.view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * How an overlay, such as a video's MediaLayout, is laid over a bound native ad view and taken
 * off again.
 */
interface ViewStrategy {

    void wrapViews(@NonNull View adView, @NonNull View overlay);

    /**
     * Takes off the overlay that wrapViews laid over this adView.
     */
    void unwrapView(@NonNull View adView);
}
