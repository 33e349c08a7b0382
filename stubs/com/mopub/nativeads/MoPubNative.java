// Stand-in for the MoPub SDK's MoPubNative: makeRequest answers with the native ad a test declared
// for the ad unit id with setAd; an ad unit without one fails with EMPTY_AD_RESPONSE. The answer is
// posted on the main looper.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(BaseNativeAd ad);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private static final Map<String, BaseNativeAd> ads = new HashMap<>();

    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    private final Context context;

    private final String adUnitId;

    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Stand-in only: declares the native ad an ad unit id is filled with.
     */
    public static void setAd(String adUnitId, BaseNativeAd ad) {
        ads.put(adUnitId, ad);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    /**
     * Ignores the request parameters, which MoPub sends with the ad request.
     */
    public void makeRequest(RequestParameters requestParameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final BaseNativeAd ad = ads.get(adUnitId);
                if (null != ad) {
                    listener.onNativeLoad(ad);
                } else {
                    listener.onNativeFail(NativeErrorCode.EMPTY_AD_RESPONSE);
                }
            }
        });
    }
}
