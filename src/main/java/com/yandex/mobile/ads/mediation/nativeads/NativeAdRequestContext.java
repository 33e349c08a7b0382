package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The context a native ad request was made from.
 */
final class NativeAdRequestContext {

    @NonNull
    private final Context context;

    /**
     * Holds the given Context for as long as this object lives.
     */
    NativeAdRequestContext(@NonNull Context context) {
        this.context = context;
    }
}
