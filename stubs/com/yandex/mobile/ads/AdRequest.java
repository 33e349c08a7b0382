// Stand-in for Yandex Mobile Ads' AdRequest: a plain request.
package com.yandex.mobile.ads;

public class AdRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
