package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the dialog shown when AdMob loading is disabled.
 */
class MainAcrivity$4$3 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$4$3(MainAcrivity$4 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
