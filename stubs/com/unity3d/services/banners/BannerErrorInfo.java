// Stand-in for Unity Ads' BannerErrorInfo.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final BannerErrorCode errorCode;

    public BannerErrorInfo(BannerErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
