/*
 * Wraps the two maps handed to a mediation adapter and reads typed values out of them. The object
 * map gives targeting and size values, and the string map gives settings such as the ad unit id,
 * the requested size and the AdChoices corner. Every getter returns null instead of throwing when
 * a key is absent or holds an unusable value, so callers must handle null.
 */
package com.yandex.mobile.ads.mediation.base;

import android.location.Location;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestData {
    @NonNull
    private final Map<String, Object> extras;

    @NonNull
    private final Map<String, String> stringParams;

    @NonNull
    private static final Integer defaultAdChoices = Gravity.RIGHT | Gravity.TOP;

    @NonNull
    private static final Map<String, Integer> adChoicesMap = new HashMap<String, Integer>() {
        {
            put("top_left", Gravity.LEFT | Gravity.TOP);
            put("top_right", Gravity.RIGHT | Gravity.TOP);
            put("bottom_left", Gravity.LEFT | Gravity.BOTTOM);
            put("bottom_right", Gravity.RIGHT | Gravity.BOTTOM);
        }
    };

    public AdRequestData(@NonNull final Map<String, Object> extras, @NonNull final Map<String, String> stringParams) {
        this.extras = extras;
        this.stringParams = stringParams;
    }

    @Nullable
    public final String getAdUnitId() {
        return stringParams.get("ad_unit_id");
    }

    @Nullable
    final String getAge() {
        final Object age = extras.get("age");
        // String.valueOf lets a numeric age such as 30 arrive as "30".
        return age != null ? String.valueOf(age) : null;
    }

    @Nullable
    public final Integer getAdChoices() {
        final String adChoicesPosition = stringParams.get("ad_choices");

        final Integer position;
        // A missing or empty ad_choices falls back to top-right, but an unknown value such as
        // "center" gets null from the map lookup, not the default.
        if (TextUtils.isEmpty(adChoicesPosition)) {
            position = defaultAdChoices;
        } else {
            position = adChoicesMap.get(adChoicesPosition);
        }

        return position;
    }

    @Nullable
    final String getGender() {
        final Object gender = extras.get("gender");
        return gender != null ? String.valueOf(gender) : null;
    }

    @Nullable
    public final Integer getWidth() {
        try {
            // A value stored as another type, such as Long 320, throws ClassCastException here and
            // is reported as null.
            return (Integer)extras.get("width");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Integer getHeight() {
        try {
            return (Integer)extras.get("height");
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public final Location getLocation() {
        return extras.get("location") instanceof Location
                ? (Location)extras.get("location")
                : null;
    }

    @Nullable
    public final Integer getRequestedWidth() {
        try {
            // Integer.valueOf throws NumberFormatException for null or for text such as "320px",
            // so both cases return null.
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
    public final Boolean getUserConsent() {
        // Only a real Boolean counts; the string "true" gives null.
        return extras.get("user_consent") instanceof Boolean
                ? (Boolean)extras.get("user_consent")
                : null;
    }
}
