// Stand-in for the Yandex Mobile Ads SDK's MediatedInterstitialAdapter: the base through which the
// SDK's mediation loads, shows and drops a network's interstitial.
package com.yandex.mobile.ads.mediation.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedInterstitialAdapter {
    public abstract boolean isLoaded();

    public abstract void loadInterstitial(Context context, MediatedInterstitialAdapterListener listener,
                                          Map<String, Object> extras, Map<String, String> parameters);

    abstract void onInvalidate();

    protected abstract MediatedAdapterInfo getAdapterInfo();

    public abstract void showInterstitial();
}
