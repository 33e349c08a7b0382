// Stand-in for Yandex Mobile Ads' AdSize.
package com.yandex.mobile.ads;

public class AdSize {
    public static final AdSize BANNER_320x50 = new AdSize();
}
