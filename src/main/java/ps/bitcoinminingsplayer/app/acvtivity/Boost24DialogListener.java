/*
 * Runs the rewarded-ad flow behind a dialog choice. onCompleted24 asks RewardListFull which
 * network to use, then loads or shows a rewarded ad from Yandex, AdMob, Unity or Appodeal. The
 * nested listeners all read and write fields of one shared MainAcrivity: they hide progressBarAd
 * and backgroundAd, raise delayPerStatic as an ad is shown, and call add24 once the user earns the
 * reward. When a network cannot serve an ad, a STATUS0 CustomDialogNoAds tells the user, and its
 * listener's callbacks do nothing.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.RewardListFull;

/**
 * Handles the three dialog outcomes: 24 starts the ad flow, 0 only hides the loading overlay, and
 * 6 does nothing.
 */
class Boost24DialogListener implements CustomDialogNoAds.DialogListener {
    /**
     * The activity whose overlay views, ad fields and counters every nested listener reads through
     * this reference.
     */
    final MainAcrivity activity;

    Boost24DialogListener(MainAcrivity activity) {
        this.activity = activity;
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
        activity.progressBarAd.setVisibility(View.GONE);
        activity.backgroundAd.setVisibility(View.GONE);
    }

    public void onCompleted24() {
        // checkBanner names the network. A value that matches none of the four branches does
        // nothing, and the overlay is left untouched.
        String typeAd = RewardListFull.getInstance(activity.getApplicationContext()).checkBanner();
        if (typeAd.equals("yandex")) {
            // A fresh RewardedAd is made for each request and stored on the activity, where
            // YandexListener later finds it to show it.
            activity.mRewardedAd = new RewardedAd(activity.getApplicationContext());
            activity.mRewardedAd.setBlockId(Config.getInstance(activity.getApplicationContext()).getYandexReward());
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.mRewardedAd.setRewardedAdEventListener(new YandexListener(this));
            activity.mRewardedAd.loadAd(adRequest);
        } else if (typeAd.equals("admob")) {
            // AdMob is tried only when the activity marks it loadable, and the ad must already be
            // loaded; if it is not, this branch only writes a log line.
            if (activity.isCanBeLoadAdMob) {
                if (activity.rewardedAdMob.isLoaded()) {
                    // delayPerStatic goes up by one immediately before each show, in every network
                    // branch.
                    activity.delayPerStatic++;
                    activity.rewardedAdMob.show(activity, new AdMobCallback(this));
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                }
            } else {
                CustomDialogNoAds dialog = new CustomDialogNoAds();
                dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                dialog.setDialogListener(new AdMobDisabledDialogListener(this));
            }
        } else if (typeAd.equals("unity")) {
            if (activity.isCanBeLoadUnity) {
                // currentReward is set before the readiness check, so it stays "24" even when the
                // placement is not ready and nothing is shown.
                activity.currentReward = "24";
                if (UnityAds.isReady(Config.getInstance(activity.getApplicationContext()).getUnityreward())) {
                    activity.delayPerStatic++;
                    activity.progressBarAd.setVisibility(View.GONE);
                    activity.backgroundAd.setVisibility(View.GONE);
                    UnityAds.show(activity, Config.getInstance(activity.getApplicationContext()).getUnityreward());
                }
            } else {
                activity.progressBarAd.setVisibility(View.GONE);
                activity.backgroundAd.setVisibility(View.GONE);
                CustomDialogNoAds dialog = new CustomDialogNoAds();
                dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                dialog.setDialogListener(new UnityDisabledDialogListener(this));
            }
        } else if (typeAd.equals("appodeal")) {
            // setRewardedVideoCallbacks is called after show and replaces any Appodeal callbacks
            // registered earlier.
            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                activity.delayPerStatic++;
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
                Appodeal.setRewardedVideoCallbacks(new AppodealCallbacks(this));
            } else {
                activity.progressBarAd.setVisibility(View.GONE);
                activity.backgroundAd.setVisibility(View.GONE);
                // The static dismiss acts on no particular instance. The failure dialog is posted
                // 500 ms later on the current thread's looper.
                CustomDialogNoAds.dismiss();
                new Handler().postDelayed(new FailureDialogTask(this), 500);
            }
        }
    }

    /**
     * Yandex rewarded callbacks: show the ad once it loads, report a load failure with a dialog,
     * and grant add24 on reward; every other event only hides the overlay.
     */
    static class YandexListener extends RewardedAdEventListener {
        final MainAcrivity activity;

        YandexListener(Boost24DialogListener listener) {
            activity = listener.activity;
        }

        public void onAdLoaded() {
            // GONE, so the progress bar and the backdrop leave the layout while the ad is on
            // screen.
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
            activity.delayPerStatic++;
            // Shows the RewardedAd currently stored on the activity. That is the one this listener
            // was attached to, unless onCompleted24 ran again in the meantime.
            activity.mRewardedAd.show();
        }

        public void onAdFailedToLoad(AdRequestError adRequestError) {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
            dialog.setDialogListener(new YandexFailureDialogListener(this));
        }

        /**
         * Only this callback grants the boost; closing the ad without it grants nothing.
         */
        public void onRewarded(Reward reward) {
            activity.add24();
        }

        /**
         * Each remaining callback repeats the overlay hide, so the overlay is gone whichever of
         * them arrives first.
         */
        public void onAdShown() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onAdDismissed() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onAdClosed() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onAdLeftApplication() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onAdOpened() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }
    }

    /**
     * Every callback is empty; the dialog only informs the user of the Yandex load failure.
     */
    static class YandexFailureDialogListener implements CustomDialogNoAds.DialogListener {
        YandexFailureDialogListener(YandexListener owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * AdMob rewarded callback: an earned reward calls add24, a show failure opens the no-ads
     * dialog, and opening or closing changes nothing.
     */
    static class AdMobCallback extends RewardedAdCallback {
        final MainAcrivity activity;

        AdMobCallback(Boost24DialogListener listener) {
            activity = listener.activity;
        }

        public void onRewardedAdClosed() {
        }

        public void onUserEarnedReward(final RewardItem rewardItem) {
            // Reward the user.
            activity.add24();
        }

        /**
         * The error code is not inspected; every show failure gets the same message.
         */
        public void onRewardedAdFailedToShow(int errorCode) {
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
            dialog.setDialogListener(new AdMobFailureDialogListener(this));
        }

        public void onRewardedAdOpened() {
        }
    }

    /**
     * Empty callbacks, for the dialog shown after an AdMob show failure.
     */
    static class AdMobFailureDialogListener implements CustomDialogNoAds.DialogListener {
        AdMobFailureDialogListener(AdMobCallback owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * Empty callbacks, for the dialog shown when AdMob is marked not loadable.
     */
    static class AdMobDisabledDialogListener implements CustomDialogNoAds.DialogListener {
        AdMobDisabledDialogListener(Boost24DialogListener owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * Empty callbacks, for the dialog shown when Unity is marked not loadable.
     */
    static class UnityDisabledDialogListener implements CustomDialogNoAds.DialogListener {
        UnityDisabledDialogListener(Boost24DialogListener owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * Appodeal callbacks set from the Appodeal branch: a finished video grants add24, and every
     * other event hides the overlay.
     */
    static class AppodealCallbacks implements RewardedVideoCallbacks {
        final MainAcrivity activity;

        AppodealCallbacks(Boost24DialogListener listener) {
            activity = listener.activity;
        }

        public void onRewardedVideoLoaded(boolean b) {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onRewardedVideoFailedToLoad() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onRewardedVideoShown() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onRewardedVideoShowFailed() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        /**
         * The amount and currency that Appodeal passes are ignored; this callback always grants
         * add24.
         */
        public void onRewardedVideoFinished(double v, String s) {
            activity.add24();
        }

        public void onRewardedVideoClosed(boolean b) {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onRewardedVideoExpired() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }

        public void onRewardedVideoClicked() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
        }
    }

    /**
     * Posted from the Appodeal branch when no video is loaded; it builds the failure dialog only
     * when it runs, after the 500 ms delay.
     */
    static class FailureDialogTask implements Runnable {
        final MainAcrivity activity;

        FailureDialogTask(Boost24DialogListener listener) {
            activity = listener.activity;
        }

        public void run() {
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
            dialog.setDialogListener(new AppodealFailureDialogListener(this));
        }
    }

    /**
     * Empty callbacks, for the dialog shown when Appodeal had no video loaded.
     */
    static class AppodealFailureDialogListener implements CustomDialogNoAds.DialogListener {
        AppodealFailureDialogListener(FailureDialogTask owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }
}
