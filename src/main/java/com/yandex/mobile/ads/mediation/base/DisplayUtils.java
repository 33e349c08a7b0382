/*
 * Converts the screen's pixel width and height into density-independent units, rounded to the
 * nearest whole dp; for example, 1080 px at density 3.0 gives 360 dp.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DisplayUtils {
    private static int toDp(final Context context, final int px) {
        final float density = context.getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }

    public static int getWidthDp(@NonNull final Context context) {
        return toDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getHeightDp(@NonNull final Context context) {
        return toDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }
}
