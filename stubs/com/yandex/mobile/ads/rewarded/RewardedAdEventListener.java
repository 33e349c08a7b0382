// Stand-in for Yandex Mobile Ads' RewardedAdEventListener.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public abstract class RewardedAdEventListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(AdRequestError error);

    public abstract void onRewarded(Reward reward);

    public abstract void onAdShown();

    public abstract void onAdDismissed();

    public abstract void onAdClosed();

    public abstract void onAdLeftApplication();

    public abstract void onAdOpened();
}
