// Stand-in for the MoPub SDK's MoPubRewardedVideoManager: keeps the Activity rewarded videos play in,
// and holds the RequestParameters type sent with a load.
package com.mopub.mobileads;

import android.app.Activity;
import android.location.Location;

import java.lang.ref.WeakReference;

public class MoPubRewardedVideoManager {
    private static WeakReference<Activity> activity;

    public static void updateActivity(Activity activity) {
        MoPubRewardedVideoManager.activity = new WeakReference<>(activity);
    }

    public static class RequestParameters {
        private final String keywords;
        private final String userDataKeywords;
        private final Location location;

        public RequestParameters(String keywords, String userDataKeywords, Location location) {
            this.keywords = keywords;
            this.userDataKeywords = userDataKeywords;
            this.location = location;
        }
    }
}
