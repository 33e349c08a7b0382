/*
 * Turns AdRequestData into MoPub request parameter objects for native and rewarded ads. Both
 * builders use the same keyword string, made from age and gender, plus the location. The keywords
 * are null when neither value is usable.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.nativeads.RequestParameters;

public final class MoPubRequestFactory {
    @NonNull
    private final AdRequestData requestData;

    public MoPubRequestFactory(@NonNull final AdRequestData requestData) {
        this.requestData = requestData;
    }

    @NonNull
    public final RequestParameters createRequestParameters() {
        final String keywords = buildKeywords();
        final Location location = requestData.getLocation();
        final RequestParameters.Builder builder = new RequestParameters.Builder();
        builder.location(location);
        builder.keywords(keywords);

        return builder.build();
    }

    @NonNull
    public final MoPubRewardedVideoManager.RequestParameters createRewardedParameters() {
        final String keywords = buildKeywords();
        final Location location = requestData.getLocation();

        return new MoPubRewardedVideoManager.RequestParameters(keywords, null, location);
    }

    @Nullable
    public final String buildKeywords() {
        // Age and gender arrive as strings through String.valueOf, so a number such as 25 becomes
        // "25" before KeywordString checks it; a null value stays null and is skipped.
        final String age = requestData.getAge();
        final String gender = requestData.getGender();

        return new KeywordString.Builder().setAge(age).setGender(gender).build().getKeywords();
    }
}
