/*
 * Builds a shop screen that lists six mining items in a RecyclerView, shows one banner ad chosen
 * at runtime, and counts returns to the screen to space out full-screen ads. onCreate first checks
 * connectivity. Only when a network is available does it call loadBanner, start loading an AdMob
 * interstitial into mInterstitialAd and fill the list. loadBanner asks BannersList which network
 * to use, then wires either that network's banner or a Picasso image into one container layout.
 * The back button raises the IS_CAN_BESHOWN preference; onResume consumes it to bump a counter
 * and, at the configured threshold, shows an interstitial from the network that BannersListFull
 * picks.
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
import com.yandex.mobile.ads.AdEventListener;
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

public class Shop extends BaseActivity {
    private RecyclerView rv;
    private ImageView imageViewBanner;
    /**
     * AdMob interstitial requested in onCreate and kept for onResume, which shows it only if it
     * has finished loading by then.
     */
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private Button back;
    /**
     * Unity banner; loadBanner builds one on every call and replaces it with a new instance when
     * the unity network is picked.
     */
    private BannerView unity;
    /**
     * Single container that hosts whichever banner loadBanner chooses; the ad callbacks toggle its
     * visibility.
     */
    private LinearLayout linearLayout;
    private BannersList banners;
    /**
     * Yandex banner view, created in loadBanner before any branch runs, so the null checks on it
     * there always pass.
     */
    private com.yandex.mobile.ads.AdView yandex;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        // Without an active connection the CheckInternet screen opens and none of the ad or list
        // setup below runs; finish is not called, so this activity stays on the back stack.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(this, CheckInternet.class);
            startActivity(intent);
        } else {
            loadBanner();
            mInterstitialAd = new InterstitialAd(this);

            // The full-screen unit id comes from Config; the ad loads in the background, and
            // onResume later checks isLoaded before showing it.
            mInterstitialAd.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            back = findViewById(R.id.btnBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Raising this flag before leaving tells onResume that the next resume should
                    // count toward an interstitial; commit writes synchronously, so the value is
                    // stored before the next activity starts.
                    SharedPreferences preferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Shop.this, MainAcrivity.class);
                    startActivity(intent);
                    // Finishing removes the shop from the back stack, so leaving MainAcrivity does
                    // not land back here.
                    finish();
                }
            });
            rv = findViewById(R.id.rv);
            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            rv.setLayoutManager(llm);

            // Заполнение
            List<ShopElement> shops;

            // Six fixed entries, each built from an image, a display name, hash-rate and
            // efficiency labels with localized prefixes, a long amount, and the Config discount
            // for the booster at the same position (entry 1 uses getBooster1discount, entry 6 uses
            // getBooster6discount).
            shops = new ArrayList<>();
            // The l suffix is required because 4_200_000_000 exceeds Integer.MAX_VALUE
            // (2_147_483_647); without it the literal would not compile.
            shops.add(new ShopElement(R.drawable.miner_1, "Antminer S5", getResources().getString(R.string.hash) + ": " + "570 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.51 J/GH", 4_200_000_000l, Config.getInstance(getApplicationContext()).getBooster1discount()));
            shops.add(new ShopElement(R.drawable.miner6, "Antminer S7", getResources().getString(R.string.hash) + ": " + "820 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.25 J/GH", 6_200_000_000l, Config.getInstance(getApplicationContext()).getBooster2discount()));
            shops.add(new ShopElement(R.drawable.miner_2, "Avalon 6", getResources().getString(R.string.hash) + ": " + "1250 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.22 J/GH", 9_100_000_000l, Config.getInstance(getApplicationContext()).getBooster3discount()));
            shops.add(new ShopElement(R.drawable.miner_3, "Antminer S17+", getResources().getString(R.string.hash) + ": " + "1770 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.20 J/GH", 13_000_000_000l, Config.getInstance(getApplicationContext()).getBooster4discount()));
            shops.add(new ShopElement(R.drawable.miner_4, "Antminer S15", getResources().getString(R.string.hash) + ": " + "2550 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.13 J/GH", 18_750_000_000l, Config.getInstance(getApplicationContext()).getBooster5discount()));
            shops.add(new ShopElement(R.drawable.miner_5, "Antminer S9", getResources().getString(R.string.hash) + ": " + "3400 TH/s", getResources().getString(R.string.eficenty) + ": " + "0.1 J/GH", 25_000_000_000l, Config.getInstance(getApplicationContext()).getBooster6discount()));
            // Requires that a Google account has signed in earlier; the adapter receives that
            // account's id along with the list and this activity.
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            ShopAdaptor adapter = new ShopAdaptor(shops, getApplicationContext(), this, acct.getId());
            rv.setAdapter(adapter);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadBanner() {
        // Unity Ads is initialized here in non-test mode (the false flag) whatever network is
        // chosen later, and MobileAds is initialized for AdMob in the same way.
        UnityAds.initialize(this, Config.getInstance(getApplicationContext()).getUnityId(), false);
        unity = new BannerView(this, Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));

        MobileAds.initialize(this, Config.getInstance(getApplicationContext()).getAdMobAppId());
        imageViewBanner = findViewById(R.id.imageViewBanner);
        linearLayout = findViewById(R.id.linearLayout4);


        final Handler handler = new Handler();
        banners = BannersList.getInstance(getApplicationContext());
        // The container starts hidden, and each branch below makes it visible only when its ad
        // loads or shows, so a failed network leaves no empty gap.
        linearLayout.setVisibility(View.GONE);
        yandex = new com.yandex.mobile.ads.AdView(this);
        // checkBanner names the banner network to use; any value outside the five names checked
        // next means the own image banner from BannersList is shown instead.
        final String s = banners.checkBanner();
        if (!(s.equals("admob") || s.equals("yandex") || s.equals("unity") || s.equals("mopub") || s.equals("appodeal"))) {
            linearLayout.setVisibility(View.VISIBLE);
            imageViewBanner.setVisibility(View.VISIBLE);
            // After a 100 ms delay the image is loaded with Picasso; an IllegalStateException from
            // Picasso is caught and only printed, which leaves the image empty.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (Shop.this.yandex != null) {
                            linearLayout.removeView(yandex);
                        }
                        Picasso.get()
                                .setLoggingEnabled(true);
                        // fit() scales the downloaded image to the ImageView's measured size.
                        Picasso.get().load(banners.getBanner(getApplicationContext())).fit().into(imageViewBanner);
                    } catch (IllegalStateException ex) {
                        ex.printStackTrace();
                    }
                }
            }, 100);
        } else {
            // A value of mopub passes the check above but matches none of the branches here, so
            // the container stays hidden as set earlier.
            if(s.equals("appodeal")){
                // For Appodeal, the SDK's own banner view is placed in the emptied container and
                // shown, with 728x90 banners enabled.
                Appodeal.set728x90Banners(true);

                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                com.appodeal.ads.BannerView bannerView = Appodeal.getBannerView(this);
                linearLayout.removeAllViews();
                linearLayout.addView(bannerView);
                Appodeal.show(this, Appodeal.BANNER_VIEW);
                linearLayout.setVisibility(View.VISIBLE);
                // Load and show callbacks reveal the container and failures hide it; clicks and
                // expiry need no handling.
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
                Appodeal.show(this, Appodeal.BANNER_VIEW);
            }else if (s.equals("yandex")) {
                // A 320x50 Yandex banner replaces the image view in the container; its listener
                // then shows the container on load and hides it on failure.
                yandex.setAdSize(AdSize.BANNER_320x50);
                yandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobBannerYandex());
                linearLayout.removeView(imageViewBanner);
                final com.yandex.mobile.ads.AdRequest request = com.yandex.mobile.ads.AdRequest.builder().build();
                yandex.loadAd(request);
                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                linearLayout.addView(yandex);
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
                yandex.loadAd(request);
            } else if (s.equals("admob")) {

                // The AdMob view requests the standard BANNER size but is added with the pixel
                // width and height of SMART_BANNER for this device.
                adView = new AdView(Shop.this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                int width = com.google.android.gms.ads.AdSize.SMART_BANNER.getWidthInPixels(Shop.this);
                int height = com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(Shop.this);
                adView.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobBanner());
                if (yandex != null) {
                    linearLayout.removeView(yandex);
                }
                linearLayout.removeView(imageViewBanner);
                linearLayout.addView(adView, width, height);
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
                        // Only a no-fill result hides the container; other errors leave visibility
                        // as it was, which stays hidden unless a load has already succeeded.
                        if (i == AdRequest.ERROR_CODE_NO_FILL) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            } else if (s.equals("unity")) {
                // A new Unity banner replaces the one built at the start of this method; it is
                // added to the emptied container and loaded before its listener is attached.
                unity = new BannerView(this, Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));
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
                        // As with AdMob, only NO_FILL hides the container; other errors leave it
                        // unchanged.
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
        // Clicking the image opens the URL stored under URLW in the URLW preferences; for admob,
        // yandex, unity or mopub the click does nothing.
        imageViewBanner.setOnClickListener(view -> {
            if (!(s.equals("admob") || s.equals("yandex") || s.equals("unity") || s.equals("mopub"))) {
                SharedPreferences URLW = getSharedPreferences("URLW", MODE_PRIVATE);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URLW.getString("URLW", ""))));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read and cleared in one pass, so each raise from the back button leads to at
        // most one counted resume.
        SharedPreferences preferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        if (preferences.getBoolean("IS_CAN_BESHOWN", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IS_CAN_BESHOWN", false);
            editor.commit();
            final Handler handler = new Handler();
            // After 500 ms the resume is counted in the count ad preferences; once the count n
            // reaches getTimePerFullScreenBlock, an interstitial is requested from the network
            // named by BannersListFull.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences count = getSharedPreferences("count ad", MODE_PRIVATE);
                    int n = count.getInt("count ad", 0);
                    // This editor shadows the outer one; the ad callbacks below use it to reset
                    // this counter to zero.
                    SharedPreferences.Editor editor = count.edit();
                    editor.putInt("count ad", ++n);
                    editor.commit();
                    String s = BannersListFull.getInstance(getApplicationContext()).checkBanner();
                    // With a threshold of 3, the first two resumes store n = 1 and n = 2 and stop;
                    // the third stores 3 and tries an ad. The counter returns to 0 only when an ad
                    // is shown (for Yandex, when it loads), so a miss keeps n at or above the
                    // threshold and the next counted resume tries again.
                    if (n >= Config.getInstance(getApplicationContext()).getTimePerFullScreenBlock()) {
                        final Handler handler = new Handler();
                        if (s.equals("yandex")) {
                            // A new Yandex interstitial is built for each attempt; its listener
                            // resets the counter and shows the ad as soon as it loads.
                            final com.yandex.mobile.ads.InterstitialAd mInterstitialAdyandex = new com.yandex.mobile.ads.InterstitialAd(getApplicationContext());
                            mInterstitialAdyandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlockYandex());
                            final com.yandex.mobile.ads.AdRequest request = com.yandex.mobile.ads.AdRequest.builder().build();
                            handler.post(new Runnable() {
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
                            mInterstitialAdyandex.loadAd(request);
                        } else if (s.equals("admob")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Uses the interstitial requested in onCreate; if it has
                                        // not loaded yet, nothing is shown and the counter is
                                        // kept, so the next counted resume retries.
                                        if (mInterstitialAd.isLoaded()) {
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    } catch (Exception ex) {
                                        // On an exception, a fresh AdMob interstitial is created
                                        // and requested. It is shown once it has loaded.
                                        final InterstitialAd mInterstitialAd = new InterstitialAd(getApplicationContext());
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
                        else if (s.equals("unity")) {
                            Handler handler1 = new Handler();
                            // Unity is shown only if the SDK already reports the placement ready;
                            // otherwise this pass ends with the counter unchanged.
                            if (UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityInterstellar())) {
                                handler1.post(() -> {
                                    UnityAds.show(Shop.this, Config.getInstance(getApplicationContext()).getUnityInterstellar());
                                    editor.putInt("count ad", 0);
                                    editor.commit();
                                });

                            }
                        }
                        else if(s.equals("appodeal")){
                            Handler handler1 = new Handler();
                            // Same rule for Appodeal: show its cached interstitial only if loaded,
                            // then reset the counter in the same posted step.
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                handler1.post(() -> {
                                    Appodeal.show(Shop.this, Appodeal.INTERSTITIAL);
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
