// Stand-in for the Unity Ads SDK's UnityAds. A test or run declares a game id's placements with
// setPlacements. initialize() completes on the main looper: for a game id with declared placements
// the SDK becomes initialized and each placement is reported ready to every listener; any other game
// id reports INITIALIZE_FAILED instead. A placement is ready once the SDK is initialized with a game
// id that has it; show() of a ready placement reports start, then a COMPLETED finish.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public enum PlacementState {
        READY, NO_FILL, DISABLED, NOT_AVAILABLE
    }

    private static final Map<String, List<String>> placements = new HashMap<>();

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();

    private static String initializedGameId;

    /**
     * Stand-in only: declares the placements a game id has.
     */
    public static void setPlacements(String gameId, String... placementIds) {
        placements.put(gameId, Arrays.asList(placementIds));
    }

    /**
     * The stand-in runs on any device.
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean isInitialized() {
        return null != initializedGameId;
    }

    /**
     * A fixed string here; the real SDK returns its own version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void addListener(IUnityAdsListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void initialize(Activity activity, String gameId) {
        initialize(activity, gameId, false);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        addListener(listener);
        initialize(activity, gameId, testMode);
    }

    /**
     * testMode is ignored here; the real SDK serves test ads when it is true.
     */
    public static void initialize(Activity activity, final String gameId, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final List<String> declared = placements.get(gameId);
                if (null == declared) {
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Game id " + gameId + " has no placements");
                    }
                    return;
                }
                initializedGameId = gameId;
                for (String placementId : declared) {
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return isInitialized() && placements.get(initializedGameId).contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (isReady(placementId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsStart(placementId);
                    }
                    for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                    }
                }
            });
        }
    }
}
