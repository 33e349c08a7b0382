package ps.bitcoinminingsplayer.app.acvtivity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * AdMob callback for the 6 reward; opened and closed events deliberately do nothing.
 */
class MainAcrivity$5$2 extends RewardedAdCallback {
    final MainAcrivity activity;

    MainAcrivity$5$2(MainAcrivity$5 listener) {
        activity = listener.mainActivity;
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(final RewardItem rewardItem) {
        // Reward the user.
        activity.add6();
    }

    /**
     * All error codes lead to the same dialog; the overlay is not changed here.
     */
    public void onRewardedAdFailedToShow(int errorCode) {
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$5$2$1(this));
    }

    public void onRewardedAdOpened() {
    }
}
