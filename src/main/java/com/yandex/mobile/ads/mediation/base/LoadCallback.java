/*
 * Reports how an ad load ended: success, or failure carrying an AdRequestError.
 */
package com.yandex.mobile.ads.mediation.base;

import com.yandex.mobile.ads.AdRequestError;

public interface LoadCallback {
    void onLoaded();

    void onFailed(AdRequestError error);
}
