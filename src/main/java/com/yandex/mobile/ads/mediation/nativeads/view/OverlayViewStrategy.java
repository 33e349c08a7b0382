/*
 * Places an overlay on top of an ad view by replacing the ad view in its parent with a
 * VisibilitySyncFrameLayout that holds the ad view and then the overlay. unwrapView reverses this.
 * Fixed ids mark the container and the overlay, so unwrapView can recognise a container made here.
 * Both methods do nothing when the view has no ViewGroup parent.
 */
package com.yandex.mobile.ads.mediation.nativeads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wraps the ad view and the overlay into a new container that takes the ad view's place
 * in its parent.
 */
final class OverlayViewStrategy implements ViewStrategy {

    /**
     * unwrapView touches a parent only when its id equals CONTAINER_ID, and it finds the overlay
     * by OVERLAY_ID.
     */
    private static final int CONTAINER_ID = 1997;
    private static final int OVERLAY_ID = 2309;

    @Override
    public final void wrapViews(@NonNull View adView, @NonNull View overlay) {
        final ViewGroup adGroup = getParentGroup(adView);

        if (null != adGroup) {
            final Context context = adView.getContext();
            // The index and layout params are read before removal, so the container can take the
            // ad view's exact slot and sizing in the parent.
            final int index = adGroup.indexOfChild(adView);
            final ViewGroup.LayoutParams params = adView.getLayoutParams();

            adGroup.removeView(adView);

            final FrameLayout container = new VisibilitySyncFrameLayout(context);
            container.setId(CONTAINER_ID);
            // The ad view goes in first and the overlay second, because VisibilitySyncFrameLayout
            // reads child 0 as the ad view and child 1 as the overlay; the overlay is drawn above.
            container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            overlay.setId(OVERLAY_ID);
            container.addView(overlay);

            adGroup.addView(container, index, params);
        }
    }

    @Override
    public final void unwrapView(@NonNull View adView) {
        final ViewGroup container = getParentGroup(adView);

        // The id check keeps unwrapView from pulling the ad view out of an ordinary parent it was
        // never wrapped in.
        if (null != container && CONTAINER_ID == container.getId()) {
            final ViewGroup containerParent = getParentGroup(container);

            if (null != containerParent) {
                final int index = containerParent.indexOfChild(container);
                final ViewGroup.LayoutParams params = container.getLayoutParams();

                container.removeView(adView);

                final View overlay = container.findViewById(OVERLAY_ID);
                if (null != overlay) {
                    container.removeView(overlay);
                }

                containerParent.removeView(container);

                // The ad view returns at the container's former index with the container's layout
                // params, which wrapViews had copied from the ad view.
                containerParent.addView(adView, index, params);
            }
        }
    }

    @Nullable
    private static ViewGroup getParentGroup(@NonNull View view) {
        final ViewParent parent = view.getParent();
        // A parent that is not a ViewGroup, or no parent at all, yields null.
        if (null != parent && parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }

        return null;
    }
}
