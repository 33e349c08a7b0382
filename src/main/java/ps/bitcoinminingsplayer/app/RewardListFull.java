package ps.bitcoinminingsplayer.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Process-wide singleton holding the reward banner list loaded from reward.json.
 */
public class RewardListFull {

    public static final String URLW = "URLW";
    private static RewardListFull rewardListFull;
    private Random rand = new Random();

    private RewardObject rewardObject = new RewardObject();

    private ArrayList<Banner> bannerListArray = new ArrayList<>();

    /**
     * Not synchronized; the first caller's context is used for the load, and later contexts are
     * ignored.
     */
    public static RewardListFull getInstance(Context context){
        if (rewardListFull == null) rewardListFull = new RewardListFull(context);
        return rewardListFull;
    }

    /**
     * The list is read once; later file changes only take effect through setBannerListArray.
     */
    private RewardListFull(Context context) {
        bannerListArray = rewardObject.load(context);
    }

    protected RewardListFull(ArrayList<Banner> bannerListArray) {
        this.bannerListArray = bannerListArray;
    }

    public ArrayList<Banner> getBannerListArray() {
        return bannerListArray;
    }

    public void setBannerListArray(ArrayList<Banner> bannerListArray) {
        this.bannerListArray = bannerListArray;
    }

    /**
     * Returns a random shown non-network banner url and saves its urlw under URLW; null when the
     * list has none.
     */
    public String getBanner(Context context){

        // Shuffling reorders the shared list in place, which callers of getBannerListArray also
        // see.
        Collections.shuffle(bannerListArray);

        for (int i = 0; i< bannerListArray.size(); i++){
            // Ad network entries are skipped by reshuffling and trying again
            if (bannerListArray.get(i).getUrl().equals("admob")||
                    bannerListArray.get(i).getUrl().equals("yandex")||
                    bannerListArray.get(i).getUrl().equals("unity")||
                    bannerListArray.get(i).getUrl().equals("mopub")||
                    bannerListArray.get(i).getUrl().equals("appodeal")){

                // A network entry is passed over; the first shown non-network banner of the
                // shuffle is a uniform choice among them.
                continue;
            }
            else if (bannerListArray.get(i).isShow()) {

                SharedPreferences preferences;
                preferences = context.getSharedPreferences(URLW, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(URLW);
                editor.putString(URLW, bannerListArray.get(i).getUrlw());
                editor.commit();

                return bannerListArray.get(i).getUrl();
            }
        }
        // With no qualifying entry, or an empty list, there is no banner to load.
        return null;
    }

    /**
     * Returns the first shown entry after a shuffle: a network name as is, any other url as
     * "banner"; an empty list, or one with nothing shown, gives "admob".
     */
    public String checkBanner() {

            if (!bannerListArray.isEmpty()){

                Collections.shuffle(bannerListArray);
                for (int i = 0; i< bannerListArray.size(); i++){
                    if ((bannerListArray.get(i).getUrl().equals("admob"))&&
                            bannerListArray.get(i).isShow()){
                        return bannerListArray.get(i).getUrl();
                    }
                    else if (bannerListArray.get(i).getUrl().equals("yandex")&&
                            bannerListArray.get(i).isShow()){
                        return bannerListArray.get(i).getUrl();
                    }
                    else if (bannerListArray.get(i).getUrl().equals("unity")&&
                            bannerListArray.get(i).isShow()){
                        return bannerListArray.get(i).getUrl();
                    }
                    else if (bannerListArray.get(i).getUrl().equals("appodeal")&&
                            bannerListArray.get(i).isShow()){
                        return bannerListArray.get(i).getUrl();
                    }
                    else if (bannerListArray.get(i).getUrl().equals("mopub")&&
                            bannerListArray.get(i).isShow()){
                        return bannerListArray.get(i).getUrl();
                    }
                    else if ((!bannerListArray.get(i).getUrl().equals("yandex"))&&
                            (!bannerListArray.get(i).getUrl().equals("admob"))&&
                            (!bannerListArray.get(i).getUrl().equals("unity"))&&
                            (!bannerListArray.get(i).getUrl().equals("mopub"))&&
                            (!bannerListArray.get(i).getUrl().equals("appodeal"))&&
                            bannerListArray.get(i).isShow()) {

                        return "banner";
                    }
                }
            }
        return "admob";
    }

}
