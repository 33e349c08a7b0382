/*
 * Reads myTarget targeting and placement settings from the object and string maps of a mediation
 * request. The object values give age, gender, banner size and consent. The string values give the
 * requested size and the numeric slot id. Each getter returns null instead of throwing when the
 * key is missing or the value has the wrong type.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class MyTargetRequestData {
    @NonNull
    private final Map<String, Object> objectParams;

    @NonNull
    private final Map<String, String> stringParams;

    public MyTargetRequestData(@NonNull final Map<String, Object> objectParams,
                               @NonNull final Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @Nullable
    final String getAge() {
        final Object age = objectParams.get("age");
        return age != null ? String.valueOf(age) : null;
    }

    @Nullable
    final String getGender() {
        final Object gender = objectParams.get("gender");
        return gender != null ? String.valueOf(gender) : null;
    }

    @Nullable
    public final Integer getWidth() {
        try {
            // A width stored as a non-Integer, such as Double 320.0, throws ClassCastException and
            // becomes null.
            return (Integer)objectParams.get("width");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Integer getHeight() {
        try {
            return (Integer)objectParams.get("height");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Integer getRequestedWidth() {
        try {
            // The requested size comes from text, so "320" gives 320, while a missing key or text
            // such as "auto" gives null.
            return Integer.valueOf(stringParams.get("width"));
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Integer getRequestedHeight() {
        try {
            return Integer.valueOf(stringParams.get("height"));
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Integer getSlotId() {
        try {
            // parseInt throws for null or for text such as "abc", so an absent or bad slot_id
            // returns null; "12345" gives 12345.
            return Integer.parseInt(stringParams.get("slot_id"));
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Boolean getUserConsent() {
        final Object value = objectParams.get("user_consent");
        return value instanceof Boolean ? (Boolean)value : null;
    }
}
