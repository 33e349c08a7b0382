// Stand-in for AdMob's AdSize: a fixed 320x50 banner, or a smart banner as wide as the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320);
    public static final AdSize SMART_BANNER = new AdSize(-1);

    private final int widthDp;

    private AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * Both sizes are 50dp high, unlike AdMob's screen-dependent smart banner.
     */
    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return widthDp < 0 ? metrics.widthPixels : Math.round(widthDp * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}
