// Stand-in for the MoPub SDK's MediaViewBinder: the layout id a video native ad is rendered into;
// made with its Builder.
package com.mopub.nativeads;

public class MediaViewBinder {
    private final int layoutId;

    private MediaViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public MediaViewBinder build() {
            return new MediaViewBinder(layoutId);
        }
    }
}
