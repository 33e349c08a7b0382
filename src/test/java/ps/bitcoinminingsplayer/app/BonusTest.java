/*
 * Plays each bonus of the Bonus screen and checks the stored balance after each, adding every
 * award to a running `balance` so each assertion also checks the earlier ones. Bonuses that update
 * the server are awaited until the server user shows the change. The second test covers an update
 * bonus under another config version and an empty quest list. Screens are opened afresh with
 * `open`, so visibility reflects what the earlier claims stored.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.offertoro.sdk.sdk.OffersInit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import ps.bitcoinminingsplayer.app.acvtivity.Bonus;
import theoremreach.com.theoremreach.TheoremReach;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BonusTest extends AppTest {

    @Test
    public void eachBonusIsGivenAsItsRuleSays() throws Exception {
        // The quests are written before the screen opens, so its list has two items.
        write("quests.json", "{\"quest\": [" + quest("One") + ", " + quest("Two") + "]}");
        String id = signIn("Ann");
        app.getSharedPreferences("REFERALS", 0).edit().putLong("REFERALS", 10).commit();
        app.getSharedPreferences("accessible", 0).edit().putBoolean("accessible", true).commit();
        Bonus bonus = open().get();
        RecyclerView quests = bonus.findViewById(R.id.rv);
        assertEquals(2, quests.getAdapter().getItemCount());

        long balance = 0;
        // The daily bonus pays 500,000 and its panel is hidden on the next open.
        assertEquals(balance += 500_000L, claim(bonus, R.id.linearLayout9));
        assertEquals(View.GONE, open().get().findViewById(R.id.linearLayout9).getVisibility());
        // Calendar counts Sunday as 1 to Saturday as 7, so % 7 + 1 gives tomorrow's value:
        // Saturday 7 becomes 1 and Monday 2 becomes 3. With that stored, the daily panel shows
        // again.
        app.getSharedPreferences("day", 0).edit().putInt("day", Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1).commit();
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.linearLayout9).getVisibility());

        // 7,000,000,000 exceeds the int range, hence the long literal; the server's BONUS flag
        // becomes 1 only later, so it is awaited.
        assertEquals(balance += 7_000_000_000L, claim(bonus, R.id.linearLayout10));
        await(() -> serverUser(id).getBONUS() == 1);
        assertEquals(View.GONE, open().get().findViewById(R.id.linearLayout10).getVisibility());

        // The update bonus pays 2,500,000 here because the config version is left unchanged; the
        // second test changes it.
        assertEquals(balance += 2_500_000L, claim(bonus, R.id.updateBonus));
        assertEquals(View.GONE, open().get().findViewById(R.id.updateBonus).getVisibility());

        assertEquals(balance += 400_000_000L, claim(bonus, R.id.linearLayout11));
        bonus.findViewById(R.id.theoremReach).performClick();
        // A survey of 5 adds 5,000 and an offer of 2.5 adds 2,500, so each is multiplied by 1,000.
        TheoremReach.getInstance().completeSurvey(5);
        assertEquals(balance += 5000, count());
        bonus.findViewById(R.id.updateBonusPollToro).performClick();
        OffersInit.getInstance().completeOffer(2.5);
        assertEquals(balance += 2500, count());
        // Simulation2.inc must match the total, 7,403,007,500.
        assertEquals(balance, Simulation2.inc);

        // Before each of the five boost clicks BOOSTER is still 0; only after the fifth dialog
        // confirmation does it hold 3,600,000.
        for (int ad = 1; ad <= 5; ad++) {
            assertEquals(0, app.getSharedPreferences("BOOSTER", 0).getLong("BOOSTER", 0));
            bonus.findViewById(R.id.linearLayout_boost).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.button6).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(3_600_000L, app.getSharedPreferences("BOOSTER", 0).getLong("BOOSTER", 0));
        await(() -> serverUser(id).getBOOST() != null);
    }

    @Test
    public void anUpdateBonusOfAnotherVersionOpensTheStoreAndNoQuestsHideTheList() throws Exception {
        write("quests.json", "{\"quest\": []}");
        // With currentVersion set to 17 the update bonus opens the app's store page and adds
        // nothing.
        config("\"currentVersion\": 17");
        signIn("Ann");
        Bonus bonus = open().get();
        // An empty quest list hides the list view.
        assertEquals(View.GONE, bonus.findViewById(R.id.rv).getVisibility());
        bonus.findViewById(R.id.updateBonus).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=ps.bitcoinminingsplayer.app", store.getDataString());
        assertEquals(0, count());
    }

    /**
     * Each call builds a new screen, and the idle lets work it posted during setup finish.
     */
    private ActivityController<Bonus> open() {
        ActivityController<Bonus> bonus = Robolectric.buildActivity(Bonus.class).setup();
        shadowOf(getMainLooper()).idle();
        return bonus;
    }

    /**
     * The balance is read right after the click with no idle, so the award must be stored during
     * the click itself.
     */
    private long claim(Bonus bonus, int button) {
        bonus.findViewById(button).performClick();
        return count();
    }

    private String quest(String text) {
        // The picture is served by the game server under "/bitcoin_player".
        return "{\"text\": \"" + text + "\", \"picture\": \"" + server.url() + "/bitcoin_player/banner.png\", \"link\": \"https://example.com/\"}";
    }
}
