// Stand-in for the Yandex Mobile Ads SDK's MediatedRewardedAdapter: the base through which the SDK's
// mediation loads, shows and drops a network's rewarded ad.
package com.yandex.mobile.ads.mediation.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedRewardedAdapter {
    public abstract boolean isLoaded();

    abstract void loadRewardedAd(Context context, MediatedRewardedAdapterListener listener,
                                 Map<String, Object> extras, Map<String, String> parameters);

    abstract void onInvalidate();

    protected abstract MediatedAdapterInfo getAdapterInfo();

    abstract void showRewardedAd();
}
