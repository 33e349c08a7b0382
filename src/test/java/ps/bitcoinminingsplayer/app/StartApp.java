/*
 * A loop of 100 ms ticks plays the part of the launcher. Each tick takes the next intent the app
 * started, tears down the current screen, and builds the new one from that intent. It clicks
 * through Info and answers the sign-in request on RegistrationActivity when no account is stored.
 * Then it advances the main looper and real time together, so screens chain on their own.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.PicassoProvider;
import com.unity3d.ads.UnityAds;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;

import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as a device opens it, by its launcher intent, with the
 * game-server stand-in; it follows the screens the app opens for "run.seconds" seconds (default 20)
 * of real time, printing each, plays a user who signs in (the properties "user.id" and "user.name")
 * and prints the balance on the main screen each second. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        // The server serves files from stubs/gameserver/files. Its URL reaches the app through the
        // game.server property, which is set before any activity is built.
        GameServer server = new GameServer(Paths.get("stubs/gameserver/files"));
        System.setProperty("game.server", server.url());
        UnityAds.setPlacements("1234567", "banner", "rewardedVideo", "video");
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = null;
        Activity screen = null;
        for (int tenths = 0; tenths < 10 * Integer.getInteger("run.seconds", 20); tenths++) {
            // An intent without a component points outside the app, such as a store link, so it is
            // only printed and no activity is built for it.
            if (next != null && next.getComponent() == null) {
                System.out.println("Outside the app: " + next);
            } else if (next != null) {
                if (shown != null) {
                    // The previous screen is paused, stopped and destroyed, so only one activity
                    // is alive at a time.
                    shown.pause().stop().destroy();
                }
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                screen = shown.get();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
                if (screen instanceof Info) {
                    screen.findViewById(R.id.infoNext).performClick();
                } else if (screen instanceof RegistrationActivity && GoogleSignIn.getLastSignedInAccount(screen) == null) {
                    screen.findViewById(R.id.registration).performClick();
                    // The id and name come from system properties, with fixed defaults when those
                    // are not set.
                    shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                            .putExtra("id", System.getProperty("user.id", "100200300400500600700"))
                            .putExtra("displayName", System.getProperty("user.name", "Player")));
                }
            }
            // The looper's clock moves forward 100 ms while the thread sleeps 100 ms, so delayed
            // messages and background threads advance at about the same pace.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
            // With 10 ticks per second, the balance is printed once per second while the main
            // screen is showing.
            if (screen instanceof MainAcrivity && tenths % 10 == 0) {
                System.out.println("Balance: " + ((TextView) screen.findViewById(R.id.balance)).getText());
            }
        }
        server.stop();
    }
}
