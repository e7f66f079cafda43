package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Instagram servers: a local server on 127.0.0.1 speaking the REST shape of
 * com.prilanor.instagramPrivateApi.Instagram.InstagramPrivateClient, with users, follow relations,
 * posts, likes and comments kept in memory and seeded from instagram-seed.json. Sign-in is plain:
 * any non-empty password is accepted for a seeded username. Paging: PAGE_SIZE entries per page,
 * max_id = offset of the next page.
 */
public final class InstagramServer {
    /**
     * Pages hold three entries, far fewer than Instagram returns per page, so a few seeded
     * followers, posts or comments already span several pages.
     */
    public static final int PAGE_SIZE = 3;
    private static final String PROPERTY = "instagram.api.url";
    private static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static HttpServer server;
    private static String baseUrl;

    private static final Map<Long, SeedUser> users = new LinkedHashMap<>();
    private static final LinkedHashSet<String> follows = new LinkedHashSet<>();
    private static final List<SeedMedia> media = new ArrayList<>();
    private static final Map<String, Long> sessions = new HashMap<>();
    private static boolean checkpointRequired;
    private static int failStatus;
    private static String failBody;

    private InstagramServer() {
    }

    static class Seed {
        List<SeedUser> users;
        List<long[]> follows;
        List<SeedMedia> media;
    }

    static class SeedUser {
        long pk;
        String username;
        String fullName;
        boolean isPrivate;
    }

    static class SeedMedia {
        String id;
        long owner;
        int mediaType;
        long takenAt;
        int viewCount;
        List<Long> likers;
        List<SeedComment> comments;
    }

    static class SeedComment {
        String pk;
        long user;
        String text;
        long createdAt;
    }

