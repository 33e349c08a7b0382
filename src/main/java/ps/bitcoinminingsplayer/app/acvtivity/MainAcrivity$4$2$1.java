package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the AdMob failure dialog; each choice only closes the dialog.
 */
class MainAcrivity$4$2$1 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$4$2$1(MainAcrivity$4$2 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
