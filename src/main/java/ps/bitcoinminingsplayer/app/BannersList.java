/*
 * Loads banners.json through MyJsonObject2 on first use and keeps the result for the process.
 * Later calls ignore the context they are given.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;

/**
 * Process-wide singleton over banners.json, choosing banners as RewardListFull does.
 */
public class BannersList extends RewardListFull {
    private static BannersList bannersList;

    public static BannersList getInstance(Context context) {
        if (bannersList == null) bannersList = new BannersList(context);
        return bannersList;
    }

    private BannersList(Context context) {
        super(new MyJsonObject2().load(context));
    }
}
