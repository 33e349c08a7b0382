// Stand-in for Yandex Mobile Ads' InterstitialEventListener and its empty SimpleInterstitialEventListener.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();

    class SimpleInterstitialEventListener implements InterstitialEventListener {
        public void onInterstitialLoaded() {
        }

        public void onInterstitialFailedToLoad(AdRequestError error) {
        }

        public void onInterstitialShown() {
        }

        public void onInterstitialDismissed() {
        }
    }
}
