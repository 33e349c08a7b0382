// Stand-in for the Yandex Mobile Ads SDK's MediatedInterstitialAdapterListener: how an interstitial
// adapter reports its ad's events to the SDK.
package com.yandex.mobile.ads.mediation.interstitial;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedInterstitialAdapterListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();
}
