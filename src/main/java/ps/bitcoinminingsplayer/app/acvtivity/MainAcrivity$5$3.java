package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the dialog shown when AdMob loading is disabled, in the 6 reward flow.
 */
class MainAcrivity$5$3 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$5$3(MainAcrivity$5 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
