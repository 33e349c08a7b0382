// Stand-in for Yandex Mobile Ads' InterstitialAd: a non-empty block id loads, an empty one fails
// with no fill (code 4), reported on the main looper; show() reports shown, then dismissed.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String blockId;
    private InterstitialEventListener listener;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (blockId == null || blockId.isEmpty()) {
                listener.onInterstitialFailedToLoad(new AdRequestError(4, "No fill"));
            } else {
                listener.onInterstitialLoaded();
            }
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialShown();
            listener.onInterstitialDismissed();
        });
    }
}
