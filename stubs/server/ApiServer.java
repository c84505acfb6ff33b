/*
 * Serves the JSON test data over a loopback HTTP server. handle decodes the query string into a
 * map and passes the path, without its leading slash, to answer, which picks a reply by path.
 * status and withData wrap each reply in a status flag, with optional data. An unknown path gets
 * an empty object with status 500. init-call returns a randomly chosen caller.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server, which can't be had: an HTTP server on 127.0.0.1 that answers
 * the app's calls from its data (data.json beside this file). A call whose data is missing answers
 * 500. A purchase is verified only once a test has put its token in {@link #paid}.
 */
public class ApiServer {
    public final Set<String> paid = ConcurrentHashMap.newKeySet();
    private final JsonObject data;
    private final HttpServer http;
    private final Random random = new Random();

    public static JsonObject data() {
        return JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public ApiServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        JsonObject answer = answer(exchange.getRequestURI().getPath().substring(1), query);
        byte[] body = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> query) {
        switch (path) {
            case "countries":
            case "coins":
            case "offers":
                return withData(data.get(path));
            case "payment-config": {
                JsonObject payment = data.getAsJsonObject("payment");
                JsonElement config = payment == null ? null : payment.get(query.get("currency"));
                JsonObject answer = config == null ? new JsonObject() : config.getAsJsonObject().deepCopy();
                answer.addProperty("status", true);
                return answer;
            }
            case "profile":
                for (JsonElement user : data.getAsJsonArray("users")) {
                    if (user.getAsJsonObject().get("id").getAsString().equals(query.get("user_id"))) {
                        return withData(user);
                    }
                }
                return status(false);
            case "init-call": {
                JsonArray callers = data.getAsJsonArray("callers");
                return callers == null || callers.isEmpty() ? status(false) : withData(callers.get(random.nextInt(callers.size())));
            }
            case "purchase-verify":
                return status(paid.contains(query.get("purchase_token")));
            default:
                return null;
        }
    }

    private static JsonObject status(boolean status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject withData(JsonElement value) {
        if (value == null) {
            return null;
        }
        JsonObject answer = status(true);
        answer.add("data", value);
        return answer;
    }
}
