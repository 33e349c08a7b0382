/*
 * Requests a MoPub native ad for the mediation host. loadAd validates the ad unit id and wraps the
 * context and the mediation listener in a NativeAdEventListener, which receives MoPub's results.
 * It then builds a MoPubNative that has renderers for both static and video native ads. The
 * request parameters are built up front, but makeRequest is issued only from the initialization
 * callback, after the shared request configuration is applied.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.yandex.mobile.ads.mediation.base.AdRequestData;
import com.yandex.mobile.ads.mediation.base.ErrorConverter;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MoPubInitializer;
import com.yandex.mobile.ads.mediation.base.MoPubRequestConfigurator;
import com.yandex.mobile.ads.mediation.base.MoPubRequestFactory;

import java.util.Map;

/**
 * A bridging class which is used to mediate native ad from MoPub SDK to
 * Yandex Mobile Ads SDK Application.
 *
 * @see MediatedNativeAdapter
 */
public class MoPubNativeAdapter extends MediatedNativeAdapter {

    @NonNull
    private final ErrorConverter errorConverter = new ErrorConverter();

    @NonNull
    private final MoPubInitializer initializer = new MoPubInitializer();

    @NonNull
    private final MoPubRequestConfigurator requestConfigurator = new MoPubRequestConfigurator();

    @NonNull
    private final MoPubAdapterInfo infoProvider = new MoPubAdapterInfo();

    @Nullable
    private MoPubNative moPubNative;

    MoPubNativeAdapter() {
    }

    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return MoPubAdapterInfo.createInfo();
    }

    @Override
    void loadAd(@NonNull final Context context, @NonNull MediatedNativeAdapterListener listener,
                @NonNull Map<String, Object> extras, @NonNull Map<String, String> parameters) {
        try {
            final AdRequestData request = new AdRequestData(extras, parameters);

            final String adUnitId = request.getAdUnitId();
            // Unlike the interstitial adapter, this one accepts any Context; only an empty or
            // missing ad unit id is rejected, as a server error.
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(
                        ErrorConverter.serverError("Invalid ad request parameters"));
                return;
            }

            NativeAdRequestContext requestContext = new NativeAdRequestContext(context);
            final RequestParameters requestParameters =
                    new MoPubRequestFactory(request).createRequestParameters();
            // The event listener is given the request data, the error converter and the mediation
            // listener; MoPub reports load results to it and not to this adapter.
            NativeAdEventListener adEventListener = new NativeAdEventListener(context,
                    requestContext, errorConverter, request, listener);

            moPubNative = new MoPubNative(context, adUnitId, adEventListener);

            // Both a static and a video renderer are registered, so MoPub can deliver either
            // native format.
            ViewBinder binder = new ViewBinder.Builder(0).build();
            moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(binder));

            MediaViewBinder videoBinder = new MediaViewBinder.Builder(0).build();
            moPubNative.registerAdRenderer(new MoPubVideoNativeAdRenderer(videoBinder));

            initializer.initialize(context, adUnitId, new MoPubInitializer.InitializationCallback() {
                @Override
                public void onInitialized() {
                    // Configuration runs right before the request, so the request goes out with
                    // settings taken from this ad request data.
                    requestConfigurator.configure(request);
                    moPubNative.makeRequest(requestParameters);
                }
            });
        } catch (Exception e) {
            // An exception raised during setup is reported as an internal error carrying the
            // exception message.
            listener.onAdFailedToLoad(
                    ErrorConverter.internalError(e.getMessage()));
        }
    }
}
