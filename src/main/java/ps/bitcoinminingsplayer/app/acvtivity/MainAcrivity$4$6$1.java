package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the delayed Appodeal failure dialog.
 */
class MainAcrivity$4$6$1 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$4$6$1(MainAcrivity$4$6 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
