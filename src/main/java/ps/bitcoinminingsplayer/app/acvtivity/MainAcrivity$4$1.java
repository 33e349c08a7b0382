package ps.bitcoinminingsplayer.app.acvtivity;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * Yandex rewarded-ad listener for the 24 reward. It hides the loading overlay on every event and
 * grants the reward only in onRewarded.
 */
class MainAcrivity$4$1 extends RewardedAdEventListener {
    final MainAcrivity activity;

    MainAcrivity$4$1(MainAcrivity$4 listener) {
        activity = listener.activity;
    }

    public void onAdLoaded() {
        // 8 is View.GONE, so the progress bar and the backdrop leave the layout while the ad is on
        // screen.
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
        // Counted when the ad is about to be shown, so a load failure never raises delayPerStatic.
        activity.delayPerStatic++;
        // Show only after onAdLoaded; calling show on an unloaded ad would have nothing to
        // display.
        activity.mRewardedAd.show();
    }

    public void onAdFailedToLoad(AdRequestError adRequestError) {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$4$1$1(this));
    }

    public void onRewarded(Reward reward) {
        // The 24 reward is granted only here, not on shown or closed, so closing the ad early
        // gives nothing.
        activity.add24();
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
