package ps.bitcoinminingsplayer.app;

import android.content.Context;

/**
 * Process-wide singleton over bannersBig.json, the full-screen ads, choosing as RewardListFull does.
 */
public class BannersListFull extends RewardListFull {
    private static BannersListFull bannersListFull;

    public static BannersListFull getInstance(Context context) {
        if (bannersListFull == null) bannersListFull = new BannersListFull(context);
        return bannersListFull;
    }

    private BannersListFull(Context context) {
        // Loaded once, on the first getInstance; later changes to bannersBig.json are not seen by
        // this process.
        super(new MyJsonObject3().load(context));
    }
}
