/*
 * Runs the sign-in entry screen. onCreate may first send the user to the Info screen, depending on
 * CheckInfo and a "check" preference, or to CheckInternet when offline. Otherwise it sets up
 * analytics and the Google sign-in client, and tapping the image starts sign-in. onStart skips
 * straight to the main screen when an account is already signed in. After a fresh sign-in, addUser
 * stores the registration day and posts the user to the API; on success, loadUser caches the
 * referral count and bonus flag, and an empty or failed lookup opens SplashScreen.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ps.bitcoinminingsplayer.app.CheckInfo;
import ps.bitcoinminingsplayer.app.CheckInternet;
import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.Info;
import ps.bitcoinminingsplayer.app.JSONParser;
import ps.bitcoinminingsplayer.app.NetworkService;
import ps.bitcoinminingsplayer.app.Post;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.User;
import ps.bitcoinminingsplayer.app.UserModel;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity {

    /**
     * Compared with CheckInfo's version code in onCreate; the Info screen opens only when the two
     * match exactly.
     */
    int versionCode = 16;

    JSONParser jsonParser = new JSONParser();
    private static final String TAG_SUCCESS = "success";

    private String TAG_PRODUCT = "bitcoinmininglite2";
    /**
     * Ties the result in onActivityResult to the intent started by signIn; results with other
     * request codes are ignored.
     */
    private static final int RC_SIGN_IN = 111;
    /**
     * Serves as both the preferences file name and the key inside it for the stored registration
     * day.
     */
    private static final String DATE_REG = "REG_DATE";

    GoogleSignInClient mGoogleSignInClient;
    GoogleSignInOptions gso;
    GoogleSignInAccount account;
    ImageView imageView;
    SharedPreferences sharedPreferences;
    private CheckInfo info;

    private static final String url_get = "https://api.example/bitcoin_player/get_user.php";
    private static final String ID = "ID";
    private static final String VALUE = "VALUE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_screen);

        // The active flag and version code from CheckInfo, together with the "check" preference,
        // decide whether the Info screen opens first.
        info = CheckInfo.getInstance(getApplicationContext());
        SharedPreferences sharedPreferences = getSharedPreferences("check", Context.MODE_PRIVATE);
        boolean check = sharedPreferences.getBoolean("check", false);

        // Example: if info is active, its version code is 16 and no "check" flag is stored (so it
        // reads false), Info opens and this activity finishes. Any other version code skips this
        // branch.
        if (info.isActive() && info.getVersionCode()==versionCode && !check) {
            startActivity(new Intent(RegistrationActivity.this, Info.class));
            finish();
        }

        // When offline, only CheckInternet is started and the image gets no click listener, so
        // this screen cannot start sign-in.
        if(!isNetworkAvailable()){
            startActivity(new Intent(RegistrationActivity.this, CheckInternet.class));
        }else{

            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(
                    Config.getInstance(getApplicationContext()).getAdMobAppIdYandex()).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(getApplication());

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // requestEmail adds the email scope to the default sign-in, which already supplies the
            // account id that addUser reads.
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            GoogleSignIn.getLastSignedInAccount(this);
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            imageView = findViewById(R.id.registration);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    signIn();
                }
            });
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Ads are initialized on every start, before the account check, so this runs even when the
        // screen is skipped.
        Appodeal.initialize(this,
                Config.getInstance(getApplicationContext()).getAapodileId(),
                135);
        Appodeal.set728x90Banners(true);
        // An account that is already signed in bypasses the button. It is stored in User, and the
        // main screen opens with CLEAR_TOP while this one finishes.
        if (account != null){
            YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(
                    Config.getInstance(getApplicationContext()).getAdMobAppIdYandex()).build();
            YandexMetrica.activate(getApplicationContext(), config);
            YandexMetrica.enableActivityAutoTracking(getApplication());
            User.setAccount(account);
            startActivity(new Intent(RegistrationActivity.this, MainAcrivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // A cancelled or failed sign-in still arrives here; the task then fails, and getResult
            // in handleSignInResult throws ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {

            // On ApiException nothing is stored and the user stays on this screen, so they can tap
            // again.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String signedInAccount = account.getId();
            // addUser only enqueues its network call, so the main screen opens at once without
            // waiting for the server.
            addUser(signedInAccount);
            startActivity(new Intent(RegistrationActivity.this, MainAcrivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();

        } catch (ApiException e) {

            e.printStackTrace();
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());

        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing "check" lets the Info redirect in onCreate fire again on the next launch,
        // provided CheckInfo still matches.
        SharedPreferences sharedPreferences = getSharedPreferences("check", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("check", false);
        editor.commit();
    }

    private void addUser(String id){

        // handleSignInResult opens MainAcrivity once addUser returns.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleSignInAccount!=null){
            User.setAccount(googleSignInAccount);
        }

        Calendar calendar = Calendar.getInstance();
        // Requires the account id to start with eight digits: they are parsed as an int and sent
        // as the second field. A shorter id, or non-digits in that range, throws here.
        int active = Integer.parseInt(id.substring(0, 8));
        String finalDisplayName = googleSignInAccount.getDisplayName();
        // toDays truncates milliseconds counted from the epoch in UTC. For example, 129,600,000 ms
        // (1.5 days) stores 1, so the stored value changes at UTC midnight, not local midnight.
        sharedPreferences = getSharedPreferences(DATE_REG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The registration day, a count of days that Box subtracts from its own.
        editor.putLong(DATE_REG,
                TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis()));
        editor.commit();

        // Sends the id, the parsed number, a zero long and the display name. Only a successful
        // HTTP response goes on to loadUser; a failure is only logged.
        NetworkService.getInstance(getApplicationContext())
                .getJSONApi().add(id, active, 0L ,finalDisplayName)
                .enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {
                        // Этот метод выполняется в главном потоке.
                        if (response.isSuccessful()) {
                            Log.e("TAG", "post submitted to API." + response.raw());
                            loadUser();
                        }
                    }
                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {
                        Log.e("TAG", "post failed to API." + t.getMessage());
                    }
                });
    }

    /**
     * Fetches the referral data for the current account; a missing account or id opens
     * SplashScreen instead.
     */
    private void loadUser(){
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (googleSignInAccount==null||googleSignInAccount.getId()==null){
            startActivity(new Intent(RegistrationActivity.this, SplashScreen.class));
            finish();
        }else{
            String id = googleSignInAccount.getId();

            NetworkService.getInstance(getApplicationContext())
                    .getJSONApi().getReferals(id)
                    .enqueue(new Callback<UserModel>() {
                        @Override
                        public void onResponse(Call<UserModel> call, Response<UserModel> response) {
                            UserModel posts = response.body();
                            // Only the first entry of the list is read. An unsuccessful response,
                            // a null body, or a null or empty list all take the SplashScreen
                            // branch.
                            if (response.isSuccessful() && response.body()!=null &&
                                    response.body().getInsertUsers()!=null &&
                                    !response.body().getInsertUsers().isEmpty() &&
                                    response.body().getInsertUsers().get(0)!=null){
                                int referals = posts.getInsertUsers().get(0).getREFERALS();
                                int bonus = posts.getInsertUsers().get(0).getBONUS();

                                SharedPreferences sharedPreferences = getSharedPreferences("REFERALS", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The int referral count is widened and stored as a long under
                                // "REFERALS".
                                editor.putLong("REFERALS", referals);
                                editor.commit();
                                // "CHECKED" is only ever set to true here, so a zero bonus leaves
                                // any earlier true value in place.
                                if (bonus>0){
                                    SharedPreferences share = getSharedPreferences("CHECKED", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = share.edit();
                                    editor1.putBoolean("CHECKED", true);
                                    editor1.commit();
                                }
                            }else {
                                startActivity(new Intent(RegistrationActivity.this, SplashScreen.class));
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(Call<UserModel> call, Throwable t) {
                            // A network failure is handled like an empty answer: SplashScreen
                            // opens and this activity finishes.
                            startActivity(new Intent(RegistrationActivity.this, SplashScreen.class));
                            finish();
                        }
                    });
        }
    }
}
