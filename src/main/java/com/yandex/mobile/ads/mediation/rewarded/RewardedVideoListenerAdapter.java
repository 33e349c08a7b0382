/*
 * Maps MoPub's five rewarded video callbacks onto mediation listener calls. Load failures go
 * through RewardedErrorReporter, which converts the MoPub error code. Every other event is
 * forwarded directly.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import androidx.annotation.NonNull;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

/**
 * Passes MoPub rewarded video events on to the mediation listener. MoPub's listener is
 * process-wide, so events are not filtered by ad unit id.
 */
final class RewardedVideoListenerAdapter implements MoPubRewardedVideoListener {

    /**
     * Converts MoPub error codes into mediation load errors on the listener's behalf.
     */
    @NonNull
    private final RewardedErrorReporter errorReporter;

    @NonNull
    private final MediatedRewardedAdapterListener listener;

    RewardedVideoListenerAdapter(@NonNull RewardedErrorReporter errorReporter,
                                 @NonNull MediatedRewardedAdapterListener listener) {
        this.errorReporter = errorReporter;
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        errorReporter.reportMoPubError(errorCode, listener);
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        // A started video is reported to the listener as the ad being shown.
        listener.onRewardedAdShown();
    }

    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        // The set of completed ad unit ids is ignored; the MoPub reward's amount and label are
        // copied into a MediatedReward.
        listener.onRewarded(new MediatedReward(reward.getAmount(), reward.getLabel()));
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        listener.onRewardedAdDismissed();
    }
}
