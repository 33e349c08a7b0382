/*
 * Immutable pair of a Unity game id and placement id. Either may be null when the request did not
 * supply it, so callers must check both before use.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.Nullable;

public final class UnityAdsIds {
    @Nullable
    private final String gameId;

    @Nullable
    private final String placementId;

    UnityAdsIds(@Nullable final String gameId, @Nullable final String placementId) {
        this.gameId = gameId;
        this.placementId = placementId;
    }

    @Nullable
    public final String getGameId() {
        return gameId;
    }

    @Nullable
    public final String getPlacementId() {
        return placementId;
    }
}
