/*
 * Checks the main screen. Mining adds to Simulation2.inc in steps scaled by each timed booster or
 * by the user's miner, and the menu buttons open their screens. Each reward network grants the 24-
 * or 6-hour boost both in preferences and on the server, while a network whose reward key is empty
 * grants nothing. steps samples Simulation2.inc to read the individual mining increments, and
 * boost presses a boost button and accepts the offer dialog for a chosen network.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ps.bitcoinminingsplayer.app.acvtivity.Bonus;
import ps.bitcoinminingsplayer.app.acvtivity.Box;
import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.Referals;
import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;
import ps.bitcoinminingsplayer.app.acvtivity.Shop;
import ps.bitcoinminingsplayer.app.acvtivity.UserBoosters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void theBalanceGrowsAtTheRateOfTheServersMiners() throws Exception {
        config("\"baseDellayMillis\": 1");
        String id = signIn("Ann");
        Config config = Config.getInstance(app);
        // Each booster preference name is paired with the Config multiplier it applies. 86_400_000
        // ms is a full 24 hours of remaining time.
        String[] boosts = {"booster 24", "booster 6", "BOOSTER"};
        double[] scales = {config.getMultiplicatorSmall(), config.getMultiplicatorBig(), config.getBoost()};
        for (int i = 0; i < boosts.length; i++) {
            app.getSharedPreferences(boosts[i], 0).edit().putLong(boosts[i], 86_400_000L).commit();
            ActivityController<MainAcrivity> noMiner = Robolectric.buildActivity(MainAcrivity.class).setup();
            // With no miner the base step is 1200, so while a booster runs every step must equal
            // 1200 times its multiplier, cut to a long; a multiplier of 1.5, for example, gives
            // 1800.
            long flat = (long) (1200 * scales[i]);
            assertEquals(boosts[i], Arrays.asList(flat, flat), steps(2));
            noMiner.destroy();
            // Destroying the screen must store a remaining time below the full 24 hours, which
            // shows the booster counts down while it runs.
            assertTrue(app.getSharedPreferences(boosts[i], 0).getLong(boosts[i], 0) < 86_400_000L);
            // The preference is cleared so the next round runs with only its own booster.
            app.getSharedPreferences(boosts[i], 0).edit().clear().commit();
        }
        // One miner is given to the user on the server before the screen opens. The screen is then
        // awaited until it has copied that count into the booster1 preference.
        api().update_booster1(id).execute();
        ActivityController<MainAcrivity> main = Robolectric.buildActivity(MainAcrivity.class).setup();
        await(() -> app.getSharedPreferences("booster1", 0).getInt("booster1", 0) == 1);
        List<Long> steps = steps(4);
        // The balance text uses a comma and twelve decimals, for example 0,000000012345.
        await(() -> ((TextView) main.get().findViewById(R.id.balance)).getText().toString().matches("0,\\d{12}"));
        int[] buttons = {R.id.shop, R.id.boosters, R.id.box, R.id.bonus, R.id.referals};
        Class<?>[] screens = {Shop.class, UserBoosters.class, Box.class, Bonus.class, Referals.class};
        for (int i = 0; i < buttons.length; i++) {
            main.get().findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        main.destroy();
        assertEquals(4, steps.size());
        // The first sampled step is left out of the checks. Each of the other three must lie in
        // [1101, 2300), and at least one must differ from the flat 1200, so with a miner the step
        // varies.
        steps.remove(0);
        for (long step : steps) {
            assertTrue(steps.toString(), step >= 1101 && step < 2300);
        }
        assertTrue(steps.toString(), steps.stream().anyMatch(step -> step != 1200));
        // This is the delta form of assertEquals, so count() may differ from Simulation2.inc by at
        // most 2300.
        assertEquals(Simulation2.inc, count(), 2300);
    }

    @Test
    public void eachRewardNetworkGrantsTheTimedBoosts() throws Exception {
        signIn("Ann");
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        for (int hours : new int[]{24, 6}) {
            for (String network : new String[]{"yandex", "admob", "unity", "appodeal"}) {
                // Each round signs in a user named after the network, so the timer checked on the
                // server belongs to this round alone.
                String id = signIn(network);
                String booster = "booster " + hours;
                // Clearing first ensures the assertion reads only what this round's boost wrote.
                app.getSharedPreferences(booster, 0).edit().clear().commit();
                ActivityController<MainAcrivity> main = boost(network, hours);
                await(() -> hours == 24 ? serverUser(id).getTIMER24() != null : serverUser(id).getTIMER6() != null);
                main.destroy();
                // The stored time is the full boost in milliseconds, for example 24 × 3_600_000 =
                // 86_400_000.
                assertEquals(network, hours * 3_600_000L, app.getSharedPreferences(booster, 0).getLong(booster, 0));
            }
        }
    }

    @Test
    public void aNetworkThatCannotLoadGrantsNothing() throws Exception {
        // Empty reward keys for yandex and admob leave those two networks unable to load their ad.
        config("\"yandexReward\": \"\"", "\"admobReward\": \"\"");
        String id = signIn("Ann");
        for (String network : new String[]{"yandex", "admob"}) {
            ActivityController<MainAcrivity> main = boost(network, 24);
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // boost leaves the offer and the load failure as the last two dialogs shown. The offer
            // must be closed and only the failure may still be showing.
            Dialog offer = dialogs.get(dialogs.size() - 2), failed = dialogs.get(dialogs.size() - 1);
            assertEquals(app.getString(R.string.ads_text), ((TextView) offer.findViewById(R.id.twDialog)).getText().toString());
            assertEquals(app.getString(R.string.fail_to_load_ads), ((TextView) failed.findViewById(R.id.twDialog)).getText().toString());
            assertFalse(network, offer.isShowing());
            assertTrue(network, failed.isShowing());
            main.destroy();
        }
        assertEquals(0, app.getSharedPreferences("booster 24", 0).getLong("booster 24", 0));
        assertNull(serverUser(id).getTIMER24());
    }

    /** The next amounts that mining adds to the balance, as many as it adds within 10 s, up to n. */
    private static List<Long> steps(int n) throws InterruptedException {
        List<Long> steps = new ArrayList<>();
        // Polls every 2 ms. last starts at the current value, so only growth after the call
        // counts, and two increments landing within one poll are recorded as a single step.
        for (long last = Simulation2.inc, end = System.currentTimeMillis() + 10_000; steps.size() < n && System.currentTimeMillis() < end; Thread.sleep(2)) {
            if (Simulation2.inc != last) {
                steps.add(Simulation2.inc - last);
                last = Simulation2.inc;
            }
        }
        return steps;
    }

    private ActivityController<MainAcrivity> boost(String network, int hours) throws Exception {
        // The reward list is replaced by one Banner for the given network before the screen is
        // built.
        RewardListFull.getInstance(app).setBannerListArray(new ArrayList<>(Arrays.asList(new Banner("", network, true))));
        ActivityController<MainAcrivity> main = Robolectric.buildActivity(MainAcrivity.class).setup();
        // The looper is idled so work the screen posted at start runs before the boost button is
        // clicked.
        shadowOf(getMainLooper()).idle();
        main.get().findViewById(hours == 24 ? R.id.boost24 : R.id.boost6).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice);
        choice.findViewById(R.id.button6).performClick();
        // Idling again runs the callbacks posted by pressing button6 before the caller checks the
        // outcome.
        shadowOf(getMainLooper()).idle();
        return main;
    }
}
