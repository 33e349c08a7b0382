/*
 * Drives the Box screen under Robolectric. With a balance at the goal, pressing the box leads to
 * CongratzActivity, and from there to the Winners list, back to Box, or to a full reset that
 * reopens MainAcrivity. A balance below the goal, a missing account or a failing update_date call
 * keeps the box shut and shows a dialog. Each test sets the user and the balance through the
 * AppTest helpers before it builds an activity.
 */
package ps.bitcoinminingsplayer.app;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ps.bitcoinminingsplayer.app.acvtivity.Box;
import ps.bitcoinminingsplayer.app.acvtivity.CongratzActivity;
import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.Winners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BoxTest extends AppTest {

    @Test
    public void theGoalPostsTheResultAndTheRecordsListTheWinner() throws Exception {
        signIn("Bob");
        balance(50_000_000_000L);
        // setup() runs the activity to the resumed state, so the progress bar already reflects the
        // balance. 50_000_000_000 shows 100, while 10_000_000_000 in the last test shows 20%,
        // which places the goal at 50_000_000_000.
        Box box = Robolectric.buildActivity(Box.class).setup().get();
        assertEquals(100, ((ProgressBar) box.findViewById(R.id.progressBarBox)).getProgress());
        assertEquals("100%", ((TextView) box.findViewById(R.id.txtProgressBox)).getText().toString());
        box.findViewById(R.id.referalsBoxed).performClick();
        box.findViewById(R.id.referalsBoxed).performClick();
        // The result of the press arrives asynchronously, so the test polls until some activity
        // has been started instead of reading the queue right away.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CongratzActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Clearing the queue keeps the following getNextStartedActivity calls from returning this
        // CongratzActivity intent.
        shadowOf(app).clearNextStartedActivities();

        // CongratzActivity is built on its own here; each of its buttons is checked only by the
        // screen it starts.
        CongratzActivity congratz = Robolectric.buildActivity(CongratzActivity.class).setup().get();
        congratz.findViewById(R.id.buttonRecords).performClick();
        assertEquals(Winners.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        RecyclerView records = Robolectric.buildActivity(Winners.class).setup().get().findViewById(R.id.rv);
        await(() -> records.getAdapter() != null);
        // Even though the box was clicked twice, the winners list must hold exactly one entry for
        // Bob.
        assertEquals(1, ((WinnerAdapter) records.getAdapter()).wins.stream().filter(win -> win.getFIO().equals("Bob")).count());

        congratz.findViewById(R.id.btnBack).performClick();
        assertEquals(Box.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        congratz.findViewById(R.id.buttonReload).performClick();
        // The reload button must bring both Simulation2.inc and count() to 0 before it opens the
        // main screen.
        assertEquals(0, Simulation2.inc);
        assertEquals(0, count());
        assertEquals(MainAcrivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnAccountOrAnAnswerTheBoxStaysShut() throws Exception {
        // signIn has not run yet, so the first press happens without an account. The second press
        // has an account but a failing update_date call, and both presses must end without any
        // started activity.
        balance(50_000_000_000L);
        pressTheBox();
        signIn("Bob");
        server.fail("update_date", 0);
        pressTheBox();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private void pressTheBox() throws Exception {
        Box box = Robolectric.buildActivity(Box.class).setup().get();
        // Each press is expected to show two dialogs, the last one carrying the error text.
        // Counting the dialogs before the click lets the wait tell this press's dialogs apart from
        // earlier ones.
        int dialogs = ShadowDialog.getShownDialogs().size();
        box.findViewById(R.id.referalsBoxed).performClick();
        await(() -> ShadowDialog.getShownDialogs().size() == dialogs + 2);
        assertEquals(app.getString(R.string.server_error), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.twDialog)).getText().toString());
    }

    @Test
    public void belowTheGoalTheBoxStaysShut() throws Exception {
        signIn("Bob");
        balance(10_000_000_000L);
        Box box = Robolectric.buildActivity(Box.class).setup().get();
        assertEquals("20%", ((TextView) box.findViewById(R.id.txtProgressBox)).getText().toString());
        box.findViewById(R.id.referalsBoxed).performClick();
        // No wait is needed here, because the minimum_goal dialog is already the latest one right
        // after the click.
        assertEquals(app.getString(R.string.minimum_goal), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.twDialog)).getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
