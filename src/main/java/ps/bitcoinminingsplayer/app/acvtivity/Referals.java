/*
 * Runs the referral screen: it shows the player's code, lets them share or copy a code, and
 * accepts one code from another player. An accepted code earns a configured bonus, credited
 * locally at once and sent to the server, and the credit is taken back if that request fails. On
 * open it asks the server how many players used this player's code and credits those not yet paid.
 * Shared preferences keep the balance, the paid referral count, the entry lock and the ad-pacing
 * counter between visits. Banner and full-screen ads come from the network that the banner lists
 * choose.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import ps.bitcoinminingsplayer.app.BannersList;
import ps.bitcoinminingsplayer.app.BannersListFull;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialog;
import ps.bitcoinminingsplayer.app.JSONParser;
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
 * The views and ad objects below are set only in onCreate's online branch and in loadBanner, so
 * they stay null when onCreate takes the offline path.
 */
public class Referals extends BaseActivity{
    Button btnOk;
    TextView textView;
    Button btnRef;
    Button btnFollow;
    Button referalsBonuses;
    Button referalsBox;
    EditText editText;
    /**
     * Points at the "code" file, where LAST_CODE holds the referral code the player last entered;
     * prefEdt is its editor, kept for the confirm dialog's handler.
     */
    private SharedPreferences preferences;
    /**
     * Points at the REFERALS file in onCreate so the screen can show the paid referral count.
     */
    SharedPreferences sharedPreferences2;
    SharedPreferences sharedPreferences3;
    private SharedPreferences.Editor prefEdt;
    private AdView adView;
    private LinearLayout linearLayout;
    private ImageView imageViewBanner;
    private BannersList banners;
    /**
     * Pending credit from a referral sync: getResferals sets it to the number of new referrals
     * times 500000000 and sets it back to 0 after the dialog.
     */
    long i = 0;
    private TextView textView10;
    InterstitialAd mInterstitialAd;
    Button back;
    JSONParser jsonParser = new JSONParser();
    /**
     * Serves as both the preferences file name and the key for the number of referrals already
     * credited.
     */
    public static final String REFERALS = "REFERALS";
    /**
     * Flag set once a code has been accepted; while it is true, checkEnabled locks the entry field
     * and the OK button.
     */
    private static final String CHECK_E = "CHECK_E";
    public static String REF_CODE = "REF_CODE";
    /**
     * Serves as both the preferences file name and the key for the last entered code.
     */
    private static final String LAST_CODE = "code";
    /**
     * Balance after a referral credit is added, computed in getResferals before it is passed to
     * User.setCurrentNumber.
     */
    long currentAdd;
    private com.yandex.mobile.ads.AdView yandex;
    private static final String url_update_product = "https://backend-host.example/bitcoin_player/update.php";

