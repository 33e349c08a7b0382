/*
 * Polls connectivity once a second while the screen is in the foreground. onResume schedules the
 * check and onPause removes it. The check reposts itself until a connected network appears, then
 * opens SplashScreen and finishes this activity.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import ps.bitcoinminingsplayer.app.acvtivity.SplashScreen;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

/**
 * Shown while there is no network; checks once a second and goes back to SplashScreen as soon as
 * the network is there.
 */
public class CheckInternet extends BaseActivity {
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity, the main thread, and the check runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (isNetworkAvailable()) {
                startActivity(new Intent(CheckInternet.this, SplashScreen.class));
                finish();
            } else {
                // Reposting this same Runnable keeps at most one pending check, which the
                // removeCallbacks call in onPause can cancel.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_internet);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(check, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(check);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null. A network that exists but is not connected also counts as
        // unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
