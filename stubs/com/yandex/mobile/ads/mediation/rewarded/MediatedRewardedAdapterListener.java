// Stand-in for the Yandex Mobile Ads SDK's MediatedRewardedAdapterListener: how a rewarded adapter
// reports its ad's events, the reward among them, to the SDK.
package com.yandex.mobile.ads.mediation.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public interface MediatedRewardedAdapterListener {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(AdRequestError error);

    void onRewardedAdShown();

    void onRewarded(MediatedReward reward);

    void onRewardedAdDismissed();
}
