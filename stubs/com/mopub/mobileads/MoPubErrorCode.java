// Stand-in for the MoPub SDK's MoPubErrorCode: why a MoPub interstitial or rewarded video failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    INTERNAL_ERROR, SERVER_ERROR, NO_CONNECTION, NO_FILL
}
