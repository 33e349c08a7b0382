// Stand-in for the Appodeal SDK: once initialized with a non-empty app key every ad type is
// loaded. show() reports to the callbacks set at that time on the main looper: a banner loads and
// shows, a rewarded video is shown, finished (the reward) and closed.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static String appKey;
    private static BannerCallbacks bannerCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Appodeal.appKey = appKey;
    }

    public static void set728x90Banners(boolean enabled) {
    }

    public static BannerView getBannerView(Context context) {
        return new BannerView(context);
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adType) {
        // Any non-empty app key makes every ad type count as loaded, while Appodeal reports each
        // type's load on its own.
        return appKey != null && !appKey.isEmpty();
    }

    public static boolean show(Activity activity, int adType) {
        boolean loaded = isLoaded(adType);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adType == BANNER_VIEW && bannerCallbacks != null) {
                if (loaded) {
                    bannerCallbacks.onBannerLoaded(50, false);
                    bannerCallbacks.onBannerShown();
                } else {
                    bannerCallbacks.onBannerFailedToLoad();
                }
            } else if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null && loaded) {
                rewardedVideoCallbacks.onRewardedVideoShown();
                rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
                rewardedVideoCallbacks.onRewardedVideoClosed(true);
            }
        });
        return loaded;
    }
}
