/*
 * Runs the interstitial, rewarded and native MoPub adapters from outside their packages, so every
 * adapter is built and driven through the reflective helpers `create` and `call` rather than
 * direct calls. Each `call` drains the main looper before it returns, so a load's callback has
 * printed by the time the next line checks `isLoaded`. Nothing is asserted: the printed lines are
 * the result, and only an exception thrown by reflection or an adapter fails the run.
 */
package com.yandex.mobile.ads.mediation;

import android.app.Activity;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.StaticNativeAd;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapter;
import com.yandex.mobile.ads.mediation.interstitial.MediatedInterstitialAdapterListener;
import com.yandex.mobile.ads.mediation.nativeads.MediatedNativeAdapterListener;
import com.yandex.mobile.ads.mediation.nativeads.assets.NativeAdAssets;
import com.yandex.mobile.ads.mediation.rewarded.MediatedReward;
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapter;
import com.yandex.mobile.ads.mediation.rewarded.MediatedRewardedAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the ad SDK's part for the MoPub adapters under Robolectric: creates each by class name,
 * loads it with the ad unit id of the property "ad.unit.id" (default "example-unit"), then with an
 * empty one, shows the interstitial and the rewarded ad once loaded, and prints what each listener
 * hears. The MoPub stand-in fills the unit with a reward and a native ad. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /**
     * A single JUnit method, so Robolectric supplies the Android runtime the adapters need.
     */
    @Test
    public void run() throws Exception {
        // setup() takes the activity through its lifecycle to resumed; the same activity is the
        // Context for every load in both passes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Another unit can be chosen with -Dad.unit.id=...; the reward and native ad below then
        // follow it.
        String unit = System.getProperty("ad.unit.id", "example-unit");
        // The reward and the native ad are registered only for `unit`, so the pass with the empty
        // id has neither.
        MoPubRewardedVideos.setReward(unit, new MoPubReward("coins", 5));
        MoPubNative.setAd(unit, new StaticNativeAd("Mining rig", "Mine twice as fast", "Install", "https://example.com"));
        // The same local extras go unchanged to every load in both passes.
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("age", 30);
        localExtras.put("gender", "female");
        // The configured unit goes first and the empty id second, so the output shows one normal
        // pass and then how each adapter handles an empty id.
        for (String adUnitId : new String[]{unit, ""}) {
            System.out.println("ad_unit_id \"" + adUnitId + "\":");
            // The only server extra is "ad_unit_id"; the map is immutable, which is fine because
            // it is only passed in.
            Map<String, String> serverExtras = Collections.singletonMap("ad_unit_id", adUnitId);

            // A new adapter each pass, so a loaded ad from the first pass cannot be shown in the
            // second.
            MediatedInterstitialAdapter interstitial = create("interstitial.MoPubInterstitialAdapter");
            call(interstitial, "loadInterstitial", activity, new MediatedInterstitialAdapterListener() {
                public void onInterstitialLoaded() { print("interstitial", "loaded"); }
                public void onInterstitialFailedToLoad(AdRequestError error) { print("interstitial", error.getDescription()); }
                public void onInterstitialShown() { print("interstitial", "shown"); }
                public void onInterstitialDismissed() { print("interstitial", "dismissed"); }
            }, localExtras, serverExtras);
            // If the load failed, only the failure line prints and no show is attempted.
            if (interstitial.isLoaded()) {
                call(interstitial, "showInterstitial");
            }

            MediatedRewardedAdapter rewarded = create("rewarded.MoPubRewardedAdapter");
            call(rewarded, "loadRewardedAd", activity, new MediatedRewardedAdapterListener() {
                public void onRewardedAdLoaded() { print("rewarded", "loaded"); }
                public void onRewardedAdFailedToLoad(AdRequestError error) { print("rewarded", error.getDescription()); }
                public void onRewardedAdShown() { print("rewarded", "shown"); }
                // With the reward registered above this prints "reward 5 coins".
                public void onRewarded(MediatedReward reward) { print("rewarded", "reward " + reward.getAmount() + " " + reward.getType()); }
                public void onRewardedAdDismissed() { print("rewarded", "dismissed"); }
            }, localExtras, serverExtras);
            if (rewarded.isLoaded()) {
                call(rewarded, "showRewardedAd");
            }

            // The native adapter has no show step, so it is not kept; on success it prints "Mining
            // rig / Mine twice as fast / Install".
            call(create("nativeads.MoPubNativeAdapter"), "loadAd", activity, new MediatedNativeAdapterListener() {
                public void onAdLoaded(NativeAdAssets assets) {
                    print("native", "loaded: " + assets.getTitle() + " / " + assets.getText() + " / " + assets.getCallToAction());
                }
                public void onAdFailedToLoad(AdRequestError error) { print("native", error.getDescription()); }
            }, localExtras, serverExtras);
        }
    }

    /** Creates an adapter as the SDK does, by its class name through its package-private constructor. */
    @SuppressWarnings("unchecked")
    private static <T> T create(String name) throws Exception {
        // The name is relative to this package, so "interstitial.MoPubInterstitialAdapter" loads
        // com.yandex.mobile.ads.mediation.interstitial.MoPubInterstitialAdapter;
        // getDeclaredConstructor finds the no-argument constructor whatever its visibility.
        Constructor<?> constructor = Class.forName("com.yandex.mobile.ads.mediation." + name).getDeclaredConstructor();
        constructor.setAccessible(true);
        // T is inferred from the assignment target, so a wrong name fails there with
        // ClassCastException.
        return (T) constructor.newInstance();
    }

    /** Calls one of the adapter's methods, as the SDK does from the adapter's package, and lets its callbacks run. */
    private static void call(Object adapter, String name, Object... args) throws Exception {
        // Matches on name only: every declared overload with that name is invoked with the same
        // arguments, inherited methods are not searched, and an unknown name invokes nothing.
        // Arguments that do not fit the parameters make invoke throw IllegalArgumentException.
        for (Method method : adapter.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(adapter, args);
            }
        }
        // Runs every task posted to the main looper, so callbacks the adapter posted have run
        // before `call` returns.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The two-space indent puts each event under its "ad_unit_id" header.
     */
    private static void print(String adapter, String event) {
        System.out.println("  " + adapter + ": " + event);
    }
}
