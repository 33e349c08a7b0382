// Stand-in for the MoPub SDK's VideoNativeAd: a native ad with a video (see BaseNativeAd), which
// render() plays in a MediaLayout.
package com.mopub.nativeads;

import android.net.Uri;
import android.widget.VideoView;

public class VideoNativeAd extends BaseNativeAd {
    private final String videoUrl;

    public VideoNativeAd(String title, String text, String callToAction, String clickDestinationUrl,
                         String videoUrl) {
        super(title, text, callToAction, clickDestinationUrl);
        this.videoUrl = videoUrl;
    }

    public void render(MediaLayout mediaLayout) {
        final VideoView videoView = new VideoView(mediaLayout.getContext());
        videoView.setVideoURI(Uri.parse(videoUrl));
        mediaLayout.removeAllViews();
        mediaLayout.addView(videoView);
        videoView.start();
    }
}
