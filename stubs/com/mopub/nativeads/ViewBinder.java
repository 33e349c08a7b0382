// Stand-in for the MoPub SDK's ViewBinder: the layout id a static native ad is rendered into; made
// with its Builder.
package com.mopub.nativeads;

public class ViewBinder {
    private final int layoutId;

    private ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public ViewBinder build() {
            return new ViewBinder(layoutId);
        }
    }
}
