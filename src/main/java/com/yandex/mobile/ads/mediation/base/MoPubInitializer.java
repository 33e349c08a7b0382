/*
 * Makes sure the MoPub SDK is initialized before an ad request goes on, then signals the caller.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;

public final class MoPubInitializer {
    public interface InitializationCallback {
        void onInitialized();
    }

    public final void initialize(final Context context, final String adUnitId, final InitializationCallback callback) {
        // If the SDK is already initialized, the callback fires at once on the calling thread.
        // Otherwise it fires later from MoPub's completion listener, and the ad unit id given here
        // configures the SDK.
        if (MoPub.isSdkInitialized()) {
            callback.onInitialized();
        } else {
            final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
            MoPub.initializeSdk(context, sdkConfiguration, new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    callback.onInitialized();
                }
            });
        }
    }
}
