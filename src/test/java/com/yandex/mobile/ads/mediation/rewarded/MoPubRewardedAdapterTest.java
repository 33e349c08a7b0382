/*
 * Tests the MoPub rewarded adapter: a load, then a show that reports shown, the reward and
 * dismissed in that order, and the failure codes for an empty id and for a unit with no reward.
 * The same adapter is reused for every load.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.yandex.mobile.ads.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoPubRewardedAdapterTest {
    private final List<String> heard = new ArrayList<>();
    private final MediatedRewardedAdapterListener listener = new MediatedRewardedAdapterListener() {
        public void onRewardedAdLoaded() { heard.add("loaded"); }
        public void onRewardedAdFailedToLoad(AdRequestError e) { heard.add(e.getCode() + " " + e.getDescription()); }
        public void onRewardedAdShown() { heard.add("shown"); }
        public void onRewarded(MediatedReward reward) { heard.add(reward.getAmount() + " " + reward.getType()); }
        public void onRewardedAdDismissed() { heard.add("dismissed"); }
    };

    private void load(MoPubRewardedAdapter adapter, Activity activity, String adUnitId) {
        adapter.loadRewardedAd(activity, listener, Collections.<String, Object>emptyMap(),
                Collections.singletonMap("ad_unit_id", adUnitId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsShowsRewardsAndReportsFailures() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MoPubRewardedAdapter adapter = new MoPubRewardedAdapter();
        // The reward of 5 coins for "rewarded" is what yields the "5 coins" entry between "shown"
        // and "dismissed".
        MoPubRewardedVideos.setReward("rewarded", new MoPubReward("coins", 5));
        load(adapter, activity, "rewarded");
        // The idle after show lets the show events and the reward arrive.
        adapter.showRewardedAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded", "shown", "5 coins", "dismissed"), heard);

        heard.clear();
        // An empty id gives code 1 here, whereas the interstitial and native adapters give 2.
        load(adapter, activity, "");
        // No reward was registered for "no-reward", so its load fails with NO_FILL.
        load(adapter, activity, "no-reward");
        assertEquals(List.of("1 Invalid ad request parameters", "4 NO_FILL"), heard);
    }
}
