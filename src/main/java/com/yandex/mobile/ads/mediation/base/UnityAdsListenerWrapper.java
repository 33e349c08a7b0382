/*
 * Forwards Unity Ads show events for one placement to a delegate listener. show registers the
 * wrapper with the SDK just before showing, and the finish event for that placement unregisters
 * it. The wrapper therefore listens from show until that placement finishes. Errors carry no
 * placement id and are forwarded without filtering.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAdsListenerWrapper implements IUnityAdsExtendedListener {
    @NonNull
    private final String placementId;

    @NonNull
    private final IUnityAdsExtendedListener listener;

    public UnityAdsListenerWrapper(@NonNull final String placementId,
                                   @NonNull final IUnityAdsExtendedListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @SuppressWarnings("WeakerAccess")
    public final void show(@NonNull final Activity activity) {
        // If the placement is not ready, nothing happens: no listener is added and no callback is
        // made.
        if (UnityAds.isReady(placementId)) {
            UnityAds.addListener(this);
            UnityAds.show(activity, placementId);
        }
    }

    @Override
    public void onUnityAdsReady(final String zoneId) {

    }

    @Override
    public void onUnityAdsClick(final String placementId) {
        // Events for other placement ids, or for a null id, are dropped.
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsClick(placementId);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(final String placementId, final UnityAds.PlacementState oldState, final UnityAds.PlacementState newState) {

    }

    @Override
    public void onUnityAdsStart(final String placementId) {
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsStart(placementId);
        }
    }

    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState finishState) {
        // The delegate hears the finish before the wrapper unregisters, so a finish for another
        // placement leaves the wrapper registered.
        if (placementId != null && placementId.equals(this.placementId)) {
            listener.onUnityAdsFinish(placementId, finishState);
            UnityAds.removeListener(this);
        }
    }

    @Override
    public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {
        listener.onUnityAdsError(error, message);
    }
}
