/*
 * Activity that shows a button label and an HTML text taken from CheckInfo. Pressing the button
 * stores true under the key check in the preferences file of the same name, then opens
 * RegistrationActivity and finishes itself, so back does not return here.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ps.bitcoinminingsplayer.app.acvtivity.RegistrationActivity;
import ps.bitcoinminingsplayer.app.app.BaseActivity;

public class Info extends BaseActivity {

    public static final String INFO_CHECK = "check";

    private TextView textView;
    CheckInfo info;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        info =  CheckInfo.getInstance(getApplicationContext());
        button =  findViewById(R.id.infoNext);
        textView = findViewById(R.id.info);

        button.setText(info.getButton());
        textView.setText(Html.fromHtml(info.getText()));
        // Without LinkMovementMethod the links in the HTML would be drawn but would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences(INFO_CHECK, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(INFO_CHECK, true);
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                editor.commit();

                Intent intent = new Intent(Info.this, RegistrationActivity.class);

                startActivity(intent);

                finish();
            }
        });


    }
}
