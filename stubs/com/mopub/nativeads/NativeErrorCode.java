// Stand-in for the MoPub SDK's NativeErrorCode: why a MoPub native ad request failed.
package com.mopub.nativeads;

public enum NativeErrorCode {
    INVALID_REQUEST_URL, UNSPECIFIED, CONNECTION_ERROR, EMPTY_AD_RESPONSE
}
