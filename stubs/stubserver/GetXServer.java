package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the GetX API server (com.tornedex.getxapi.ApiService) on 127.0.0.1: settings (the
 * GetXSetting.json asset with its APK URLs pointed here), login, user info, offers that debit
 * coins and set unlock ranks, tasks that credit their reward once, the task list; it also serves
 * the update and SuperBox APKs and the plugin bundle list. Signatures are not checked.
 */
public final class GetXServer {

    public static final int START_COINS = 50;

    private static final Pattern LOGIN = Pattern.compile("/api/v1/user/([^/]+)/login");
    private static final Pattern USER_INFO = Pattern.compile("/api/v1/user/([^/]+)/info");
    private static final Pattern OFFER = Pattern.compile("/api/v1/offer/([^/]+)");
    private static final Pattern TASK_ACT = Pattern.compile("/api/v1/task/([^/]+)/act");
    private static final Pattern TASK_LIST = Pattern.compile("/api/v1/task/user/([^/]+)");

    static final byte[] UPDATE_APK = fakeApk("update 1.1");
    static final byte[] SUPERBOX_APK = fakeApk("superbox 1");
    private static volatile int bundleVersion;
    private static volatile boolean offerWithoutData;
    static final byte[] BUNDLE_MAIN = fakeApk("bundle main 2");
    public static final String BUNDLE_PACKAGE = "com.dorsaro.getx.forall.app.instatrack.app.main";

    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject settings;
    private static final Map<String, Account> accounts = new HashMap<>();

    static final class Account {
        int coins = START_COINS;
        int credits;
        int points;
        final Set<String> claimedTasks = new HashSet<>();
    }

    private GetXServer() {
    }

    /** Starts once; sets getx.api.url and bundle.list.url and returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("GetX stand-in cannot listen", e);
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            settings = buildSettings();
            server.createContext("/", GetXServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "getx-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.setProperty("getx.api.url", baseUrl);
        System.setProperty("bundle.list.url", baseUrl + "/bundles/bundle.json");
        return baseUrl;
    }

    /** Drops every account (and its coins, unlocks and claimed tasks). */
    public static synchronized void reset() {
        accounts.clear();
        bundleVersion = 0;
        offerWithoutData = false;
    }

    /** Answers the next offer that goes through with its tips but without a data object. */
    public static void answerNextOfferWithoutData() {
        offerWithoutData = true;
    }

