// Stand-in for the MoPub SDK's MoPubInterstitial: load() fills any non-empty ad unit id except one a
// test declared with setNoFill; those and an empty id fail with NO_FILL. show() of a loaded ad
// reports shown, then dismissed. Callbacks are posted on the main looper.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(MoPubErrorCode errorCode);

        void onInterstitialShown();

        void onInterstitialDismissed();
    }

    private static final Set<String> noFill = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Activity activity;

    private final String adUnitId;

    private InterstitialAdListener listener;

    private String keywords;

    private boolean ready;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /**
     * Stand-in only: declares an ad unit id that has no ad to fill.
     */
    public static void setNoFill(String adUnitId) {
        noFill.add(adUnitId);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never sent with load(), unlike MoPub's ad request.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(adUnitId) && !noFill.contains(adUnitId);
                if (null != listener) {
                    if (ready) {
                        listener.onInterstitialLoaded();
                    } else {
                        listener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
                    }
                }
            }
        });
    }

    /**
     * Returns nothing here, while MoPub's show() reports whether the ad was shown.
     */
    public void show() {
        if (ready) {
            ready = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != listener) {
                        listener.onInterstitialShown();
                        listener.onInterstitialDismissed();
                    }
                }
            });
        }
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
