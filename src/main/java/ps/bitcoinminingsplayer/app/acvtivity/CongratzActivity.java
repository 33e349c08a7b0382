/*
 * Shown after a claimed box: one button goes back to Box, one opens Winners and stays below it,
 * and one sets the player's count to zero in memory and in the count preferences before returning
 * to the main screen.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.Simulation2;
import ps.bitcoinminingsplayer.app.User;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

public class CongratzActivity extends BaseActivity {

    private Button recordBtn;
    private Button btnBack;
    private Button reloadBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratz);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recordBtn = findViewById(R.id.buttonRecords);
        reloadBtn = findViewById(R.id.buttonReload);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Box is started anew and this screen finished, so Box's onCreate recomputes the
                // progress from the current number.
                CongratzActivity.this.startActivity(new Intent(CongratzActivity.this, Box.class));
                CongratzActivity.this.finish();
            }
        });
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not finished, so pressing back in Winners returns here.
                CongratzActivity.this.startActivity(new Intent(CongratzActivity.this, Winners.class));
            }
        });
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears Simulation2.inc and the current number, then stores 0 under count, so
                // MainAcrivity opens with the count back at zero.
                SharedPreferences preferences = getSharedPreferences("count", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                Simulation2.inc = 0;
                User.setCurrentNumber(0);
                editor.putLong("count", User.getCurrentNumber());
                editor.commit();
                Intent i = new Intent(CongratzActivity.this, MainAcrivity.class);
                startActivity(i);
                finish();
            }
        });
    }
}