    /** Starts once (later calls return the same URL), sets instagram.api.url and returns the base URL. */
    public static synchronized String start() {
        if (server != null) {
            System.setProperty(PROPERTY, baseUrl);
            return baseUrl;
        }
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the Instagram stand-in", e);
        }
        server.createContext("/", InstagramServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "instagram-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        // started from a daemon thread, so the dispatcher thread it creates is a daemon too
        Thread starter = new Thread(server::start, "instagram-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Restores the seed state; sessions, the checkpoint and a pending failure are dropped. */
    public static synchronized void reset() {
        Seed seed = readSeed();
        users.clear();
        follows.clear();
        media.clear();
        sessions.clear();
        checkpointRequired = false;
        failBody = null;
        for (SeedUser user : seed.users) users.put(user.pk, user);
        for (long[] pair : seed.follows) follows.add(pair[0] + ">" + pair[1]);
        media.addAll(seed.media);
    }

    /** Makes followerId follow (or stop following) followedId; ids or usernames. */
    public static synchronized void setFollows(String followerId, String followedId, boolean follow) {
        SeedUser follower = find(followerId);
        SeedUser followed = find(followedId);
        if (follower == null || followed == null) throw new IllegalArgumentException("unknown user");
        String key = follower.pk + ">" + followed.pk;
        follows.remove(key);
        if (follow) follows.add(key);
    }

    public static synchronized boolean isFollowing(String followerId, String followedId) {
        SeedUser follower = find(followerId);
        SeedUser followed = find(followedId);
        return follower != null && followed != null && follows.contains(follower.pk + ">" + followed.pk);
    }

    /** A session token for a seeded username, as the login form would give it. */
    public static synchronized String createSession(String username) {
        SeedUser user = find(username);
        if (user == null) throw new IllegalArgumentException("unknown user " + username);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.pk);
        return token;
    }

    /** While on, every API call answers checkpoint_required until the challenge page is confirmed. */
    public static synchronized void setCheckpointRequired(boolean required) {
        checkpointRequired = required;
    }

    /** The next API call answers this status and raw body instead of its own. */
    public static synchronized void failNext(int status, String body) {
        failStatus = status;
        failBody = body;
    }

    private static Seed readSeed() {
        try (InputStream in = new FileInputStream("stubs/stubserver/instagram-seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return SEED_GSON.fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read instagram-seed.json", e);
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String method = exchange.getRequestMethod();
            synchronized (InstagramServer.class) {
                if (path.startsWith("/api/v1/")) {
                    api(exchange, method, path.substring("/api/v1/".length()).split("/"));
                } else if (path.equals("/accounts/login")) {
                    if ("POST".equals(method)) login(exchange);
                    else send(exchange, 200, "text/html", loginPage(query(exchange.getRequestURI().getRawQuery()), null));
                } else if (path.startsWith("/challenge")) {
                    challenge(exchange, method);
                } else if (path.startsWith("/img/")) {
                    // Every path under /img/ gets the same PIXEL bytes, so profile pictures and
                    // the high, low and thumbnail versions of every post are identical, unlike
                    // Instagram, which serves the actual picture at each size.
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    exchange.sendResponseHeaders(200, PIXEL.length);
                    exchange.getResponseBody().write(PIXEL);
                } else if (path.equals("/")) {
                    send(exchange, 200, "text/html", "<html><body><p>Instagram</p></body></html>");
                } else {
                    send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static void api(HttpExchange exchange, String method, String[] parts) throws IOException {
        if (failBody != null) {
            String body = failBody;
            failBody = null;
            send(exchange, failStatus, "application/json", body);
            return;
        }
        String session = session(exchange);
        if (parts.length == 2 && parts[0].equals("accounts") && parts[1].equals("logout")) {
            sessions.remove(session);
            json(exchange, 200, ok());
            return;
        }
        Long viewer = sessions.get(session);
        if (viewer == null) {
            json(exchange, 403, fail("login_required", "login_required"));
            return;
        }
        if (checkpointRequired) {
            JsonObject error = fail("checkpoint_required", "checkpoint_required");
            error.addProperty("checkpoint_url", baseUrl + "/challenge/" + viewer + "/");
            json(exchange, 400, error);
            return;
        }
        if (parts.length != 3) {
            json(exchange, 404, fail(null, "Page not found"));
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String maxId = query.get("max_id");
        String kind = parts[0];
        String action = parts[2];
        boolean post = "POST".equals(method);
        if (kind.equals("users") && !post) {
            SeedUser user = find(parts[1]);
            if (user == null) {
                json(exchange, 404, fail(null, "User not found"));
            } else if (action.equals("info")) {
                JsonObject answer = ok();
                answer.add("user", userJson(user));
                json(exchange, 200, answer);
            } else if (hidden(viewer, user)) {
                json(exchange, 400, fail("private_user", "Not authorized to view user"));
            } else if (action.equals("feed")) {
                List<SeedMedia> feed = new ArrayList<>();
                for (SeedMedia item : media) if (item.owner == user.pk) feed.add(item);
                feed.sort(Comparator.comparingLong((SeedMedia m) -> m.takenAt).reversed());
                JsonObject answer = ok();
                JsonArray items = new JsonArray();
                for (SeedMedia item : page(answer, feed, maxId)) items.add(mediaJson(item));
                answer.add("items", items);
                json(exchange, 200, answer);
            } else if (action.equals("followers") || action.equals("following")) {
                List<Long> ids = relations(user.pk, action.equals("followers"));
                JsonObject answer = ok();
                answer.add("users", usersJson(page(answer, ids, maxId)));
                json(exchange, 200, answer);
            } else {
                json(exchange, 404, fail(null, "Page not found"));
            }
        } else if (kind.equals("media") && !post) {
            SeedMedia item = findMedia(parts[1]);
            if (item == null) {
                json(exchange, 404, fail(null, "Media not found"));
            } else if (hidden(viewer, users.get(item.owner))) {
                json(exchange, 400, fail("private_user", "Not authorized to view user"));
            } else if (action.equals("likers")) {
                JsonObject answer = ok();
                answer.add("users", usersJson(item.likers));
                answer.addProperty("more_available", false);
                json(exchange, 200, answer);
            } else if (action.equals("comments")) {
                List<SeedComment> comments = new ArrayList<>(item.comments);
                comments.sort(Comparator.comparingLong((SeedComment c) -> c.createdAt).reversed());
                JsonObject answer = ok();
                JsonArray array = new JsonArray();
                for (SeedComment comment : page(answer, comments, maxId)) array.add(commentJson(comment));
                answer.add("comments", array);
                json(exchange, 200, answer);
            } else {
                json(exchange, 404, fail(null, "Page not found"));
            }
        } else if (kind.equals("friendships") && post && (action.equals("follow") || action.equals("unfollow"))) {
            SeedUser user = find(parts[1]);
            if (user == null) {
                json(exchange, 404, fail(null, "User not found"));
            } else if (user.pk == viewer) {
                json(exchange, 400, fail(null, "You cannot follow yourself"));
            } else {
                String key = viewer + ">" + user.pk;
                follows.remove(key);
                // Following a private account takes effect at once here, so its feed and relations
                // open straight away; Instagram instead leaves a pending follow request until the
                // owner approves it.
                if (action.equals("follow")) follows.add(key);
                JsonObject answer = ok();
                answer.addProperty("following", follows.contains(key));
                json(exchange, 200, answer);
            }
        } else {
            json(exchange, 404, fail(null, "Page not found"));
        }
    }

    private static void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = query(readBody(exchange));
        String redirect = form.get("redirect_uri");
        SeedUser user = find(form.get("username"));
        String password = form.get("password");
        if (redirect == null || redirect.isEmpty()) {
            send(exchange, 400, "text/html", loginPage(form, "Missing redirect_uri."));
        } else if (user == null || password == null || password.isEmpty()) {
            send(exchange, 200, "text/html", loginPage(form,
                    user == null ? "The username you entered doesn't belong to an account." : "Please enter your password."));
        } else {
            String token = createSession(user.username);
            exchange.getResponseHeaders().set("Set-Cookie", "sessionid=" + token + "; Path=/");
            exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?")
                    + "access_token=" + token + "&user_id=" + user.pk);
            exchange.sendResponseHeaders(302, -1);
        }
    }

    private static void challenge(HttpExchange exchange, String method) throws IOException {
        if ("POST".equals(method)) {
            readBody(exchange);
            checkpointRequired = false;
            exchange.getResponseHeaders().set("Location", baseUrl + "/");
            exchange.sendResponseHeaders(302, -1);
        } else {
            send(exchange, 200, "text/html", "<html><body><h3>We detected an unusual login attempt</h3>"
                    + "<form method=\"post\"><button type=\"submit\">This was me</button></form></body></html>");
        }
    }

    private static String loginPage(Map<String, String> params, String error) {
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Login • Instagram</title></head><body><h2>Instagram</h2>");
        if (params.get("tip") != null) html.append("<p class=\"tip\">").append(escape(params.get("tip"))).append("</p>");
        if (error != null) html.append("<p class=\"error\">").append(escape(error)).append("</p>");
        html.append("<form method=\"post\" action=\"/accounts/login/\">")
                .append("<input name=\"username\" placeholder=\"Username\" value=\"")
                .append(escape(params.getOrDefault("username", ""))).append("\">")
                .append("<input name=\"password\" type=\"password\" placeholder=\"Password\">")
                .append("<input type=\"hidden\" name=\"redirect_uri\" value=\"")
                .append(escape(params.getOrDefault("redirect_uri", ""))).append("\">")
                .append("<button type=\"submit\">Log in</button></form>");
        if (params.get("scope") != null) html.append("<p class=\"scope\">").append(escape(params.get("scope"))).append("</p>");
        return html.append("</body></html>").toString();
    }

    // ---- state ----

    private static SeedUser find(String idOrName) {
        if (idOrName == null) return null;
        try {
            SeedUser user = users.get(Long.parseLong(idOrName));
            if (user != null) return user;
        } catch (NumberFormatException ignored) {
            // a username
        }
        for (SeedUser user : users.values()) if (user.username.equals(idOrName)) return user;
        return null;
    }

    private static SeedMedia findMedia(String id) {
        for (SeedMedia item : media) if (item.id.equals(id)) return item;
        return null;
    }

    private static boolean hidden(long viewer, SeedUser user) {
        return user.isPrivate && user.pk != viewer && !follows.contains(viewer + ">" + user.pk);
    }

    /** Followers (or followings) of pk, most recent relation first. */
    private static List<Long> relations(long pk, boolean followers) {
        List<Long> ids = new ArrayList<>();
        for (String key : follows) {
            String[] pair = key.split(">");
            long follower = Long.parseLong(pair[0]);
            long followed = Long.parseLong(pair[1]);
            if (followers && followed == pk) ids.add(follower);
            if (!followers && follower == pk) ids.add(followed);
        }
        Collections.reverse(ids);
        return ids;
    }

    private static int offset(String maxId) {
        try {
            return Math.max(0, Integer.parseInt(maxId));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page of all that maxId asks for; more_available and next_max_id go into answer. */
    private static <T> List<T> page(JsonObject answer, List<T> all, String maxId) {
        int from = Math.min(offset(maxId), all.size());
        int end = from + PAGE_SIZE;
        answer.addProperty("more_available", end < all.size());
        if (end < all.size()) answer.addProperty("next_max_id", String.valueOf(end));
        return all.subList(from, Math.min(end, all.size()));
    }

    /** The request's sessionid cookie when it names a live session, else null. */
    private static String session(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("sessionid") && sessions.containsKey(pair[1])) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    // ---- JSON ----

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    private static JsonObject fail(String type, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "fail");
        answer.addProperty("message", message);
        if (type != null) answer.addProperty("error_type", type);
        return answer;
    }

    private static JsonObject userJson(SeedUser user) {
        int mediaCount = 0;
        for (SeedMedia item : media) if (item.owner == user.pk) mediaCount++;
        JsonObject json = new JsonObject();
        json.addProperty("pk", user.pk);
        json.addProperty("username", user.username);
        json.addProperty("full_name", user.fullName);
        json.addProperty("profile_pic_url", baseUrl + "/img/u" + user.pk + ".png");
        json.addProperty("is_private", user.isPrivate);
        json.addProperty("follower_count", relations(user.pk, true).size());
        json.addProperty("following_count", relations(user.pk, false).size());
        json.addProperty("media_count", mediaCount);
        return json;
    }

    private static JsonArray usersJson(List<Long> ids) {
        JsonArray array = new JsonArray();
        for (Long id : ids) {
            SeedUser user = users.get(id);
            if (user != null) array.add(userJson(user));
        }
        return array;
    }

    private static JsonObject mediaJson(SeedMedia item) {
        JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("media_type", item.mediaType);
        json.addProperty("like_count", item.likers.size());
        json.addProperty("comment_count", item.comments.size());
        json.addProperty("view_count", item.mediaType == 2 ? item.viewCount : 0);
        json.add("user", userJson(users.get(item.owner)));
        JsonObject versions = new JsonObject();
        versions.add("high", image(item.id, "high"));
        versions.add("low", image(item.id, "low"));
        versions.add("thumbnail", image(item.id, "thumbnail"));
        json.add("image_versions", versions);
        return json;
    }

    private static JsonObject image(String id, String size) {
        JsonObject json = new JsonObject();
        json.addProperty("url", baseUrl + "/img/" + id + "_" + size + ".png");
        return json;
    }

    private static JsonObject commentJson(SeedComment comment) {
        JsonObject json = new JsonObject();
        json.addProperty("pk", comment.pk);
        json.addProperty("text", comment.text);
        json.addProperty("created_at", comment.createdAt);
        json.add("user", userJson(users.get(comment.user)));
        return json;
    }

    // ---- plumbing ----

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
        return params;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json", body.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
        }
    }
}
