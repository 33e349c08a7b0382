package ps.bitcoinminingsplayer.app.app;

import android.app.Activity;

/**
 * The base of every screen.
 */
public class BaseActivity extends Activity {
}
