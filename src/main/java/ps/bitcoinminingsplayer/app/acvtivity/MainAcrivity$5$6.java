package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * Posted with a delay so the dismissed dialog is gone before the new one appears.
 */
class MainAcrivity$5$6 implements Runnable {
    final MainAcrivity activity;

    MainAcrivity$5$6(MainAcrivity$5 listener) {
        activity = listener.mainActivity;
    }

    public void run() {
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$5$6$1(this));
    }
}
