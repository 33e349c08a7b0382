/*
 * Shares one process-wide Unity Ads initialization among all load requests. A request fails at
 * once on an unsupported device, and it passes GDPR consent to the SDK when one is given. If the
 * SDK is already initialized, the request is answered from the placement's readiness. Otherwise
 * its callback joins the shared UnityAdsLoadListener, and initialization is started once per
 * cycle. A 60-second timeout then fails any callbacks still waiting and lets the next request
 * start initialization again.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.AdRequestError;

public final class UnityAdsInitializer {
    @Nullable
    private static volatile UnityAdsInitializer instance;

    @NonNull
    private static final Object lock = new Object();

    @NonNull
    private final Handler handler;

    @NonNull
    private final UnityAdsInitHelper initHelper;

    @NonNull
    private final UnityAdsLoadHelper loadHelper;

    @NonNull
    private final UnityAdsErrors errors;

    @NonNull
    private final UnityAdsLoadListener listener;

    private boolean initialized;

    private UnityAdsInitializer(@NonNull final UnityAdsErrors errors) {
        this.errors = errors;
        // The no-argument Handler binds to the Looper of the thread that makes the first
        // getInstance call, and the timeout task runs on that thread.
        handler = new Handler();
        initHelper = new UnityAdsInitHelper();
        loadHelper = new UnityAdsLoadHelper();
        listener = new UnityAdsLoadListener(errors);
    }

    @NonNull
    public static UnityAdsInitializer getInstance(@NonNull final UnityAdsErrors errors) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UnityAdsInitializer(errors);
                }
            }
        }

        return instance;
    }

    public final void initialize(@NonNull final Activity activity,
                                 @NonNull final String gameId,
                                 @NonNull final String placementId, @NonNull final UnityAdsRequestData requestData,
                                 @NonNull final LoadCallback callback) {
        if (!UnityAds.isSupported()) {
            callback.onFailed(new AdRequestError(2, "Unity ads is not supported on this device"));
            return;
        }

        final Boolean consent = requestData.getUserConsent();
        if (consent != null) {
            final MetaData gdpr = new MetaData(activity);
            gdpr.set("gdpr.consent", consent);
            gdpr.commit();
        }

        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(placementId)) {
                callback.onLoaded();
            } else {
                callback.onFailed(UnityAdsErrors.placementNotReady(placementId));
            }
        } else {
            // Registering before initialize means a ready event fired during initialization still
            // finds this callback.
            listener.addListener(placementId, callback);

            synchronized (lock) {
                // The flag stops later requests from adding the listener and calling initialize
                // again while a start is under way; only the timeout task resets it.
                if (!initialized) {
                    initialized = true;

                    UnityAds.addListener(listener);

                    final MediationMetaData metaData = new MediationMetaData(activity);
                    metaData.setName("Yandex");
                    metaData.setVersion("1.2.0");
                    metaData.commit();
                    UnityAds.initialize(activity, gameId);

                    // 1000 * 60 ms is 60 seconds. The task is never cancelled, so it runs even
                    // after initialization succeeds, but placements that became ready have already
                    // been removed from the listener by then.
                    handler.postDelayed(new InitTimeoutTask(), 1000 * 60);
                }
            }
        }
    }

    public final void removeLoadListener(@Nullable final String placementId, @Nullable final LoadCallback callback) {
        if (placementId != null && callback != null) {
            listener.removeListener(placementId, callback);
        }
    }

    final class InitTimeoutTask implements Runnable {
        @Override
        public void run() {
            synchronized (lock) {
                initialized = false;

                UnityAds.removeListener(listener);

                listener.failPendingRequests();
            }
        }
    }
}
