/*
 * Runs the main screen once a network connection is confirmed. It restores the saved count into
 * Simulation2, starts its work and balance display, wires the navigation and boost buttons, sets
 * up the Unity, AdMob and banner ads, and pulls the user's miners from the server. A boost button
 * opens a dialog over a loading overlay. The Boost listeners then drive a rewarded ad and call
 * add24 or add6, which write the boost timer and notify the server. Navigation writes a flag that
 * onResume later consumes to count returns toward a full-screen ad. Several fields are
 * package-private because the Boost listeners read and write them directly.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import ps.bitcoinminingsplayer.app.BannersList;
import ps.bitcoinminingsplayer.app.BannersListFull;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.NetworkService;
import ps.bitcoinminingsplayer.app.Post;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.Simulation2;
import ps.bitcoinminingsplayer.app.User;
import ps.bitcoinminingsplayer.app.UserModel;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main screen: mines the balance with Simulation2 at the rate of the owned miners and timed
 * boosts, syncs the miners and referals from the server and leads to the other screens. The 24 h
 * and 6 h boosts run through Boost24DialogListener and Boost6DialogListener, which grant them by
 * add24 and add6.
 */
public class MainAcrivity extends BaseActivity {
    /**
     * Overlay shown while a boost ad is being prepared; the Boost listeners' callbacks and
     * startBoost hide it again.
     */
    ProgressBar progressBarAd;
    ImageView backgroundAd;
    /**
     * Yandex rewarded ad, replaced by Boost6DialogListener on each Yandex request and shown from
     * its load callback.
     */
    RewardedAd mRewardedAd;
    /**
     * AdMob rewarded ad, loaded once in onCreate and shown by Boost6DialogListener.
     */
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAdMob;
    /**
     * These flags start true. The AdMob load callback and UnityAdsListener update them, and the
     * Boost listeners read them to choose between showing an ad and showing the failure dialog.
     */
    boolean isCanBeLoadAdMob = true;
    boolean isCanBeLoadUnity = true;
    /**
     * Incremented by the Boost listeners each time they start showing a rewarded ad.
     */
    int delayPerStatic = 0;
    // "24" or "6": which boost a completed Unity rewarded ad grants.
    String currentReward;
    /**
     * Created with the activity; doWork and postUITV start it in onCreate, and stopWork and
     * stopWorkUI end it in onDestroy.
     */
    private final Simulation2 simulation = new Simulation2();
    /**
     * Kept in a field so that onDestroy removes the same instance that UnityAds.initialize
     * registered.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    private InterstitialAd mInterstitialAd;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Without a connection, the activity hands over to CheckInternet and finishes, skipping
        // all of the setup below.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(MainAcrivity.this, CheckInternet.class));
            finish();
        } else {
            // The stored count, default 0, is loaded into the static Simulation2.inc and into User
            // before doWork starts, so the work resumes from the saved value.
            Simulation2.inc = getSharedPreferences("count", MODE_PRIVATE).getLong("count", 0);
            User.setCurrentNumber(Simulation2.inc);
            simulation.doWork(getApplicationContext());
            simulation.postUITV(findViewById(R.id.balance), getApplicationContext());
            progressBarAd = findViewById(R.id.progressBarAd);
            backgroundAd = findViewById(R.id.backAd);
            open(R.id.shop, Shop.class);
            open(R.id.boosters, UserBoosters.class);
            open(R.id.box, Box.class);
            open(R.id.bonus, Bonus.class);
            open(R.id.referals, Referals.class);
            // Each click builds a new listener bound to this activity; the status passed with it
            // matches that listener's boost.
            findViewById(R.id.boost24).setOnClickListener(v -> showBoostDialog(CustomDialogNoAds.STATUS24, new Boost24DialogListener(this)));
            findViewById(R.id.boost6).setOnClickListener(v -> showBoostDialog(CustomDialogNoAds.STATUS6, new Boost6DialogListener(this)));

            Config config = Config.getInstance(getApplicationContext());
            // The last argument turns off Unity's test mode.
            UnityAds.initialize(this, config.getUnityId(), unityAdsListener, false);
            rewardedAdMob = new com.google.android.gms.ads.rewarded.RewardedAd(this, config.getAdmobReward());
            // Loading is asynchronous; until a callback arrives, isCanBeLoadAdMob keeps its
            // initial true.
            rewardedAdMob.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    isCanBeLoadAdMob = true;
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    isCanBeLoadAdMob = false;
                }
            });
            // loadBanner also initialises MobileAds, and it runs before the AdMob interstitial is
            // created and loaded.
            loadBanner();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(config.getAdMobFullScreenBlock());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            syncWithServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both Simulation2 workers and detaches the Unity listener, so later Unity events no
        // longer reach this activity.
        simulation.stopWork();
        simulation.stopWorkUI();
        UnityAds.removeListener(unityAdsListener);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each navigation button writes IS_CAN_BESHOWN with commit, which writes synchronously, before
     * it leaves. Because this activity finishes, a later return builds it again through onCreate.
     */
    private void open(int button, Class<?> screen) {
        findViewById(button).setOnClickListener(v -> {
            getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE).edit().putBoolean("IS_CAN_BESHOWN", true).commit();
            startActivity(new Intent(MainAcrivity.this, screen));
            finish();
        });
    }

    private void showBoostDialog(int status, CustomDialogNoAds.DialogListener listener) {
        // The overlay goes up before the dialog appears; the listener's callbacks or startBoost
        // take it down.
        progressBarAd.setVisibility(View.VISIBLE);
        backgroundAd.setVisibility(View.VISIBLE);
        CustomDialogNoAds dialog = new CustomDialogNoAds();
        dialog.showDialog(this, getString(R.string.ads_text), getString(R.string.head_ads), status);
        dialog.setDialogListener(listener);
    }

    /**
     * Requires a signed-in Google account, whose id names the user in the server call; add6 works
     * the same way with 6 hours.
     */
    void add24() {
        startBoost("booster 24", 24, NetworkService.getInstance(getApplicationContext()).getJSONApi()
                .updateBooster24(GoogleSignIn.getLastSignedInAccount(this).getId()));
    }

    void add6() {
        startBoost("booster 6", 6, NetworkService.getInstance(getApplicationContext()).getJSONApi()
                .updateBooster6(GoogleSignIn.getLastSignedInAccount(this).getId()));
    }

    /**
     * Simulation2 counts a timed boost down in milliseconds.
     */
    private void startBoost(String booster, long hours, Call<Post> serverUpdate) {
        // Example: 6 hours gives 6 * 60 * 60 * 1000 = 21,600,000 ms, and 24 gives 86,400,000.
        // Because hours is a long, the product is computed in long. The timer is stored before the
        // server call and does not wait for its answer.
        getSharedPreferences(booster, MODE_PRIVATE).edit().putLong(booster, hours * 60 * 60 * 1000).commit();
        // The server's response and any failure are ignored; the local timer already holds the
        // boost.
        serverUpdate.enqueue(new Callback<Post>() {
            @Override
            public void onResponse(Call<Post> call, Response<Post> response) {
            }

            @Override
            public void onFailure(Call<Post> call, Throwable t) {
            }
        });
        progressBarAd.setVisibility(View.GONE);
        backgroundAd.setVisibility(View.GONE);
    }

    /**
     * Stores the miners the server counts for this user as "booster1".."booster6".
     */
    private void syncWithServer() {
        NetworkService.getInstance(getApplicationContext()).getJSONApi()
                .getReferals(GoogleSignIn.getLastSignedInAccount(this).getId())
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                        // A missing body, a missing user list or an empty list leaves the stored
                        // miners as they are.
                        if (response.body() == null || response.body().getInsertUsers() == null || response.body().getInsertUsers().isEmpty()) {
                            return;
                        }
                        // Only the first returned user is used.
                        Post user = response.body().getInsertUsers().get(0);
                        int[] boosters = {user.getBOOSTER1(), user.getBOOSTER2(), user.getBOOSTER3(),
                                user.getBOOSTER4(), user.getBOOSTER5(), user.getBOOSTER6()};
                        for (int i = 0; i < boosters.length; i++) {
                            // These keys have no space, unlike "booster 6" and "booster 24"
                            // written by startBoost, so the miner counts and the boost timers sit
                            // in separate preference files.
                            String booster = "booster" + (i + 1);
                            getSharedPreferences(booster, MODE_PRIVATE).edit().putInt(booster, boosters[i]).commit();
                        }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {
                    }
                });
    }

    private void loadBanner() {
        Config config = Config.getInstance(getApplicationContext());
        MobileAds.initialize(this, config.getAdMobAppId());
        linearLayout = findViewById(R.id.linearLayout4);
        ImageView imageViewBanner = findViewById(R.id.imageViewBanner);
        // The container stays hidden until a network reports a loaded banner.
        linearLayout.setVisibility(View.GONE);
        BannersList banners = BannersList.getInstance(getApplicationContext());
        String banner = banners.checkBanner();
        // BannersList picks the network; each branch puts its own view into the container through
        // showBanner.
        if (banner.equals("yandex")) {
            com.yandex.mobile.ads.AdView yandex = new com.yandex.mobile.ads.AdView(this);
            yandex.setAdSize(com.yandex.mobile.ads.AdSize.BANNER_320x50);
            yandex.setBlockId(config.getAdMobBannerYandex());
            yandex.setAdEventListener(new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(AdRequestError adRequestError) {
                    linearLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }
            });
            yandex.loadAd(com.yandex.mobile.ads.AdRequest.builder().build());
            showBanner(yandex);
        } else if (banner.equals("admob")) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(config.getAdMobBanner());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Only a no-fill error hides the container; other errors leave its visibility
                    // as it was.
                    if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
            showBanner(adView);
        } else if (banner.equals("unity")) {
            BannerView unity = new BannerView(this, config.getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));
            unity.setListener(new BannerView.Listener() {
                @Override
                public void onBannerLoaded(BannerView bannerView) {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                    // As with AdMob, only no-fill hides the container.
                    if (errorInfo.errorCode == BannerErrorCode.NO_FILL) {
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            });
            unity.load();
            showBanner(unity);
        } else if (banner.equals("appodeal")) {
            // The Appodeal view is placed first; the callbacks are set and the banner is shown
            // afterwards.
            showBanner(Appodeal.getBannerView(this));
            Appodeal.setBannerCallbacks(new BannerCallbacks() {
                @Override
                public void onBannerLoaded(int height, boolean isPrecache) {
                    linearLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailedToLoad() {
                    linearLayout.setVisibility(View.GONE);
                }

                @Override
                public void onBannerShown() {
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
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        } else if (!banner.equals("mopub")) {
            linearLayout.setVisibility(View.VISIBLE);
            Picasso.get().load(banners.getBanner(getApplicationContext())).fit().into(imageViewBanner);
            imageViewBanner.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getSharedPreferences("URLW", MODE_PRIVATE).getString("URLW", "")))));
        }
    }

    private void showBanner(View bannerView) {
        // Clearing the container first keeps a single banner in it.
        linearLayout.removeAllViews();
        linearLayout.addView(bannerView);
    }

    /**
     * As on the other screens: a return here through a button counts in "count ad", and from
     * timePerFullScreenBlock returns on, the network bannersBig.json names shows a full-screen ad,
     * which sets the count back to 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences flag = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        if (flag.getBoolean("IS_CAN_BESHOWN", false)) {
            // The flag is cleared before the delayed call, so a later resume without navigation
            // does not count again.
            flag.edit().putBoolean("IS_CAN_BESHOWN", false).commit();
            new Handler().postDelayed(this::showFullScreenAd, 500);
        }
    }

    private void showFullScreenAd() {
        SharedPreferences count = getSharedPreferences("count ad", MODE_PRIVATE);
        // The count grows and is saved before the threshold check. Example: with
        // timePerFullScreenBlock 3, the first and second returns store 1 and 2 and stop here; the
        // third stores 3 and tries an ad.
        int n = count.getInt("count ad", 0) + 1;
        count.edit().putInt("count ad", n).commit();
        Config config = Config.getInstance(getApplicationContext());
        String banner = BannersListFull.getInstance(getApplicationContext()).checkBanner();
        if (n < config.getTimePerFullScreenBlock()) {
            return;
        }
        // If the chosen network has no ad ready, the count is not reset, so each later return
        // tries again.
        if (banner.equals("yandex")) {
            com.yandex.mobile.ads.InterstitialAd yandex = new com.yandex.mobile.ads.InterstitialAd(getApplicationContext());
            yandex.setBlockId(config.getAdMobFullScreenBlockYandex());
            yandex.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
                @Override
                public void onInterstitialLoaded() {
                    // For Yandex, the count is reset only once the interstitial has loaded, just
                    // before it is shown.
                    count.edit().putInt("count ad", 0).commit();
                    yandex.show();
                }
            });
            yandex.loadAd(com.yandex.mobile.ads.AdRequest.builder().build());
        } else if (banner.equals("admob") && mInterstitialAd.isLoaded()) {
            count.edit().putInt("count ad", 0).commit();
            mInterstitialAd.show();
        } else if (banner.equals("unity") && UnityAds.isReady(config.getUnityInterstellar())) {
            UnityAds.show(this, config.getUnityInterstellar());
            count.edit().putInt("count ad", 0).commit();
        } else if (banner.equals("appodeal") && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
            count.edit().putInt("count ad", 0).commit();
        }
    }

    /**
     * Unity's rewarded ad is granted here: the placement named in the config reports ready, and a
     * completed view of it gives the boost currentReward names.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Only the rewarded placement from the config marks Unity as usable; other placements
            // becoming ready are ignored.
            if (placementId.equals(Config.getInstance(getApplicationContext()).getUnityreward())) {
                isCanBeLoadUnity = true;
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (placementId.equals(Config.getInstance(getApplicationContext()).getUnityreward())
                    && finishState == UnityAds.FinishState.COMPLETED) {
                // A null or any other currentReward grants nothing.
                if ("24".equals(currentReward)) {
                    add24();
                } else if ("6".equals(currentReward)) {
                    add6();
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Any Unity error, for any placement, marks Unity unusable until the rewarded
            // placement reports ready again.
            isCanBeLoadUnity = false;
        }
    }
}
