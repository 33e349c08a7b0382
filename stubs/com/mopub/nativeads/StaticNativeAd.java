// Stand-in for the MoPub SDK's StaticNativeAd: a native ad without video (see BaseNativeAd). It
// carries no star rating.
package com.mopub.nativeads;

public class StaticNativeAd extends BaseNativeAd {
    public StaticNativeAd(String title, String text, String callToAction, String clickDestinationUrl) {
        super(title, text, callToAction, clickDestinationUrl);
    }

    public Double getStarRating() {
        return null;
    }
}
