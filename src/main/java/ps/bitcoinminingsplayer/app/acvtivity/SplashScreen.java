/*
 * Runs the launch screen. With no active network, onCreate opens CheckInternet and starts nothing
 * else. Otherwise it locks portrait, plays the splash animation and, on a background thread,
 * downloads six JSON files into app storage, each from a language-specific source with a default
 * source as fallback. Separately, onStart asks Play Core about a flexible in-app update, and each
 * branch of that check ends by posting startPlaces, which opens RegistrationActivity and finishes
 * this screen after a delay. Navigation does not wait for the downloads to finish.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Parcer;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

public class SplashScreen extends BaseActivity {
    Parcer parcer = new Parcer();
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 11;
    /**
     * Created anew in each onStart; the listener and onStop both use the current instance.
     */
    private AppUpdateManager mAppUpdateManager;


/**
 * Follows the download of a flexible update. Once the update has downloaded it asks Play to
 * install it, and on install or cancel the listener removes itself; other statuses, such as
 * downloading, are only logged.
 */
InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
    @Override
    public void onStateUpdate(InstallState state) {

        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(SplashScreen.this, "Update Complete!", Toast.LENGTH_SHORT).show();
            // The manager is set in onStart before this listener is registered, so it exists
            // whenever a state arrives.
            mAppUpdateManager.completeUpdate();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
            }
        } else if (state.installStatus() == InstallStatus.CANCELED) {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.unregisterListener(installStateUpdatedListener);
            }
        } else {
            Log.e("TAG", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    }
};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logo_screen);

        // Without a network no downloads start, but onStart still runs its update check
        // afterwards.
        if(!isNetworkAvailable()){
            Intent intent = new Intent(SplashScreen.this, CheckInternet.class);
            startActivity(intent);
        }
        else {
            Handler handler = new Handler(Looper.getMainLooper());

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ImageView image = findViewById(R.id.imageView);
            // Glide plays the animated drawable in the splash image.
            Glide.with(this).load(R.drawable.splash_screen_gif).into(image);
            new Thread(new Runnable() {
                public void run() {
                    // Uses the system locale's language code. Each pair of calls writes to one
                    // local file name, so the language file and its fallback land in the same
                    // place.
                    String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
                    // Получаем файл с сервера
                    boolean exists = parcer.downloadFile("https://files.example/bitcoin_player/2.6/"+lang+".json", getApplicationContext(), "test.json");

                    // Если файл а не загрузился, берем стандартный
                    if(!exists)
                        parcer.downloadFile("https://files.example/bitcoin_player/2.6/default.json", getApplicationContext(), "test.json");

                    // Quests use their own flag, and their fallback is fetched only when the
                    // language file did not download.
                    boolean existsQuest = parcer.downloadFile("https://files.example/bitcoin_player/quest/"+lang+".json", getApplicationContext(), "quests.json");

                    if(!existsQuest)
                        parcer.downloadFile("https://files.example/bitcoin_player/quest/default.json", getApplicationContext(), "quests.json");

                    // exists is reassigned before each check, so each fallback depends only on its
                    // own file.
                    exists = parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/"+lang+".json", getApplicationContext(), "banners.json");

                    if(!exists)
                        parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/default.json", getApplicationContext(), "banners.json");

                    exists = parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/full/"+lang+".json", getApplicationContext(), "bannersBig.json");

                    if(!exists)
                        parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/full/default.json", getApplicationContext(), "bannersBig.json");

                    exists = parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/reward/"+lang+".json", getApplicationContext(), "reward.json");

                    if(!exists)
                        parcer.downloadFile("https://files.example/bitcoin_player/1.7/banners/reward/default.json", getApplicationContext(), "reward.json");

                    // Reads the same system locale as lang to pick the info file.
                    exists = parcer.downloadFile("https://files.example/bitcoin_player/2.6/info/"+Resources.getSystem().getConfiguration().locale.getLanguage()+".json", getApplicationContext(), "info.json");

                    if(!exists)
                        parcer.downloadFile("https://files.example/bitcoin_player/2.6/info/default.json", getApplicationContext(), "info.json");

                }
            }).start();
        }
    }
    /**
     * Target of each delayed handler below: opens RegistrationActivity and finishes the splash so
     * that Back does not return to it.
     */
    final void startPlaces() {
            Intent intent = new Intent(SplashScreen.this, RegistrationActivity.class);
            startActivity(intent);
            finish();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onStart() {
        super.onStart();

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        // Registered before any update flow can start, so no install state is missed.
        mAppUpdateManager.registerListener(installStateUpdatedListener);

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            // Only an update that is both available and allowed as FLEXIBLE starts the flow. Its
            // outcome comes back through onActivityResult with RC_APP_UPDATE, which then
            // navigates.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    mAppUpdateManager.startUpdateFlowForResult
                            (appUpdateInfo, AppUpdateType.FLEXIBLE, SplashScreen.this, RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // Without the update flow the app goes on as when no update is available.
                    new Handler().postDelayed(() -> startPlaces(), 3000);
                }

            } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLED) {

                        // When the update is already installed, and in every remaining case below,
                        // the splash waits 3 seconds and moves on.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlaces();
                            }
                        }, 3000);
            } else {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlaces();
                            }
                        }, 3000);

                // Only logs; the navigation is already posted.
                Log.e("TAG", "checkForAppUpdateAvailability: something else");
            }
        });
    }

    // onStart registers the listener again with a new manager.
    @Override
    protected void onStop() {
        super.onStop();
        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes go only to super.
        if(requestCode == RC_APP_UPDATE) {
            // Both outcomes open the registration screen after 2 seconds; a result other than
            // RESULT_OK, such as the user declining, is also logged.
            if(resultCode != RESULT_OK) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlaces();
                        }
                    }, 2000);


                Log.e("TAG", "onActivityResult: app download failed");
            } else {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlaces();
                        }
                    }, 2000);
            }
        }
    }
}
