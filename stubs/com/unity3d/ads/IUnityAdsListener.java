// Stand-in for the Unity Ads SDK's IUnityAdsListener: told when a placement is ready, when its ad
// starts and finishes, and of SDK errors.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
