package com.yandex.mobile.ads.mediation.nativeads.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Adds the overlay directly to the ad view, which is expected to be a {@link FrameLayout}.
 */
final class PlainViewStrategy implements ViewStrategy {

    private static final int OVERLAY_ID = 2309;

    @Override
    public final void unwrapView(@NonNull View adView) {
        // The ad view must be a FrameLayout; any other type throws ClassCastException.
        final FrameLayout adLayout = (FrameLayout) adView;

        // A missing overlay is ignored, so unwrapping twice is harmless.
        final View overlay = adLayout.findViewById(OVERLAY_ID);
        if (null != overlay) {
            adLayout.removeView(overlay);
        }
    }

    @Override
    public final void wrapViews(@NonNull View adView, @NonNull View overlay) {
        final FrameLayout adLayout = (FrameLayout) adView;
        overlay.setId(OVERLAY_ID);
        adLayout.addView(overlay);
    }
}
