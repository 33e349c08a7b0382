// Stand-in for the Pollfish SDK: with a non-empty API key a survey is received by the activity
// that initialized it; show() plays a user who completes it. The activity hears each event
// through the Pollfish listener interfaces it implements.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;

public class PollFish {
    private static Activity activity;

    public static void initWith(Activity activity, ParamsBuilder params) {
        PollFish.activity = activity;
        // Unlike Pollfish, no survey is fetched over the network; only whether the API key is null
        // or empty decides the result.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.apiKey != null && !params.apiKey.isEmpty()) {
                if (activity instanceof PollfishReceivedSurveyListener) {
                    ((PollfishReceivedSurveyListener) activity).onPollfishSurveyReceived(new SurveyInfo());
                }
            } else if (activity instanceof PollfishSurveyNotAvailableListener) {
                ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
            }
        });
    }

    public static void show() {
        if (activity instanceof PollfishCompletedSurveyListener) {
            ((PollfishCompletedSurveyListener) activity).onPollfishSurveyCompleted(new SurveyInfo());
        }
    }

    public static class ParamsBuilder {
        private final String apiKey;

        public ParamsBuilder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * This builder method and the three after it ignore their argument, unlike Pollfish, which
         * applies each setting.
         */
        public ParamsBuilder releaseMode(boolean releaseMode) {
            return this;
        }

        public ParamsBuilder indicatorPosition(Position position) {
            return this;
        }

        public ParamsBuilder offerWallMode(boolean offerWallMode) {
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
