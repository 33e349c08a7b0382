// Stand-in for the MoPub SDK's RequestParameters: the keywords and location sent with a native ad
// request; made with its Builder.
package com.mopub.nativeads;

import android.location.Location;

public class RequestParameters {
    private final String keywords;
    private final Location location;

    private RequestParameters(Builder builder) {
        keywords = builder.keywords;
        location = builder.location;
    }

    public static class Builder {
        private String keywords;
        private Location location;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
