// Stand-in for the TheoremReach SDK: with a non-empty API key surveys are available (told to the
// listener on the main looper); completeSurvey() plays a user who finishes one in the reward
// center, worth the reward the run or test hands it.
package theoremreach.com.theoremreach;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TheoremReach {
    private static TheoremReach instance;
    private final String apiKey;
    private TheoremReachRewardListener rewardListener;

    private TheoremReach(String apiKey) {
        this.apiKey = apiKey;
    }

    public static void initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId, Activity activity) {
        instance = new TheoremReach(apiKey);
    }

    public static TheoremReach getInstance() {
        return instance;
    }

    public void setTheoremReachSurveyAvailableListener(TheoremReachSurveyAvailableListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.theoremreachSurveyAvailable(isSurveyAvailable()));
    }

    public void setTheoremReachRewardListener(TheoremReachRewardListener listener) {
        rewardListener = listener;
    }

    public boolean isSurveyAvailable() {
        return apiKey != null && !apiKey.isEmpty();
    }

    /**
     * Shows nothing in this stub, unlike the TheoremReach SDK, which opens its reward center.
     */
    public void showRewardCenter() {
    }

    public void completeSurvey(int reward) {
        rewardListener.onReward(reward);
    }

    public void onResume(Activity activity) {
    }

    public void onPause() {
    }
}
