/*
 * Fetches the winners list from the server on a background thread and shows it in a RecyclerView.
 * LoadWinners parses the JSON rows, drops any row equal to an earlier one and numbers the rest
 * from 1 in arrival order. onPostExecute then hands the list to WinnerAdapter on the UI thread.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ps.bitcoinminingsplayer.app.JSONParser;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.Win;
import ps.bitcoinminingsplayer.app.WinersH;
import ps.bitcoinminingsplayer.app.WinnerAdapter;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

/**
 * The records: the results posted from Box, each equal row once, in the server's order.
 */
public class Winners extends BaseActivity {
    private static final String url_winners = "https://game-server.example/bitcoin_player/get_winners.php";
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        new LoadWinners().execute();
    }

    class LoadWinners extends AsyncTask<String, String, List<Win>> {
        @Override
        protected List<Win> doInBackground(String... args) {
            // A JSONException leaves wins empty, because rows are added to it only after the whole
            // array has been read, and the screen then shows an empty list.
            List<Win> wins = new ArrayList<>();
            try {
                JSONArray rows = new JSONParser().makeHttpRequest(url_winners, "GET", new ArrayList<>()).getJSONArray("winners");
                // LinkedHashSet keeps first-arrival order while collapsing rows that WinersH
                // treats as equal.
                Set<WinersH> winers = new LinkedHashSet<>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    winers.add(new WinersH(row.getString("REG_DATE"), row.getString("REF_CODE"), row.getString("NAME")));
                }
                for (WinersH winer : winers) {
                    // The rank is the list size before adding, so the first row gets "1" and the
                    // second gets "2".
                    wins.add(new Win(String.valueOf(wins.size() + 1), winer.getName(), R.drawable.small_icon, winer.getREG_DATE()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return wins;
        }

        @Override
        protected void onPostExecute(List<Win> wins) {
            rv.setAdapter(new WinnerAdapter(wins, getApplicationContext(), Winners.this));
        }
    }
}
