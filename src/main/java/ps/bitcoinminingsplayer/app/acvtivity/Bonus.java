/*
 * Lets a signed-in user collect balance credits and a timed booster, and shows banner and
 * full-screen ads. Balance credits come from the daily card, the update card, the ten-referrals
 * card, the offer wall, Pollfish and TheoremReach surveys. Each credit handler adds its amount to
 * User's current number, writes the total under "count", moves Simulation2.inc and shows the
 * amount as "+0," plus twelve zero-padded digits plus "BTC". The booster instead counts rewarded
 * ads in the "time per block" file and, on the last one, stamps the time and tells the server.
 * onCreate checks the network and wires every card; onResume refreshes card visibility, may show
 * an interstitial and starts Pollfish. Named preference files hold state between launches: the
 * claim day, the booster stamp, the rewarded-ad count, the referral flag, the update flag and the
 * interstitial return count.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.offertoro.sdk.OTOfferWallSettings;
import com.offertoro.sdk.interfaces.OfferWallListener;
import com.offertoro.sdk.sdk.OffersInit;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishCompletedSurveyListener;
import com.pollfish.interfaces.PollfishReceivedSurveyListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.main.PollFish;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorCode;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.InterstitialEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.util.Calendar;

import ps.bitcoinminingsplayer.app.ArrayA;
import ps.bitcoinminingsplayer.app.BannersList;
import ps.bitcoinminingsplayer.app.BannersListFull;
import ps.bitcoinminingsplayer.app.BonusAdaptor;
import ps.bitcoinminingsplayer.app.BuildConfig;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialog;
import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.FadeOutAnimation;
import ps.bitcoinminingsplayer.app.NetworkService;
import ps.bitcoinminingsplayer.app.Post;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.RewardListFull;
import ps.bitcoinminingsplayer.app.Simulation2;
import ps.bitcoinminingsplayer.app.User;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import theoremreach.com.theoremreach.TheoremReach;
import theoremreach.com.theoremreach.TheoremReachRewardListener;
import theoremreach.com.theoremreach.TheoremReachSurveyAvailableListener;

/**
 * Registers itself as the Pollfish and TheoremReach listener, so survey availability and rewards
 * arrive as calls on this activity.
 */
