// Stand-in for OfferToro's OfferWallListener.
package com.offertoro.sdk.interfaces;

public interface OfferWallListener {
    void onOTOfferWallInitSuccess();

    void onOTOfferWallInitFail(String reason);

    void onOTOfferWallOpened();

    void onOTOfferWallCredited(double credits, double totalCredits);

    void onOTOfferWallClosed();
}