    /** Publishes the plugin bundle at this version in the bundle list (none is listed until then). */
    public static void publishBundle(int version) {
        bundleVersion = version;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            Matcher m;
            if (path.equals("/api/v1/settings")) {
                ok(ex, settings, "");
            } else if (post && (m = LOGIN.matcher(path)).matches()) {
                login(ex, m.group(1), body(ex));
            } else if ((m = USER_INFO.matcher(path)).matches()) {
                synchronized (GetXServer.class) {
                    Account account = accounts.get(m.group(1));
                    if (account == null) {
                        error(ex, 404, "User not found", "user_not_found");
                    } else {
                        ok(ex, userJson(account), "");
                    }
                }
            } else if (post && (m = OFFER.matcher(path)).matches()) {
                offer(ex, m.group(1), body(ex));
            } else if (post && (m = TASK_ACT.matcher(path)).matches()) {
                taskAct(ex, m.group(1), body(ex));
            } else if ((m = TASK_LIST.matcher(path)).matches()) {
                taskList(ex, m.group(1));
            } else if (path.equals("/files/update.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", UPDATE_APK);
            } else if (path.equals("/files/superbox.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", SUPERBOX_APK);
            } else if (path.equals("/bundles/bundle.json")) {
                send(ex, 200, "application/json", bundleList().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/bundles/main.so")) {
                send(ex, 200, "application/octet-stream", BUNDLE_MAIN);
            } else {
                error(ex, 404, "No such endpoint: " + path, "not_found");
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e), "server_error");
        } finally {
            ex.close();
        }
    }

    private static synchronized void login(HttpExchange ex, String pathUserId, JsonObject body) throws IOException {
        JsonObject user = obj(body, "user");
        String id = str(user, "masterId");
        if (id == null || id.isEmpty()) {
            id = pathUserId;
        }
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account();
            accounts.put(id, account);
        }
        ok(ex, userJson(account), "");
    }

    private static synchronized void offer(HttpExchange ex, String offerId, JsonObject body) throws IOException {
        JsonObject offer = findById(offerArrays(), offerId);
        if (offer == null) {
            error(ex, 404, "Offer not found", "offer_not_found");
            return;
        }
        Account account = accounts.get(str(obj(body, "credential"), "unionId"));
        if (account == null) {
            error(ex, 401, "Please log in again", "not_logged_in");
            return;
        }
        JsonObject receiptData = null;
        String kind = str(offer, "kind");
        if ("iap".equals(str(offer, "type"))) {
            if (obj(body, "receipt") == null) {
                error(ex, 400, "Payment receipt missing", "receipt_missing");
                return;
            }
            receiptData = new JsonObject();
            receiptData.addProperty("receipt_id", str(body, "orderId"));
            if ("coin".equals(kind)) {
                account.coins += num(offer, "coins");
                account.credits += num(offer, "coins");
            }
        } else {
            int price = num(offer, "coin_price");
            if (account.coins < price) {
                error(ex, 400, "Not enough coins", "not_enough_coins");
                return;
            }
            account.coins -= price;
        }
        if ("who_view".equals(kind) || "admire".equals(kind)) {
            account.points = Math.max(account.points, num(offer, "amount"));
        }
        JsonObject data = new JsonObject();
        data.add("user_info", userJson(account));
        data.add("receipt_data", receiptData);
        ok(ex, offerWithoutData ? null : data, "Your order is being processed.");
        offerWithoutData = false;
    }

    private static synchronized void taskAct(HttpExchange ex, String pathUserId, JsonObject body) throws IOException {
        String id = str(obj(body, "credential"), "unionId");
        Account account = accounts.get(id == null ? pathUserId : id);
        if (account == null) {
            error(ex, 401, "Please log in again", "not_logged_in");
            return;
        }
        String taskId = str(body, "taskId");
        JsonObject task = findById(taskCatalog(), taskId);
        if (task == null) {
            error(ex, 404, "Task not found", "task_not_found");
            return;
        }
        if (!account.claimedTasks.add(taskId)) {
            error(ex, 400, "Task already completed", "task_completed");
            return;
        }
        account.coins += num(task, "reward");
        ok(ex, userJson(account), "You got " + num(task, "reward") + " coins.");
    }

    private static synchronized void taskList(HttpExchange ex, String userId) throws IOException {
        Account account = accounts.get(userId);
        JsonArray open = new JsonArray();
        for (JsonElement task : taskCatalog()) {
            if (account == null || !account.claimedTasks.contains(str(task.getAsJsonObject(), "id"))) {
                open.add(task);
            }
        }
        ok(ex, open, "");
    }

    private static JsonObject userJson(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("coins", account.coins);
        user.addProperty("credits", account.credits);
        user.addProperty("points", account.points);
        user.addProperty("limited", false);
        return user;
    }

    private static JsonArray offerArrays() {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
            if (e.getKey().endsWith("offers") && e.getValue().isJsonArray()) {
                all.addAll(e.getValue().getAsJsonArray());
            }
        }
        return all;
    }

    private static JsonArray taskCatalog() {
        JsonArray all = new JsonArray();
        for (String key : new String[]{"rate_task", "free_task", "account_task"}) {
            if (settings.has(key) && settings.get(key).isJsonObject()) {
                all.add(settings.get(key));
            }
        }
        if (settings.has("recommendation")) {
            all.addAll(settings.getAsJsonArray("recommendation"));
        }
        return all;
    }

    private static JsonObject findById(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.isJsonObject() && id != null && id.equals(str(item.getAsJsonObject(), "id"))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject buildSettings() {
        JsonObject json = JsonParser.parseString(readAsset()).getAsJsonObject();
        if (json.has("superBoxConfig")) {
            JsonObject superBox = json.getAsJsonObject("superBoxConfig");
            superBox.addProperty("url", baseUrl + "/files/superbox.apk");
            superBox.addProperty("md5", md5(SUPERBOX_APK));
        }
        if (json.has("updates")) {
            for (JsonElement update : json.getAsJsonArray("updates")) {
                update.getAsJsonObject().addProperty("updateUrl", baseUrl + "/files/update.apk");
            }
        }
        return json;
    }

    private static JsonObject bundleList() {
        JsonArray bundles = new JsonArray();
        if (bundleVersion > 0) {
            JsonObject bundle = new JsonObject();
            bundle.addProperty("uri", "main");
            bundle.addProperty("pkg", BUNDLE_PACKAGE);
            bundle.addProperty("url", baseUrl + "/bundles/main.so");
            bundle.addProperty("version", bundleVersion);
            bundles.add(bundle);
        }
        JsonObject list = new JsonObject();
        list.addProperty("version", "1.0.0");
        list.add("bundles", bundles);
        return list;
    }

    private static String readAsset() {
        try {
            return new String(Files.readAllBytes(Paths.get("src/main/assets/GetXSetting.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read src/main/assets/GetXSetting.json", e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bytes open with the ZIP local-header signature and then hold only a line of text, so
     * unlike a real APK they are not a complete archive and cannot be opened or installed; only
     * their length and MD5 are consistent with what is served.
     */
    private static byte[] fakeApk(String label) {
        byte[] text = ("stand-in package: " + label + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[4 + text.length];
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        System.arraycopy(text, 0, bytes, 4, text.length);
        return bytes;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.isEmpty() ? null : JsonParser.parseString(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject obj(JsonObject parent, String key) {
        return parent != null && parent.has(key) && parent.get(key).isJsonObject() ? parent.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject parent, String key) {
        return parent != null && parent.has(key) && !parent.get(key).isJsonNull() ? parent.get(key).getAsString() : null;
    }

    private static int num(JsonObject parent, String key) {
        return parent != null && parent.has(key) && !parent.get(key).isJsonNull() ? parent.get(key).getAsInt() : 0;
    }

    private static void ok(HttpExchange ex, JsonElement data, String tips) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("tips", tips);
        JsonObject envelope = new JsonObject();
        envelope.add("data", data);
        envelope.add("result", result);
        send(ex, 200, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String message, String type) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("error_message", message);
        error.addProperty("error_type", type);
        JsonObject envelope = new JsonObject();
        envelope.add("error", error);
        send(ex, code, "application/json", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
