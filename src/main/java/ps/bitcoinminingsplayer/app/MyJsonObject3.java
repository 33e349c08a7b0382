/*
 * Loads a second banner list from "bannersBig.json" in the internal files directory, in the same
 * format and the same way as the "banners.json" loader.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJsonObject3 {

    public ArrayList<Banner> load(Context context) {

        // Returned on every path, so callers get a list and never null.
        ArrayList<Banner> bannerArray = new ArrayList<>();

        try {

            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray m_jArry = obj.getJSONArray("banner");

            for (int i = 0; i < m_jArry.length(); i++){

                JSONObject jo_inside = m_jArry.getJSONObject(i);

                String url = jo_inside.getString("url");
                String urlw = jo_inside.getString("urlw");
                boolean show = jo_inside.getBoolean("show");
                // Banner takes urlw before url.
                Banner Bdetail = new Banner(urlw,url,show);
                bannerArray.add(Bdetail);
            }
        } catch (Exception e) {

            // A failure keeps the entries already added. For example, if the second entry lacks
            // "urlw", the loop stops and only the first entry is kept.
            return bannerArray;
        }

        return bannerArray;
    }

    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {

            // Reads from internal storage, not from bundled assets.
            File f = new File(context.getFilesDir(),"bannersBig.json");

            InputStream is = new FileInputStream(f);

            // The buffer size comes from available(), and one read() call fills it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // A null result makes load return an empty list.
            return null;
        }
        return json;
    }




}
