// Stand-in for Yandex Mobile Ads' AdView: a banner with a non-empty block id loads, an empty one
// fails with no fill (code 4); the result reaches the listener on the main looper.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String blockId;
    private AdEventListener listener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here; the real view uses it to size the banner.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (blockId == null || blockId.isEmpty()) {
                listener.onAdFailedToLoad(new AdRequestError(4, "No fill"));
            } else {
                listener.onAdLoaded();
            }
        });
    }
}
