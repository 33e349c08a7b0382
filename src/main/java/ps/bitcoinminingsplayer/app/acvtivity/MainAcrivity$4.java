package ps.bitcoinminingsplayer.app.acvtivity;

import android.os.Handler;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.RewardListFull;

/**
 * Handles the choice in the reward dialog. Only onCompleted24 starts an ad, from the network
 * chosen by checkBanner(); onCompleted6 does nothing here.
 */
class MainAcrivity$4 implements CustomDialogNoAds.DialogListener {
    final MainAcrivity activity;

    MainAcrivity$4(MainAcrivity activity) {
        this.activity = activity;
    }

    public void onCompleted6() {
    }

    /**
     * A cancel choice only removes the loading overlay.
     */
    public void onCompleted0() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onCompleted24() {
        // An unknown network name matches no branch, so the overlay stays visible and no ad runs.
        String typeAd = RewardListFull.getInstance(activity.getApplicationContext()).checkBanner();
        if (typeAd.equals("yandex")) {
            // A new RewardedAd is built on each request, replacing the previous instance on the
            // activity.
            activity.mRewardedAd = new RewardedAd(activity.getApplicationContext());
            activity.mRewardedAd.setBlockId(Config.getInstance(activity.getApplicationContext()).getYandexReward());
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.mRewardedAd.setRewardedAdEventListener(new MainAcrivity$4$1(this));
            activity.mRewardedAd.loadAd(adRequest);
        } else if (typeAd.equals("admob")) {
            if (activity.isCanBeLoadAdMob) {
                // If the ad is not loaded yet, only a log line is written, with no dialog and no
                // overlay change.
                if (activity.rewardedAdMob.isLoaded()) {
                    activity.delayPerStatic++;
                    RewardedAdCallback adCallback = new MainAcrivity$4$2(this);
                    activity.rewardedAdMob.show(activity, adCallback);
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                }
            } else {
                CustomDialogNoAds dialog = new CustomDialogNoAds();
                dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
                dialog.setDialogListener(new MainAcrivity$4$3(this));
            }
        } else if (typeAd.equals("unity")) {
            if (activity.isCanBeLoadUnity) {
                // Records which reward is pending so the Unity listener elsewhere can grant 24.
                activity.currentReward = "24";
                // If the placement is not ready, nothing happens and the overlay stays visible.
                if (UnityAds.isReady(Config.getInstance(activity.getApplicationContext()).getUnityreward())) {
                    activity.delayPerStatic++;
                    activity.progressBarAd.setVisibility(8);
                    activity.backgroundAd.setVisibility(8);
                    UnityAds.show(activity, Config.getInstance(activity.getApplicationContext()).getUnityreward());
                }
            } else {
                activity.progressBarAd.setVisibility(8);
                activity.backgroundAd.setVisibility(8);
                CustomDialogNoAds dialog = new CustomDialogNoAds();
                dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
                dialog.setDialogListener(new MainAcrivity$4$4(this));
            }
        } else if (typeAd.equals("appodeal")) {
            // 128 is the rewarded video ad type
            if (Appodeal.isLoaded(128)) {
                activity.delayPerStatic++;
                Appodeal.show(activity, 128);
                // The callbacks are set after show, so they replace any earlier set before events
                // for this video arrive.
                Appodeal.setRewardedVideoCallbacks(new MainAcrivity$4$5(this));
            } else {
                activity.progressBarAd.setVisibility(8);
                activity.backgroundAd.setVisibility(8);
                // Closes any open dialog before the failure dialog is posted 500 ms later.
                CustomDialogNoAds.dismiss();
                Handler h = new Handler();
                h.postDelayed(new MainAcrivity$4$6(this), 500);
            }
        }
    }
}
