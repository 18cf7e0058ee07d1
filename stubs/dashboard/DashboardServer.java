// Stand-in for the dashboard and sandbox store server: a plain in-memory HTTP server on 127.0.0.1
// that answers the calls the SDK makes, keeps what it is sent, and answers errors as
// {"message": "..."} with a 4xx status. Charges stay UNPAID. Its URL goes into the dashboardUrl
// system property.
package dashboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardServer {
    private static final String STORE = "/v1/player/store";

    private final String appId;
    private final String appSecret;
    private final JSONArray catalog;
    private final HttpServer server;
    private final Map<String, String> playerByToken = new HashMap<>();
    private final List<JSONObject> purchases = new ArrayList<>();
    private final Map<String, List<String>> received = new HashMap<>();

    private DashboardServer(String appId, String appSecret, JSONArray catalog) throws IOException {
        this.appId = appId;
        this.appSecret = appSecret;
        this.catalog = catalog;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server with the app's credentials and a catalog file (a JSON array of items). */
    public static DashboardServer start(String appId, String appSecret, File catalogFile) throws IOException {
        try {
            return new DashboardServer(appId, appSecret,
                    new JSONArray(new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The bodies posted to a path, in order. */
    public synchronized List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String answer;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
            }
            answer = route(exchange.getRequestMethod() + " " + path, query, body).toString();
        } catch (Failure e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (JSONException e) {
            status = 400;
            answer = message(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String call, Map<String, String> query, String body) throws Failure, JSONException {
        if (call.equals("POST /v1/oauth2/token")) {
            return token(parseForm(body));
        }
        if (call.startsWith("GET " + STORE + "/items/slug/") && call.endsWith("/iap")) {
            player(query);
            return new JSONObject().put("items", catalog).put("count", catalog.length())
                    .put("products", catalog).put("code", catalog.length());
        }
        if (call.equals("POST " + STORE + "/orders/express-charge")) {
            return charge(player(query), new JSONObject(body));
        }
        if (call.equals("GET " + STORE + "/purchase/histories")) {
            return histories(player(query));
        }
        if (call.equals("POST " + STORE + "/purchase/consume")) {
            return consume(player(query), new JSONObject(body));
        }
        if (call.equals("POST /v1/login-attempts")) {
            JSONObject attempt = new JSONObject(body);
            String packageName = new JSONObject(attempt.optString("osVersion", "{}")).optString("packageName");
            return new JSONObject().put("packageName", packageName).put("appName", attempt.optString("deviceId"));
        }
        if (call.equals("POST /v1/order-attempts")) {
            return new JSONObject(body);
        }
        if (call.equals("POST /v1/login-attempts/init") || call.equals("POST /v1/order-attempts/check")
                || call.equals("POST /udp/api/cdp/event")) {
            return new JSONObject();
        }
        throw new Failure(404, "No such call: " + call);
    }

    private JSONObject token(Map<String, String> form) throws Failure, JSONException {
        String clientId = form.containsKey("clientId") ? form.get("clientId") : form.get("playerId");
        String secret = form.containsKey("clientSecret") ? form.get("clientSecret") : form.get("playerName");
        if (!appId.equals(clientId) || !appSecret.equals(secret)) {
            throw new Failure(401, "Invalid client id or secret");
        }
        String token = UUID.randomUUID().toString();
        String playerId = "player-" + clientId;
        playerByToken.put(token, playerId);
        return new JSONObject().put("accessToken", token).put("transactionId", token)
                .put("playerId", playerId).put("tokenType", "Bearer").put("expiresIn", 3600)
                .put("createdAt", System.currentTimeMillis() / 1000);
    }

    private String player(Map<String, String> query) throws Failure {
        String playerId = playerByToken.get(query.get("token"));
        if (playerId == null) {
            throw new Failure(401, "Invalid token");
        }
        return playerId;
    }

    private JSONObject item(String productId) throws Failure, JSONException {
        for (int i = 0; i < catalog.length(); i++) {
            if (catalog.getJSONObject(i).getString("productId").equals(productId)) {
                return catalog.getJSONObject(i);
            }
        }
        throw new Failure(404, "Product not found: " + productId);
    }

    private JSONObject charge(String playerId, JSONObject request) throws Failure, JSONException {
        JSONArray products = request.getJSONArray("products");
        JSONObject price = new JSONObject(item(products.getJSONObject(0).getString("sku")).getString("description"));
        String purchaseToken = UUID.randomUUID().toString();
        String paymentStatus = "UNPAID";
        purchases.add(new JSONObject().put("playerId", playerId).put("purchaseToken", purchaseToken)
                .put("productId", products.getJSONObject(0).getString("sku"))
                .put("price", price.getString("price")).put("currency", price.getString("currency"))
                .put("state", paymentStatus).put("consumed", false));
        return new JSONObject().put("chargeId", price.getString("price")).put("status", price.getString("currency"))
                .put("paymentStatus", paymentStatus).put("redirectUrl", purchaseToken)
                .put("transactionId", purchaseToken).put("orderId", request.optString("orderId"))
                .put("products", products);
    }

    private JSONObject histories(String playerId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject purchase : purchases) {
            if (purchase.getString("playerId").equals(playerId) && !purchase.getBoolean("consumed")) {
                list.put(new JSONObject().put("orderId", purchase.getString("productId"))
                        .put("name", purchase.getString("purchaseToken")).put("productId", playerId)
                        .put("price", Double.parseDouble(purchase.getString("price")))
                        .put("priceString", purchase.getString("currency")).put("state", purchase.getString("state")));
            }
        }
        return new JSONObject().put("purchases", list).put("count", list.length());
    }

    private JSONObject consume(String playerId, JSONObject request) throws Failure, JSONException {
        for (JSONObject purchase : purchases) {
            if (purchase.getString("playerId").equals(playerId) && !purchase.getBoolean("consumed")
                    && purchase.getString("purchaseToken").equals(request.optString("purchaseToken"))
                    && purchase.getString("productId").equals(request.optString("productId"))) {
                purchase.put("consumed", true);
                return new JSONObject();
            }
        }
        throw new Failure(404, "No such purchase to consume");
    }

    private static String message(String text) {
        try {
            return new JSONObject().put("message", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
