/*
 * Reads Unity Ads settings from a mediation request: the consent flag from the object map, and the
 * game and placement ids from the string map.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class UnityAdsRequestData {
    @NonNull
    private final Map<String, Object> objectParams;

    @NonNull
    private final Map<String, String> stringParams;

    public UnityAdsRequestData(@NonNull final Map<String, Object> objectParams,
                               @NonNull final Map<String, String> stringParams) {
        this.objectParams = objectParams;
        this.stringParams = stringParams;
    }

    @Nullable
    public final Boolean getUserConsent() {
        final Object value = objectParams.get("user_consent");
        return value instanceof Boolean ? (Boolean)value : null;
    }

    @NonNull
    public final UnityAdsIds getIds() {
        String gameId = stringParams.get("game_id");
        String placementId = stringParams.get("placement_id");
        // Separate game_id and placement_id take priority. If either is missing, both come from
        // composite_id, so "1234567/rewardedVideo" gives game "1234567" and placement
        // "rewardedVideo". With fewer than two parts, such as "1234567", the separate values are
        // kept, and they may be null.
        if (gameId == null || placementId == null) {
            final String compositeId = stringParams.get("composite_id");
            if (compositeId != null) {
                final String[] parts = compositeId.split("/");
                if (parts.length >= 2) {
                    gameId = parts[0];
                    placementId = parts[1];
                }
            }
        }

        return new UnityAdsIds(gameId, placementId);
    }
}
