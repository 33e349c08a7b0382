// Stand-in for the MoPub SDK's MoPubVideoNativeAdRenderer: renders video native ads into the layout
// its MediaViewBinder names.
package com.mopub.nativeads;

public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {
    private final MediaViewBinder mediaViewBinder;

    public MoPubVideoNativeAdRenderer(MediaViewBinder mediaViewBinder) {
        this.mediaViewBinder = mediaViewBinder;
    }
}
