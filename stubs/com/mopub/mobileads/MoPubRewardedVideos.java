// Stand-in for the MoPub SDK's MoPubRewardedVideos: static calls keyed by ad unit id. A load fills
// only an ad unit whose reward a test declared with setReward; any other fails with NO_FILL. show()
// of a loaded video reports started, the reward, then closed. Callbacks are posted on the main looper
// to the one process-wide listener set when they run.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Map<String, MoPubReward> rewards = new HashMap<>();

    private static final Set<String> loaded = new HashSet<>();

    private static MoPubRewardedVideoListener listener;

    /**
     * Stand-in only: declares the reward an ad unit's video grants, which gives the ad unit a fill.
     */
    public static void setReward(String adUnitId, MoPubReward reward) {
        rewards.put(adUnitId, reward);
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    /**
     * The request parameters are ignored, while MoPub sends their keywords and location with the
     * request.
     */
    public static void loadRewardedVideo(final String adUnitId,
                                         MoPubRewardedVideoManager.RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final MoPubRewardedVideoListener current = listener;
                if (rewards.containsKey(adUnitId)) {
                    loaded.add(adUnitId);
                    if (null != current) {
                        current.onRewardedVideoLoadSuccess(adUnitId);
                    }
                } else if (null != current) {
                    current.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public static void showRewardedVideo(final String adUnitId) {
        if (loaded.remove(adUnitId)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final MoPubRewardedVideoListener current = listener;
                    if (null != current) {
                        current.onRewardedVideoStarted(adUnitId);
                        current.onRewardedVideoCompleted(Collections.singleton(adUnitId), rewards.get(adUnitId));
                        current.onRewardedVideoClosed(adUnitId);
                    }
                }
            });
        }
    }
}
