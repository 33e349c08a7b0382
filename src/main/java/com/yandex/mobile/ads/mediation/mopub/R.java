package com.yandex.mobile.ads.mediation.mopub;

public final class R {
    private R() {
    }
}
