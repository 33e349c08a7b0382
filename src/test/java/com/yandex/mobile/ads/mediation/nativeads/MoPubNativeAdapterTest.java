/*
 * Tests the MoPub native adapter: a loaded ad's title, text and call to action reach the listener
 * and prepare() binds a click listener to the view; an empty id and a unit with no ad give their
 * error codes. A new adapter serves each load.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.StaticNativeAd;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.nativeads.assets.NativeAdAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubNativeAdapterTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Must be set before a load succeeds, because onAdLoaded calls prepare() with it.
     */
    private FrameLayout adView;
    private final MediatedNativeAdapterListener listener = new MediatedNativeAdapterListener() {
        public void onAdLoaded(NativeAdAssets assets) {
            heard.add(assets.getTitle() + "|" + assets.getText() + "|" + assets.getCallToAction());
            assets.prepare(adView);
        }
        public void onAdFailedToLoad(AdRequestError e) { heard.add(e.getCode() + " " + e.getDescription()); }
    };

    private void load(Activity activity, String adUnitId) {
        new MoPubNativeAdapter().loadAd(activity, listener, Collections.<String, Object>emptyMap(),
                Collections.singletonMap("ad_unit_id", adUnitId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAssetsBindsThemAndReportsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adView = new FrameLayout(activity);
        // Only "native" gets an ad, so "no-ad" fails with "4 EMPTY_AD_RESPONSE", unlike the
        // "NO_FILL" of the interstitial and rewarded adapters.
        MoPubNative.setAd("native", new StaticNativeAd("Title", "Text", "Install", "https://example.com"));
        load(activity, "native");
        // A click listener on the view shows that prepare() bound the ad to it.
        assertTrue(adView.hasOnClickListeners());

        // An empty id gives code 2, as for the interstitial adapter.
        load(activity, "");
        load(activity, "no-ad");
        assertEquals(List.of("Title|Text|Install", "2 Invalid ad request parameters", "4 EMPTY_AD_RESPONSE"), heard);
    }
}
