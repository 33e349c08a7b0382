/*
 * Exercises the Referals screen. The user's code is the first 8 characters of the account id, and
 * it can be copied and shared. Entering a friend's code pays 500_000_000 once and disables the
 * field, while an empty code or the user's own code changes nothing. Referals recorded on the
 * server are credited once with a dialog. A code the server fails to record is handed back with
 * the field enabled again. enterCode types a code, presses OK, confirms the latest dialog when it
 * has a positive button, and idles the looper.
 */
package ps.bitcoinminingsplayer.app;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.Referals;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReferalsTest extends AppTest {

    @Test
    public void aFriendsCodeCountsOnceAndNewReferalsAreCredited() throws Exception {
        String friend = signIn("Friend");
        String id = signIn("Ann");
        balance(0);
        Referals referals = Robolectric.buildActivity(Referals.class).setup().get();
        assertEquals(id.substring(0, 8), ((TextView) referals.findViewById(R.id.textViewRef)).getText().toString());
        referals.findViewById(R.id.buttonCopyRef).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id.substring(0, 8), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        referals.findViewById(R.id.buttonFollowRef).performClick();
        // The share goes through a chooser, so the text intent is read from its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + id.substring(0, 8)));

        // Neither an empty code nor the user's own code may add a referal or change the balance.
        enterCode(referals, "");
        enterCode(referals, id.substring(0, 8));
        assertEquals(0, serverUser(id).getREFERALS());
        assertEquals(0, count());

        enterCode(referals, friend.substring(0, 8));
        await(() -> serverUser(friend).getREFERALS() == 1);
        // One friend's code pays 500_000_000 to this user, and count(), Simulation2.inc and
        // User.getCurrentNumber() must all agree on it.
        assertEquals(500_000_000L, count());
        assertEquals(500_000_000L, Simulation2.inc);
        assertEquals(500_000_000L, User.getCurrentNumber());
        Referals again = Robolectric.buildActivity(Referals.class).setup().get();
        // A new Referals screen keeps the field disabled, so a code can be entered only once.
        assertFalse(again.findViewById(R.id.editTextRef).isEnabled());

        // Two referals of this user are recorded on the server, and the next Referals screen
        // credits them. 500_000_000 + 2 × 500_000_000 = 1_500_000_000, and the dialog shows the
        // added 1_000_000_000 as +0,001000000000BTC.
        api().updateReferals(id.substring(0, 8)).execute();
        api().updateReferals(id.substring(0, 8)).execute();
        Robolectric.buildActivity(Referals.class).setup();
        await(() -> count() == 1_500_000_000L);
        assertEquals("+0,001000000000BTC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.twDialog)).getText().toString());
    }

    @Test
    public void referalsMadeWhileTheAppIsClosedAreCreditedOnce() throws Exception {
        String id = signIn("Ann");
        api().updateReferals(id.substring(0, 8)).execute();
        api().updateReferals(id.substring(0, 8)).execute();
        ActivityController<MainAcrivity> main = Robolectric.buildActivity(MainAcrivity.class).setup();
        // The test waits for the booster6 preference to appear before closing the main screen.
        await(() -> app.getSharedPreferences("booster6", 0).contains("booster6"));
        main.destroy();
        Referals referals = Robolectric.buildActivity(Referals.class).setup().get();
        await(() -> count() >= 1_000_000_000L);
        assertEquals("+0,001000000000BTC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.twDialog)).getText().toString());
        // Both referals made while no Referals screen was open are counted on the screen.
        assertEquals(app.getString(R.string.u_have) + " 2 " + app.getString(R.string.Referals), ((TextView) referals.findViewById(R.id.textView10)).getText().toString());
        // Opening the screen again and letting background work and the looper run must show no new
        // dialog, so the same referals are not credited a second time.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(Referals.class).setup();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aCodeTheServerDoesNotRecordIsTakenBackAndAUserItDoesNotKnowChangesNothing() throws Exception {
        String friend = signIn("Friend");
        // This account id is not known to the server. The entered friend's code must therefore
        // leave the balance at 0 and the friend's REFERALS at 0.
        User.setAccount(GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("id", "998877665544332211001").putExtra("displayName", "Nobody")).getResult(RuntimeException.class));
        balance(0);
        Referals referals = Robolectric.buildActivity(Referals.class).setup().get();
        // The screen's start-up work is allowed to settle first, so the failure of update applies
        // to the code entry.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        server.fail("update", 0);
        enterCode(referals, friend.substring(0, 8));
        await(() -> referals.findViewById(R.id.editTextRef).isEnabled());
        assertEquals(0, count());
        assertEquals(0, Simulation2.inc);
        assertEquals(0, serverUser(friend).getREFERALS());
    }

    private static void enterCode(Referals referals, String code) {
        ((EditText) referals.findViewById(R.id.editTextRef)).setText(code);
        referals.findViewById(R.id.buttonOkRef1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Some entries show a dialog without a positive button, so the button is pressed only when
        // it is present.
        if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(getMainLooper()).idle();
    }
}
