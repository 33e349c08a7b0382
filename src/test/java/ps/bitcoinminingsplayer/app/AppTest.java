/*
 * Base for the app's screen tests. Before each test, startApp starts the game server once per JVM,
 * resets the app's singletons and static lists by reflection, and writes the JSON files the app
 * reads into its files directory, with "{server}" replaced by the server's URL. Subclasses then
 * sign in users, set balances, change the config and call the server's API. `await` polls the main
 * looper while the server's answers come back.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.PicassoProvider;
import com.unity3d.ads.UnityAds;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app with the game-server stand-in: every test starts from no state in the app, the files
 * SplashScreen would download and a server that knows the users of the earlier tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so ids stay distinct across every test in the JVM, because the server keeps earlier
     * users.
     */
    private static int users;
    /**
     * A path relative to the working directory that tests are run from.
     */
    private static final Path FILES = Paths.get("stubs/gameserver/files/bitcoin_player");
    protected static GameServer server;
    protected Application app;

    @Before
    public void startApp() throws IOException {
        // The server starts only once and its root is the parent of FILES, so its paths begin with
        // "bitcoin_player". The "game.server" property carries its URL.
        if (server == null) {
            server = new GameServer(FILES.getParent());
            System.setProperty("game.server", server.url());
        }
        app = RuntimeEnvironment.getApplication();
        // Nulling each "instance" field makes the next getInstance build a new object from this
        // test's files and settings.
        for (Class<?> singletons : new Class<?>[]{Config.class, CheckInfo.class, NetworkService.class}) {
            ReflectionHelpers.setStaticField(singletons, "instance", null);
        }
        // Clears the failures one test set on the server so the next test starts without them.
        ReflectionHelpers.<Map<?, ?>>getField(server, "failures").clear();
        ReflectionHelpers.setStaticField(RewardListFull.class, "rewardListFull", null);
        ReflectionHelpers.setStaticField(BannersList.class, "bannersList", null);
        ReflectionHelpers.setStaticField(BannersListFull.class, "bannersListFull", null);
        ReflectionHelpers.setStaticField(ArrayA.class, "arrayA", null);
        ReflectionHelpers.setStaticField(CustomDialog.class, "dialog", null);
        ReflectionHelpers.setStaticField(GoogleSignIn.class, "lastSignedInAccount", null);
        ReflectionHelpers.setStaticField(UnityAds.class, "initializedGameId", null);
        ReflectionHelpers.<List<?>>getStaticField(UnityAds.class, "listeners").clear();
        // UnityAds knows game "1234567" with these three placements only.
        UnityAds.setPlacements("1234567", "banner", "rewardedVideo", "video");
        Simulation2.inc = 0;
        User.setCurrentNumber(0);
        // Sets up PicassoProvider in the test application before any screen loads images through
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Pairs of the file name in the app's files directory and its source under FILES, e.g.
        // "test.json" from "2.6/default.json".
        String[][] downloads = {{"test.json", "2.6/default.json"}, {"quests.json", "quest/default.json"},
                {"banners.json", "1.7/banners/default.json"}, {"bannersBig.json", "1.7/banners/full/default.json"},
                {"reward.json", "1.7/banners/reward/default.json"}, {"info.json", "2.6/info/default.json"}};
        for (String[] download : downloads) {
            write(download[0], new String(Files.readAllBytes(FILES.resolve(download[1]))).replace("{server}", server.url()));
        }
    }

    /**
     * Overwrites the file of that name, encoded as UTF-8.
     */
    protected void write(String name, String content) throws IOException {
        Files.write(new File(app.getFilesDir(), name).toPath(), content.getBytes("UTF-8"));
    }

    /** The test config: the downloaded one with the given keys changed, e.g. "\"daily\": 7". */
    protected void config(String... changes) throws IOException {
        // Always starts from the original file, so changes from an earlier call do not stack.
        String config = new String(Files.readAllBytes(FILES.resolve("2.6/default.json")));
        for (String change : changes) {
            // The key is everything before the first colon and is used as a regex. For
            // "\"currentVersion\": 17" the pattern is "\"currentVersion\": [^,\n]*", which
            // replaces the old value up to the next comma or line end at its first match only. A
            // key written without a single space after its colon is not found.
            config = config.replaceFirst(change.substring(0, change.indexOf(':')) + ": [^,\\n]*", change);
        }
        write("test.json", config);
        // Config reads the rewritten file on its next getInstance.
        ReflectionHelpers.setStaticField(Config.class, "instance", null);
    }

    /**
     * Plays a new user through Google sign-in and adds them on the server, as RegistrationActivity
     * does; the server keeps the users of earlier tests, so each id and referal code is new.
     */
    protected String signIn(String name) throws IOException {
        // ++users comes first, so the first id is "20000001" followed by "5566778899001", i.e.
        // "200000015566778899001".
        String id = (20000000 + ++users) + "5566778899001";
        // getResult(RuntimeException.class) throws if sign-in yields no account.
        User.setAccount(GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("id", id).putExtra("displayName", name)).getResult(RuntimeException.class));
        // The second argument is the first eight digits, 20000001 for the first user, which fits
        // in an int; execute() waits for the server's answer.
        api().add(id, Integer.parseInt(id.substring(0, 8)), 0L, name).execute();
        return id;
    }

    protected void balance(long count) {
        // commit() writes at once, and the balance is set in the preference, Simulation2.inc and
        // User so all three agree.
        app.getSharedPreferences("count", 0).edit().putLong("count", count).commit();
        Simulation2.inc = count;
        User.setCurrentNumber(count);
    }

    protected static JSONPlaceHolderApi api() {
        // Uses the NetworkService singleton that startApp resets, so it follows this test's
        // settings.
        return NetworkService.getInstance(null).getJSONApi();
    }

    protected static Post serverUser(String id) throws IOException {
        // Takes the first returned user; an empty body or empty list throws instead.
        return api().getReferals(id).execute().body().getInsertUsers().get(0);
    }

    /** Runs the main looper until the condition holds, waiting for the server's answers. */
    protected static void await(Condition condition) throws Exception {
        // At most 250 rounds of an idle and a 20 ms sleep, about five seconds, before the
        // assertion fails.
        for (int i = 0; i < 250 && !condition.holds(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.holds());
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Returns 0 while no balance has been stored.
     */
    protected long count() {
        return app.getSharedPreferences("count", 0).getLong("count", 0);
    }
}
