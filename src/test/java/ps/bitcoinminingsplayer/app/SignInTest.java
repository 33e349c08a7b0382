/*
 * Tests RegistrationActivity. A successful sign-in result opens MainAcrivity once and creates the
 * user on the server with a name and a referal code taken from the id. A later start goes straight
 * to the main screen, and a cancelled sign-in stays on registration. When info.json holds an
 * active notice, Info opens once before registration and does not open again.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ps.bitcoinminingsplayer.app.acvtivity.MainAcrivity;
import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {
    private static final String ID = "112233445566778899001";

    @Test
    public void signInAddsTheUserOnTheServerAndOpensTheGame() throws Exception {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.registration).performClick();
        // The sign-in intent is captured and the queue cleared, then a result carrying id and
        // displayName is fed back as the sign-in screen's reply.
        Intent signIn = shadowOf(registration).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        shadowOf(registration).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("id", ID).putExtra("displayName", "Ann"));
        assertEquals(MainAcrivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The REFERALS preference is the sign the test waits on. By then no second screen may have
        // been started.
        await(() -> app.getSharedPreferences("REFERALS", 0).contains("REFERALS"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // REF_CODE is the first 8 digits of ID as a number, so 112233445566778899001 gives
        // 11223344.
        assertEquals(11223344, serverUser(ID).getREF_CODE());
        assertEquals("Ann", serverUser(ID).getNAME());
        assertEquals(ID, User.getAccount().getId());

        shadowOf(app).clearNextStartedActivities();
        // With the account still set, a new RegistrationActivity goes straight to the main screen.
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertEquals(MainAcrivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActiveNoticeShowsOnceBeforeSignIn() throws Exception {
        write("info.json", "{\"active\": true, \"versionCode\": 16, \"button\": \"Next\", \"text\": \"News\"}");
        Robolectric.buildActivity(RegistrationActivity.class).setup().destroy();
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(Info.class.getName(), notice.getComponent().getClassName());
        Info info = Robolectric.buildActivity(Info.class, notice).setup().get();
        assertEquals("News", ((TextView) info.findViewById(R.id.info)).getText().toString());
        info.findViewById(R.id.infoNext).performClick();
        // Next returns to registration, and the following registration start opens nothing, so the
        // notice appears only once.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedSignInStaysOnRegistration() {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        registration.findViewById(R.id.registration).performClick();
        Intent signIn = shadowOf(registration).getNextStartedActivityForResult().intent;
        shadowOf(app).clearNextStartedActivities();
        shadowOf(registration).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
