/*
 * Copies age and gender from MyTargetRequestData into myTarget CustomParams and tags the request
 * with a mediation marker. A value that cannot be converted is skipped without notice, so a bad
 * age or gender never stops the request.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.my.target.common.CustomParams;

import java.util.HashMap;
import java.util.Map;

public final class MyTargetParamsConfigurer {
    @NonNull
    private static final Map<String, Integer> genderCodes = new HashMap<String, Integer>() {
        {
            put("female", 2);
            put("male", 1);
        }
    };

    @NonNull
    private final MyTargetRequestData data;

    public MyTargetParamsConfigurer(@NonNull final MyTargetRequestData data) {
        this.data = data;
    }

    public final void apply(@NonNull final CustomParams customParams) {
        if (customParams != null) {
            final String age = data.getAge();
            if (!TextUtils.isEmpty(age)) {
                try {
                    // A non-numeric age such as "thirty" throws NumberFormatException, and the
                    // exception is ignored.
                    customParams.setAge(Integer.valueOf(age));
                } catch (Exception ignored) {
                }
            }

            final String gender = data.getGender();
            if (!TextUtils.isEmpty(gender)) {
                try {
                    // Only "female" and "male" have codes, 2 and 1. Any other text looks up null,
                    // and any exception from passing that on is swallowed.
                    customParams.setGender(genderCodes.get(gender));
                } catch (Exception ignored) {
                }
            }

            customParams.setCustomParam("mediation", "3");
        }
    }
}
