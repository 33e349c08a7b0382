package com.yandex.mobile.ads.mediation.nativeads.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * This class is the simplest container which keeps child views in sync.
 */
public final class VisibilitySyncFrameLayout extends FrameLayout {

    public VisibilitySyncFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Synchronization only happens on layout passes where the bounds changed, not on every
     * visibility change.
     */
    @Override
    protected final void onLayout(final boolean changed, final int left,
                                  final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Synchronizes the visibility of the added overlay with the visibility of media view.
            final View adView = getChildAt(0);
            final View overlay = getChildAt(1);
            if (null != adView && null != overlay) {
                // The overlay takes the ad view's visibility, whether VISIBLE, INVISIBLE or GONE.
                overlay.setVisibility(adView.getVisibility());
            }
        }
    }
}
