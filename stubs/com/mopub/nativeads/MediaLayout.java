// Stand-in for the MoPub SDK's MediaLayout: the view a video native ad's video plays in.
package com.mopub.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaLayout extends FrameLayout {
    public MediaLayout(Context context) {
        super(context);
    }
}
