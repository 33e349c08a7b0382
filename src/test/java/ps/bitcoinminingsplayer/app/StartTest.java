/*
 * Checks start-up. SplashScreen downloads the six data files into the files directory, reads
 * version 16 from them and opens RegistrationActivity after 3 s. Without a network, SplashScreen,
 * MainAcrivity and Bonus send the user to CheckInternet. CheckInternet opens SplashScreen once a
 * network is back. Another test rewrites the banner key in test.json and reads its value through
 * Config. nextScreen drains the started-activity queue up to the first intent for a given screen.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.List;

import ps.bitcoinminingsplayer.app.acvtivity.Bonus;
import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;
import ps.bitcoinminingsplayer.app.acvtivity.SplashScreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashDownloadsTheFilesAndOpensRegistration() throws Exception {
        String[] files = {"test.json", "quests.json", "banners.json", "bannersBig.json", "reward.json", "info.json"};
        for (String file : files) {
            // Each file must exist beforehand, and deleting it leaves the splash download as the
            // only way it can come back.
            assertEquals(true, new File(app.getFilesDir(), file).delete());
        }
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(splash.findViewById(R.id.imageView));
        // The wait ends when info.json has content, and every other file must also be non-empty by
        // then.
        await(() -> new File(app.getFilesDir(), "info.json").length() > 0);
        for (String file : files) {
            assertFalse(new String(java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), file).toPath())).isEmpty());
        }
        assertEquals(16, Config.getInstance(app).getCurrentVersion());
        // The move to registration is timed: nothing has started at 2900 ms, and registration has
        // started by 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(RegistrationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theYandexBannerKeyIsReadAsSpelled() throws Exception {
        String config = new String(java.nio.file.Files.readAllBytes(new File(app.getFilesDir(), "test.json").toPath()));
        write("test.json", config.replace("adMobBanneYandexr", "adMobBannerYandex"));
        assertEquals("yandex-banner", Config.getInstance(app).getAdMobBannerYandex());
    }

    @Test
    public void withoutNetworkCheckInternetWaitsForIt() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Removing the active network is what makes the splash open CheckInternet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckInternet.class.getName(), opened.getComponent().getClassName());
        for (Class<? extends Activity> screen : List.of(MainAcrivity.class, Bonus.class)) {
            // create() alone must already finish each screen and start CheckInternet.
            assertTrue(Robolectric.buildActivity(screen).create().get().isFinishing());
            assertEquals(CheckInternet.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        Robolectric.buildActivity(CheckInternet.class, opened).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds without a network open no SplashScreen, yet one second after the network
        // returns a SplashScreen has been started.
        assertEquals(null, nextScreen(SplashScreen.class));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(nextScreen(SplashScreen.class));
    }

    private Intent nextScreen(Class<?> screen) {
        // Intents for other screens are taken from the queue and dropped, and null means the queue
        // ran out without a match.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent().getClassName().equals(screen.getName())) {
                return started;
            }
        }
        return null;
    }
}
