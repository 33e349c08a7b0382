/*
 * Handles the outcome of the 6-hour boost dialog that MainAcrivity opens while its loading overlay
 * is visible. When the dialog ends with onCompleted6, a rewarded ad is requested from the network
 * that RewardListFull names. Each network's callback class then grants the boost through
 * activity.add6 once the ad reports a reward. The nested classes act directly on the activity's
 * fields: the overlay views, the ad objects, the isCanBeLoad flags, delayPerStatic and
 * currentReward. When no ad can be shown, a CustomDialogNoAds with the load-failure text appears,
 * and its listener does nothing with any outcome.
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

class Boost6DialogListener implements CustomDialogNoAds.DialogListener {
    /**
     * Every nested callback copies this reference from its owner, so all of them act on the same
     * activity instance.
     */
    final MainAcrivity activity;

    Boost6DialogListener(MainAcrivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the overlay that showBoostDialog made visible; no ad is requested on this path.
     */
    public void onCompleted0() {
        activity.progressBarAd.setVisibility(View.GONE);
        activity.backgroundAd.setVisibility(View.GONE);
    }

    /**
     * Left empty; the 24-hour boost goes through Boost24DialogListener.
     */
    public void onCompleted24() {
    }

    public void onCompleted6() {
        // The network name picks the branch below; a value that matches none of the four strings
        // requests no ad.
        String network = RewardListFull.getInstance(activity.getApplicationContext()).checkBanner();
        if(network.equals("yandex")) {
            // A new Yandex rewarded ad is built for each request and kept in activity.mRewardedAd,
            // because YandexListener.onAdLoaded shows it through that field. Loading is
            // asynchronous, so the overlay stays up until the listener's load or failure callback
            // hides it.
            activity.mRewardedAd = new RewardedAd(activity.getApplicationContext());
            activity.mRewardedAd.setBlockId(Config.getInstance(activity.getApplicationContext()).getYandexReward());
            AdRequest request = new AdRequest.Builder().build();
            activity.mRewardedAd.setRewardedAdEventListener(new YandexListener(this));
            activity.mRewardedAd.loadAd(request);
        } else if(network.equals("admob")) {
            // isCanBeLoadAdMob is set by the load callback of rewardedAdMob in
            // MainAcrivity.onCreate; false means that load failed.
            if(activity.isCanBeLoadAdMob) {
                if(activity.rewardedAdMob.isLoaded()) {
                    // delayPerStatic is incremented just before each rewarded ad is shown, here
                    // and in the other network branches.
                    activity.delayPerStatic++;
                    activity.rewardedAdMob.show(activity, new AdMobCallback(this));
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                }
            } else {
                // The AdMob load failed earlier, so the failure dialog is shown instead of an ad.
                CustomDialogNoAds dialog = new CustomDialogNoAds();
                dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                dialog.setDialogListener(new AdMobDisabledDialogListener(this));
            }
        } else if(network.equals("unity")) {
            if(activity.isCanBeLoadUnity) {
                // Set before showing, so that MainAcrivity's UnityAdsListener, which handles the
                // completed view, grants add6 rather than add24.
                activity.currentReward = "6";
                if(UnityAds.isReady(Config.getInstance(activity.getApplicationContext()).getUnityreward())) {
                    activity.delayPerStatic++;
                    // The overlay is hidden here rather than in a callback, since Unity reports
                    // the finish only to the activity's listener.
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
        } else if(network.equals("appodeal")) {
            // Only an Appodeal ad that is already loaded is shown; otherwise the failure path
            // below runs.
            if(Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                activity.delayPerStatic++;
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO);
                Appodeal.setRewardedVideoCallbacks(new AppodealCallbacks(this));
            } else {
                activity.progressBarAd.setVisibility(View.GONE);
                activity.backgroundAd.setVisibility(View.GONE);
                // Closes the open CustomDialogNoAds through its static dismiss. FailureDialogTask
                // is then posted to run 500 ms later on this thread's looper and shows the failure
                // dialog.
                CustomDialogNoAds.dismiss();
                new Handler().postDelayed(new FailureDialogTask(this), 500);
            }
        }

    }

    /**
     * Receives the Yandex ad's events: a successful load shows the ad, a failed load shows the
     * failure dialog, and a reward grants the boost. Every other event only hides the overlay,
     * which does no harm if repeated once the views are already gone.
     */
    static class YandexListener extends RewardedAdEventListener {
        final MainAcrivity activity;

        YandexListener(Boost6DialogListener listener) {
            activity = listener.activity;
        }

        public void onAdLoaded() {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
            // Counted only once the ad has loaded, while the AdMob and Appodeal branches count
            // before calling show.
            activity.delayPerStatic++;
            activity.mRewardedAd.show();
        }

        public void onAdFailedToLoad(AdRequestError adRequestError) {
            activity.progressBarAd.setVisibility(View.GONE);
            activity.backgroundAd.setVisibility(View.GONE);
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
            dialog.setDialogListener(new YandexFailureDialogListener(this));
        }

        public void onRewarded(Reward reward) {
            // add6 stores the 6-hour timer, sends the server update and hides the overlay, so no
            // other step is needed here.
            activity.add6();
        }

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
     * Ignores all three outcomes of the failure dialog shown after a Yandex load failure.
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
     * Events of the AdMob rewarded ad shown from onCompleted6; only the reward and a failure to
     * show have any effect.
     */
    static class AdMobCallback extends RewardedAdCallback {
        final MainAcrivity activity;

        AdMobCallback(Boost6DialogListener listener) {
            activity = listener.activity;
        }

        public void onRewardedAdClosed() {
        }

        public void onUserEarnedReward(final RewardItem rewardItem) {
            // Reward the user.
            activity.add6();
        }

        /**
         * errorCode is not inspected; every failure to show leads to the same dialog.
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
     * Ignores every outcome of the dialog shown after AdMob fails to show an ad.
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
     * Ignores every outcome of the dialog shown when AdMob's rewarded ad failed to load in
     * onCreate.
     */
    static class AdMobDisabledDialogListener implements CustomDialogNoAds.DialogListener {
        AdMobDisabledDialogListener(Boost6DialogListener owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * Ignores every outcome of the dialog shown after Unity has reported an error.
     */
    static class UnityDisabledDialogListener implements CustomDialogNoAds.DialogListener {
        UnityDisabledDialogListener(Boost6DialogListener owner) {
        }

        public void onCompleted6() {
        }

        public void onCompleted0() {
        }

        public void onCompleted24() {
        }
    }

    /**
     * Events of the Appodeal rewarded video; the finish event grants the boost and the others only
     * hide the overlay.
     */
    static class AppodealCallbacks implements RewardedVideoCallbacks {
        final MainAcrivity activity;

        AppodealCallbacks(Boost6DialogListener listener) {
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
         * The reward amount v and name s are not read, so a finished video always grants the full
         * 6-hour boost.
         */
        public void onRewardedVideoFinished(double v, String s) {
            activity.add6();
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
     * Shows the Appodeal failure dialog; onCompleted6 posts it with a delay rather than running it
     * at once.
     */
    static class FailureDialogTask implements Runnable {
        final MainAcrivity activity;

        FailureDialogTask(Boost6DialogListener listener) {
            activity = listener.activity;
        }

        public void run() {
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
            dialog.setDialogListener(new AppodealFailureDialogListener(this));
        }
    }

    /**
     * Ignores every outcome of the Appodeal failure dialog that FailureDialogTask shows.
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
