// Stand-in for the MoPub SDK's MoPubAdRenderer: what MoPubNative registers to render one kind of
// native ad.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
