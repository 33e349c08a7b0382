package ps.bitcoinminingsplayer.app.acvtivity;

import com.appodeal.ads.RewardedVideoCallbacks;

/**
 * Appodeal rewarded-video callbacks for the 24 reward. Every event except onRewardedVideoFinished
 * just hides the loading overlay.
 */
class MainAcrivity$4$5 implements RewardedVideoCallbacks {
    final MainAcrivity activity;

    MainAcrivity$4$5(MainAcrivity$4 listener) {
        activity = listener.activity;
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
        // The reward is granted only when the video finishes; the amount and currency arguments
        // are ignored.
        activity.add24();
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
