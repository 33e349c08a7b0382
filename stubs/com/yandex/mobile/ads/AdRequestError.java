// Stand-in for the Yandex Mobile Ads SDK's AdRequestError: why an ad request failed, as a code and
// a description.
package com.yandex.mobile.ads;

public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
