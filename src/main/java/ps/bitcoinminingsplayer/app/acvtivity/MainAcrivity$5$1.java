package ps.bitcoinminingsplayer.app.acvtivity;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * Yandex rewarded-ad listener for the 6 reward. Its behaviour matches the 24 version except for
 * add6.
 */
class MainAcrivity$5$1 extends RewardedAdEventListener {
    final MainAcrivity activity;

    MainAcrivity$5$1(MainAcrivity$5 listener) {
        activity = listener.mainActivity;
    }

    public void onAdLoaded() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
        // Counted only once loading has succeeded and just before showing.
        activity.delayPerStatic++;
        activity.mRewardedAd.show();
    }

    public void onAdFailedToLoad(AdRequestError adRequestError) {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$5$1$1(this));
    }

    public void onRewarded(Reward reward) {
        // The 6 reward is granted only on the reward event, not when the ad is shown or closed.
        activity.add6();
    }

    public void onAdShown() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onAdDismissed() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onAdClosed() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onAdLeftApplication() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onAdOpened() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }
}
