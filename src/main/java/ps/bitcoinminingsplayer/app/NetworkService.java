package ps.bitcoinminingsplayer.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the game's server API. Its answers reach the main thread, as on a device.
 */
public class NetworkService {
    private static final String BASE_URL = "https://api.example/";
    private static NetworkService instance;
    private final Retrofit retrofit;

    private NetworkService() {
        Handler handler = new Handler(Looper.getMainLooper());
        // callbackExecutor posts every Retrofit callback to the main looper, so a callback may
        // touch views.
        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .callbackExecutor(handler::post)
                .build();
    }

    public static NetworkService getInstance(Context context) {
        if (instance == null) instance = new NetworkService();
        return instance;
    }

    public JSONPlaceHolderApi getJSONApi() {
        // Builds a new service proxy on each call.
        return retrofit.create(JSONPlaceHolderApi.class);
    }

    /**
     * The one setting for every server the app calls: the system property "game.server", a scheme
     * and host such as http://127.0.0.1:8080, takes the place of the url's own; unset, the url
     * stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("game.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
