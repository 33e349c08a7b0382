/*
 * Loads and shows a MoPub interstitial for a mediation host that drives it through the
 * MediatedInterstitialAdapter callbacks. loadInterstitial validates the request and builds a
 * MoPubInterstitial with keywords and a listener bridge. It leaves the real load until MoPub
 * initialization completes. The interstitialAd field is the shared state: isLoaded and
 * showInterstitial read it, and onInvalidate detaches its listener, destroys it and clears it, so
 * later calls do nothing.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubInterstitial;
import com.yandex.mobile.ads.mediation.base.AdRequestData;
import com.yandex.mobile.ads.mediation.base.ErrorConverter;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubInitializer;
import com.yandex.mobile.ads.mediation.base.MoPubRequestConfigurator;
import com.yandex.mobile.ads.mediation.base.MoPubRequestFactory;

import java.util.Map;

public class MoPubInterstitialAdapter extends MediatedInterstitialAdapter {

    @NonNull
    private final ErrorConverter errorConverter = new ErrorConverter();

    @NonNull
    private final MoPubInitializer initializer = new MoPubInitializer();

    @NonNull
    private final MoPubRequestConfigurator requestConfigurator = new MoPubRequestConfigurator();

    @NonNull
    private final MoPubAdapterInfo infoProvider = new MoPubAdapterInfo();

    /**
     * Null until a load passes validation, and null again after onInvalidate.
     */
    @Nullable
    private MoPubInterstitial interstitialAd;

    MoPubInterstitialAdapter() {
    }

    @Override
    public boolean isLoaded() {
        // Returns false before any load and after invalidation; otherwise it uses MoPub's own
        // readiness flag.
        return null != interstitialAd && interstitialAd.isReady();
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> extras,
                                 @NonNull Map<String, String> parameters) {
        try {
            final AdRequestData request = new AdRequestData(extras, parameters);

            final String adUnitId = request.getAdUnitId();
            // The MoPubInterstitial below is built from an Activity, so a non-Activity context
            // fails at once, as does an empty or missing ad unit id; either case reports a server
            // error and creates no MoPub object.
            if (TextUtils.isEmpty(adUnitId) || !(context instanceof Activity)) {
                listener.onInterstitialFailedToLoad(
                        ErrorConverter.serverError("Invalid ad request parameters"));
                return;
            }

            final String keywords = new MoPubRequestFactory(request).buildKeywords();

            interstitialAd = new MoPubInterstitial((Activity) context, adUnitId);
            InterstitialAdListenerAdapter interstitialAdListener =
                    new InterstitialAdListenerAdapter(listener);
            // The listener and keywords are set before initialize is called, so they are in place
            // when the deferred load runs.
            interstitialAd.setInterstitialAdListener(interstitialAdListener);
            interstitialAd.setKeywords(keywords);

            // Configuration and the actual load run only after MoPub initialization completes;
            // loading earlier would bypass the request configuration. An adapter invalidated in the
            // meantime has no interstitial left to load.
            initializer.initialize(context, adUnitId, new MoPubInitializer.InitializationCallback() {
                @Override
                public void onInitialized() {
                    if (null != interstitialAd) {
                        requestConfigurator.configure(request);
                        interstitialAd.load();
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while building the request or the MoPub object is reported as an
            // internal error with its message, rather than reaching the caller.
            listener.onInterstitialFailedToLoad(ErrorConverter.internalError(e.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (null != interstitialAd) {
            // The listener is detached before destroy so that events from the destroyed ad no
            // longer reach the mediation listener.
            interstitialAd.setInterstitialAdListener(null);
            interstitialAd.destroy();
            // Clearing the field makes isLoaded return false and showInterstitial a no-op, and it
            // stops a pending onInitialized from loading.
            interstitialAd = null;
        }
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return MoPubAdapterInfo.createInfo();
    }

    @Override
    public void showInterstitial() {
        // Does nothing when no ad was created or the adapter was invalidated; it does not check
        // isLoaded first.
        if (null != interstitialAd) {
            interstitialAd.show();
        }
    }
}
