/*
 * Loads and shows MoPub rewarded video for the mediation host. MoPub rewarded video works through
 * static MoPubRewardedVideos calls keyed by ad unit id, so the adapter keeps only that id.
 * loadRewardedAd validates the request and stores the id. Once MoPub initialization completes,
 * RewardedLoadCallback configures the request, updates the activity, installs a listener bridge
 * and starts the load. isLoaded and showRewardedAd use the stored id, and onInvalidate removes the
 * global listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.yandex.mobile.ads.mediation.base.AdRequestData;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubInitializer;
import com.yandex.mobile.ads.mediation.base.MoPubRequestConfigurator;
import com.yandex.mobile.ads.mediation.base.MoPubRequestFactory;

import java.util.Map;

public class MoPubRewardedAdapter extends MediatedRewardedAdapter {

    /**
     * Null until a request passes validation, and never reset afterwards, so isLoaded and
     * showRewardedAd keep using the last valid id.
     */
    private String adUnitId;

    @NonNull
    private final MoPubInitializer initializer = new MoPubInitializer();

    @NonNull
    private final RewardedErrorReporter errorReporter = new RewardedErrorReporter();

    @NonNull
    private final MoPubRequestConfigurator requestConfigurator = new MoPubRequestConfigurator();

    @NonNull
    private final MoPubAdapterInfo infoProvider = new MoPubAdapterInfo();

    MoPubRewardedAdapter() {
    }

    @Override
    public boolean isLoaded() {
        // With no stored id there is nothing to query; otherwise readiness is read from MoPub's
        // static state for that id.
        return null != adUnitId && MoPubRewardedVideos.hasRewardedVideo(adUnitId);
    }

    @Override
    void loadRewardedAd(@NonNull Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> extras,
                        @NonNull Map<String, String> parameters) {
        try {
            final AdRequestData request = new AdRequestData(extras, parameters);
            final String adUnitId = request.getAdUnitId();
            // An Activity is required because onInitialized casts the context to pass it to
            // MoPubRewardedVideoManager.
            if (TextUtils.isEmpty(adUnitId) || !(context instanceof Activity)) {
                RewardedErrorReporter.reportError("Invalid ad request parameters", listener);
                return;
            }

            // The id is stored only after validation, so a rejected request leaves the previous id
            // in place.
            this.adUnitId = adUnitId;

            RewardedLoadCallback callback = new RewardedLoadCallback(context, request, listener);
            initializer.initialize(context, this.adUnitId, callback);
        } catch (Exception e) {
            RewardedErrorReporter.reportError(e.getMessage(), listener);
        }
    }

    @Override
    void onInvalidate() {
        // The rewarded listener is global to MoPubRewardedVideos, so clearing it stops callbacks
        // from reaching this adapter's mediation listener; the ad unit id is kept.
        MoPubRewardedVideos.setRewardedVideoListener(null);
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return MoPubAdapterInfo.createInfo();
    }

    @Override
    void showRewardedAd() {
        if (null != adUnitId) {
            // A no-op before any valid load; it does not check isLoaded first.
            MoPubRewardedVideos.showRewardedVideo(adUnitId);
        }
    }

    /**
     * Holds the per-request context, data and listener so the load can run after initialization;
     * it reads adUnitId from the outer adapter when it fires.
     */
    private final class RewardedLoadCallback implements MoPubInitializer.InitializationCallback {

        @NonNull
        final Context context;

        @NonNull
        final AdRequestData requestParams;

        @NonNull
        final MediatedRewardedAdapterListener listener;

        RewardedLoadCallback(@NonNull Context context, @NonNull AdRequestData requestParams,
                             @NonNull MediatedRewardedAdapterListener listener) {
            this.context = context;
            this.requestParams = requestParams;
            this.listener = listener;
        }

        @Override
        public void onInitialized() {
            requestConfigurator.configure(requestParams);

            MoPubRewardedVideoManager.updateActivity((Activity) context);

            // Each load installs a new listener bridge, which replaces whatever was set before,
            // because MoPub keeps one global rewarded listener.
            MoPubRewardedVideos.setRewardedVideoListener(
                    new RewardedVideoListenerAdapter(errorReporter, listener));

            MoPubRewardedVideoManager.RequestParameters moPubParams =
                    new MoPubRequestFactory(requestParams).createRewardedParameters();
            // Loads for the adapter's stored ad unit id, with parameters built from this request's
            // data.
            MoPubRewardedVideos.loadRewardedVideo(adUnitId, moPubParams);
        }
    }
}
