/*
 * Feeds MyFireBaseInstanceService messages and reads back the notification each one posts. The
 * title and text come from the data map, or from the notification payload when the map is empty.
 * The title "Update aviable!" makes a tap open the store page, while the other titles open
 * SplashScreen. With no body, the update message reads "To App".
 */
package ps.bitcoinminingsplayer.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import ps.bitcoinminingsplayer.app.acvtivity.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void messagesBecomeNotificationsThatOpenTheAppOrTheStore() {
        MyFireBaseInstanceService service = Robolectric.setupService(MyFireBaseInstanceService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "Hello");
        data.put("body", "Mine more");
        assertEquals("Hello|Mine more|" + SplashScreen.class.getName(), post(service, new RemoteMessage(data, null)));
        data.put("title", "Update aviable!");
        // Only the title changes from the first message, yet the tap target switches from
        // SplashScreen to the market URI.
        assertEquals("Update aviable!|Mine more|market://details?id=ps.bitcoinminingsplayer.app", post(service, new RemoteMessage(data, null)));
        assertEquals("News|Read it|" + SplashScreen.class.getName(),
                post(service, new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("News", "Read it"))));
        data.remove("body");
        assertEquals("Update aviable!|To App|market://details?id=ps.bitcoinminingsplayer.app", post(service, new RemoteMessage(data, null)));
    }

    private String post(MyFireBaseInstanceService service, RemoteMessage message) {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling all notifications first leaves the one posted by this message at index 0.
        notifications.cancelAll();
        service.onMessageReceived(message);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The result joins the title, the text and the tap target. The target is the component
        // class for an in-app intent, or the data string when the intent has no component.
        return shadowOf(notification).getContentTitle() + "|" + shadowOf(notification).getContentText() + "|"
                + (tap.getComponent() != null ? tap.getComponent().getClassName() : tap.getDataString());
    }
}
