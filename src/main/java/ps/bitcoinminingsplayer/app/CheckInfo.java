/*
 * Loads a notice from info.json on first access and caches it for the process: an active flag, a
 * version code, a button label and a text. The context is used only on that first call.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.Scanner;

/**
 * The notice from info.json in the files dir, read once per process; a missing or broken file
 * gives an inactive notice.
 */
public class CheckInfo {
    private static CheckInfo instance;
    private boolean active;
    private int versionCode;
    private String button;
    private String text;

    public static CheckInfo getInstance(Context context) {
        if (instance == null) instance = new CheckInfo(context);
        return instance;
    }

    /**
     * Reads the whole file as one string through the \A delimiter. Any failure, a missing key
     * included, forces active to false. Fields read before the failure keep their values: if
     * versionCode is missing, active is first read as true and then reset to false.
     */
    private CheckInfo(Context context) {
        try {
            JSONObject json = new JSONObject(new Scanner(new File(context.getFilesDir(), "info.json"), "UTF-8").useDelimiter("\\A").next());
            active = json.getBoolean("active");
            versionCode = json.getInt("versionCode");
            button = json.getString("button");
            text = json.getString("text");
        } catch (Exception e) {
            active = false;
        }
    }

    public boolean isActive() {
        return active;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getButton() {
        return button;
    }

    public String getText() {
        return text;
    }
}
