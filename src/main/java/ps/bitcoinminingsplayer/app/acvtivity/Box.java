/*
 * Shows the player's progress toward a fixed goal number and, once the goal is reached, lets them
 * claim a box by posting their account id and days since registration to a game server. onCreate
 * checks connectivity, fills the banner through loadBanner, preloads an AdMob interstitial, wires
 * the navigation buttons and calls chechBoxIsActive, whose isTrue result gates the claim button.
 * The claim runs in SaveProductDetails, which shares success between its worker and UI callbacks
 * and opens CongratzActivity on a reply of 1. The navigation buttons store a shared-preference
 * flag that onResume consumes to count visits and show a full-screen ad from the network that
 * BannersListFull names.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import ps.bitcoinminingsplayer.app.BannersList;
import ps.bitcoinminingsplayer.app.BannersListFull;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialog;
import ps.bitcoinminingsplayer.app.JSONParser;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.User;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

public class Box extends BaseActivity {
    /**
     * Reply code of the claim request: doInBackground sets it and onPostExecute reads it on the UI
     * thread; only 1 counts as accepted, and every other value shows the server-error dialog.
     */
    int success;
    TextView textViewBox;
    ProgressBar progressBarBox;
    /**
     * Used only by SaveProductDetails, on its worker thread, to send the claim and parse the
     * reply.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * True only after chechBoxIsActive found the current number at or above GOAL; the claim button
     * reads it on every tap.
     */
    boolean isTrue;
    /**
     * Filled in doInBackground from the last Google sign-in; when it is null the claim is never
     * sent.
     */
    GoogleSignInAccount account;
    private static final String url_update_product_value = "https://game-server.example/bitcoin_player/update_date.php";
    private static final String TAG_SUCCESS = "success";
    private static final String ID = "ID";
    private static final String DATE_REG = "REG_DATE";
    private static final String VALUE = "VALUE";
    /**
     * Target for User.getCurrentNumber(); the progress percent is computed against it, so
     * 500,000,000 is exactly 1% and 25,000,000,000 is 50%.
     */
    private static final long GOAL = 50000000000L;
    /**
     * Preloaded in onCreate so the AdMob branch of onResume can show it at once; that branch
     * builds a replacement if using this one throws.
     */
    InterstitialAd mInterstitialAd;
    private ProgressDialog pDialog;
    private Button back;
    private Button bonuses;
    private Button referals;
    private  Button buttonBox;
    private ImageView imageViewBanner;
    private AdView adView;
    private com.yandex.mobile.ads.AdView yandex;
    private LinearLayout linearLayout;
    private BannerView unity;
    /**
     * Picks the network for the bottom banner through checkBanner() and supplies the house banner
     * image when no listed network is named.
     */
    private BannersList banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.box);

        // Without a connected network only the connectivity screen is started; none of the views,
        // ads or listeners below are set up.
        if (!isNetworkAvailable()) {
            Intent check = new Intent(this,CheckInternet.class);
            startActivity(check);
        } else {

            progressBarBox = findViewById(R.id.progressBarBox);
            textViewBox = findViewById(R.id.txtProgressBox);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Button main_screen_btn2 = findViewById(R.id.main_scree_btn2);

            main_screen_btn2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting this flag before leaving makes the next onResume that reads it count
                    // a visit toward the full-screen ad; commit writes synchronously, so the value
                    // is stored before the next screen starts.
                    final SharedPreferences flagId = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    final SharedPreferences.Editor flag = flagId.edit();
                    flag.putBoolean("IS_CAN_BESHOWN", true);
                    flag.commit();
                    Intent intent = new Intent(Box.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Runs before the interstitial setup; it also initializes the Unity Ads and Mobile Ads
            // SDKs that the later ad code relies on.
            loadBanner();
            // Loading now gives the ad time to finish before onResume's delayed check asks
            // isLoaded().
            mInterstitialAd = new InterstitialAd(this);
            Config config = Config.getInstance(getApplicationContext());
            String AD_UNIT_ID = config.getAdMobFullScreenBlock();
            mInterstitialAd.setAdUnitId(AD_UNIT_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            buttonBox = findViewById(R.id.referalsBoxed);
            bonuses = findViewById(R.id.buttonReferals);
            referals = findViewById(R.id.referalsBonuses);
            back = findViewById(R.id.btnBack);
            // Same flag-then-navigate steps as the main-screen button, so either path counts
            // toward the next full-screen ad.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SharedPreferences flagId = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    final SharedPreferences.Editor flag = flagId.edit();
                    flag.putBoolean("IS_CAN_BESHOWN", true);
                    flag.commit();
                    Intent intent = new Intent(Box.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();
                    return;

                }
            });

            // Goes to the bonus screen; because this activity finishes, coming back starts it anew
            // and onCreate recomputes the progress.
            bonuses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SharedPreferences flagId = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    final SharedPreferences.Editor flag = flagId.edit();
                    flag.putBoolean("IS_CAN_BESHOWN", true);
                    flag.commit();
                    Intent intent = new Intent(Box.this, Bonus.class);
                    startActivity(intent);
                    finish();
                    return;

                }
            });

            // Same steps as the bonus button, but opens the referrals screen.
            referals.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SharedPreferences flagId = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    final SharedPreferences.Editor flag = flagId.edit();
                    flag.putBoolean("IS_CAN_BESHOWN", true);
                    flag.commit();
                    Intent intent = new Intent(Box.this, Referals.class);
                    startActivity(intent);
                    finish();
                    return;

                }
            });

            // Must run after buttonBox is found, because it sets that button's background; it also
            // fixes isTrue for the click handler below.
            chechBoxIsActive();

            buttonBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isTrue reflects the number as of onCreate; it is not recomputed on tap.
                    if (isTrue == true) {
                        // CongratzActivity opens once the server has taken the result.
                        new Box.SaveProductDetails().execute();

                    } else {
                        // Below the goal the tap only shows a dialog with the minimum-goal text
                        // and sends nothing.
                        CustomDialog customDialog = new CustomDialog();
                        customDialog.showDialog(Box.this, getResources().getString(R.string.minimum_goal));
                    }
                }
            });

        }
    }

    /**
     * Maps User.getCurrentNumber() to a 0-100 progress value and percent label, styles the claim
     * button active or inactive, and sets isTrue to match.
     */
    private void chechBoxIsActive() {
        if (User.getCurrentNumber() >= GOAL) {
            progressBarBox.setProgress(100);
            textViewBox.setText("100%");
            buttonBox.setBackground(this.getResources().getDrawable(R.drawable.active_void));
            isTrue = true;
        } else if (User.getCurrentNumber() < GOAL) {
            if (User.getCurrentNumber() == 0) {
                progressBarBox.setProgress(0);
                textViewBox.setText("0%");
            } else {
                // Multiplying before dividing keeps precision, and the long product cannot
                // overflow because the number is below GOAL here; e.g. 12,500,000,000 * 100 /
                // 50,000,000,000 gives 25.
                int realValue = (int) (User.getCurrentNumber() * 100 / GOAL);
                // A small positive number rounds down to 0, e.g. 100,000,000 * 100 / GOAL is 0, so
                // it is shown as 1% instead of 0%.
                if (User.getCurrentNumber() > 0 && realValue < 1) {
                    progressBarBox.setProgress(1);
                    textViewBox.setText("1%");
                } else {
                    progressBarBox.setProgress(realValue);
                    textViewBox.setText(realValue + "%");
                }
            }
            // Both the zero and the partial case end inactive, so only the first branch enables
            // claiming.
            buttonBox.setBackground(this.getResources().getDrawable(R.drawable.unactive_void));
            isTrue = false;
        }
    }

    /**
     * Sends the claim: shows a progress dialog, posts in the background, then either opens
     * CongratzActivity or shows the server-error dialog.
     */
    class SaveProductDetails extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so onPostExecute can dismiss this same dialog.
            pDialog = new ProgressDialog(Box.this);
            pDialog.setMessage(Box.this.getString(R.string.update_db));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Looked up on the worker thread at each claim, so a sign-in made after onCreate is
            // still used; a found account is also handed to User.
            account = GoogleSignIn.getLastSignedInAccount(Box.this);
            if (account != null) {
                User.setAccount(account);
            }
            // Nothing is taken until the server answers; without a signed-in account there is
            // nobody to post the result for.
            success = 0;
            if (account == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            SharedPreferences registrationDate = getSharedPreferences(DATE_REG, MODE_PRIVATE);
            // A count of days, as RegistrationActivity stores the registration day.
            long timeInMil = TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis());
            // Reads 0 when no registration day was stored, in which case difTime equals the days
            // since the epoch.
            long regDateInMil = registrationDate.getLong(DATE_REG, 0);
            // Whole days since registration, e.g. day 19,010 minus a stored day 19,000 sends 10.
            long difTime = timeInMil - regDateInMil;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair(ID, account.getId() + ""));
            params.add(new BasicNameValuePair(DATE_REG, difTime + ""));
            // Blocking POST of the account id and the day count; the parsed reply carries the
            // success code.
            JSONObject json = jsonParser.makeHttpRequest(url_update_product_value, "POST", params);
            try {
                // A server that can't be reached gives no answer, which is no success.
                success = json == null ? 0 : json.getInt(TAG_SUCCESS);
            } catch (JSONException e) {
                // A reply without an integer success field leaves success at 0, which
                // onPostExecute treats as a failure.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread after doInBackground; the dialog is dismissed first, so it does
         * not stay over the next screen or the error dialog.
         */
        protected void onPostExecute(String file_url) {
            pDialog.dismiss();
            if (success == 1) {
                // Box is not finished here, so it stays below CongratzActivity in the back stack.
                Box.this.startActivity(new Intent(Box.this, CongratzActivity.class));
            } else {
                new CustomDialog().showDialog(Box.this, getString(R.string.server_error));
            }
        }
    }

    /**
     * Counts flagged returns to this screen and shows a full-screen ad once the count reaches the
     * threshold from Config.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final SharedPreferences flagId = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        // Only a visit flagged by a navigation button counts; the flag is cleared right away, so
        // one set flag yields at most one count.
        if (flagId.getBoolean("IS_CAN_BESHOWN", false)) {
            final SharedPreferences.Editor flag;
            flag = flagId.edit();
            flag.putBoolean("IS_CAN_BESHOWN", false);
            flag.commit();
            Handler checkerhandler = new Handler();
            // The counting and the ad choice run 500 ms later on the main thread.
            checkerhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences countPreferences = getSharedPreferences("count ad", MODE_PRIVATE);
                    int count = countPreferences.getInt("count ad", 0);
                    final SharedPreferences.Editor editor = countPreferences.edit();
                    // Pre-increment stores and tests the new value, e.g. a stored 2 becomes 3 and
                    // 3 is what the threshold test sees.
                    editor.putInt("count ad", ++count);
                    editor.commit();
                    BannersListFull banners = BannersListFull.getInstance(getApplicationContext());
                    // The full-screen network comes from BannersListFull, which can name a
                    // different network than BannersList does for the banner.
                    String appName = banners.checkBanner();
                    // With a threshold of 3, the first two counted visits show nothing and the
                    // third tries an ad; the counter goes back to 0 only when an ad loads or
                    // shows, so a failed try lets the next counted visit try again.
                    if (count >= Config.getInstance(getApplicationContext()).getTimePerFullScreenBlock()) {
                        Handler handler = new Handler();
                        if (appName.equals("yandex")) {
                            // A new Yandex interstitial is made for each attempt and shown from
                            // its loaded callback.
                            com.yandex.mobile.ads.InterstitialAd mInterstitialAdYandex = new com.yandex.mobile.ads.InterstitialAd(getApplicationContext());
                            mInterstitialAdYandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlockYandex());
                            com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAdYandex.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {

                                        @Override
                                        public void onInterstitialLoaded() {
                                            // The interstitial ad is loaded and ready to be shown.
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            // The count was reset just before, so it starts over
                                            // as soon as the Yandex ad has loaded.
                                            mInterstitialAdYandex.show();
                                        }
                                    });
                                }
                            });
                            // The listener is attached in a posted runnable, which runs only after
                            // this runnable returns, so loadAd is called before the listener is
                            // set.
                            mInterstitialAdYandex.loadAd(adRequest);
                        } else if (appName.equals("admob")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // If the preloaded ad is not ready, the attempt is skipped
                                        // and the count stays at or above the threshold.
                                        if (mInterstitialAd.isLoaded()) {
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    } catch (Exception e) {
                                        // If using the preloaded ad throws, a new interstitial is
                                        // requested and shown as soon as it loads, resetting the
                                        // count at that point.
                                        InterstitialAd ad = new InterstitialAd(getApplicationContext());
                                        Config config = Config.getInstance(getApplicationContext());
                                        String AD_UNIT_ID = config.getAdMobFullScreenBlock();
                                        ad.setAdUnitId(AD_UNIT_ID);
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        ad.loadAd(adRequest);
                                        ad.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                editor.putInt("count ad", 0);
                                                editor.commit();
                                                ad.show();
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (appName.equals("unity")) {
                            // Unity and Appodeal ads are shown only if already loaded at this
                            // moment; otherwise nothing happens and the count is kept.
                            Handler unityHandler = new Handler();
                            if (UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityInterstellar())) {
                                unityHandler.post(() -> {
                                    UnityAds.show(Box.this, Config.getInstance(getApplicationContext()).getUnityInterstellar());
                                    editor.putInt("count ad", 0);
                                    editor.commit();
                                });
                            }
                        }else if (appName.equals("appodeal")) {
                            Handler unityHandler = new Handler();
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                unityHandler.post(() -> {
                                    // The count resets right after show is called, without waiting
                                    // for the ad to close.
                                    Appodeal.show(Box.this, Appodeal.INTERSTITIAL);
                                    editor.putInt("count ad", 0);
                                    editor.commit();
                                });
                            }
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * True only when there is an active network that reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Fills the bottom container from the network that BannersList.checkBanner() names, or with
     * the house image when the name is none of the listed networks.
     */
    private void loadBanner() {
        // Both SDKs are initialized whatever network is chosen, and a Unity banner view is built
        // up front; the unity branch replaces it with a new one.
        UnityAds.initialize(this, Config.getInstance(getApplicationContext()).getUnityId(), false);
        unity = new BannerView(this, Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));
        MobileAds.initialize(this, Config.getInstance(getApplicationContext()).getAdMobAppId());
        imageViewBanner = findViewById(R.id.imageViewBanner);
        linearLayout = findViewById(R.id.linearLayout4);
        banners = BannersList.getInstance(getApplicationContext());
        // Hidden until a network reports a loaded banner, so a failed load leaves no empty strip.
        linearLayout.setVisibility(View.GONE);
        yandex = new com.yandex.mobile.ads.AdView(this);
        String appName = banners.checkBanner();
        // For mopub none of the inner branches runs, so the container stays hidden and no house
        // image loads.
        if (appName.equals("admob") || appName.equals("yandex") || appName.equals("unity")||appName.equals("mopub")||appName.equals("appodeal")) {
            if(appName.equals("appodeal")){
                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                // Appodeal's view replaces everything in the container, including the house image,
                // and the container is shown before any load result; its callbacks then hide it on
                // a failed load or show.
                final com.appodeal.ads.BannerView appodealBanner = Appodeal.getBannerView(this);
                linearLayout.removeAllViews();
                linearLayout.addView(appodealBanner);
                Appodeal.show(Box.this, Appodeal.BANNER_VIEW);
                linearLayout.setVisibility(View.VISIBLE);
                Appodeal.setBannerCallbacks(new BannerCallbacks() {
                    @Override
                    public void onBannerLoaded(int i, boolean b) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerFailedToLoad() {
                        linearLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerShown() {
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBannerShowFailed() {
                        linearLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerClicked() {

                    }

                    @Override
                    public void onBannerExpired() {

                    }
                });
                Appodeal.show(Box.this, Appodeal.BANNER_VIEW);
            }else {

                if (appName.equals("yandex")) {
                    // Fixed 320x50 size; the house image is removed and the Yandex view becomes
                    // the container's only child.
                    yandex.setAdSize(com.yandex.mobile.ads.AdSize.BANNER_320x50);
                    yandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobBannerYandex());
                    linearLayout.removeView(imageViewBanner);
                    com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder()
                        .build();
                    yandex.loadAd(adRequest);
                    imageViewBanner.setVisibility(View.GONE);
                    linearLayout.removeAllViews();
                    linearLayout.addView(yandex);
                    yandex.setAdEventListener(new AdEventListener() {
                        @Override
                        public void onAdFailedToLoad(AdRequestError adRequestError) {
                            linearLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    yandex.loadAd(adRequest);
                } else if (appName.equals("admob")) {

                    // The AdMob view is given the BANNER size but added to the container with
                    // SMART_BANNER pixel width and height.
                    adView = new AdView(this);
                    com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.BANNER;
                    adView.setAdSize(adSize);
                    int adWidth = com.google.android.gms.ads.AdSize.SMART_BANNER.getWidthInPixels(this);
                    int adHeight = com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(this);
                    adView.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobBanner());
                    if (yandex != null) {
                        linearLayout.removeView(yandex);
                    }
                    linearLayout.removeView(imageViewBanner);
                    linearLayout.addView(adView, adWidth, adHeight);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    imageViewBanner.setVisibility(View.GONE);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdLoaded() {

                            linearLayout.setVisibility(View.VISIBLE);
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {

                            // Only a no-fill error hides the container; other error codes leave
                            // its visibility as it was.
                            switch (i) {
                                case AdRequest.ERROR_CODE_NO_FILL:

                                    linearLayout.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        @Override
                        public void onAdClicked() {

                        }
                    });
                } else if (appName.equals("unity")) {
                    // A fresh Unity banner view replaces the one built at the top of this method
                    // and becomes the container's only child.
                    unity = new BannerView(this, Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));
                    linearLayout.removeAllViews();
                    linearLayout.addView(unity);

                    unity.load();
                    unity.setListener(new BannerView.Listener() {
                        @Override
                        public void onBannerLoaded(BannerView bannerAdView) {
                            super.onBannerLoaded(bannerAdView);
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
                            super.onBannerFailedToLoad(bannerAdView, errorInfo);
                            // As with AdMob, only NO_FILL hides the container.
                            switch (errorInfo.errorCode) {
                                case NO_FILL:
                                    linearLayout.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        @Override
                        public void onBannerClick(BannerView bannerAdView) {
                            super.onBannerClick(bannerAdView);
                        }

                        @Override
                        public void onBannerLeftApplication(BannerView bannerAdView) {
                            super.onBannerLeftApplication(bannerAdView);
                        }
                    });
                }
            }
        } else {
            // No listed network: the container and house image are shown and the image is loaded
            // into it.
            linearLayout.setVisibility(View.VISIBLE);
            imageViewBanner.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            // Loaded 100 ms later on the main thread; an IllegalStateException from Picasso is
            // printed and the image stays empty.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (yandex != null) {
                            linearLayout.removeView(yandex);
                        }
                        Picasso.get().setLoggingEnabled(true);
                        Picasso.get()
                                .load(banners.getBanner(getApplicationContext()))
                                .fit()
                                .into(imageViewBanner);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }, 100);
        }
        // Only the house banner opens the stored link
        imageViewBanner.setOnClickListener((View v) -> {
            // appName is the value read during setup; under appodeal the image is hidden, so in
            // practice only the house-banner case opens the link.
            if (appName.equals("admob") || appName.equals("yandex") || appName.equals("unity") || appName.equals("mopub")) {
                //do nothing
            } else {
                SharedPreferences sharedPreferences;
                sharedPreferences = getSharedPreferences("URLW", MODE_PRIVATE);
                // The link is read at click time, so a link stored after setup is still used.
                String url = sharedPreferences.getString("URLW", "");
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });
    }
}
