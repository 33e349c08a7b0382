/*
 * Shows the player's owned boosters in a scrolling list, with a banner ad above it and an
 * occasional full-screen ad. onCreate checks connectivity first; when online it fills the banner
 * area through loadBanner, starts loading an AdMob interstitial into a field, wires the two
 * buttons and builds the list from six preference files. Both buttons store the IS_CAN_BESHOWN
 * flag as true before leaving. onResume consumes that flag, and after a delay raises a shared
 * "count ad" counter. Once the counter reaches the configured threshold, it tries an interstitial
 * from whichever network BannersListFull picks.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.InterstitialEventListener;

import java.util.ArrayList;
import java.util.List;

import ps.bitcoinminingsplayer.app.BannersList;
import ps.bitcoinminingsplayer.app.BannersListFull;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

/**
 * The fields hold the banner views for each ad network and the AdMob interstitial. That
 * interstitial is created in onCreate and read later by onResume's AdMob branch.
 */
public class UserBoosters extends BaseActivity {
    private Button boosters,back;
    private RecyclerView rv;
    private InterstitialAd mInterstitialAd;
    private ImageView imageViewBanner;
    private LinearLayout linearLayout;
    private AdView adView;
    private com.yandex.mobile.ads.AdView yandex;
    private BannersList banners;
    private BannerView unity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_boosters);
        // When offline, only CheckInternet is started. No views are bound, no ads are set up and
        // this activity is not finished, so the fields stay null.
        if (!isNetworkAvailable()) {
            startActivity(new Intent(UserBoosters.this, CheckInternet.class));

        } else {

            loadBanner();
            mInterstitialAd = new InterstitialAd(this);
            // The ad unit id comes from the Config singleton. The interstitial starts loading now
            // so that onResume can show it later without waiting.
            mInterstitialAd.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            back = findViewById(R.id.btnBack);
            boosters = findViewById(R.id.boosters);
            boosters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prefs10;
                    // commit writes the flag synchronously, so it is stored before Shop starts.
                    // finish then removes this screen from the back stack.
                    prefs10 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor10 = prefs10.edit();
                    editor10.putBoolean("IS_CAN_BESHOWN", true);//is can be shown

                    editor10.commit();
                    Intent intent = new Intent(UserBoosters.this, Shop.class);
                    startActivity(intent);
                    finish();

                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same flag write as the boosters button, but it returns to
                    // MainAcrivity instead of Shop.
                    SharedPreferences prefs10;
                    prefs10 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor10 = prefs10.edit();
                    editor10.putBoolean("IS_CAN_BESHOWN", true);//is can be shown

                    editor10.commit();
                    Intent intent = new Intent(UserBoosters.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();

                }
            });
            rv = findViewById(R.id.rv);
            LinearLayoutManager lm = new LinearLayoutManager(getApplicationContext());
            rv.setLayoutManager(lm);
            // A booster enters the list only if its count is above zero. Each count is read from a
            // preferences file and key that share one name, with default 0, so boosters never
            // bought are skipped. The order is fixed from booster1 to booster6, and the list is
            // empty when none is owned.
            List<UserBoosterElement> list = new ArrayList<>();
            // Example: if booster1 holds 3, the element is built with count 3 as its last
            // argument; if it holds 0, nothing is added. The two text lines join the localized
            // hash and efficiency labels with fixed figures.
            if (getSharedPreferences("booster1", MODE_PRIVATE).getInt("booster1", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner_1, "Antminer S5",
                        getResources().getString(R.string.hash)+": " + "570" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.51 J/GH",
                        4200000000L, getSharedPreferences("booster1", MODE_PRIVATE).getInt("booster1", 0)));
            }
            if (getSharedPreferences("booster2", MODE_PRIVATE).getInt("booster2", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner6, "Antminer S7",
                        getResources().getString(R.string.hash)+": " + "820" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.25 J/GH",
                        6200000000L, getSharedPreferences("booster2", MODE_PRIVATE).getInt("booster2", 0)));
            }

            if (getSharedPreferences("booster3", MODE_PRIVATE).getInt("booster3", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner_3, "Avalon 6",
                        getResources().getString(R.string.hash)+": " + "1250" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.22 J/GH",
                        9100000000L, getSharedPreferences("booster3", MODE_PRIVATE).getInt("booster3", 0)));
            }

            // The fourth booster uses the same drawable, miner_3, as the third.
            if (getSharedPreferences("booster4", MODE_PRIVATE).getInt("booster4", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner_3, "Antminer S17+",
                        getResources().getString(R.string.hash)+": " + "1770" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.20 J/GH",
                        13000000000L, getSharedPreferences("booster4", MODE_PRIVATE).getInt("booster4", 0)));
            }

            if (getSharedPreferences("booster5", MODE_PRIVATE).getInt("booster5", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner_4, "Antminer S15",
                        getResources().getString(R.string.hash)+": " + "2550" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.13 J/GH",
                        18750000000L, getSharedPreferences("booster5", MODE_PRIVATE).getInt("booster5", 0)));
            }

            if (getSharedPreferences("booster6", MODE_PRIVATE).getInt("booster6", 0) > 0) {
                list.add(new UserBoosterElement(R.drawable.miner_5, "Antminer S9",
                        getResources().getString(R.string.hash)+": " + "3400" + " TH/s", getResources().getString(R.string.eficenty) + ": 0.1 J/GH",
                        25000000000L, getSharedPreferences("booster6", MODE_PRIVATE).getInt("booster6", 0)));
            }

            // getLastSignedInAccount returns null when nobody is signed in; the adapter then gets
            // no id.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            // The adapter gets both the application context and this activity, plus the Google
            // account id or null.
            UserBoosterAdaptor rva = new UserBoosterAdaptor(list, getApplicationContext(), UserBoosters.this, account == null ? null : account.getId());
            rv.setAdapter(rva);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no active network, and the null check covers
     * that case.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());

    }




    /**
     * Chooses which network fills the container linearLayout4, going by the string from
     * BannersList.checkBanner. The appodeal, yandex, admob and unity values each build their own
     * banner. Any value outside the five names in the outer test falls back to the app's own image
     * banner.
     */
    private void loadBanner(){
        // Unity Ads is initialised with test mode off, whatever network is chosen. A dynamic-size
        // Unity banner view is created up front.
        UnityAds.initialize(this, Config.getInstance(getApplicationContext()).getUnityId(), false);
        unity = new BannerView(this,Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));


        MobileAds.initialize(this, Config.getInstance(getApplicationContext()).getAdMobAppId());
        imageViewBanner = findViewById(R.id.imageViewBanner);
        linearLayout = findViewById(R.id.linearLayout4);
        banners = BannersList.getInstance(getApplicationContext());
        // The container starts hidden. Each network branch makes it visible from its load
        // callbacks, and only the Appodeal branch and the image fallback show it at once.
        linearLayout.setVisibility(View.GONE);
        // The Yandex view is created for every network choice. The AdMob branch and the image
        // fallback can therefore remove it from the container.
        yandex = new  com.yandex.mobile.ads.AdView(UserBoosters.this);

        String b = banners.checkBanner();
        if(b.equals("admob") || b.equals("yandex") || b.equals("unity") || b.equals("mopub") || b.equals("appodeal")){
            // Appodeal path: 728x90 banners are enabled and the container is cleared and given the
            // Appodeal banner view. The container is shown at once. The callbacks keep it visible
            // on load or show, and hide it when loading or showing fails.
            if(b.equals("appodeal")){
                Appodeal.set728x90Banners(true);
                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();

                com.appodeal.ads.BannerView bannerView = Appodeal.getBannerView(UserBoosters.this);
                linearLayout.removeAllViews();
                linearLayout.addView(bannerView);
                Appodeal.show(UserBoosters.this, Appodeal.BANNER_VIEW);
                linearLayout.setVisibility(View.VISIBLE);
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
                Appodeal.show(UserBoosters.this, Appodeal.BANNER_VIEW);
            }
            else {
                // Yandex path: the banner has a fixed 320x50 size and its block id comes from
                // Config. The image placeholder is taken out and the container holds only the
                // Yandex view. Visibility then follows onAdLoaded and onAdFailedToLoad.
                if (b.equals("yandex")) {
                    yandex.setAdSize(AdSize.BANNER_320x50);
                    yandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobBannerYandex());
                    linearLayout.removeView(imageViewBanner);
                    com.yandex.mobile.ads.AdRequest adRequest =  com.yandex.mobile.ads.AdRequest.builder().build();
                    yandex.loadAd(adRequest);
                    imageViewBanner.setVisibility(View.GONE);
                    linearLayout.removeAllViews();
                    linearLayout.addView(yandex);
                    yandex.setAdEventListener(new com.yandex.mobile.ads.AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            linearLayout.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onAdFailedToLoad(AdRequestError adRequestError) {
                            linearLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                    yandex.loadAd(adRequest);

                } else if (b.equals("admob")) {

                    // AdMob path: the ad is sized as BANNER. It is added to the container with the
                    // width and height in pixels that SMART_BANNER gives for this device.
                    adView = new AdView(this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    int wi = com.google.android.gms.ads.AdSize.SMART_BANNER.getWidthInPixels(this);
                    int h = com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(this);
                    adView.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobBanner());
                    if (yandex != null) {
                        linearLayout.removeView(yandex);
                    }
                    linearLayout.removeView(imageViewBanner);
                    linearLayout.addView(adView, wi, h);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    imageViewBanner.setVisibility(View.GONE);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {

                        }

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

                            // Only a no-fill error hides the container here. Other error codes
                            // leave its visibility unchanged.
                            if (i == AdRequest.ERROR_CODE_NO_FILL) {
                                linearLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                    else if (b.equals("unity")) {


                        // Unity path: a fresh dynamic-size BannerView replaces the one made
                        // earlier. It becomes the only child of the container, and the container
                        // is shown once onBannerLoaded fires.
                        unity =  new BannerView(this,Config.getInstance(getApplicationContext()).getUnityBanner(),
                                UnityBannerSize.getDynamicSize(getApplicationContext()));
                        linearLayout.removeAllViews();
                        linearLayout.addView(unity);
                        unity.load();
                        unity.setListener(new BannerView.Listener() {
                            @Override
                            public void onBannerLoaded(BannerView bannerView) {
                                super.onBannerLoaded(bannerView);
                                linearLayout.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                                super.onBannerFailedToLoad(bannerView, errorInfo);
                                // Only a NO_FILL error hides the container. Other Unity errors
                                // leave visibility unchanged.
                                if (errorInfo.errorCode == BannerErrorCode.NO_FILL) {
                                    linearLayout.setVisibility(View.GONE);

                                }
                            }

                            @Override
                            public void onBannerClick(BannerView bannerView) {
                                super.onBannerClick(bannerView);
                            }

                            @Override
                            public void onBannerLeftApplication(BannerView bannerView) {
                                super.onBannerLeftApplication(bannerView);
                            }
                        });
                    }
                }
            }else{
                // Fallback for any value outside the five names: the container and image are shown
                // at once. The image is loaded 100 ms later, fitted to the view.
                linearLayout.setVisibility(View.VISIBLE);
                imageViewBanner.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(yandex != null) {
                                linearLayout.removeView(yandex);
                            }
                            Picasso.get().setLoggingEnabled(true);
                            // The image address comes from BannersList.getBanner. An
                            // IllegalStateException from Picasso is caught and printed, so the
                            // delayed task does not end the app.
                            Picasso.get().load(banners.getBanner(getApplicationContext()))
                                    .fit().into(imageViewBanner);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                    }
                },100);
            }

            // If the value is admob, yandex, unity or mopub, a tap does nothing. For any other
            // value, including appodeal and the fallback, a tap opens the URL stored under URLW
            // with an ACTION_VIEW intent.
            imageViewBanner.setOnClickListener( view ->{
                if (b.equals("admob") || b.equals("yandex") || b.equals("unity") || b.equals("mopub")) {
                }
                else{
                SharedPreferences sPref=getSharedPreferences("URLW",MODE_PRIVATE);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+sPref.getString("URLW","")));
                startActivity(intent);
                }

            });


    }

    /**
     * The flag is read with default false. When it is true, it is reset and committed before the
     * delayed work is scheduled, so each time it is set gives at most one counter increment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs10;
        prefs10 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        boolean is = prefs10.getBoolean("IS_CAN_BESHOWN", false);//is can be shown
        if (is) {
            SharedPreferences.Editor editor10 = prefs10.edit();
            editor10.putBoolean("IS_CAN_BESHOWN", false);//is can be shown
            editor10.commit();

            // After 500 ms the "count ad" counter goes up by one and is committed. Example with a
            // threshold of 3: a stored 2 becomes 3, and since 3 >= 3 an interstitial is tried. The
            // counter goes back to 0 only when an ad is actually shown. If no ad is ready, the
            // counter stays at or above the threshold, so the next qualifying resume tries again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences pref = getSharedPreferences("count ad", MODE_PRIVATE);
                    int k =pref.getInt("count ad", 0);
                    k++;
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("count ad", k);
                    editor.commit();
                    // The full-screen network comes from BannersListFull, separately from the
                    // banner choice made in loadBanner.
                    BannersListFull banners = BannersListFull.getInstance(getApplicationContext());
                    String b = banners.checkBanner();

                    if (k >= Config.getInstance(getApplicationContext()).getTimePerFullScreenBlock()) {
                        Handler mHandler = new Handler();
                        // Yandex path: a new interstitial is built on each attempt. Its listener
                        // resets the counter and shows the ad as soon as it has loaded.
                        if (b.equals("yandex")) {
                            com.yandex.mobile.ads.InterstitialAd mInterstitialAdyandex = new com.yandex.mobile.ads.InterstitialAd(getApplicationContext());
                            mInterstitialAdyandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlockYandex());
                            com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAdyandex.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {

                                        @Override
                                        public void onInterstitialLoaded() {
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            mInterstitialAdyandex.show();
                                        }

                                    });
                                }
                            });


                            mInterstitialAdyandex.loadAd(adRequest);
                        } else if (b.equals("admob")) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {


                                    try {
                                        // This reads the field loaded in onCreate. If that ad has
                                        // not loaded yet, only a log line is written and the
                                        // counter is left as it is. If onCreate took the offline
                                        // path, the field is null and the call throws, which sends
                                        // control to the catch block below.
                                        if (mInterstitialAd.isLoaded()) {
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    } catch (Exception e) {
                                        // When the first attempt throws, a new local interstitial
                                        // is created and shown once it has loaded.
                                        InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
                                        // This local interstitial shadows the field. It resets the
                                        // counter and shows itself from onAdLoaded, so it never
                                        // depends on the field's state.
                                        mInterstitialAd.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
                                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                        mInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                editor.putInt("count ad", 0);
                                                editor.commit();
                                                mInterstitialAd.show();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        // Unity path: the ad is shown only if the interstitial placement is
                        // already ready. When it is not ready, nothing happens and the counter
                        // keeps its value.
                        if (b.equals("unity")) {
                            Handler mHandler6 = new Handler();

                            if (UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityInterstellar())) {
                                mHandler6.post(() -> {
                                    UnityAds.show(UserBoosters.this,
                                            Config.getInstance(getApplicationContext()).getUnityInterstellar());
                                    editor.putInt("count ad", 0);
                                    editor.commit();
                                });
                            }


                        } else if (b.equals("appodeal")) {
                            Handler mHandler6 = new Handler();

                            // Appodeal path: the interstitial is shown only if Appodeal reports
                            // one loaded. The counter is reset right after the show call, inside
                            // the same posted task.
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                mHandler6.post(() -> {
                                    Appodeal.show(UserBoosters.this,Appodeal.INTERSTITIAL);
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

}
