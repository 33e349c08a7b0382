package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the dialog shown when Unity loading is disabled.
 */
class MainAcrivity$4$4 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$4$4(MainAcrivity$4 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
