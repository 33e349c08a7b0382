// Stand-in for AdMob's AdRequest: a plain request; ERROR_CODE_NO_FILL is AdMob's no-fill code.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
