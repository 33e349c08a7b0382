// Stand-in for OfferToro's OffersInit: the wall starts (on the main looper) when configured with
// a non-empty app id; completeOffer() plays a user who finishes an offer on the open wall, worth
// the credits the run or test hands it.
package com.offertoro.sdk.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.interfaces.OfferWallListener;

public class OffersInit {
    private static final OffersInit instance = new OffersInit();
    private OfferWallListener listener;
    private double totalCredits;

    public static OffersInit getInstance() {
        return instance;
    }

    public void create(Activity activity) {
        String appId = OTOfferWallSettings.getInstance().getAppId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !appId.isEmpty()) {
                listener.onOTOfferWallInitSuccess();
            } else {
                listener.onOTOfferWallInitFail("No app id");
            }
        });
    }

    public void setOfferWallListener(OfferWallListener listener) {
        this.listener = listener;
    }

    public void showOfferWall(Activity activity) {
        listener.onOTOfferWallOpened();
    }

    public void completeOffer(double credits) {
        totalCredits += credits;
        listener.onOTOfferWallCredited(credits, totalCredits);
        listener.onOTOfferWallClosed();
    }
}
