// Stand-in for TheoremReach's TheoremReachRewardListener.
package theoremreach.com.theoremreach;

public interface TheoremReachRewardListener {
    void onReward(int quantity);
}
