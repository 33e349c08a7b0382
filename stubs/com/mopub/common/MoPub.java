// Stand-in for the MoPub SDK's MoPub: initializeSdk completes on the main looper, after which the SDK
// counts as initialized; setUserConsent keeps the user's consent for later requests.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    public static final String SDK_VERSION = "stand-in";

    private static boolean initialized;

    private static boolean userConsent;

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                listener.onInitializationFinished();
            }
        });
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }
}
