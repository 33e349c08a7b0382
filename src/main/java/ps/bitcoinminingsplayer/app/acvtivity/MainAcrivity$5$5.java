package ps.bitcoinminingsplayer.app.acvtivity;

import com.appodeal.ads.RewardedVideoCallbacks;

/**
 * Appodeal callbacks for the 6 reward. Any event except finish only hides the loading overlay.
 */
class MainAcrivity$5$5 implements RewardedVideoCallbacks {
    final MainAcrivity activity;

    MainAcrivity$5$5(MainAcrivity$5 listener) {
        activity = listener.mainActivity;
    }

    public void onRewardedVideoLoaded(boolean b) {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoFailedToLoad() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoShown() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoShowFailed() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoFinished(double v, String s) {
        // The reward is given on finish; the amount and name from Appodeal are not used.
        activity.add6();
    }

    public void onRewardedVideoClosed(boolean b) {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoExpired() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }

    public void onRewardedVideoClicked() {
        activity.progressBarAd.setVisibility(8);
        activity.backgroundAd.setVisibility(8);
    }
}
