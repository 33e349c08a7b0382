/*
 * Builds a keyword string from optional age and gender targeting. The builder collects validated
 * values under fixed keys, and construction joins them as key:value pairs separated by commas. If
 * nothing valid was set, the result is null, not an empty string.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

final class KeywordString {
    @Nullable
    private final String keywords;

    private KeywordString(@NonNull Builder builder) {
        keywords = joinKeywords(builder);
    }

    final static class Builder {
        @NonNull
        private final Map<String, String> params = new HashMap<>();

        @NonNull
        KeywordString build() {
            return new KeywordString(this);
        }

        @NonNull
        Builder setAge(@Nullable final String age) {
            if (isValid(age)) {
                params.put("m_age", age);
            }
            return this;
        }

        @NonNull
        Builder setGender(@Nullable final String gender) {
            if (gender != null && isValid(gender)) {
                // Only the first character of the gender is kept, so "male" is stored as
                // m_gender:m.
                final String genderValue = String.valueOf(gender.charAt(0));
                params.put("m_gender", genderValue);
            }
            return this;
        }

        private static boolean isValid(@Nullable String string) {
            // Rejects null, empty text and the literal text "null".
            return !TextUtils.isEmpty(string) && !"null".equals(string);
        }
    }

    @Nullable
    private static String joinKeywords(@NonNull Builder builder) {
        String result = null;
        if (!builder.params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            String sep = "";
            // HashMap order is not fixed, so with both keys set the output may be
            // "m_age:30,m_gender:f" or the same pairs in reverse order.
            for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                sb.append(sep).append(entry.getKey()).append(":").append(entry.getValue());
                sep = ",";
            }
            result = sb.toString();
        }
        return result;
    }

    @Nullable
    String getKeywords() {
        return keywords;
    }
}
