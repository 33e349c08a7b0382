package ps.bitcoinminingsplayer.app.acvtivity;

import ps.bitcoinminingsplayer.app.CustomDialogNoAds;

/**
 * Empty listener for the Yandex failure dialog in the 6 reward flow.
 */
class MainAcrivity$5$1$1 implements CustomDialogNoAds.DialogListener {
    MainAcrivity$5$1$1(MainAcrivity$5$1 owner) {
    }

    public void onCompleted6() {
    }

    public void onCompleted0() {
    }

    public void onCompleted24() {
    }
}
