/*
 * Covers buying the first miner in Shop. With enough balance the price is taken, the server's
 * BOOSTER1 count rises and the miner appears among UserBoosters. Too small a balance shows the
 * notE dialog. A configured discount shows a badge on the first row only and lowers the price. A
 * failing update_booster1 or pay call shows the server-error dialog and keeps the balance.
 * buyFirstMiner, firstRow and dialogText are shared by the tests.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.Shop;
import ps.bitcoinminingsplayer.app.acvtivity.UserBoosters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {

    @Test
    public void aBoughtMinerIsPaidOnTheServerAndListedAmongMyBoosters() throws Exception {
        String id = signIn("Ann");
        balance(5_000_000_000L);
        buyFirstMiner();
        assertTrue(dialogText().startsWith(app.getString(R.string.buyed) + " Antminer S5"));
        await(() -> serverUser(id).getBOOSTER1() == 1);
        // 5_000_000_000 − 800_000_000 shows a price of 4_200_000_000 for the first miner, and the
        // three balance readings must agree.
        assertEquals(800_000_000L, Simulation2.inc);
        assertEquals(800_000_000L, User.getCurrentNumber());
        assertEquals(800_000_000L, count());

        // Building and destroying the main screen carries the server's count into the booster1
        // preference, and UserBoosters lists rows from that preference.
        Robolectric.buildActivity(MainAcrivity.class).setup().destroy();
        await(() -> app.getSharedPreferences("booster1", 0).getInt("booster1", 0) == 1);
        View row = firstRow(Robolectric.buildActivity(UserBoosters.class).setup().get());
        assertEquals("Antminer S5", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(app.getString(R.string.count) + ": 1", ((TextView) row.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void theBalanceMustCoverThePriceOrTheDiscount() throws Exception {
        String id = signIn("Ann");
        balance(100);
        buyFirstMiner();
        assertEquals(app.getString(R.string.notE), dialogText());
        shadowOf(getMainLooper()).idle();
        // After the looper runs, the balance is still 100 and the server's count is still 0.
        assertEquals(100, Simulation2.inc);
        assertEquals(0, serverUser(id).getBOOSTER1());

        config("\"booster1discount\": 4000000000");
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        View row = firstRow(shop);
        assertEquals(View.VISIBLE, row.findViewById(R.id.discount).getVisibility());
        RecyclerView rv = shop.findViewById(R.id.rv);
        // Binding the same holder at position 1 must hide the badge, so the discount belongs to
        // the first item and is reset when a holder is reused.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.discount).getVisibility());
        balance(4_100_000_000L);
        buyFirstMiner();
        await(() -> serverUser(id).getBOOSTER1() == 1);
        // The discounted price is 4_000_000_000, so 4_100_000_000 − 4_000_000_000 leaves
        // 100_000_000.
        assertEquals(100_000_000L, count());
    }

    @Test
    public void aPurchaseTheServerDoesNotTakeIsReported() throws Exception {
        String id = signIn("Ann");
        balance(5_000_000_000L);
        server.fail("update_booster1", 0);
        buyAndAwaitTheFailure();
        assertEquals(0, serverUser(id).getBOOSTER1());

        // The balance is set again before the two pay failures, which must each leave it at
        // 5_000_000_000.
        balance(5_000_000_000L);
        server.fail("pay", 0);
        buyAndAwaitTheFailure();
        server.fail("pay", 500);
        buyAndAwaitTheFailure();
        assertEquals(5_000_000_000L, count());
        assertEquals(5_000_000_000L, Simulation2.inc);
    }

    @Test
    public void withNobodySignedInMyBoostersStillOpen() {
        app.getSharedPreferences("booster1", 0).edit().putInt("booster1", 1).commit();
        assertEquals("Antminer S5", ((TextView) firstRow(Robolectric.buildActivity(UserBoosters.class).setup().get()).findViewById(R.id.name)).getText().toString());
    }

    private void buyAndAwaitTheFailure() throws Exception {
        new CustomDialog().dismiss();
        // A failure is expected to show two dialogs. Counting before the purchase lets the wait
        // skip dialogs left over from earlier.
        int dialogs = ShadowDialog.getShownDialogs().size();
        buyFirstMiner();
        await(() -> ShadowDialog.getShownDialogs().size() == dialogs + 2);
        assertEquals(app.getString(R.string.server_error), dialogText());
    }

    private void buyFirstMiner() {
        firstRow(Robolectric.buildActivity(Shop.class).setup().get()).findViewById(R.id.button3).performClick();
    }

    private static View firstRow(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Measuring and laying out at 1000 × 2000 makes the RecyclerView create its rows, so
        // findViewByPosition(0) returns a view.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getLayoutManager().findViewByPosition(0);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.twDialog)).getText().toString();
    }
}
