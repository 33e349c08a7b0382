/*
 * Tests the MoPub interstitial adapter: a load, a show and a dismiss in order, the failure codes
 * for a bad id, a non-Activity context and a unit with no fill, and that an adapter invalidated
 * before MoPub is ready reports nothing. Every callback is appended to `heard` as text, so each
 * assertion checks both which events came and in what order.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;
import com.yandex.mobile.ads.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubInterstitialAdapterTest {
    private final List<String> heard = new ArrayList<>();
    private final MediatedInterstitialAdapterListener listener = new MediatedInterstitialAdapterListener() {
        public void onInterstitialLoaded() { heard.add("loaded"); }
        public void onInterstitialFailedToLoad(AdRequestError e) { heard.add(e.getCode() + " " + e.getDescription()); }
        public void onInterstitialShown() { heard.add("shown"); }
        public void onInterstitialDismissed() { heard.add("dismissed"); }
    };

    /**
     * Passes the unit only as the "ad_unit_id" server extra, then drains the looper so the load
     * result is in `heard` on return.
     */
    private void load(MoPubInterstitialAdapter adapter, Context context, String adUnitId) {
        adapter.loadInterstitial(context, listener, Collections.<String, Object>emptyMap(),
                Collections.singletonMap("ad_unit_id", adUnitId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsAndReportsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoPubInterstitialAdapter adapter = new MoPubInterstitialAdapter();
        load(adapter, activity, "interstitial");
        // showInterstitial only queues work; the idle after it lets "shown" and "dismissed"
        // arrive.
        adapter.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "dismissed"), heard);

        heard.clear();
        // Marks the unit "empty" as having no fill, which gives "4 NO_FILL" below.
        MoPubInterstitial.setNoFill("empty");
        load(adapter, activity, "");
        // A valid unit with the application context instead of an activity fails with the same
        // code 2 as the empty id.
        load(adapter, activity.getApplicationContext(), "interstitial");
        load(adapter, activity, "empty");
        assertEquals(List.of("2 Invalid ad request parameters", "2 Invalid ad request parameters", "4 NO_FILL"), heard);
    }

    @Test
    public void anAdapterInvalidatedBeforeMoPubIsUpLoadsNothing() {
        // With MoPub marked uninitialized the load cannot finish at once; onInvalidate comes
        // before the looper runs, and `heard` stays empty.
        ReflectionHelpers.setStaticField(MoPub.class, "initialized", false);
        MoPubInterstitialAdapter adapter = new MoPubInterstitialAdapter();
        adapter.loadInterstitial(Robolectric.buildActivity(Activity.class).setup().get(), listener,
                Collections.<String, Object>emptyMap(), Collections.singletonMap("ad_unit_id", "interstitial"));
        adapter.onInvalidate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
    }
}
