// Stand-in for Yandex Mobile Ads' AdEventListener: banner events.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
