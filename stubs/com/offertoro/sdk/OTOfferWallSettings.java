// Stand-in for OfferToro's OTOfferWallSettings: holds the offer wall's app id.
package com.offertoro.sdk;

public class OTOfferWallSettings {
    private static final OTOfferWallSettings instance = new OTOfferWallSettings();
    private String appId;

    public static OTOfferWallSettings getInstance() {
        return instance;
    }

    /**
     * Secret key and user id are dropped here.
     */
    public void configInit(String appId, String secretKey, String userId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
