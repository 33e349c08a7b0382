package ps.bitcoinminingsplayer.app.acvtivity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * AdMob rewarded callback for the 24 reward. The count was already raised before show, so a failed
 * show still counts.
 */
class MainAcrivity$4$2 extends RewardedAdCallback {
    final MainAcrivity activity;

    MainAcrivity$4$2(MainAcrivity$4 listener) {
        activity = listener.activity;
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(final RewardItem rewardItem) {
        // Reward the user.
        activity.add24();
    }

    /**
     * The error code is ignored; every show failure leads to the same dialog.
     */
    public void onRewardedAdFailedToShow(int errorCode) {
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$4$2$1(this));
    }

    public void onRewardedAdOpened() {
    }
}
