package ps.bitcoinminingsplayer.app;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * Sends the params to a url, as a form for "POST" or a query for "GET", and reads the JSON answer.
 */
public class JSONParser {

    /**
     * Returns null when the server can't be reached or doesn't answer with a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair param : params) {
                // Names and values are encoded as UTF-8 form fields; the first pair gets no
                // leading &.
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getName(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            String address = NetworkService.serverUrl(url);
            // With no params, a GET url still ends in a bare ?. Only GET puts params in the url,
            // and only POST writes a body, so other methods send none.
            HttpURLConnection connection = (HttpURLConnection) new URL(method.equals("GET") ? address + "?" + query : address).openConnection();
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // An empty answer makes next() throw, which also ends in null.
            return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