    private BannerView unity;

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.referals);
        getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (!isNetworkAvailable()) {
            startActivity(new Intent(Referals.this, CheckInternet.class));
        } else {
            // Started before the views are bound; Retrofit delivers its callback on the main
            // thread after onCreate returns, so textView10 is bound by the time the callback
            // writes to it.
            getResferals();
            preferences = getSharedPreferences(LAST_CODE, MODE_PRIVATE);
            prefEdt = preferences.edit();
            btnOk = findViewById(R.id.buttonOkRef1);
            btnRef = findViewById(R.id.buttonCopyRef);
            btnFollow = findViewById(R.id.buttonFollowRef);
            editText = findViewById(R.id.editTextRef);
            textView = findViewById(R.id.textViewRef);
            (findViewById(R.id.main_scree_btn2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Referals.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // The player's own code on screen is the first 8 characters of the last signed-in
            // Google account id, so this needs a signed-in account whose id has at least 8
            // characters.
            final GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
            textView.setText(signInAccount.getId().substring(0, 8));
            textView10 = findViewById(R.id.textView10);
            sharedPreferences2 = getSharedPreferences(Referals.REFERALS, MODE_PRIVATE);
            // Shows the referral count already credited, as stored by getResferals; it reads 0
            // until a sync has paid anything.
            textView10.setText(getString(R.string.u_have) + " " + sharedPreferences2.getLong(Referals.REFERALS, 0) + " " + getString(R.string.Referals));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            loadBanner();
            // The AdMob interstitial is loaded here so that it may be ready when onResume decides
            // to show one.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            referalsBonuses = findViewById(R.id.buttonReferals);
            referalsBox = findViewById(R.id.referalsBonuses);
            back = findViewById(R.id.btnBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Referals.this, MainAcrivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            referalsBonuses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Referals.this, Bonus.class);
                    startActivity(intent);
                    finish();
                }
            });
            referalsBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences2.edit();
                    editor.putBoolean("IS_CAN_BESHOWN", true);
                    editor.commit();
                    Intent intent = new Intent(Referals.this, Box.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Builds a plain-text message with the store address and User.getRefCode(), then lets
            // the system chooser pick the app to send it with.
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    String str = getString(R.string.mining) + " " + "https://play.google.com/store/apps/details?id=ps.bitcoinminingsplayer.app " + getString(R.string.get_bonus) + " " + getString(R.string.use_ref_code) + " " + getString(R.string.refs) + " " + User.getRefCode();
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, str);
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
                }
            });
            // Copies User.getRefCode() to the clipboard, which is not the id prefix shown in
            // textView.
            btnRef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", User.getRefCode());
                    Toast toast = Toast.makeText(Referals.this, "Copy", Toast.LENGTH_SHORT);
                    toast.show();
                    clipboard.setPrimaryClip(clip);
                }
            });
            // Must run after preferences, editText and btnOk are set, since it reads the first and
            // changes the other two.
            checkEnabled();
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First guard: a code equal to the player's own User.getRefCode() only brings
                    // up an error dialog, and nothing is stored or credited.
                    if (String.valueOf(editText.getText()).equals(User.getRefCode())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Referals.this);
                        builder.setTitle(R.string.incorrect)
                                .setMessage(R.string.you_cant)
                                .setNegativeButton(R.string.Okay,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        }
                                );
                        builder.create().show();
                    } else {
                        // Otherwise a yes/no dialog asks for confirmation; nothing changes unless
                        // its positive button is pressed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Referals.this);
                        builder.setTitle(R.string.okay)
                                .setMessage(R.string.one_time)
                                .setPositiveButton(R.string.yes,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                final GoogleSignInAccount signInAccount1 = GoogleSignIn.getLastSignedInAccount(Referals.this);
                                                String code = editText.getText().toString();
                                                // Second guard, against an empty code or one equal
                                                // to the 8-character id prefix shown on screen; it
                                                // clears the field and returns before anything is
                                                // sent or credited.
                                                if (code == null || code.equals("") || code.equals(signInAccount1.getId().substring(0, 8))) {
                                                    editText.setText("");
                                                    Toast toast = Toast.makeText(Referals.this, "Incorrect", Toast.LENGTH_SHORT);
                                                    toast.show();
                                                    return;
                                                }
                                                // Sent before the local credit below; the request is
                                                // asynchronous and its callback runs on the main
                                                // thread after this handler ends, so a rollback in
                                                // onFailure sees the credit already applied.
                                                updateReferals(editText.getText().toString());
                                                // Locks the entry for later visits, because
                                                // checkEnabled reads this flag on each onCreate.
                                                sharedPreferences3 = getSharedPreferences(CHECK_E, MODE_PRIVATE);
                                                SharedPreferences.Editor editor2 = sharedPreferences3.edit();
                                                editor2.putBoolean(CHECK_E, true);
                                                editor2.commit();
                                                // Stores the accepted code and then reads it back
                                                // into the field, so checkEnabled can show the same
                                                // code in the locked field on later visits.
                                                prefEdt.putString(LAST_CODE, String.valueOf(editText.getText()));
                                                prefEdt.commit();
                                                editText.setText(preferences.getString(LAST_CODE, "12547896"));
                                                // Both are disabled at once so the code can't be
                                                // sent twice; onFailure in updateReferals enables
                                                // them again.
                                                btnOk.setEnabled(false);
                                                editText.setEnabled(false);
                                                SharedPreferences sharedPreferences3 = getSharedPreferences("count", MODE_PRIVATE);
                                                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                                                // Adds the configured referral bonus to
                                                // Simulation2.inc and to the User balance, then
                                                // saves the balance under "count"; updateReferals
                                                // subtracts a bonus read from Config the same way if
                                                // the call fails.
                                                Simulation2.inc = Config.getInstance(getApplicationContext()).getReferals() + Simulation2.inc;
                                                User.setCurrentNumber(Config.getInstance(getApplicationContext()).getReferals() + User.getCurrentNumber());
                                                long status = User.getCurrentNumber();
                                                editor3.putLong("count", status);
                                                editor3.commit();
                                                CustomDialog cd = new CustomDialog();
                                                long hu = Config.getInstance(getApplicationContext()).getReferals();
                                                // Pads the bonus to 12 digits after "+0,": a bonus
                                                // of 500000000 would show as "+0,000500000000BTC".
                                                String ho = String.format("%012d", hu);
                                                cd.showDialog(Referals.this, "+0," + ho + "BTC");
                                            }
                                        });
                        builder.setNegativeButton(R.string.no,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                        builder.create().show();
                    }
                }
            });
        }
    }

    /**
     * Sends the entered code to the server; only a successful HTTP status counts, and both an
     * error status and a network error go through onFailure, which undoes the work of the OK
     * button's handler.
     */
    private void updateReferals(String referals) {
        NetworkService.getInstance(getApplicationContext())
                .getJSONApi()
                .updateReferals(referals)
                .enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {
                        // An error status is routed to onFailure with a null Throwable, so
                        // onFailure must not use its t argument.
                        if (!response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }
                        Toast.makeText(Referals.this, R.string.recieve, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {
                        // The server has not recorded the code: its credit is taken back and the
                        // code can be entered again.
                        getSharedPreferences(CHECK_E, MODE_PRIVATE).edit().putBoolean(CHECK_E, false).commit();
                        btnOk.setEnabled(true);
                        editText.setEnabled(true);
                        long bonus = Config.getInstance(getApplicationContext()).getReferals();
                        Simulation2.inc -= bonus;
                        User.setCurrentNumber(User.getCurrentNumber() - bonus);
                        // The reduced balance is saved under "count" so the rollback also holds
                        // after the app restarts.
                        getSharedPreferences("count", MODE_PRIVATE).edit().putLong("count", User.getCurrentNumber()).commit();
                        Toast.makeText(Referals.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches this player's referral count from the server by Google account id and pays for the
     * referrals the stored REFERALS count doesn't cover yet; on a network error nothing happens,
     * and the next onCreate asks again.
     */
    private void getResferals() {
        final GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        NetworkService.getInstance(getApplicationContext())
                .getJSONApi()
                .getReferals(signInAccount.getId())
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                        // An error status or a server that doesn't know the user leaves the count as it is.
                        if (response.body() == null || response.body().getInsertUsers() == null || response.body().getInsertUsers().isEmpty()) {
                            return;
                        }
                        // Only the first entry of the returned user list is read.
                        int referals = response.body().getInsertUsers().get(0).getREFERALS();
                        SharedPreferences sharedPreferences2 = getSharedPreferences("count", MODE_PRIVATE);
                        SharedPreferences sharedPreferences3 = getSharedPreferences(Referals.REFERALS, MODE_PRIVATE);
                        // Pays only when the server count is above the stored one; an equal or
                        // lower count changes nothing, so the credit already paid is never taken
                        // back here.
                        if (sharedPreferences3.getLong(Referals.REFERALS, 0) < referals) {
                            SharedPreferences.Editor editor1 = sharedPreferences2.edit();
                            // Each new referral is worth 500000000 units: with 3 stored and 5 on
                            // the server, i = 2 * 500000000 = 1000000000. The subtraction with a
                            // long makes the product a long, so it does not overflow int.
                            i = (referals - sharedPreferences3.getLong(Referals.REFERALS, 0)) * 500000000;
                            Simulation2.inc = i + Simulation2.inc;
                            currentAdd = User.getCurrentNumber() + i;
                            User.setCurrentNumber(currentAdd);
                            long status = User.getCurrentNumber();
                            editor1.putLong("count", status);
                            editor1.commit();
                            SharedPreferences.Editor editor = sharedPreferences3.edit();
                            // Saving the server count marks these referrals as paid, so the next
                            // sync pays only for newer ones.
                            editor.putLong(Referals.REFERALS, referals);
                            editor.commit();
                            if (i > 1) {
                                try {
                                    CustomDialog cd = new CustomDialog();
                                    // With i = 1000000000, "%012d" gives "001000000000" and the
                                    // dialog reads "+0,001000000000BTC".
                                    String ho = String.format("%012d", i);
                                    cd.showDialog(Referals.this, "+0," + ho + "BTC");
                                } catch (WindowManager.BadTokenException e) {
                                    CustomDialog cd = new CustomDialog();
                                    String ho = String.format("%012d", i);
                                    if (!isFinishing()) {
                                        cd.showDialog(Referals.this, "+0," + ho + "BTC");
                                    }
                                }
                                // Cleared after the dialog, and the on-screen count is refreshed
                                // only inside this i > 1 block.
                                i = 0;
                                textView10.setText(getString(R.string.u_have) + " " + sharedPreferences3.getLong(Referals.REFERALS, 0) + " " + getString(R.string.Referals));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserModel> call, Throwable t) {

                    }
                });
    }

    /**
     * Counts a step towards a full-screen ad only when a navigation button set IS_CAN_BESHOWN; the
     * flag is cleared first, so one navigation counts once.
     */
    @Override protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("IS_CAN_BESHOWN", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("IS_CAN_BESHOWN", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("IS_CAN_BESHOWN", false);
            editor.commit();
            // Handler() made here uses the main looper, so after the 500 ms delay the ad work runs
            // on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // "count ad" keeps the steps between visits; it goes back to 0 only when an ad
                    // loads or is shown, so while none is available every later step tries again.
                    SharedPreferences preferences = getSharedPreferences("count ad", MODE_PRIVATE);
                    int count = preferences.getInt("count ad", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    count += 1;
                    editor.putInt("count ad", count);
                    editor.commit();
                    // BannersListFull picks the full-screen network; a name that matches none of
                    // the four branches shows nothing and leaves the counter as it is.
                    String bannerType2 = BannersListFull.getInstance(getApplicationContext()).checkBanner();
                    // Threshold from Config: with a threshold of 3, the third counted step and
                    // every later one, until an ad is shown, try to show an ad.
                    if (count >= Config.getInstance(getApplicationContext()).getTimePerFullScreenBlock()) {
                        final Handler handler = new Handler();
                        // Yandex: a new interstitial is made for each attempt and shown from its
                        // load callback, where the counter is reset.
                        if (bannerType2.equals("yandex")) {
                            final com.yandex.mobile.ads.InterstitialAd mInterstitialAdyandex = new com.yandex.mobile.ads.InterstitialAd(Referals.this.getApplicationContext());
                            mInterstitialAdyandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlockYandex());
                            com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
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
                            mInterstitialAdyandex.loadAd(adRequest);
                        } else if (bannerType2.equals("admob")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (mInterstitialAd.isLoaded()) {
                                            editor.putInt("count ad", 0);
                                            editor.commit();
                                            mInterstitialAd.show();
                                        } else {
                                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                                        }
                                    } catch (Exception e) {
                                        InterstitialAd mInterstitialAdAdMob = new InterstitialAd(getApplicationContext());
                                        mInterstitialAdAdMob.setAdUnitId(Config.getInstance(getApplicationContext()).getAdMobFullScreenBlock());
                                        AdRequest adRequest = new AdRequest.Builder().build();
                                        mInterstitialAdAdMob.loadAd(adRequest);
                                        mInterstitialAdAdMob.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdLoaded() {
                                                editor.putInt("count ad", 0);
                                                editor.commit();
                                                mInterstitialAdAdMob.show();
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (bannerType2.equals("unity")) {
                            // Unity: shows only if the placement is already ready; otherwise this
                            // step is skipped and the counter is kept.
                            Handler mWorkHandler = new Handler();
                            if (UnityAds.isReady(Config.getInstance(getApplicationContext()).getUnityInterstellar())) {
                                mWorkHandler.post(() -> {
                                    UnityAds.show(Referals.this, Config.getInstance(getApplicationContext()).getUnityInterstellar());
                                    editor.putInt("count ad", 0);
                                    editor.commit();
                                });
                            }
                        } else if (bannerType2.equals("appodeal")) {
                            Handler mWorkHandler = new Handler();
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                mWorkHandler.post(() -> {
                                    Appodeal.show(Referals.this, Appodeal.INTERSTITIAL);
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
     * Returns false when there is no active network or it is not connected, using the NetworkInfo
     * API.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Restores the locked state on each onCreate once a code was accepted: the saved code fills
     * the field and entry is disabled.
     */
    private void checkEnabled() {
        sharedPreferences3 = getSharedPreferences(CHECK_E, MODE_PRIVATE);
        if (sharedPreferences3.getBoolean(CHECK_E, false)) {
            // Falls back to the fixed default string when no code was saved under LAST_CODE.
            editText.setText(preferences.getString(LAST_CODE, "12547896"));
            editText.setEnabled(false);
            btnOk.setEnabled(false);
        }
    }

    /**
     * The banner container starts hidden and each ad network's callbacks show it on load and hide
     * it on failure; when no known network is chosen, the app's own image banner is shown, and a
     * click on it opens the address saved under "URLW".
     */
    private void loadBanner() {
        // Unity Ads and the Mobile Ads SDK are initialized each time the screen is created, before
        // any ad view is made.
        UnityAds.initialize(this, Config.getInstance(getApplicationContext()).getUnityId(), false);
        unity = new BannerView(Referals.this, Config.getInstance(getApplicationContext()).getUnityBanner(), UnityBannerSize.getDynamicSize(getApplicationContext()));
        MobileAds.initialize(this, Config.getInstance(getApplicationContext()).getAdMobAppId());
        imageViewBanner = findViewById(R.id.imageViewBanner);
        linearLayout = findViewById(R.id.linearLayout4);
        banners = BannersList.getInstance(getApplicationContext());
        linearLayout.setVisibility(View.GONE);
        yandex = new com.yandex.mobile.ads.AdView(this);
        // The network name from BannersList decides the banner; "mopub" passes this check but has
        // no branch below, so for it the container stays hidden.
        String bannerType = banners.checkBanner();
        if (bannerType.equals("admob") || bannerType.equals("yandex") || bannerType.equals("unity") || bannerType.equals("mopub") || bannerType.equals("appodeal")) {
            // Appodeal: its banner view is moved into the container and shown, and its callbacks
            // show or hide the container.
            if (bannerType.equals("appodeal")) {
                Appodeal.set728x90Banners(true);
                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                com.appodeal.ads.BannerView banner = Appodeal.getBannerView(Referals.this);
                linearLayout.removeAllViews();
                linearLayout.addView(banner);
                Appodeal.show(Referals.this, Appodeal.BANNER_VIEW);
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
                Appodeal.show(Referals.this, Appodeal.BANNER_VIEW);
            } else if (bannerType.equals("yandex")) {
                // Yandex: a 320x50 view replaces the container's children; the container shows on
                // load and hides on any load error.
                yandex.setAdSize(AdSize.BANNER_320x50);
                yandex.setBlockId(Config.getInstance(getApplicationContext()).getAdMobBannerYandex());
                linearLayout.removeView(imageViewBanner);
                com.yandex.mobile.ads.AdRequest adRequest = com.yandex.mobile.ads.AdRequest.builder().build();
                yandex.loadAd(adRequest);
                imageViewBanner.setVisibility(View.GONE);
                linearLayout.removeAllViews();
                linearLayout.addView(yandex);
                yandex.setAdEventListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(AdRequestError error) {
                        linearLayout.setVisibility(View.GONE);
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
            } else if (bannerType.equals("admob")) {
                // AdMob: the ad size is BANNER, but the view is added with the SMART_BANNER width
                // and height in pixels measured for this screen.
                adView = new AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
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

                    // Only a no-fill error hides the container; other errors leave its visibility
                    // as it was.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (bannerType.equals("unity")) {
                // Unity: a new BannerView replaces the one made at the start of this method, and
                // only this one is loaded.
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
                    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                        super.onBannerFailedToLoad(bannerView, errorInfo);
                        // As with AdMob, only NO_FILL hides the container.
                        if (errorInfo.errorCode == BannerErrorCode.NO_FILL) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onBannerClick(BannerView view) {
                        super.onBannerClick(view);

                    }

                    @Override
                    public void onBannerLeftApplication(BannerView view) {
                        super.onBannerLeftApplication(view);
                    }
                });
            }
        } else {
            // Fallback: the app's own image banner is loaded with Picasso after 100 ms from the
            // address BannersList gives; an IllegalStateException from the load is caught and only
            // printed.
            linearLayout.setVisibility(View.VISIBLE);
            imageViewBanner.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (yandex != null) {
                            linearLayout.removeView(yandex);
                        }
                        Picasso picasso = Picasso.get();
                        picasso.setLoggingEnabled(true);
                        picasso.load(banners.getBanner(getApplicationContext())).fit().into(imageViewBanner);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }
        // The click opens the "URLW" address only when the banner type is none of the networks
        // tested here.
        imageViewBanner.setOnClickListener(v -> {
            if (!bannerType.equals("admob") && !bannerType.equals("yandex") && !bannerType.equals("unity") && !bannerType.equals("mopub")) {
                SharedPreferences sharedPreferences = getSharedPreferences("URLW", MODE_PRIVATE);
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(sharedPreferences.getString("URLW", ""))));
            }
        });
    }
}
