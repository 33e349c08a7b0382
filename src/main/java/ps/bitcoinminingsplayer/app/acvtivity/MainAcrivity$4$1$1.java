package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Listener for the dialog shown when a Yandex rewarded ad fails to load; every callback is empty,
 * so choosing any option only closes the dialog.
 */
class MainAcrivity$4$1$1 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$4$1$1(MainAcrivity$4$1 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
