// Stand-in for Yandex Mobile Ads' RewardedAd: a non-empty block id loads, an empty one fails with
// no fill (code 4), reported on the main looper; show() reports shown, the reward, then dismissed.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class RewardedAd {
    private String blockId;
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (blockId == null || blockId.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(4, "No fill"));
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShown();
            listener.onRewarded(new Reward());
            listener.onAdDismissed();
        });
    }
}
