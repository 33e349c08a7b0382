package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;

/**
 * Runs after a delay so the previous dialog is fully dismissed before the failure dialog opens.
 */
class MainAcrivity$4$6 implements Runnable {
    final MainAcrivity activity;

    MainAcrivity$4$6(MainAcrivity$4 listener) {
        activity = listener.activity;
    }

    public void run() {
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
        dialog.setDialogListener(new MainAcrivity$4$6$1(this));
    }
}
