// Stand-in for the Yandex Mobile Ads SDK's MediatedNativeAdapterListener: how a native adapter hands
// the SDK a loaded ad's assets, or why it failed.
package com.yandex.mobile.ads.mediation.nativeads;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.nativeads.assets.NativeAdAssets;

public interface MediatedNativeAdapterListener {
    void onAdLoaded(NativeAdAssets assets);

    void onAdFailedToLoad(AdRequestError error);
}
