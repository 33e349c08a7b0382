/*
 * Holds the app's settings as one shared instance built on first use. getInstance(ctx) runs load
 * once; load reads test.json from the app's files directory through loadJSONFromAsset, parses it
 * with org.json, reads each key into a local and passes them all to the long positional
 * constructor. If reading or parsing fails at any step, load returns a Config filled with fixed
 * defaults instead, so it never returns null. Callers then read values through getters, and the
 * few setters change that one shared object for every holder. The no-argument getInstance only
 * returns what an earlier getInstance(ctx) built.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {

    /**
     * Assigned only in getInstance(ctx), and only while still null, so test.json is read at most
     * once while this class stays loaded and later edits to the file are not seen.
     */
    private static Config instance; //global config
    private Config bonusElements;

    //AdMob
    private String adMobAppId;
    private String adMobBanner;
    private String adMobFullScreenBlock;
    //defaulf base delay
    private int baseDellayMillis;
    //defaulf base unactivity update
    private int baseUnnactivity;
    private int timePerFullScreenBlock;
    /**
     * Read from the boolean key hasBanner; both default configurations set it to false.
     */
    private boolean hasBanner;

    //bonus and rank
    private long referalsAddTen; //bonus for adding ten refereals
    private long daily; //daily bonus
    /**
     * A long amount from key pollFish, distinct from the String poolFish, which load reads from
     * key poolFishId.
     */
    private long pollFish;
    private long referals;

    //ad mob yandex
    private String adMobAppIdYandex;
    private String adMobBannerYandex;
    private String adMobFullScreenBlockYandex;

    //if u hase unity ads - timer for ad to appear
    private int timer;
    //fish id
    private String poolFish;
    //from unity
    private String unityBanner;
    private String unityId;
    private String unityInterstellar;
    //latest version
    private int currentVersion;
    /**
     * Read with getLong from key updateBonus; the defaults use 2500000.
     */
    private long updateBonus;

    //boosters and calculations
    private long booster1discount;
    /**
     * Each boosterNdiscount comes from the key of the same name, and both default configurations
     * set all six to 0.
     */
    private long booster2discount;
    private long booster3discount;
    private long booster4discount;
    private long booster5discount;
    private long booster6discount;

    /**
     * Doubles read with getDouble; the defaults pair 1.1 and 1.2 with the texts Boost +10% and
     * Boost +20% in the two text fields below.
     */
    private double multiplicatorSmall;
    private double multiplicatorBig;
    //poly ads idd
    private String yandexReward;
    private String admobReward;
    private String unityreward;

    private String multiplicatorSmallText;
    private String multiplicatorBigText;

    private String aapodileId;

    private double boost;
    /**
     * four and one are plain ints read from keys of the same names; the defaults set them to 4 and
     * 1, with boost 2.0 and timePerBlock 5.
     */
    private int four;
    private int one;
    private int timePerBlock;
    private String boosterText;

    //add theorem
    private String theorem;

    /**
     * Exists so getInstance(ctx) can call the instance method load; the empty object made here is
     * discarded, and the Config that load returns is stored instead.
     */
    private Config(){}


    /**
     * ctx is used only on the first call, to locate the files directory; once instance is set,
     * later calls return it and ignore ctx.
     */
    public static Config getInstance(Context ctx){
        if(instance == null){
            instance = new Config().load(ctx);
        }
        return instance;
    }

    /**
     * All arguments are positional and many share a type, so swapping two Strings or two longs
     * still compiles; load and both default blocks must pass them in exactly this order.
     */
    public Config(String adMobAppId, String adMobBanner,
                  String adMobFullScreenBlock, int baseDellayMillis, int baseUnnactivity,
                  int timePerFullScreenBlock, boolean hasBanner, long referalsAddTen,
                  long daily, long pollFish, long referals, String adMobAppIdYandex,
                  String adMobBannerYandex, String adMobFullScreenBlockYandex,
                  int timer, String poolFish, String unityBanner, String unityId, String unityInterstellar,
                  int currentVersion, long updateBonus, long booster1discount,
                  long booster2discount, long booster3discount, long booster4discount,
                  long booster5discount, long booster6discount, double multiplicatorSmall,
                  double multiplicatorBig, String yandexReward, String admobReward,
                  String unityreward, String multiplicatorSmallText, String multiplicatorBigText,
                  String aapodileId, double boost, int four,
                  int one, int timePerBlock, String boosterText, String theorem) {
        this.adMobAppId = adMobAppId;
        this.adMobBanner = adMobBanner;
        this.adMobFullScreenBlock = adMobFullScreenBlock;
        this.baseDellayMillis = baseDellayMillis;
        this.baseUnnactivity = baseUnnactivity;
        this.timePerFullScreenBlock = timePerFullScreenBlock;
        this.hasBanner = hasBanner;
        this.referalsAddTen = referalsAddTen;
        this.daily = daily;
        this.pollFish = pollFish;
        this.referals = referals;

        this.adMobAppIdYandex = adMobAppIdYandex;
        this.adMobBannerYandex = adMobBannerYandex;
        this.adMobFullScreenBlockYandex = adMobFullScreenBlockYandex;

        this.timer = timer;

        this.poolFish = poolFish;

        this.unityBanner = unityBanner;
        this.unityId = unityId;
        this.unityInterstellar = unityInterstellar;

        this.currentVersion = currentVersion;
        this.updateBonus = updateBonus;

        this.booster1discount = booster1discount;
        this.booster2discount = booster2discount;
        this.booster3discount = booster3discount;
        this.booster4discount = booster4discount;
        this.booster5discount = booster5discount;
        this.booster6discount = booster6discount;

        this.multiplicatorSmall = multiplicatorSmall;
        this.multiplicatorBig = multiplicatorBig;

        this.yandexReward = yandexReward;
        this.admobReward = admobReward;
        this.unityreward = unityreward;

        this.multiplicatorSmallText = multiplicatorSmallText;
        this.multiplicatorBigText = multiplicatorBigText;

        this.aapodileId = aapodileId;

        this.boost = boost;
        this.four = four;
        this.one = one;
        this.timePerBlock = timePerBlock;
        this.boosterText = boosterText;
        this.theorem = theorem;
    }

    public Config getBonusElements() {
        return bonusElements;
    }

    /**
     * Returns null until getInstance(ctx) has run once, so this form is for code that runs after
     * that first call.
     */
    public static Config getInstance() {
        return instance;
    }

    public String getBoosterText() {
        return boosterText;
    }

    public int getFour() {
        return four;
    }

    public int getOne() {
        return one;
    }

    public int getTimePerBlock() {
        return timePerBlock;
    }

    public double getBoost() {
        return boost;
    }

    public String getAapodileId() {
        return aapodileId;
    }

    public long getBooster1discount() {
        return booster1discount;
    }

    public long getBooster2discount() {
        return booster2discount;
    }

    public long getBooster3discount() {
        return booster3discount;
    }

    public long getBooster4discount() {
        return booster4discount;
    }

    public long getBooster5discount() {
        return booster5discount;
    }

    public long getBooster6discount() {
        return booster6discount;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public long getUpdateBonus() {
        return updateBonus;
    }

    public String getUnityBanner() {
        return unityBanner;
    }

    public String getUnityId() {
        return unityId;
    }

    public String getUnityInterstellar() {
        return unityInterstellar;
    }

    public String getAdMobAppIdYandex() {
        return adMobAppIdYandex;
    }

    public String getAdMobBannerYandex() {
        return adMobBannerYandex;
    }

    public String getAdMobFullScreenBlockYandex() {
        return adMobFullScreenBlockYandex;
    }

    public boolean isHasBanner() {
        return hasBanner;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }

    /**
     * The setters change the shared object in place and write nothing back to test.json, so a
     * change lasts only while this instance lives.
     */
    public void setAdMobAppId(String adMobAppId) {
        this.adMobAppId = adMobAppId;
    }

    public String getAdMobBanner() {
        return adMobBanner;
    }

    public void setAdMobBanner(String adMobBanner) {
        this.adMobBanner = adMobBanner;
    }

    public String getAdMobFullScreenBlock() {
        return adMobFullScreenBlock;
    }

    public void setAdMobFullScreenBlock(String adMobFullScreenBlock) {
        this.adMobFullScreenBlock = adMobFullScreenBlock;
    }

    public int getTimer() {
        return timer;
    }

    public int getBaseDellayMillis() {
        return baseDellayMillis;
    }

    public void setBaseDellayMillis(int baseDellayMillis) {
        this.baseDellayMillis = baseDellayMillis;
    }

    public int getBaseUnnactivity() {
        return baseUnnactivity;
    }

    public void setBaseUnnactivity(int baseUnnactivity) {
        this.baseUnnactivity = baseUnnactivity;
    }

    public int getTimePerFullScreenBlock() {
        return timePerFullScreenBlock;
    }

    public void setTimePerFullScreenBlock(int timePerFullScreenBlock) {
        this.timePerFullScreenBlock = timePerFullScreenBlock;
    }

    /**
     * Reads test.json from the app's internal files directory given by getFilesDir, not from the
     * packaged assets, and returns its bytes decoded as UTF-8, or null when opening or reading
     * fails.
     */
    private String loadJSONFromAsset(Context ctx) {
        String json = null;
        try {

            InputStream f = new FileInputStream (new File(ctx.getFilesDir(),"test.json"));

            int size = f.available();
            byte[] buffer = new byte[size];
            f.read(buffer);
            f.close();
            // Naming the charset keeps the result independent of the device default; this String
            // constructor can throw UnsupportedEncodingException, which is an IOException and so
            // lands in the catch below.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // A null result makes the JSONObject constructor in load throw, and its catch-all
            // turns that into the default Config.
            return null;
        }
        return json;

    }

    public String getPoolFish() {
        return poolFish;
    }

    public long getReferalsAddTen() {
        return referalsAddTen;
    }

    public long getDaily() {
        return daily;
    }

    public long getPollFish() {
        return pollFish;
    }

    public long getReferals() {
        return referals;
    }

    public double getMultiplicatorSmall() {
        return multiplicatorSmall;
    }

    public double getMultiplicatorBig() {
        return multiplicatorBig;
    }

    public String getYandexReward() {
        return yandexReward;
    }

    public String getAdmobReward() {
        return admobReward;
    }

    public String getUnityreward() {
        return unityreward;
    }

    public String getMultiplicatorSmallText() {
        return multiplicatorSmallText;
    }

    public String getMultiplicatorBigText() {
        return multiplicatorBigText;
    }

    public String getTheorem() {
        return theorem;
    }

    /**
     * Builds a new Config rather than filling this one. Every key is read into a local before the
     * constructor runs, so one missing or ill-typed key throws before any value is used, and the
     * whole file is replaced by the defaults rather than merged with them.
     */
    private Config load(Context ctx) {
        try {
            String jsonFileString = loadJSONFromAsset(ctx);
            JSONObject json = new JSONObject(jsonFileString);
            // The get methods of JSONObject throw JSONException when a key is absent or its value
            // cannot be coerced to the requested type, which leads to the first catch.
            String adMobAppId = json.getString("adMobAppId");
            String adMobBanner = json.getString("adMobBanner");
            String adMobFullScreenBlock = json.getString("adMobFullScreenBlock");
            int baseDellayMillis= json.getInt("baseDellayMillis");
            int baseUnnactivity = json.getInt("baseUnnactivity"); //отложка обновление статистики
            int timePerFullScreenBlock = json.getInt("timePerFullScreenBlock"); //как чачсто впрыгивает оконошко
            boolean hasBanner = json.getBoolean("hasBanner"); // есть ли баннер

            // These amounts are longs: the default 7000000000 for referalsAddTen is above the int
            // maximum of 2147483647, so getInt could not hold it.
            long referalsAddTen = json.getLong("referalsAddTen");
            long daily = json.getLong("daily");
            long pollFish = json.getLong("pollFish");
            long referals = json.getLong("referals");

            String adMobAppIdYandex = json.getString("adMobAppIdYandex");
            // The key is read as spelled, or as the files the server already serves misspell it.
            String adMobBannerYandex = json.getString(json.has("adMobBannerYandex") ? "adMobBannerYandex" : "adMobBanneYandexr");
            String adMobFullScreenBlockYandex = json.getString("adMobFullScreenBlockYandex");

            int timer = json.getInt("timer");

            // The field poolFish is filled from key poolFishId, so the file must use that name.
            String poolFish = json.getString("poolFishId");

            String unityBanner = json.getString("unityBanner");
            String unityId = json.getString("unityId");
            // unityInterstellar is filled from key poolInterstellar, another key whose name
            // differs from its field.
            String unityInterstellar = json.getString("poolInterstellar");

            // Read with getInt from key currentVersion; the defaults use 16.
            int currentVersion = json.getInt("currentVersion");
            long updateBonus = json.getLong("updateBonus");

            long booster1discount = json.getLong("booster1discount");
            long booster2discount = json.getLong("booster2discount");
            long booster3discount = json.getLong("booster3discount");
            long booster4discount = json.getLong("booster4discount");
            long booster5discount = json.getLong("booster5discount");
            long booster6discount = json.getLong("booster6discount");

            // getDouble also accepts whole numbers, so a file value of 2 becomes 2.0.
            double multiplicatorSmall = json.getDouble("multiplicatorSmall");
            double multiplicatorBig = json.getDouble("multiplicatorBig");

            String yandexReward = json.getString("yandexReward");
            String admobReward= json.getString("admobReward");
            String unityreward = json.getString("unityreward");

            String multiplicatorSmallText = json.getString("multiplicatorSmallText");
            String  multiplicatorBigText = json.getString("multiplicatorBigText");

            String aapodileId = json.getString("aapodileId");

            double boost = json.getDouble("boost");
            int four = json.getInt("four");
            int one = json.getInt("one");
            int timePerBlock = json.getInt("timePerBlock");
            String boosterText = json.getString("boosterText");

            String theorem = json.getString("theorem");


            return new Config(adMobAppId, adMobBanner, adMobFullScreenBlock,
                    baseDellayMillis, baseUnnactivity, timePerFullScreenBlock,
                    hasBanner, referalsAddTen, daily, pollFish, referals, adMobAppIdYandex,
                    adMobBannerYandex, adMobFullScreenBlockYandex, timer,
                    poolFish, unityBanner, unityId, unityInterstellar, currentVersion,
                    updateBonus, booster1discount, booster2discount, booster3discount,
                    booster4discount, booster5discount,booster6discount,
                    multiplicatorSmall, multiplicatorBig, yandexReward, admobReward,
                    unityreward, multiplicatorSmallText, multiplicatorBigText, aapodileId, boost,
                    four, one, timePerBlock, boosterText, theorem);
        }
        catch (JSONException e1){ //if no json then init config
            // Reached when the text is not valid JSON, or when a key is missing or has the wrong
            // type; it returns fixed values in constructor order instead of failing.
            return new Config("YOUR_ADMOB_APP_ID"  ,
                    "YOUR_ADMOB_BANNER_ID",
                    "YOUR_ADMOB_INTERSTITIAL_ID",
                    30,
                    5,
                    2 ,
                    false,
                    7000000000L,
                    500000L,
                    400000000L,
                    500000000L,
                    "YOUR_YANDEX_APP_ID",
                    "123",
                    "123",
                    300000,
                    "YOUR_POLLFISH_API_KEY",
                    "213",
                    "123",
                    "123",
                    16,
                    2500000L,
                    0L, 0L,  0L, 0L, 0L, 0L,
                    1.1,
                    1.2,
                    "123",
                    "123",
                    "123",
                    "Boost +10%",
                    "Boost +20%",
                    "YOUR_APPODEAL_APP_KEY",
                    2d, 4, 1, 5,  " boost +100%",
                    "123");
        }
        catch (Exception e) {
            // Catches every other failure, such as the null text that loadJSONFromAsset returns
            // when the file cannot be read. It builds the same values as the block above, so a
            // changed default has to be changed in both blocks, or the result will depend on which
            // failure occurred.
            return new Config("YOUR_ADMOB_APP_ID"  ,
                    "YOUR_ADMOB_BANNER_ID",
                    "YOUR_ADMOB_INTERSTITIAL_ID",
                    30,
                    5,
                    2 ,
                    false,
                    7000000000L,
                    500000L,
                    400000000L,
                    500000000L,
                    "YOUR_YANDEX_APP_ID",
                    "123",
                    "123",
                    300000,
                    "YOUR_POLLFISH_API_KEY",
                    "213",
                    "123",
                    "123",
                    16,
                    2500000L,
                    0L, 0L,  0L, 0L, 0L, 0L,
                    1.1,
                    1.2,
                    "123",
                    "123",
                    "123",
                    "Boost +10%",
                    "Boost +20%",
                    "YOUR_APPODEAL_APP_KEY",
                    2d, 4, 1, 5,  " boost +100%",
                    "123");
        }
    }
}
