/*
 * Tests the Shop screen's banners. The house banner from the downloaded banner file must load its
 * image, store its click URL and open a VIEW intent on click. Each of four ad networks named in
 * the banner lists must then fill the banner slot with its own view class and use up the stored ad
 * count. A banner flagged false changes which view fills the slot.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;
import ps.bitcoinminingsplayer.app.acvtivity.Shop;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BannerTest extends AppTest {

    @Test
    public void shopShowsTheNamedBannerAndEveryFullScreenAdInTurn() throws Exception {
        signIn("Ann");
        // RegistrationActivity is set up once, with the account already signed in, before any Shop
        // is opened.
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        ImageView house = shop.findViewById(R.id.imageViewBanner);
        // The image comes from the server on another thread, so the loop moves the looper 50 ms
        // and sleeps 20 ms per round, up to 100 rounds.
        for (int i = 0; i < 100 && house.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(house.getDrawable());
        assertEquals("https://example.com/", app.getSharedPreferences("URLW", 0).getString("URLW", null));
        // Drops activities started earlier, so the next one taken is the one started by the click.
        shadowOf(app).clearNextStartedActivities();
        house.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        String[][] networks = {{"yandex", "com.yandex.mobile.ads.AdView"}, {"admob", "com.google.android.gms.ads.AdView"},
                {"unity", "com.unity3d.services.banners.BannerView"}, {"appodeal", "com.appodeal.ads.BannerView"}};
        for (String[] network : networks) {
            // Both lists get one banner naming the network with the flag true, and a new Shop is
            // built each round so it reads them afresh.
            BannersList.getInstance(app).setBannerListArray(new ArrayList<>(Arrays.asList(new Banner("", network[0], true))));
            BannersListFull.getInstance(app).setBannerListArray(new ArrayList<>(Arrays.asList(new Banner("", network[0], true))));
            app.getSharedPreferences("IS_CAN_BESHOWN", 0).edit().putBoolean("IS_CAN_BESHOWN", true).commit();
            // An ad count of 1 that must be 0 once the network's banner is shown.
            app.getSharedPreferences("count ad", 0).edit().putInt("count ad", 1).commit();
            LinearLayout banner = Robolectric.buildActivity(Shop.class).setup().get().findViewById(R.id.linearLayout4);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            // The network name is the failure message, so a failing round names its network.
            assertEquals(network[0], View.VISIBLE, banner.getVisibility());
            assertEquals(network[0], network[1], banner.getChildAt(0).getClass().getName());
            assertEquals(network[0], 0, app.getSharedPreferences("count ad", 0).getInt("count ad", -1));
        }

        // Only BannersList gets the false flag; BannersListFull still holds the "appodeal" entry
        // from the last round, and the slot then holds an AdMob AdView.
        BannersList.getInstance(app).setBannerListArray(new ArrayList<>(Arrays.asList(new Banner("", "yandex", false))));
        LinearLayout hidden = Robolectric.buildActivity(Shop.class).setup().get().findViewById(R.id.linearLayout4);
        assertEquals("com.google.android.gms.ads.AdView", hidden.getChildAt(0).getClass().getName());
    }
}
