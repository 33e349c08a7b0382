/*
 * Turns MoPub ad error codes and native error codes into AdRequestError objects with a small
 * integer code, and builds server and internal errors straight from a message. Both enum types go
 * through one generic lookup, which falls back to code 1 for codes absent from its table.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.yandex.mobile.ads.AdRequestError;

import java.util.HashMap;
import java.util.Map;

public final class ErrorConverter {
    @NonNull
    private static final Map<MoPubErrorCode, Integer> moPubErrorCodes = new HashMap<MoPubErrorCode, Integer>() {
        {
            put(MoPubErrorCode.INTERNAL_ERROR, 1);
            put(MoPubErrorCode.SERVER_ERROR, 2);
            put(MoPubErrorCode.NO_CONNECTION, 3);
            put(MoPubErrorCode.NO_FILL, 4);
        }
    };

    @NonNull
    private static final Map<NativeErrorCode, Integer> nativeErrorCodes = new HashMap<NativeErrorCode, Integer>() {
        {
            // UNSPECIFIED maps to 0 here, while any native code not listed gets 1 from the
            // fallback in toAdRequestError.
            put(NativeErrorCode.INVALID_REQUEST_URL, 2);
            put(NativeErrorCode.UNSPECIFIED, 0);
            put(NativeErrorCode.CONNECTION_ERROR, 3);
            put(NativeErrorCode.EMPTY_AD_RESPONSE, 4);
        }
    };

    @NonNull
    public static AdRequestError fromMoPubError(MoPubErrorCode code) {
        return toAdRequestError(code, moPubErrorCodes);
    }

    @NonNull
    public static AdRequestError fromNativeError(NativeErrorCode code) {
        return toAdRequestError(code, nativeErrorCodes);
    }

    @NonNull
    private static <T> AdRequestError toAdRequestError(T error, @NonNull Map<T, Integer> codes) {
        final AdRequestError result;

        // A null code gives code 1 with the fixed message "Internal error". A known code keeps its
        // enum text as the message, so NO_FILL becomes code 4 with "NO_FILL". An unlisted code
        // becomes code 1 with its own name.
        if (error != null) {
            final Integer code = codes.get(error);
            result = new AdRequestError(code != null ? code : 1, error.toString());
        } else {
            result = new AdRequestError(1, "Internal error");
        }

        return result;
    }

    @NonNull
    public static AdRequestError serverError(@NonNull String message) {
        return new AdRequestError(2, message);
    }

    @NonNull
    public static AdRequestError internalError(@NonNull String message) {
        return new AdRequestError(1, message);
    }
}