public class Bonus extends BaseActivity implements PollfishCompletedSurveyListener, PollfishSurveyNotAvailableListener, PollfishReceivedSurveyListener, TheoremReachSurveyAvailableListener, TheoremReachRewardListener {
   private Button back;
   private RecyclerView rv;
   private Button btnBox;
   private Button btnRef;
   /**
    * AdMob interstitial built and loaded once in onCreate; onResume shows it when the return
    * counter reaches its threshold.
    */
   private InterstitialAd mInterstitialAd;
   private LinearLayout daily;
   /**
    * Read by the loop in startWaiting, which runs while this is true; this class only ever sets it
    * to true.
    */
   public boolean stop=true;
   SharedPreferences sharedPreferences;
   /**
    * File and key are both REFERALS; the stored long is the referral count, shown on the card and
    * compared with 10 before the referral bonus pays.
    */
   SharedPreferences referalsPrefs;
   /**
    * Holds the CHECKED flag, which marks the ten-referral bonus as claimed so checkRefs keeps that
    * card hidden.
    */
   SharedPreferences checkedPrefs;
   private static final String REFERALS = "REFERALS";
   TextView twRefs;
   private LinearLayout tenRefs;
   private LinearLayout pollFish;
   TextView card_number_boost;
   private LinearLayout boost;
   int delayPerStatic =0;
   private LinearLayout linearLayout;
   private LinearLayout updateBonus;
   private LinearLayout offerToro;
    private LinearLayout theoremReach;
    ProgressBar progressBarAd;
    /**
     * Used as both file name and key for the number of returns counted since the last interstitial
     * was shown.
     */
    public static final String COUNTAD="count ad";
    private AdView adView;
   private BannersList banners;
    ImageView backgroundAd;
    private ImageView imageViewBanner;
    private com.yandex.mobile.ads.AdView yandex;
    public static final String CHECKED="CHECKED";
    /**
     * Yandex rewarded ad, created anew on each booster confirmation and shown from its own
     * onAdLoaded callback.
     */
    RewardedAd mRewardedAd;
    /**
     * AdMob rewarded ad, loaded once in onCreate and shown on a booster confirmation when the
     * AdMob network is selected.
     */
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAdMob;
    /**
     * Unity banner view; loadBanner creates one at start and builds a fresh one if the Unity
     * network is picked.
     */
    private BannerView unity;
    // Put your OfferWall App ID here
    public static String YOUR_OW_APP_ID = "";
    // Pass in any string that can identify the user
    public static String YOUR_OW_USER_ID ;
    /**
     * Replaced in onCreate with a Config value before configInit reads it, like the app ID above.
     */
    public static String YOUR_OW_SECRET_KEY = "";
    /**
     * Name of both file and key for a flag that marks the update bonus as claimable; checkUpdate
     * sets it and claiming it clears it.
     */
    private  static final  String ACESSIBLE="accessible";
    /**
     * Holds the wall-clock millis of the last completed booster; checkDay hides the booster card
     * until Config's getFour() hours have passed since then.
     */
    private static final String FOUR_HOUR = "four hour";
    /**
     * Counts rewarded ads watched toward the booster; loadReward adds to it and sets it back to
     * zero once the booster is granted.
     */
    private static final String TIME_PER = "time per block";
    /**
     * Holds the today() value of the last daily claim, so the daily card stays hidden for the rest
     * of that day.
     */
    public static final String DAY = "day";
    /**
     * Set by the AdMob rewarded load callback; it starts true, so a click before any load result
     * still reaches the isLoaded check.
     */
    boolean isCanBeLoadAdMob=true;
    /**
     * Set by UnityAdsListener, true when the reward placement is ready and false after any Unity
     * error.
     */
    boolean isCanBeLoadUnity =true;
    /**
     * Seconds slept by startWaiting threads; it is a field that this class only increments, so the
     * count carries across calls and once it reaches 10 later threads end at once.
     */
    int x=0;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With no connection the CheckInternet screen opens and this one finishes; finishing
        // inside onCreate skips onStart and onResume, so the view lookups those need are not
        // required on this path.
        if(!isNetworkAvailable()){
            startActivity(new Intent(Bonus.this, CheckInternet.class));
            finish();
        }else {

            // Found before initTherem runs, because initTherem attaches its click listener to this
            // view.
            theoremReach = findViewById(R.id.theoremReach);
            offerToro = findViewById(R.id.updateBonusPollToro);




            // A Google account must already be signed in: getId() is called on the result with no
            // null check here and in initTherem.
            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            initTherem(signInAccount);

            YOUR_OW_USER_ID=signInAccount.getId();
            YOUR_OW_SECRET_KEY = Config.getInstance(getApplicationContext()).getAdMobBanner();
            YOUR_OW_APP_ID = Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock();
            // configInit gets the app ID, key and user ID before create starts the offer wall, so
            // the wall is tied to this account's ID.
            OTOfferWallSettings.getInstance().configInit(YOUR_OW_APP_ID, YOUR_OW_SECRET_KEY, YOUR_OW_USER_ID);
            OffersInit.getInstance().create(this);
            // Opens the offer wall; if its init fails, this listener is replaced by one that only
            // shows a toast.
            offerToro.setOnClickListener(view -> {
                OffersInit.getInstance().showOfferWall(this);
            });

            OffersInit.getInstance().setOfferWallListener(new OfferWallListener() {
                @Override
                public void onOTOfferWallInitSuccess() {
                    // The callback may run after this field was lost, so the view is looked up
                    // again before it is used.
                    if (offerToro == null) {
                        offerToro = findViewById(R.id.updateBonusPollToro);
                    }
                    // The card is hidden by the layout until the wall reports a working init; the
                    // change is posted to the UI thread whichever thread the SDK calls from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            offerToro.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onOTOfferWallInitFail(String reasonString) {
                    // Replacing the click listener means later taps only say no surveys are
                    // available instead of opening a wall that failed to start.
                    offerToro.setOnClickListener(view -> Toast.makeText(Bonus.this, "No surveys aviable!", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onOTOfferWallOpened() {
                }

                @Override
                public void onOTOfferWallCredited(double credits, double totalCredits) {
                    // Credits are stored as whole units, a thousand per offer wall credit: credits
                    // 2.5 give add 2500, and 0.0004 truncates to 0, which adds nothing and shows
                    // no dialog.
                    SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = countPref.edit();
                    long add = (long)(credits*1000);
                    // The sum is worked out in double and then cast, so the new total is the old
                    // total plus the same truncated thousandths.
                    long i = (long)(credits*1000 + User.getCurrentNumber());
                    // A zero Simulation2.inc is seeded from the stored "count" plus the credit;
                    // otherwise the credit is added to its running value. Every credit handler in
                    // this class repeats this rule.
                    if(Simulation2.inc==0){
                        Simulation2.inc = countPref.getLong("count",0)+add;
                    }else {
                        Simulation2.inc+=add;
                    }
                    User.setCurrentNumber(i);
                    // The new total is saved under "count" with commit, which writes before
                    // returning, so the credit survives if the screen closes right after.
                    editor.putLong("count", User.getCurrentNumber());
                    editor.commit();

                    //formatin textview string, because string must contain 0,000000btc format
                    String add1 = String.format("%012d", add);
                    // Only a positive credit shows the dialog; add 2500 formats as "000000002500",
                    // giving "+0,000000002500BTC".
                    if(add>0) {
                        CustomDialog customDialog = new CustomDialog();
                        runOnUiThread(() -> {
                            if (!customDialog.isShowing()) {
                                customDialog.showDialog(Bonus.this, "+0," + add1 + "BTC");
                            }
                        });
                    }
                }

                @Override
                public void onOTOfferWallClosed() {

                }
            });


            //getting info about referals bonus
            referalsPrefs = getSharedPreferences(REFERALS, MODE_PRIVATE);
            twRefs = findViewById(R.id.textView6);
            // Shows the stored referral count, 0 when none is saved, followed by a space and the
            // from_ten text, e.g. "3 " plus that text.
            twRefs.setText(referalsPrefs.getLong(REFERALS, 0) + " " + getString(R.string.from_ten));

            tenRefs = findViewById(R.id.linearLayout10);

            pollFish = findViewById(R.id.linearLayout11);
            card_number_boost = findViewById(R.id.card_number_boost);
            boost = findViewById(R.id.linearLayout_boost);

            progressBarAd = findViewById(R.id.progressBarAd);

            backgroundAd = findViewById(R.id.backAd);

            String adMobRewardId = Config.getInstance(getApplicationContext()).getAdmobReward();
            // The AdMob rewarded ad is built with the reward unit ID from Config; it is loaded
            // further down, once its load callback exists.
            rewardedAdMob = new com.google.android.gms.ads.rewarded.RewardedAd(this, adMobRewardId);

            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    super.onRewardedAdLoaded();

                    isCanBeLoadAdMob = true;
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    // Ad failed to load.
                    isCanBeLoadAdMob = false;
                    super.onRewardedAdFailedToLoad(errorCode);
                }
            };


            TextView c_text_boost = findViewById(R.id.card_text_boost);
            // Adds Config's getOne() value, the h text and the booster text to the card's layout
            // text, e.g. existing text plus "1" plus the h text plus the booster text.
            String text = c_text_boost.getText().toString() + Config.getInstance(getApplicationContext()).getOne() + getResources().getString(R.string.h) + Config.getInstance(getApplicationContext()).getBoosterText();
            c_text_boost.setText(text);
            // Loading starts here, once; the AdMob branch below only checks isLoaded and does not
            // load again.
            rewardedAdMob.loadAd(new AdRequest.Builder().build(), adLoadCallback);

            // Tapping the booster card shows a loading overlay and a confirmation dialog;
            // onCompleted0 removes the overlay, and onCompleted24 picks an ad network and shows a
            // rewarded ad whose reward calls loadReward.
            boost.setOnClickListener(view -> {
                progressBarAd.setVisibility(View.VISIBLE);
                backgroundAd.setVisibility(View.VISIBLE);
                FadeOutAnimation.setUpFadeAnimation(view, 300);
                CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                customDialogNoAds.showDialog(this, getResources().getString(R.string.ads_text), getResources().getString(R.string.head_ads), CustomDialogNoAds.STATUS24);
                customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                    @Override
                    public void onCompleted0() {
                        progressBarAd.setVisibility(View.GONE);
                        backgroundAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted6() {

                    }

                    @Override
                    public void onCompleted24() {

                        // The rewarded network is named by a string from RewardListFull; the
                        // branches below handle "yandex", "admob", "unity" and "appodeal".
                        String banner =  RewardListFull.getInstance(getApplicationContext()).checkBanner();
                        if(banner.equals("yandex")){
                            // A new Yandex rewarded ad is made on each confirmation, loaded with
                            // the Config block ID and shown from onAdLoaded, so loading and
                            // showing run as one chain.
                            mRewardedAd=new RewardedAd(getApplicationContext());
                            mRewardedAd.setBlockId(Config.getInstance(getApplicationContext()).getYandexReward());
                            final com.yandex.mobile.ads.AdRequest adRequest = new com.yandex.mobile.ads.AdRequest.Builder().build();
                            mRewardedAd.setRewardedAdEventListener(new RewardedAdEventListener() {

                                @Override
                                public void onAdClosed() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);
                                }

                                /**
                                 * Sent when user is entitled to reward.
                                 *
                                 * @param reward Reward object with the type and amount specified for this rewarded-ad.
                                 */
                                @Override
                                public void onRewarded(Reward reward) {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);
                                    Log.e("loadet","270");
                                    // Each finished Yandex reward counts one step toward the
                                    // booster through loadReward.
                                    loadReward();
                                }

                                /**
                                 * Sent when rewarded-ad is dismissed
                                 */
                                @Override
                                public void onAdDismissed() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);

                                }

                                /**
                                 * Sent when rewarded-ad leaves application
                                 */
                                @Override
                                public void onAdLeftApplication() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);

                                }

                                @Override
                                public void onAdOpened() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAdShown() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);
                                }

