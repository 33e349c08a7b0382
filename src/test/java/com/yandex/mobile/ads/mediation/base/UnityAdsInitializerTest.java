/*
 * Tests the Unity Ads initializer and the request-data helpers of the base package. The first test
 * drives the shared initializer through a load that succeeds, a load for an unknown placement that
 * times out, and a show. The second checks how a composite id is split and how extras become
 * myTarget parameters. `Heard` records load results and show events as strings, so each assertion
 * compares a whole ordered sequence.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.my.target.common.CustomParams;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.yandex.mobile.ads.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsInitializerTest {
    /**
     * Both a load callback and a Unity listener; ready, error, click and placement-state events
     * are dropped, so the log holds only load results and start/finish events.
     */
    private static final class Heard implements LoadCallback, IUnityAdsExtendedListener {
        final List<String> log = new ArrayList<>();
        public void onLoaded() { log.add("loaded"); }
        public void onFailed(AdRequestError e) { log.add(e.getCode() + " " + e.getDescription()); }
        public void onUnityAdsStart(String placementId) { log.add("start " + placementId); }
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) { log.add("finish " + placementId + " " + state); }
        public void onUnityAdsReady(String placementId) {}
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {}
        public void onUnityAdsClick(String placementId) {}
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState from, UnityAds.PlacementState to) {}
    }

    // UnityAds and UnityAdsInitializer keep process-wide state, so the whole initialization story is one test.
    @Test
    public void loadsReadyPlacementTimesOutMissingOneAndShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without these resets a game id recorded earlier, or an earlier singleton, would carry
        // into this test.
        ReflectionHelpers.setStaticField(UnityAds.class, "initializedGameId", null);
        ReflectionHelpers.setStaticField(UnityAdsInitializer.class, "instance", null);
        // Game "123" has placements "abc" and "xyz" only, so "nope" below never becomes ready.
        UnityAds.setPlacements("123", "abc", "xyz");
        // Consent true is what later shows up as the stored "gdpr.consent" value "true".
        UnityAdsRequestData data = new UnityAdsRequestData(Map.of("user_consent", true), Map.of());
        Heard ready = new Heard(), missing = new Heard(), shown = new Heard();
        UnityAdsInitializer initializer = UnityAdsInitializer.getInstance(new UnityAdsErrors());
        initializer.initialize(activity, "123", "abc", data, ready);
        initializer.initialize(activity, "123", "nope", data, missing);
        // idle() runs only tasks already due without moving the clock, so `ready` has heard
        // "loaded" while `missing` has heard nothing yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loaded"), ready.log);
        assertEquals("true", activity.getSharedPreferences("unityads-metadata", 0).getString("gdpr.consent", null));
        // Moving the clock 60 seconds lets the wait for "nope" expire; it then fails with code 4
        // and the message that names the placement.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(List.of("4 Placement with placement id nope is not ready"), missing.log);

        // The final assertion allows only one start/finish pair, for "abc", from this sequence: a
        // show of "xyz", the wrapper's show and then a direct show of "abc".
        UnityAds.show(activity, "xyz");
        new UnityAdsListenerWrapper("abc", shown).show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        UnityAds.show(activity, "abc");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start abc", "finish abc COMPLETED"), shown.log);
    }

    @Test
    public void requestRules() {
        // "123/abc" splits at the slash into game id "123" and placement "abc".
        UnityAdsIds ids = new UnityAdsRequestData(Map.of(), Map.of("composite_id", "123/abc")).getIds();
        assertEquals("123 abc", ids.getGameId() + " " + ids.getPlacementId());
        // Age 25 maps to setAge(25) and "female" to setGender(2), and "mediation" "3" is always
        // set last.
        assertEquals("age 25 gender 2 mediation 3 ", applyMyTarget(Map.of("age", 25, "gender", "female")));
        // An age given as the string "25.5" sets no age, and with no gender given only the
        // mediation parameter remains.
        assertEquals("mediation 3 ", applyMyTarget(Map.of("age", "25.5")));
    }

    /**
     * The CustomParams subclass records each setter call in order, so the returned text, with its
     * trailing space, shows exactly which parameters were set.
     */
    private static String applyMyTarget(Map<String, Object> extras) {
        final StringBuilder set = new StringBuilder();
        new MyTargetParamsConfigurer(new MyTargetRequestData(extras, Map.of())).apply(new CustomParams() {
            @Override public void setAge(int age) { set.append("age ").append(age).append(' '); }
            @Override public void setGender(int gender) { set.append("gender ").append(gender).append(' '); }
            @Override public void setCustomParam(String key, String value) { set.append(key).append(' ').append(value).append(' '); }
        });
        return set.toString();
    }
}
