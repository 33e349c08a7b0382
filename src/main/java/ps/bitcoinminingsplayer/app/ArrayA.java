package ps.bitcoinminingsplayer.app;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Process-wide singleton holding the quests read once from quests.json in the files dir; a parse
 * failure keeps the quests read before it, possibly none.
 */
public class ArrayA {
    private static ArrayA arrayA;
    private ArrayList<BonusElement> bonusElements = new ArrayList<>();

    public static ArrayA getInstance(Context context) {
        // The first caller's context fixes the files dir; contexts passed later are ignored.
        if (arrayA == null) arrayA = new ArrayA(context);
        return arrayA;
    }

    private ArrayA(Context context) {
        try {
            // The \\A delimiter matches only at the start, so next() returns the whole file; an
            // empty file throws and leaves the list empty.
            JSONObject obj = new JSONObject(new Scanner(new File(context.getFilesDir(), "quests.json"), "UTF-8").useDelimiter("\\A").next());
            JSONArray quests = obj.getJSONArray("quest");
            for (int i = 0; i < quests.length(); i++) {
                JSONObject quest = quests.getJSONObject(i);
                bonusElements.add(new BonusElement(quest.getString("text"), quest.getString("picture"), quest.getString("link")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's change is seen by all.
     */
    public ArrayList<BonusElement> getBonusElements() {
        return bonusElements;
    }
}