                                /**
                                 * Sent when rewarded-ad fails to load.
                                 */
                                @Override
                                public void onAdFailedToLoad(AdRequestError adRequestError) {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);

                                    // Shows a failure message with STATUS0 and a listener with
                                    // empty handlers, so closing it does nothing more.
                                    CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                                    customDialogNoAds.showDialog(Bonus.this, getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                                    customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                                        @Override
                                        public void onCompleted0() {

                                        }

                                        @Override
                                        public void onCompleted6() {

                                        }

                                        @Override
                                        public void onCompleted24() {

                                        }
                                    });
                                }

                                @Override
                                public void onAdLoaded() {
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);

                                    delayPerStatic++;
                                    // Shows the ad as soon as it has loaded, so the user sees it
                                    // straight after confirming.
                                    mRewardedAd.show();

                                }
                            });

                            // loadAd is called after the listener is set, so the load result and
                            // its show call reach that listener.
                            mRewardedAd.loadAd(adRequest);
                        }else if(banner.equals("admob")){
                            if(isCanBeLoadAdMob){
                                // With a load not marked as failed, the ad is shown only if it has
                                // finished loading; otherwise a log line is written.
                                if (rewardedAdMob.isLoaded()) {
                                    delayPerStatic++;
                                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                                        @Override
                                        public void onRewardedAdOpened() {
                                            // Ad opened.
                                        }


                                        @Override
                                        public void onRewardedAdClosed() {

                                        }

                                        @Override
                                        public void onUserEarnedReward(RewardItem reward) {
                                            Log.e("loadet","296");
                                            // The AdMob reward counts one step toward the booster
                                            // through loadReward.
                                            loadReward();
                                        }

                                        @Override
                                        public void onRewardedAdFailedToShow(int errorCode) {
                                            // A show failure only tells the user; nothing is
                                            // counted toward the booster.
                                            CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                                            customDialogNoAds.showDialog(Bonus.this, getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                                            customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                                                @Override
                                                public void onCompleted0() {

                                                }

                                                @Override
                                                public void onCompleted6() {

                                                }

                                                @Override
                                                public void onCompleted24() {

                                                }
                                            });
                                            // Ad failed to display
                                        }
                                    };
                                    // Shows the ad loaded in onCreate; the reward comes back
                                    // through onUserEarnedReward in the callback above.
                                    rewardedAdMob.show(Bonus.this, adCallback);
                                } else {
                                    Log.d("TAG", "The rewarded ad wasn't loaded yet.");
                                }
                            }else{
                                CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                                customDialogNoAds.showDialog(Bonus.this, getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                                customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                                    @Override
                                    public void onCompleted0() {

                                    }

                                    @Override
                                    public void onCompleted6() {

                                    }

                                    @Override
                                    public void onCompleted24() {

                                    }
                                });
                            }

                        }else if(banner.equals("unity")){
                            if(isCanBeLoadUnity){
                                // The Unity ad is shown only when the reward placement is ready;
                                // the result arrives in UnityAdsListener.onUnityAdsFinish, which
                                // calls loadReward on COMPLETED.
                                if(UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityreward())){
                                    delayPerStatic++;
                                    progressBarAd.setVisibility(View.GONE);
                                    backgroundAd.setVisibility(View.GONE);
                                    UnityAds.show(Bonus.this,Config.getInstance(getApplicationContext()).getUnityreward());
                                }
                            }else{
                                // isCanBeLoadUnity is false after a Unity error, so the overlay is
                                // removed and the failure dialog appears instead of an ad.
                                progressBarAd.setVisibility(View.GONE);
                                backgroundAd.setVisibility(View.GONE);
                                CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                                customDialogNoAds.showDialog(Bonus.this, getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                                customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                                    @Override
                                    public void onCompleted0() {

                                    }

                                    @Override
                                    public void onCompleted6() {

                                    }

                                    @Override
                                    public void onCompleted24() {

                                    }
                                });
                            }

                        }else if(banner.equals("appodeal")){
                            // The Appodeal ad shows only when Appodeal reports a loaded rewarded
                            // video; the reward is counted in onRewardedVideoFinished.
                            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)){
                                delayPerStatic++;
                                Appodeal.show(Bonus.this, Appodeal.REWARDED_VIDEO);
                                // These callbacks are set after show is called; each one removes
                                // the loading overlay.
                                Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
                                    @Override
                                    public void onRewardedVideoLoaded(boolean b) {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoFailedToLoad() {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoShown() {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoShowFailed() {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoFinished(double v, String s) {
                                        // A finished Appodeal video counts one step toward the
                                        // booster through loadReward.
                                        loadReward();
                                        Log.e("loadet","412");
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoClosed(boolean b) {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoExpired() {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onRewardedVideoClicked() {
                                        progressBarAd.setVisibility(View.GONE);
                                        backgroundAd.setVisibility(View.GONE);
                                    }
                                });
                            }else{
                                progressBarAd.setVisibility(View.GONE);
                                backgroundAd.setVisibility(View.GONE);
                                // The failure dialog opens 500 ms after the overlay is removed
                                // rather than at once.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomDialogNoAds customDialogNoAds = new CustomDialogNoAds();
                                        customDialogNoAds.showDialog(Bonus.this, getResources().getString(R.string.fail_to_load_ads), "", CustomDialogNoAds.STATUS0);
                                        customDialogNoAds.setDialogListener(new CustomDialogNoAds.DialogListener() {
                                            @Override
                                            public void onCompleted0() {

                                            }

                                            @Override
                                            public void onCompleted6() {

                                            }

                                            @Override
                                            public void onCompleted24() {

                                            }
                                        });
                                    }
                                },500);


                            }
                        }

                    }
                });
            });
            pollFish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the Pollfish survey; Pollfish is set up in onResume, which runs before
                    // the user can tap this card.
                    PollFish.show();
                }
            });

            Button moveToMain = findViewById(R.id.main_scree_btn2);
            moveToMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets IS_CAN_BESHOWN before leaving; onResume in this class reads and clears
                    // that flag to count a return toward an interstitial. The Back, Box and
                    // Referals buttons below do the same.
                    SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    startActivity(new Intent(Bonus.this, MainAcrivity.class));
                    finish();
                }
            });

            updateBonus = findViewById(R.id.updateBonus);
            SharedPreferences preferences = getSharedPreferences(ACESSIBLE, MODE_PRIVATE);
           SharedPreferences.Editor edi = preferences.edit();
            // Marks the update bonus as claimable when Config's current version differs from this
            // build's version code; the flag stays until the bonus is claimed.
            checkUpdate(edi);

            if (preferences.getBoolean(ACESSIBLE,false)) {
                TextView updateText = findViewById(R.id.number);
                // The update bonus is zero-padded to twelve digits, e.g. 5000 becomes
                // "0,000000005000BTC" on the card.
                String upNumber = String.format("%012d", Config.getInstance(getApplicationContext()).getUpdateBonus());
                updateText.setText(String.format("0,"+upNumber+"BTC"));
                updateBonus.setVisibility(View.VISIBLE);
            } else {
                updateBonus.setVisibility(View.GONE);
            }
            Log.e("updateBonus",Config.getInstance(getApplicationContext()).getCurrentVersion()+" Config.getInstance(getApplicationContext()).getCurrentVersion()");
            Log.e("updateBonus", BuildConfig.VERSION_CODE+" BuildConfig.VERSION_CODE");
            updateBonus.setOnClickListener(view -> {
                // While Config's version still differs from this build, a tap opens the app's
                // store page instead of paying; only a build whose version code matches can claim.
                if (Config.getInstance(getApplicationContext()).getCurrentVersion() !=BuildConfig.VERSION_CODE) {
                    final String appPackageName = getPackageName();
                    try {
                            // Tries the market: scheme first; if no app handles it,
                            // ActivityNotFoundException sends the user to the web store page
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = countPref.edit();

                    // The claimable flag is cleared before the credit is written, so this bonus
                    // pays once until checkUpdate sets the flag again.
                    edi.putBoolean(ACESSIBLE, false);
                    edi.commit();

                    long add = Config.getInstance(getApplicationContext()).getUpdateBonus();
                    long i = Config.getInstance(getApplicationContext()).getUpdateBonus() + User.getCurrentNumber();
                    if(Simulation2.inc==0){
                        Simulation2.inc = countPref.getLong("count",0)+add;
                    }else {
                        Simulation2.inc+=add;
                    }
                    User.setCurrentNumber(i);
                    editor1.putLong("count", User.getCurrentNumber());
                    editor1.commit();

                    updateBonus.setVisibility(View.GONE);

                    CustomDialog customDialog = new CustomDialog();
                    String upNumber1 = String.format("%012d", add);
                    customDialog.showDialog(Bonus.this, "+0,"+upNumber1+"BTC");
                }


            });

            // Sets the referral card's visibility from the CHECKED flag before the click handler
            // is attached.
            checkRefs();
            tenRefs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With fewer than ten referrals stored, a tap does nothing; at ten or more the
                    // bonus is paid and the card hidden.
                    if (referalsPrefs.getLong(REFERALS, 0) >= 10) {
                        tenRefs.setVisibility(View.GONE);
                        SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = countPref.edit();

                        checkedPrefs = getSharedPreferences(CHECKED,MODE_PRIVATE);
                        SharedPreferences.Editor editor = checkedPrefs.edit();
                        // Saving CHECKED makes checkRefs hide the referral card on every later
                        // visit, so this bonus pays once.
                        editor.putBoolean(CHECKED, true);
                        editor.commit();

                        long add = Config.getInstance(getApplicationContext()).getReferalsAddTen();
                        long i = Config.getInstance(getApplicationContext()).getReferalsAddTen() + User.getCurrentNumber();
                        if(Simulation2.inc==0){
                            Simulation2.inc = countPref.getLong("count",0)+add;
                        }else {
                            Simulation2.inc+=add;
                        }
                        User.setCurrentNumber(i);
                        editor1.putLong("count", User.getCurrentNumber());
                        editor1.commit();

                        CustomDialog customDialog = new CustomDialog();
                        String upNumber = String.format("%012d", add);
                        customDialog.showDialog(Bonus.this, "+0,"+upNumber+"BTC");
                        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(Bonus.this);
                        // Tells the server the referral bonus was taken; the response and failures
                        // are ignored, so the local credit stands either way.
                        NetworkService.getInstance(getApplicationContext()).getJSONApi().updateBonus(signInAccount.getId()).enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {
                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                            }
                        });
                    }
                }
            });
            // Sets up the SDKs and the banner before the interstitial below is created.
            loadBanner();

            //init fullscreen ads
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            //bonus everyday action
            daily = findViewById(R.id.linearLayout9);
            daily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The claim is keyed on today(); checkDay hides the card while the stored
                    // value equals today's.
                    int day = today();
                    daily.setVisibility(View.GONE);
                    SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = countPref.edit();


                    SharedPreferences sharedPreferences = getSharedPreferences(DAY, MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                    editor2.putInt(DAY, day);
                    editor2.commit();

                    // Config's daily amount is added to the balance and saved under "count", with
                    // the same Simulation2.inc rule as the other credits.
                    long add = Config.getInstance(getApplicationContext()).getDaily();
                    long i = Config.getInstance(getApplicationContext()).getDaily() + User.getCurrentNumber();
                    if(Simulation2.inc==0){
                        Simulation2.inc = countPref.getLong("count",0)+add;
                    }else {
                        Simulation2.inc+=add;
                    }
                    // Logs the running Simulation2.inc value after the daily credit is added.
                    Log.e("SIMULATION",Simulation2.inc+"");
                    User.setCurrentNumber(i);
                    editor1.putLong("count", User.getCurrentNumber());
                    editor1.commit();


                    CustomDialog customDialog = new CustomDialog();
                    String upNumber = String.format("%012d", add);
                    customDialog.showDialog(Bonus.this, "+0,"+upNumber+"BTC");
                }
            });


            //btn for change activity to Box property
            btnBox = findViewById(R.id.buttonReferals);

            //btn for change activity to Referals property
            btnRef = findViewById(R.id.referalsBonuses);
            // The back button goes to the main screen, setting IS_CAN_BESHOWN first like the other
            // buttons that leave.
            back = findViewById(R.id.btnBack);


            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Bonus.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();

                }
            });

            btnBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    // Opens the Box screen and finishes this one, setting IS_CAN_BESHOWN first.
                    Intent intent = new Intent(Bonus.this, Box.class);
                    startActivity(intent);
                    finish();

                }
            });

            btnRef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    // Opens the Referals screen and finishes this one, setting IS_CAN_BESHOWN
                    // first.
                    Intent intent = new Intent(Bonus.this, Referals.class);
                    startActivity(intent);
                    finish();

                }
            });


            //init RV
            rv = findViewById(R.id.rv);
            rv.setHasFixedSize(false);
            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            rv.setLayoutManager(llm);
            // The adapter gets ArrayA's bonus list, the app context and this activity.
            BonusAdaptor bonusAdaptor = new BonusAdaptor(ArrayA.getInstance(getApplicationContext()).getBonusElements(), getApplicationContext(), Bonus.this);
            rv.setAdapter(bonusAdaptor);
            // The list is hidden when ArrayA has no bonus elements, so an empty list takes no
            // space.
            if (ArrayA.getInstance(getApplicationContext()).getBonusElements().isEmpty()) {
                rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts TheoremReach with the Config API key and the account ID, registers this activity for
     * availability and reward callbacks, and makes the card open the reward center only when a
     * survey is available.
     */
    private void initTherem(GoogleSignInAccount googleSignInAccount) {
        // Before initing survey wall, please set the api key with API Key from server side
        TheoremReach.initWithApiKeyAndUserIdAndActivityContext(Config.getInstance(getApplicationContext()).getTheorem(),googleSignInAccount.getId(),this);
        TheoremReach.getInstance().setTheoremReachSurveyAvailableListener(this);
        TheoremReach.getInstance().setTheoremReachRewardListener(this);
        theoremReach.setOnClickListener(view -> {

            //Check weather survey is available only then move to Reward Center
            if (TheoremReach.getInstance().isSurveyAvailable()) {
                TheoremReach.getInstance().showRewardCenter();
            } else
                Toast.makeText(Bonus.this, "No surveys aviable", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Hides the ten-referral card when CHECKED is stored as true and shows it otherwise; a missing
     * flag counts as false, so the card shows.
     */
    private void checkRefs() {
        checkedPrefs = getSharedPreferences(Bonus.CHECKED,MODE_PRIVATE);
        if(checkedPrefs.getBoolean(Bonus.CHECKED,false)){
            tenRefs.setVisibility(View.GONE);
        }else{
            tenRefs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On every resume this resumes TheoremReach, may count a return toward an interstitial,
     * refreshes the daily and booster cards and the booster counter, and starts Pollfish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        TheoremReach.getInstance().onResume(Bonus.this);
        // The flag is cleared as soon as it is read, so each navigation that set it adds one to
        // the return count.
        if (sharedPreferences.getBoolean("IS_CAN_BESHOWN", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("IS_CAN_BESHOWN", false);
            editor.commit();
            // After 500 ms, the return count under COUNTAD goes up by one; when it reaches
            // Config's getTimePerFullScreenBlock() the chosen network's interstitial is tried.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences prefers = getSharedPreferences(COUNTAD,MODE_PRIVATE);
                    int i = prefers.getInt(COUNTAD,0);
                    SharedPreferences.Editor editor2 = prefers.edit();
                    // With a threshold of 3, the first two counted returns show nothing and the
                    // third tries an ad; the count goes back to 0 only when an ad is shown, so
                    // later returns keep trying.
                    i++;
                    editor2.putInt(COUNTAD,i);
                    editor2.commit();
                    // The interstitial network is named by a string from BannersListFull, separate
                    // from the banner and rewarded choices.
                    String banner = BannersListFull.getInstance(getApplicationContext()).checkBanner();
                    if(i>=(Config.getInstance(getApplicationContext()).getTimePerFullScreenBlock())){
                        Handler handler1 = new Handler();
                        if(banner.equals("yandex")){
                            // A new Yandex interstitial is loaded with the Config block ID; its
                            // listener resets the count and shows the ad once loading finishes.
                            final com.yandex.mobile.ads.InterstitialAd mInterstitialAdyandex = new com.yandex.mobile.ads.InterstitialAd(getApplicationContext());
                            mInterstitialAdyandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlockYandex());
                            final com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAdyandex.setInterstitialEventListener(new InterstitialEventListener.SimpleInterstitialEventListener() {
                                        @Override
                                        public void onInterstitialLoaded() {
                                            editor2.putInt(COUNTAD,0);
                                            editor2.commit();
                                            mInterstitialAdyandex.show();
                                        }
                                    });
                                }
                            });
                            mInterstitialAdyandex.loadAd(adRequest);
                        }else if(banner.equals("admob")){
                            handler1.post(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        // The AdMob interstitial loaded in onCreate is shown only
                                        // if loaded, and the count goes back to 0.
                                        if (mInterstitialAd.isLoaded()) {
                                            editor2.putInt(COUNTAD,0);
                                            editor2.commit();
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    }catch (Exception e){
                                        // If the check or show throws, a new interstitial is
                                        // loaded and shown from its onAdLoaded, which also resets
                                        // the count.
                                        InterstitialAd mInterstitialAd1 = new InterstitialAd(getApplicationContext());
                                        mInterstitialAd1.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        mInterstitialAd1.loadAd(adRequest);
                                        mInterstitialAd1.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                editor2.putInt(COUNTAD,0);
                                                editor2.commit();
                                                mInterstitialAd1.show();
                                            }
                                        });
                                    }
                                }
                            });
                        }else if(banner.equals("unity")){
                            Handler handler2 = new Handler();
                            // Unity shows only when the interstitial placement is ready; otherwise
                            // the count keeps its value for the next return.
                            if(UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityInterstellar())){
                                handler2.post(()->{
                                    UnityAds.show(Bonus.this,Config.getInstance(getApplicationContext()).getUnityInterstellar());
                                    editor2.putInt(COUNTAD,0);
                                    editor2.commit();
                                });
                            }
                        }else if(banner.equals("appodeal")){
                            Handler handler2 = new Handler();
                            // Appodeal shows only when an interstitial is loaded; the count is
                            // reset right after the show call.
                            if(Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                                handler2.post(()->{
                                    Appodeal.show(Bonus.this, Appodeal.INTERSTITIAL);
                                    editor2.putInt(COUNTAD,0);
                                    editor2.commit();
                                });
                            }
                        }
                    }

                }
            }, 500);

        }
        // Recomputes the daily and booster card visibility on every resume, so they update after
        // the app returns to the foreground.
        checkDay();
        SharedPreferences sharedPrefs = getSharedPreferences(TIME_PER, MODE_PRIVATE);
        int tim = sharedPrefs.getInt(TIME_PER, 0);
        // Shows booster progress as watched over needed, e.g. "2/5" after two rewarded ads when
        // Config's getTimePerBlock() is 5.
        card_number_boost.setText(tim + "/" + Config.getInstance(getApplicationContext()).getTimePerBlock());

        // Pollfish starts with the Config key in release mode, with its indicator at the middle
        // right and offer-wall and reward modes on; survey events come back to the listener
        // methods of this class.
        PollFish.initWith(this, new PollFish.ParamsBuilder(Config.getInstance(getApplicationContext()).getPoolFish())
                .releaseMode(true)
                .indicatorPosition(Position.MIDDLE_RIGHT)
                .offerWallMode(true)
                .rewardMode(true)
                .build());

    }

    /**
     * Empty override; pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Starts the waiting thread and then sets stop to true.
        startWaiting();
        stop = true;
    }
    /**
     * Starts a background thread that sleeps one second per step while x is under 10 and stop is
     * true; it touches no views.
     */
    public  void startWaiting(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Since x is a shared field, ten seconds in total are spread across all threads.
                while (x<10 && stop) {
                    try {
                        Thread.sleep(1000);
                        x++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        new Thread(runnable).start();
    }

    // The day the daily bonus is keyed on, year and day of the year, so that a week later is
    // another day.
    private static int today() {
        Calendar calendar = Calendar.getInstance();
        // A date on day 45 of year Y gives Y*1000+45, so the last day of one year and the first of
        // the next still compare as different days.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Sets the booster and daily cards from stored times; the views are looked up again if the
     * fields are null.
     */
    private void checkDay() {
        int day = today();
        long timeCurrent = Calendar.getInstance().getTimeInMillis();
        if(boost == null){
            boost = findViewById(R.id.linearLayout_boost);
        }
        if (daily == null){
            daily = findViewById(R.id.linearLayout9);
        }

        SharedPreferences sharedFourHour = getSharedPreferences(FOUR_HOUR, MODE_PRIVATE);
        long timeBlock = sharedFourHour.getLong(FOUR_HOUR, 0);
        // Hides the booster until getFour() hours have passed since the last booster stamp, e.g.
        // with getFour() 4 and a stamp three hours ago, 4h minus 3h is still positive, so the card
        // stays hidden. With no stamp saved, 0 is used and the card shows.
        if ((timeBlock + Config.getInstance(getApplicationContext()).getFour()*60*60*1000 - timeCurrent) > 0) {
            boost.setVisibility(View.GONE);
        } else {
            boost.setVisibility(View.VISIBLE);
        }

        SharedPreferences sharedPreferences = getSharedPreferences(DAY, MODE_PRIVATE);
        int day2 = sharedPreferences.getInt(DAY, 0);
        // The card is hidden when the stored day equals today's; a stored 0 or any earlier day
        // shows it.
        if (day == day2) {
            daily.setVisibility(View.GONE);
            SharedPreferences.Editor editor2 = sharedPreferences.edit();
            // Writes back the same value already stored under DAY.
            editor2.putInt(DAY, day);
            editor2.commit();
        } else {
            daily.setVisibility(View.VISIBLE);
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // makes that case count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {
        SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = countPref.edit();
        long add = Config.getInstance(getApplicationContext()).getPollFish();
        long i = Config.getInstance(getApplicationContext()).getPollFish() + User.getCurrentNumber();
        if(Simulation2.inc==0){
            Simulation2.inc = countPref.getLong("count",0)+add;
        }else {
            Simulation2.inc+=add;
        }
        User.setCurrentNumber(i);
        editor1.putLong("count", User.getCurrentNumber());
        editor1.commit();

        CustomDialog customDialog = new CustomDialog();
        String upNumber = String.format("%012d", add);
        customDialog.showDialog(Bonus.this, "+0,"+upNumber+"BTC");

    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        // Hides the Pollfish card when no survey is available.
        pollFish.setVisibility(View.GONE);
    }

    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {
        // The card becomes visible once Pollfish has a survey, set on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pollFish.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Only sets the flag, and only when the versions differ; clearing it happens when the update
     * bonus is claimed.
     */
    private void checkUpdate(SharedPreferences.Editor edi) {
        if (Config.getInstance(getApplicationContext()).getCurrentVersion() != BuildConfig.VERSION_CODE) {
            edi.putBoolean(ACESSIBLE, true);
            edi.commit();
        }
    }

    @Override
    public void theoremreachSurveyAvailable(boolean b) {
        // The view is looked up again if the field is null, since this callback can arrive at any
        // time after initTherem.
        if(theoremReach == null){
            theoremReach = findViewById(R.id.theoremReach);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A true value shows the card; false leaves its visibility as it is.
                if(b){
                    theoremReach.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onReward(int i) {
        SharedPreferences countPref = getSharedPreferences("count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = countPref.edit();

        // TheoremReach rewards become a thousand units each: i of 7 gives add 7000 and the dialog
        // "+0,000000007000BTC".
        long add = 1000*i;
        long iCount = add + User.getCurrentNumber();
        if(Simulation2.inc==0){
            Simulation2.inc = countPref.getLong("count",0)+add;
        }else {
            Simulation2.inc+=add;
        }
        User.setCurrentNumber(iCount);
        editor1.putLong("count", User.getCurrentNumber());
        editor1.commit();

        String s = String.format("%012d", add);
        // The dialog is built on the UI thread; a NullPointerException there is caught and logged,
        // so the credit already saved stays.
        runOnUiThread(()->{
            try {
                CustomDialog customDialog = new CustomDialog();
                customDialog.showDialog(Bonus.this, "+0," + s + "BTC");
            }catch (NullPointerException nullPointerException){
                Log.e("THEOREMREACH","Exception "+nullPointerException);
            }
        });
    }

    /**
     * Called after each finished rewarded ad. Below the last step it adds one to the TIME_PER
     * count; on the last step it resets the count, stamps the booster time, stores the booster
     * length and tells the server, which leads to the activated dialog.
     */
    final void loadReward() {
        SharedPreferences sharedPrefs = getSharedPreferences(TIME_PER, MODE_PRIVATE);
        int i = sharedPrefs.getInt(TIME_PER, 0);

        SharedPreferences.Editor editor = sharedPrefs.edit();

        // With getTimePerBlock() 5 the stored count goes 0 to 4 over four ads, and the fifth ad,
        // seeing 4, grants the booster; a limit of 1 grants it on the first ad.
        if (i >= (Config.getInstance(getApplicationContext()).getTimePerBlock() - 1)) {
            editor.putInt(TIME_PER, 0);
            // apply saves in the background; the booster stamp below uses commit, which writes
            // before returning.
            editor.apply();
            SharedPreferences sharedPreferencesFour = getSharedPreferences(FOUR_HOUR, MODE_PRIVATE);

            Calendar calendar = Calendar.getInstance();
            long time = calendar.getTimeInMillis();

            SharedPreferences.Editor editorTime = sharedPreferencesFour.edit();
            // The stamp starts the getFour()-hour wait that checkDay uses to keep the booster card
            // hidden.
            editorTime.putLong(FOUR_HOUR, calendar.getTimeInMillis());
            editorTime.commit();


            SharedPreferences sharedPreferencesBooster = getSharedPreferences("BOOSTER", MODE_PRIVATE);
            SharedPreferences.Editor editorBooster = sharedPreferencesBooster.edit();
            // Stores the booster length in millis under "BOOSTER", e.g. getOne() 1 gives 1 × 60 ×
            // 60 × 1000 = 3,600,000.
            long oneHours = Config.getInstance(getApplicationContext()).getOne() * 60 * 60 * 1000;
            editorBooster.putLong("BOOSTER", oneHours);
            editorBooster.commit();

            //updating info about booster on server
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
            // Needs a signed-in account, since getId() is called on the result directly.
            Call<Post> call = NetworkService.getInstance(getApplicationContext())
                    .getJSONApi().updateBooster(account.getId());
            call.enqueue(new Callback<Post>() {
                @Override
                public void onResponse(Call<Post> call, Response<Post> response) {
                    // Any HTTP response, not only a success, leads to the "bonus activated"
                    // dialog.
                    loadDialog();
                }

                @Override
                public void onFailure(Call<Post> call, Throwable t) {
                    // A network failure shows the server error toast; the local booster values
                    // written above stay.
                    Toast.makeText(Bonus.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Log.e("loadet","1021");
            // Reads the stored count again and adds one, giving the same value as i + 1.
            editor.putInt(TIME_PER, getSharedPreferences(TIME_PER, MODE_PRIVATE).getInt(TIME_PER, 0) + 1);
            editor.apply();
        }
    }

    /**
     * Shows the booster activated dialog; if the window is not ready and a BadTokenException is
     * thrown, it retries every second until the activity is finishing.
     */
    private void loadDialog() {
        CustomDialog customDialog = new CustomDialog();
        try {
            customDialog.showDialog(Bonus.this, getResources().getString(R.string.bonus_activated));
        } catch (WindowManager.BadTokenException e) {

            if (!isFinishing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog();
                    }
                }, 1000);


            }
        }
    }


    /**
     * Starts Unity Ads and Mobile Ads, then fills the banner row with the network that BannersList
     * names; for any other name, the app's own banner image is loaded and opens a stored link on
     * tap.
     */
    private void loadBanner() {

        UnityAdsListener listener = new UnityAdsListener();
        // UnityAdsListener, passed here, is the listener that sets isCanBeLoadUnity and counts
        // completed Unity rewards.
        UnityAds.initialize(Bonus.this, Config.getInstance(getApplicationContext()).getUnityId(), listener,false);
        unity = new BannerView(Bonus.this, Config.getInstance(getApplicationContext()).getUnityBanner(),  UnityBannerSize.getDynamicSize(getApplicationContext()));

        MobileAds.initialize(this, Config.getInstance(getApplicationContext()).getAdMobAppId());
        //init images, links to banners
        imageViewBanner = findViewById(R.id.imageViewBanner);
        linearLayout = findViewById(R.id.linearLayout4);
        banners = BannersList.getInstance(getApplicationContext());
        // The banner row stays hidden until a network reports a load, or until a name outside the
        // known list turns on the image banner.
        linearLayout.setVisibility(View.GONE);
        yandex = new com.yandex.mobile.ads.AdView(Bonus.this);
        String banner = banners.checkBanner();

        // For the five known network names nothing happens here; "mopub" has no branch below
        // either, so it leaves the row hidden.
        if (banner.equals("admob") || banner.equals("yandex") || banner.equals("unity") || banner.equals("mopub") || banner.equals("appodeal")) {

        } else {
            linearLayout.setVisibility(View.VISIBLE);
            imageViewBanner.setVisibility(View.VISIBLE);
            // The image is loaded 100 ms later with Picasso, sized to fit the view; an
            // IllegalStateException from that is caught and printed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (yandex != null) {
                            linearLayout.removeView(yandex);
                        }
                        Picasso.get().setLoggingEnabled(true);
                        Picasso.get().load(banners.getBanner(getApplicationContext())).fit().into(imageViewBanner);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                }
            }, 100);

        }

        // Appodeal turns on 728x90 banners, puts its banner view in the row and calls show before
        // and after setting callbacks that show or hide the row by load result.
        if (banner.equals("appodeal")) {
            Appodeal.set728x90Banners(true);
            imageViewBanner.setVisibility(View.GONE);
            linearLayout.removeAllViews();
            com.appodeal.ads.BannerView bannerView = Appodeal.getBannerView(Bonus.this);
            linearLayout.removeAllViews();
            linearLayout.addView(bannerView);
            Appodeal.show(this, Appodeal.BANNER_VIEW);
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
            Appodeal.show(this, Appodeal.BANNER_VIEW);
        } else
            if (banner.equals("yandex")) {
                // The Yandex banner is 320x50 and uses Config's block ID; it replaces the image in
                // the row.
                yandex.setAdSize(AdSize.BANNER_320x50);
                yandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobBannerYandex());
                linearLayout.removeView(imageViewBanner);
                final com.yandex.mobile.ads.AdRequest yandexRequest = com.yandex.mobile.ads.AdRequest.builder().build();

                yandex.loadAd(yandexRequest);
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
                // Loaded again after the listener is set, so a load result reaches the listener
                // that shows or hides the row.
                yandex.loadAd(yandexRequest);
            } else
                if (banner.equals("admob")) {
                    // The AdMob banner uses size BANNER, but it is added to the row with the pixel
                    // width and height of SMART_BANNER.
                    adView = new AdView(this);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    int width = com.google.android.gms.ads.AdSize.SMART_BANNER.getWidthInPixels(this);
                    int height = com.google.android.gms.ads.AdSize.SMART_BANNER.getHeightInPixels(this);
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
                        public void onAdFailedToLoad(int errorCode) {
                            // Only a no-fill error hides the row; other load errors leave its
                            // visibility as it is.
                            if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                                linearLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });
                } else if (banner.equals("unity")) {
                    // A new Unity banner with Config's placement replaces the one made at the
                    // start of this method and is the only view in the row.
                    unity = new BannerView(Bonus.this, Config.getInstance(getApplicationContext()).getUnityBanner(),  UnityBannerSize.getDynamicSize(getApplicationContext()));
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
                        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                            super.onBannerFailedToLoad(bannerView, bannerErrorInfo);
                            // As with AdMob, only a no-fill error hides the row.
                            if(bannerErrorInfo.errorCode == BannerErrorCode.NO_FILL) {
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


        // Tapping the image opens the link stored under "URLW", with an empty string if none is
        // saved; for the named networks a tap does nothing.
        imageViewBanner.setOnClickListener(view -> {
            if (banner.equals("admob") || banner.equals("yandex") || banner.equals("unity") || banner.equals("mopub")) {
            } else {
                SharedPreferences preferences = getSharedPreferences("URLW", Context.MODE_PRIVATE);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getString("URLW","")));
                startActivity(intent);

            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses TheoremReach, pairing with its onResume call.
        TheoremReach.getInstance().onPause();
    }
    /**
     * Unity Ads listener for this activity: any event removes the loading overlay, readiness and
     * errors set isCanBeLoadUnity, and a completed reward placement counts toward the booster.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            progressBarAd.setVisibility(View.GONE);
            backgroundAd.setVisibility(View.GONE);
            // Only the reward placement marks Unity as usable; other placements leave the flag as
            // it is.
            if(placementId.equals(Config.getInstance(getApplicationContext()).getUnityreward())){
                isCanBeLoadUnity = true;
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            progressBarAd.setVisibility(View.GONE);
            backgroundAd.setVisibility(View.GONE);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            progressBarAd.setVisibility(View.GONE);
            backgroundAd.setVisibility(View.GONE);
            // Only a COMPLETED finish on the reward placement calls loadReward; skipped and
            // errored finishes count nothing.
            if (placementId.equals(Config.getInstance(getApplicationContext()).getUnityreward())) {
                if (finishState == UnityAds.FinishState.COMPLETED) {
                    Log.e("loadet","968");
                    loadReward();
                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                    // User skipped the ad

                } else if (finishState == UnityAds.FinishState.ERROR) {
                    // Error occurred while showing the ad and user should not be rewarded

                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            progressBarAd.setVisibility(View.GONE);
            backgroundAd.setVisibility(View.GONE);
            // Any Unity error, whatever the placement, makes later booster taps on Unity show the
            // failure dialog until a reward placement is ready again.
            isCanBeLoadUnity = false;
        }
    }

}
