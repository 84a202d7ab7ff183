/*
 * Stand-in for the app's backend server, used by tests and a local launcher.
 * The app cannot reach its real server, so this small in-process HTTP server
 * (JDK com.sun.net.httpserver + Gson) answers the few endpoints the app uses.
 * It loads its seed data from stubs/server/data.json (or the system property
 * "stub.data") and keeps accounts and feedback in memory.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final int ERR_FEEDBACK_INVALID = 1001;
    private static final int ERR_CONFIG_NOT_FOUND = 2001;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Path dataDir;
    private final Path filesDir;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Config> configs = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    private static class Account {
        String uid;
        long coinsBalance;
        Map<String, String> labels = new HashMap<>();
    }

    private static class Config {
        String key;
        int group;
        String file;
        int version;
    }

    private StubServer(Path dataFile) throws IOException {
        this.dataDir = dataFile.toAbsolutePath().getParent();
        this.filesDir = dataDir.resolve("files");
        loadData(dataFile);
    }

    public static StubServer start(int port) throws IOException {
        String prop = System.getProperty("stub.data");
        Path dataFile = prop != null ? Paths.get(prop) : Paths.get("stubs", "server", "data.json");
        StubServer stub = new StubServer(dataFile);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newCachedThreadPool();
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> f : feedbacks) {
            copy.add(new LinkedHashMap<>(f));
        }
        return copy;
    }

    // ---- data ----

    private void loadData(Path dataFile) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject accountsJson = root.getAsJsonObject("accounts");
        if (accountsJson != null) {
            for (Map.Entry<String, JsonElement> e : accountsJson.entrySet()) {
                JsonObject a = e.getValue().getAsJsonObject();
                Account account = newAccount(e.getKey());
                if (a.has("coins_balance")) {
                    account.coinsBalance = a.get("coins_balance").getAsLong();
                }
                JsonObject labels = a.getAsJsonObject("labels");
                if (labels != null) {
                    for (Map.Entry<String, JsonElement> l : labels.entrySet()) {
                        account.labels.put(l.getKey(), l.getValue().getAsString());
                    }
                }
            }
        }
        JsonArray configsJson = root.getAsJsonArray("configs");
        if (configsJson != null) {
            for (JsonElement e : configsJson) {
                configs.add(gson.fromJson(e, Config.class));
            }
        }
    }

    /** Returns the account for the token, creating an empty one when unknown. */
    private synchronized Account account(String token) {
        Account account = accounts.get(token);
        return account != null ? account : newAccount(token);
    }

    private synchronized Account newAccount(String token) {
        Account account = new Account();
        account.uid = "u" + (accounts.size() + 1);
        accounts.put(token, account);
        return account;
    }

    private synchronized Config findConfig(String key, int group) {
        for (Config c : configs) {
            if (c.key.equals(key) && c.group == group) {
                return c;
            }
        }
        return null;
    }

    private synchronized int addFeedback(String token, String mail, String content) {
        int id = feedbacks.size() + 1;
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(id));
        f.put("token", token);
        f.put("mail", mail);
        f.put("content", content);
        feedbacks.add(f);
        return id;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (!"POST".equals(method)) {
                sendText(ex, 404, "not found");
            } else if (path.equals("/a/walking/coins/info/get")) {
                coinsInfo(ex);
            } else if (path.equals("/a/fortune_calendar/open/user/feedback")) {
                feedback(ex);
            } else if (path.equals("/mig/common/v1/config")) {
                config(ex);
            } else if (path.equals("/mig/common/v1/user-profile")) {
                userProfile(ex);
            } else {
                sendText(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            sendText(ex, 400, "bad request: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    private void coinsInfo(HttpExchange ex) throws IOException {
        readBody(ex);
        Account account = account(token(ex));
        JsonObject data = new JsonObject();
        synchronized (this) {
            data.addProperty("coins_balance", account.coinsBalance);
        }
        sendEnvelope(ex, 0, "ok", data);
    }

    private void feedback(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readBody(ex));
        String mail = form.get("mail");
        String content = form.get("content");
        if (mail == null || mail.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            sendEnvelope(ex, ERR_FEEDBACK_INVALID, "mail and content are required", null);
            return;
        }
        int id = addFeedback(token(ex), mail, content);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        sendEnvelope(ex, 0, "ok", data);
    }

    private void config(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        String key = body.has("key") ? body.get("key").getAsString() : "";
        int group = body.has("group") ? body.get("group").getAsInt() : 0;
        Config c = findConfig(key, group);
        if (c == null) {
            sendEnvelope(ex, ERR_CONFIG_NOT_FOUND, "config not found: " + key + "/" + group, null);
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + port();
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + host + "/files/" + c.file);
        data.addProperty("version", c.version);
        sendEnvelope(ex, 0, "ok", data);
    }

    private void userProfile(HttpExchange ex) throws IOException {
        JsonObject body = JsonParser.parseString(readBody(ex)).getAsJsonObject();
        String token = token(ex);
        Account account = account(token);
        JsonArray labels = new JsonArray();
        if (body.has("label")) {
            for (JsonElement e : body.getAsJsonArray("label")) {
                String name = e.getAsString();
                String value;
                synchronized (this) {
                    value = account.labels.getOrDefault(name, "");
                }
                JsonObject item = new JsonObject();
                item.addProperty("label", name);
                item.addProperty("value", value);
                labels.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("app_name", "calendar");
        data.addProperty("identifier", token);
        data.addProperty("uid", account.uid);
        data.add("label", labels);
        sendEnvelope(ex, 0, "ok", data);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = filesDir.resolve(name).normalize();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                || !file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            sendText(ex, 404, "not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    /** Reads the auth_token cookie; missing cookie gives an empty token. */
    private static String token(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String p = part.trim();
                    int eq = p.indexOf('=');
                    if (eq > 0 && p.substring(0, eq).trim().equals("auth_token")) {
                        return p.substring(eq + 1).trim();
                    }
                }
            }
        }
        return "";
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq >= 0 ? pair.substring(0, eq) : pair;
            String v = eq >= 0 ? pair.substring(eq + 1) : "";
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void sendEnvelope(HttpExchange ex, int errorCode, String msg, JsonElement data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("error_code", errorCode);
        env.addProperty("msg", msg);
        env.addProperty("result_message", msg);
        env.addProperty("time_unix", System.currentTimeMillis() / 1000);
        env.add("data", data);
        byte[] bytes = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendText(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
