// Stand-in for the game's server (the hosts files.example, api.example, game-server.example and
// backend-host.example): a plain local HTTP server. It serves the files SplashScreen downloads from
// a folder (stubs/gameserver/files; a missing language file is a 404, so the app falls back to
// default.json, and "{server}" in a served JSON file becomes this server's own address), and the
// PHP endpoints the app calls, keeping the users and the posted results in memory. A test can make an
// endpoint fail (fail).
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every request goes through the synchronized handle, so the users, winners and failures maps
 * change one request at a time and a fail() call cannot interleave with a request. Port 0 in the
 * constructor takes whatever free port the system assigns, and url() reads that port back.
 */
public class GameServer {
    private final HttpServer server;
    private final Path files;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final JsonArray winners = new JsonArray();
    private final Map<String, Integer> failures = new HashMap<>();

    public GameServer(Path files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app's setting points at, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on the endpoint, e.g. "pay", answers with the status, or for 0 closes the connection unanswered. */
    public synchronized void fail(String endpoint, int status) {
        failures.put(endpoint, status);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        int status = 200;
        if (path.endsWith(".php")) {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String endpoint = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            if (failures.containsKey(endpoint)) {
                if (failures.get(endpoint) == 0) {
                    exchange.close();
                    return;
                }
                status = failures.get(endpoint);
                answer = new byte[0];
            } else {
                answer = endpoint(endpoint, params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } else {
            Path file = files.resolve(path.substring(1)).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
                if (path.endsWith(".json")) {
                    answer = new String(answer, StandardCharsets.UTF_8).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
                }
            } else {
                status = 404;
                answer = new byte[0];
            }
        }
        // A length of -1 tells HttpServer that no body follows, so 404s and failed endpoints
        // answer with headers only.
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JsonObject endpoint(String endpoint, Map<String, String> params) {
        JsonObject user = users.get(params.get("ID"));
        JsonObject success = new JsonObject();
        success.addProperty("success", 1);
        switch (endpoint) {
            case "add":
                if (user == null) {
                    user = new JsonObject();
                    user.addProperty("ID", params.get("ID"));
                    user.addProperty("REF_CODE", Integer.parseInt(params.get("REF_CODE")));
                    user.addProperty("VALUE", Long.parseLong(params.get("VALUE")));
                    user.addProperty("NAME", params.get("NAME"));
                    for (String field : new String[]{"BONUS", "REFERALS", "FIRSTLAUNCH", "BOOSTER1", "BOOSTER2", "BOOSTER3", "BOOSTER4", "BOOSTER5", "BOOSTER6"}) {
                        user.addProperty(field, 0);
                    }
                    for (String field : new String[]{"TIMER24", "TIMER6", "BOOST"}) {
                        user.add(field, JsonNull.INSTANCE);
                    }
                    users.put(params.get("ID"), user);
                }
                return user;
            case "get_user_updated":
                JsonArray found = new JsonArray();
                if (user != null) {
                    JsonObject record = user.deepCopy();
                    record.addProperty("CURRENT_SERVER_DATE", now());
                    found.add(record);
                }
                JsonObject model = new JsonObject();
                model.add("bitcoinmininglite", found);
                return model;
            case "update":
                for (JsonObject referrer : users.values()) {
                    if (String.valueOf(referrer.get("REF_CODE").getAsInt()).equals(params.get("REF_CODE"))) {
                        referrer.addProperty("REFERALS", referrer.get("REFERALS").getAsInt() + 1);
                        return referrer;
                    }
                }
                return new JsonObject();
            case "get_winners":
                success.add("winners", winners);
                return success;
        }
        if (user == null) {
            success.addProperty("success", 0);
            return success;
        }
        switch (endpoint) {
            case "update_bonus":
                user.addProperty("BONUS", 1);
                break;
            case "update_boost_updated":
                user.addProperty("BOOST", now());
                break;
            case "update_boost24_updated":
                user.addProperty("TIMER24", now());
                break;
            case "update_boost6_updated":
                user.addProperty("TIMER6", now());
                break;
            case "pay":
                user.addProperty("PAID", (user.has("PAID") ? user.get("PAID").getAsLong() : 0) + Long.parseLong(params.get("VALUE")));
                break;
            case "update_date":
                JsonObject result = new JsonObject();
                result.addProperty("REG_DATE", params.get("REG_DATE"));
                result.add("REF_CODE", user.get("REF_CODE"));
                result.add("NAME", user.get("NAME"));
                winners.add(result);
                return success;
            default:
                if (!endpoint.startsWith("update_booster")) {
                    success.addProperty("success", 0);
                    return success;
                }
                String booster = "BOOSTER" + endpoint.substring("update_booster".length());
                user.addProperty(booster, user.get(booster).getAsInt() + 1);
        }
        return user;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
