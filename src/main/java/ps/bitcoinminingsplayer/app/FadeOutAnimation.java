package ps.bitcoinminingsplayer.app;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a tapped view out and back in, so the tap is seen.
 */
public class FadeOutAnimation {
    public static void setUpFadeAnimation(View view, int duration) {
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0.3f);
        fadeOut.setDuration(duration);
        fadeOut.setRepeatMode(AlphaAnimation.REVERSE);
        // One reversed repeat returns to full opacity, so a duration of 200 takes 400 ms in all.
        fadeOut.setRepeatCount(1);
        view.startAnimation(fadeOut);
    }
}
