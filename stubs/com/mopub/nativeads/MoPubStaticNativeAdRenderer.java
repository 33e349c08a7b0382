// Stand-in for the MoPub SDK's MoPubStaticNativeAdRenderer: renders static native ads into the
// layout its ViewBinder names.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
