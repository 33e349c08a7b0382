package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;

/**
 * Copies the user consent of one mediation request into the MoPub SDK.
 */
public final class MoPubRequestConfigurator {
    /**
     * A request without a Boolean user consent leaves MoPub's consent as it was.
     */
    public final void configure(@NonNull final AdRequestData request) {
        final Boolean consent = request.getUserConsent();
        if (consent != null) {
            MoPub.setUserConsent(consent);
        }
    }
}
