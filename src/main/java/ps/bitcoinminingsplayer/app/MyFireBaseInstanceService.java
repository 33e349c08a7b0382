/*
 * Turns incoming push messages into system notifications. onMessageReceived picks a source: a
 * message with an empty data map uses the notification payload's title and body, and any other
 * message uses the data map's "title" and "body" keys. Both showNotification overloads then build
 * the same notification. On API 26 and up they first register the channel that the builder names.
 * A tap opens the app's store page for the update texts and SplashScreen for anything else.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import ps.bitcoinminingsplayer.app.acvtivity.SplashScreen;

public class MyFireBaseInstanceService extends FirebaseMessagingService {
    /**
     * Written only by the map overload. The two-argument overload's parameters hide these fields,
     * so it neither reads nor changes them.
     */
    private String title;
    private String body;
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // An empty data map means only a notification payload was sent, so its title and body are
        // used directly.
        if (remoteMessage.getData().isEmpty()){

            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());

        }else {

            showNotification(remoteMessage.getData());
        }

    }

    /**
     * A missing "title" or "body" key is replaced by its own fixed text, "Message" or "To App".
     */
    private void showNotification(Map<String, String> notification) {


        // Each key is read twice: once to test for null and once to take the value.
        title = notification.get("title") != null ? notification.get("title") : "Message";
        body = notification.get("body") != null ? notification.get("body") : "To App";

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from API 26 (O), and there a notification needs one. The id given
        // here must match the id passed to NotificationCompat.Builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("ps.bitcoinmininglite2.app.test","Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("EDMT channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            // The pattern is a 0 ms delay, 1000 ms on, 500 ms off, then 1000 ms on.
            notificationChannel.setVibrationPattern(new long[]{0,1000,500,1000});
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String returnString = getPackageName();
        Intent intentGoToGP;
        if(title.equals("Update aviable!")||body.equals("Update your app in Google Play!")){
            intentGoToGP = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+returnString));
        }else {
            intentGoToGP = new Intent(this, SplashScreen.class);
        }
        // With request code 0 and no flags, each notification asks for the same PendingIntent
        // slot, whichever intent it carries.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intentGoToGP,0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"ps.bitcoinmininglite2.app.test");
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.bitcoin_black)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.small_icon))
                .setContentIntent(pendingIntent)
                .setContentInfo("info");

        // A random id keeps a new notification from replacing an earlier one, unless the two ids
        // happen to match.
        notificationManager.notify(new Random().nextInt(),notificationBuilder.build());
    }

    /**
     * Has the same steps as the map overload. The title and body come from the notification
     * payload, and no "Message" or "To App" defaults are applied.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("ps.bitcoinmininglite2.app.test","Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("EDMT channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setVibrationPattern(new long[]{0,1000,500,1000});
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String returnString = getPackageName();
        Intent intentGoToGP;
        // The update texts must match exactly, including case.
        if(title.equals("Update aviable!")||body.equals("Update your app in Google Play!")){
            intentGoToGP = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+returnString));
        }else {
            intentGoToGP = new Intent(this, SplashScreen.class);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intentGoToGP,0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"ps.bitcoinmininglite2.app.test");
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.bitcoin_black)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.small_icon))
                .setContentIntent(pendingIntent)
                .setContentInfo("info");

        notificationManager.notify(new Random().nextInt(),notificationBuilder.build());
    }
}
