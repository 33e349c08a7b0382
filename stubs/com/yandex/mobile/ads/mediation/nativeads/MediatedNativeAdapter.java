// Stand-in for the Yandex Mobile Ads SDK's MediatedNativeAdapter: the base through which the SDK's
// mediation loads a network's native ad.
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

public abstract class MediatedNativeAdapter {
    protected abstract MediatedAdapterInfo getAdapterInfo();

    abstract void loadAd(Context context, MediatedNativeAdapterListener listener,
                         Map<String, Object> extras, Map<String, String> parameters);
}
