/*
 * STAND-IN for the app's HTTP API (the hosts api.app-server.example and api.example-games.example),
 * which is not available here. It is a small working server written from the app's callers
 * (VideoModelImpl, FlutterModelImpl, the entity beans), not a copy of the real one. It listens on
 * 127.0.0.1 only, on a free port, and OkHttpUtils points requests at it when the system property
 * "api.server" is set to getBaseUrl().
 *
 * State is in memory, seeded from a JSON file (default stubs/apiserver/seed.json, relative to the
 * working directory): teams, matches, users (token, gold, vip), expert plans, products, the
 * proclamation. Every answer is computed from that state and the request; the calls change it
 * (gold unlocks, follows, pro/normal choice, orders). Logos, avatars and the web pages the detail
 * names (business/chat/prospect/cartoon, plan and share pages) are served by this server too, with
 * URLs on this server.
 *
 * Error codes: "0" ok, "3000" login needed (unknown or missing user), "400" bad request,
 * "404" unknown match/plan, "1001" bad pay sign, "1002" not enough gold, "1003" match has no pro
 * content, "1004" unknown product, "1005" amount differs from the product price.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    public static final String DEFAULT_SEED = "stubs/apiserver/seed.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] BADGES = {"16Win", "FirstBarrack", "FirstBloods", "FirstDrakes", "FirstHerald",
            "FirstInhibitors", "FirstNashors", "FirstTowers", "FiveKills", "TenKills"};
    private static final String[] NUMBERS = {"bo", "round", "roundNum", "gameId", "seriesId", "homeScore", "awayScore",
            "redSide", "blueSide", "gold", "blueKill", "redKill", "blueGold", "redGold", "blueGoldsDiff", "redGoldsDiff",
            "blueFHScore", "blueSHScore", "redFHScore", "redSHScore", "status"};

    private static final class User {
        int uid; String name; String token; int gold; boolean vip;
    }

    private final HttpServer http;
    private final long bootSec = System.currentTimeMillis() / 1000L;
    private final Map<Integer, JsonObject> teams = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> matches = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<JsonObject> plans = new ArrayList<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final JsonObject pay;
    private String proclamation;
    private final Set<String> follows = new HashSet<>();      // "uid:matchId"
    private final Set<String> unlocks = new HashSet<>();      // "uid:matchId"
    private final Map<String, Boolean> proChoice = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> pngCache = new HashMap<>();
    private final AtomicInteger seq = new AtomicInteger();

    // ---------------------------------------------------------------- life cycle and accessors

    public static ApiServer start() { return start(DEFAULT_SEED); }

    public static ApiServer start(String seedPath) {
        try {
            ApiServer s = new ApiServer(seedPath == null ? DEFAULT_SEED : seedPath);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ApiServer(String seedPath) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        proclamation = str(seed, "proclamation", "");
        for (JsonElement e : arr(seed, "teams")) teams.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "matches")) matches.put(e.getAsJsonObject().get("matchId").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "expertPlans")) plans.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "products")) products.put(e.getAsJsonObject().get("productId").getAsString(), e.getAsJsonObject());
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsInt();
            u.name = str(o, "name", "user" + u.uid);
            u.token = str(o, "token", null);
            u.gold = o.has("gold") ? o.get("gold").getAsInt() : 0;
            u.vip = o.has("vip") && o.get("vip").getAsBoolean();
            users.put(u.uid, u);
        }
        pay = seed.has("pay") ? seed.getAsJsonObject("pay") : new JsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    public String getBaseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    /** Gold balance of a seeded user; -1 for an unknown uid. */
    public synchronized int userGold(int uid) { User u = users.get(uid); return u == null ? -1 : u.gold; }

    public synchronized boolean isFollowing(int uid, int matchId) { return follows.contains(uid + ":" + matchId); }

    /** The stored pro (true) / normal (false) choice; false when none was stored. */
    public synchronized boolean proChoice(int uid, int matchId) { return Boolean.TRUE.equals(proChoice.get(uid + ":" + matchId)); }

    public synchronized boolean hasUnlocked(int uid, int matchId) { return unlocks.contains(uid + ":" + matchId); }

    public synchronized int orders() { return orders.size(); }

    /** Copies of the recorded orders (orderNo, channel, userId, productId, amount, status, createdAt). */
    public synchronized List<JsonObject> orderList() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) l.add(o.deepCopy());
        return l;
    }

    public synchronized String tokenOf(int uid) { User u = users.get(uid); return u == null ? null : u.token; }

    public synchronized String proclamation() { return proclamation; }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            URI uri = ex.getRequestURI();
            // "//expert_plan/x" parses as authority "expert_plan" + path "/x": put the doubled slash back.
            String path = (uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() : "")
                    + (uri.getRawPath() == null ? "" : uri.getRawPath());
            Map<String, String> q = query(uri.getRawQuery());
            String base = getBaseUrl();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                r = route(ex.getRequestMethod(), path, q, body, byToken(ex.getRequestHeaders().getFirst("token")), base);
            }
        } catch (RuntimeException e) {
            JsonObject o = err("500", "server error: " + e);
            r = new Reply(500, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(r.body); }
    }

    private static Reply json(int code, JsonObject o, String base) {
        return new Reply(code, "application/json;charset=utf-8",
                GSON.toJson(resolve(o, base)).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(Object result, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", "0");
        o.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        return json(200, o, base);
    }

    private static JsonObject err(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return o;
    }

    private static Reply fail(String code, String msg, String base) { return json(200, err(code, msg), base); }

    private static Reply login(String base) { return fail("3000", "please log in", base); }

    private static final Pattern DETAIL = Pattern.compile("/match/detail/([^/]+)");
    private static final Pattern STATIC_PNG = Pattern.compile("/static/(logo|team-\\d+|avatar-\\d+)\\.png");
    private static final Pattern PAGE = Pattern.compile("/page/(business|chat|prospect|cartoon|plan|share)");

    private Reply route(String method, String path, Map<String, String> q, String body, User tokenUser, String base) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        Matcher m;
        if (get && (m = DETAIL.matcher(path)).matches()) return detail(m.group(1), tokenUser, base);
        if (get && path.equals("/app/contentShare")) return share(q, base);
        if (get && path.equals("/app/getProclamation")) return ok(proclamation, base);
        if (get && path.equals("//expert_plan/getExpertPlans")) return expertPlans(q, tokenUser, base);
        if (get && path.equals("/user/getUserDataStatus")) return getUserDataStatus(q, base);
        if (post && path.equals("/orderpay/goldUnlock")) return withBody(body, base, b -> goldUnlock(b, tokenUser, base));
        if (post && path.equals("/user/saveUserDataStatus")) return withBody(body, base, b -> saveUserDataStatus(b, tokenUser, base));
        if (post && path.equals("/match/attention")) return withBody(body, base, b -> attention(b, tokenUser, base));
        if (post && path.equals("/orderpay/signByAlipay")) return withBody(body, base, b -> alipay(b, tokenUser, base));
        if (post && path.equals("/orderpay/wechatPay")) return withBody(body, base, b -> wechat(b, tokenUser, base));
        if (get && (m = STATIC_PNG.matcher(path)).matches()) return new Reply(200, "image/png", png(m.group(1)));
        if (get && (m = PAGE.matcher(path)).matches()) return page(m.group(1), q, tokenUser, base);
        return json(404, err("404", "no such path: " + path), base);
    }

    private interface BodyHandler { Reply apply(JsonObject body); }

    private static Reply withBody(String body, String base, BodyHandler h) {
        JsonElement e;
        try {
            e = JsonParser.parseString(body);
        } catch (RuntimeException ex) {
            return json(400, err("400", "body is not JSON"), base);
        }
        if (!e.isJsonObject()) return json(400, err("400", "body is not a JSON object"), base);
        return h.apply(e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- the API

    private Reply detail(String idText, User u, String base) {
        Integer id = parseInt(idText);
        JsonObject match = id == null ? null : matches.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("time", System.currentTimeMillis());
        if (match == null) {
            o.addProperty("status", "fail");
            o.addProperty("errorCode", "404");
            o.addProperty("errorMsg", "no match " + idText);
            return json(200, o, base);
        }
        o.addProperty("status", "success");
        o.addProperty("errorCode", "0");
        o.addProperty("message", "ok");
        o.add("result", matchView(match, u));
        return json(200, o, base);
    }

    /** The LiveDetailsBean.ResultDTO for a match as seen by user u (null = guest). */
    private JsonObject matchView(JsonObject m, User u) {
        JsonObject r = new JsonObject();
        for (String side : new String[]{"blue", "red"}) for (String b : BADGES) r.addProperty(side + b, false);
        for (String n : NUMBERS) r.addProperty(n, 0);
        r.addProperty("isLive", false);
        r.addProperty("isPro", false);
        r.addProperty("seriesName", "");
        r.addProperty("seriesLogo", "{base}/static/logo.png");
        for (Map.Entry<String, JsonElement> e : m.entrySet())
            if (!e.getKey().equals("startsIn")) r.add(e.getKey(), e.getValue().deepCopy());
        int id = m.get("matchId").getAsInt();
        int status = r.get("status").getAsInt();
        // teams
        int home = intOr(m, "home", 0), away = intOr(m, "away", 0);
        setIfAbsent(r, "homeName", teamName(home));
        setIfAbsent(r, "awayName", teamName(away));
        setIfAbsent(r, "homeLogo", "{base}/static/team-" + home + ".png");
        setIfAbsent(r, "awayLogo", "{base}/static/team-" + away + ".png");
        if (!m.has("blueId")) r.addProperty("blueId", home);
        if (!m.has("redId")) r.addProperty("redId", away);
        setIfAbsent(r, "blueName", r.get("homeName").getAsString());
        setIfAbsent(r, "redName", r.get("awayName").getAsString());
        setIfAbsent(r, "blueLogo", r.get("homeLogo").getAsString());
        setIfAbsent(r, "redLogo", r.get("awayLogo").getAsString());
        // streams and pages
        JsonArray urls = m.has("liveUrls") ? m.getAsJsonArray("liveUrls") : new JsonArray();
        if (!m.has("liveUrls")) r.add("liveUrls", urls);
        if (!m.has("liveUrl") && urls.size() > 0) r.addProperty("liveUrl", urls.get(0).getAsJsonObject().get("liveUrl").getAsString());
        if (!m.has("urlType") && urls.size() > 0) r.addProperty("urlType", str(urls.get(0).getAsJsonObject(), "urlType", ""));
        for (String page : new String[]{"business", "chat", "prospect", "cartoon"})
            setIfAbsent(r, page + "Url", "{base}/page/" + page + "?matchId=" + id);
        // clock: startTime in seconds; the game clock runs while the match is live
        long start = m.has("startsIn") ? bootSec + m.get("startsIn").getAsLong() : intOr(m, "startTime", (int) bootSec);
        r.addProperty("startTime", (int) start);
        long clock = m.has("gameTime") ? m.get("gameTime").getAsLong() : 0L;
        if (status == 2) clock += System.currentTimeMillis() / 1000L - bootSec;
        else if (status == 1) clock = 0;
        r.addProperty("gameTime", clock);
        // the user's side
        r.addProperty("userGold", u == null ? 0 : u.gold);
        r.addProperty("isVIP", u != null && u.vip);
        r.addProperty("isBuyPro", u != null && unlocks.contains(u.uid + ":" + id));
        r.addProperty("isAttention", u != null && follows.contains(u.uid + ":" + id));
        return r;
    }

    private Reply share(Map<String, String> q, String base) {
        Integer id = parseInt(q.get("matchId"));
        JsonObject m = id == null ? null : matches.get(id);
        if (m == null) return fail("404", "no match " + q.get("matchId"), base);
        Integer game = parseInt(q.get("gameId"));
        if (q.containsKey("gameId") && (game == null || game != intOr(m, "gameId", 0)))
            return fail("404", "match " + id + " is not in game " + q.get("gameId"), base);
        JsonObject v = matchView(m, null);
        String home = v.get("homeName").getAsString(), away = v.get("awayName").getAsString();
        String score = home + " " + v.get("homeScore").getAsInt() + " - " + v.get("awayScore").getAsInt() + " " + away;
        int status = v.get("status").getAsInt();
        String context = status == 2 ? "Live now, game " + v.get("round").getAsInt() + ": " + score
                : status == 3 ? "Final: " + score
                : "Starts " + utc(v.get("startTime").getAsLong()) + " UTC, BO" + v.get("bo").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("logoUrl", "{base}/static/logo.png");
        r.addProperty("title", home + " vs " + away + " | " + v.get("seriesName").getAsString());
        r.addProperty("context", context);
        r.addProperty("jumpUrl", "{base}/page/share?matchId=" + id + "&gameId=" + intOr(m, "gameId", 0)
                + "&type=" + (q.getOrDefault("type", "4")));
        return ok(r, base);
    }

    private Reply expertPlans(Map<String, String> q, User u, String base) {
        String mid = q.get("matchId");
        JsonArray out = new JsonArray();
        if (mid == null || mid.isEmpty()) {
            if (u == null) return login(base);
            for (JsonObject p : plans) out.add(planView(p));
            return ok(out, base);
        }
        Integer id = parseInt(mid);
        if (id == null) return fail("400", "bad matchId " + mid, base);
        if (!matches.containsKey(id)) return fail("404", "no match " + id, base);
        for (JsonObject p : plans) if (intOr(p, "matchId", 0) == id) out.add(planView(p));
        return ok(out, base);
    }

    private JsonObject planView(JsonObject p) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet())
            if (!e.getKey().equals("publishedAgo")) r.add(e.getKey(), e.getValue().deepCopy());
        int planId = intOr(p, "expertPlanId", 0);
        JsonObject m = matches.get(intOr(p, "matchId", 0));
        if (m != null) {
            JsonObject v = matchView(m, null);
            r.addProperty("homeName", v.get("homeName").getAsString());
            r.addProperty("awayName", v.get("awayName").getAsString());
            r.addProperty("matchStartTime", v.get("startTime").getAsInt());
        }
        if (p.has("publishedAgo")) r.addProperty("publishTime", bootSec - p.get("publishedAgo").getAsLong());
        setIfAbsent(r, "userAvatar", "{base}/static/avatar-" + intOr(p, "userId", 0) + ".png");
        setIfAbsent(r, "jumpUrl", "{base}/page/plan?planId=" + planId);
        if (!r.has("buyUserAvatar")) r.add("buyUserAvatar", new JsonArray());
        return r;
    }

    private Reply goldUnlock(JsonObject b, User tokenUser, String base) {
        User u = bodyUser(b, tokenUser);
        if (u == null) {
            JsonObject o = err("3000", "please log in");
            o.addProperty("result", "please log in");
            return json(200, o, base);
        }
        Integer id = intField(b, "matchId");
        JsonObject m = id == null ? null : matches.get(id);
        if (m == null) return fail("404", "no match " + b.get("matchId"), base);
        if (!m.has("isPro") || !m.get("isPro").getAsBoolean()) return fail("1003", "match " + id + " has no pro content", base);
        String key = u.uid + ":" + id;
        if (unlocks.contains(key)) return ok(String.valueOf(u.gold), base);
        int price = intOr(m, "gold", 0);
        if (u.gold < price) return fail("1002", "not enough gold: " + u.gold + " < " + price, base);
        u.gold -= price;
        unlocks.add(key);
        return ok(String.valueOf(u.gold), base);
    }

    private Reply saveUserDataStatus(JsonObject b, User tokenUser, String base) {
        User u = bodyUser(b, tokenUser);
        if (u == null) return login(base);
        Integer id = intField(b, "matchId");
        if (id == null || !matches.containsKey(id)) return fail("404", "no match " + b.get("matchId"), base);
        Boolean pro = null;
        JsonElement e = b.get("isPro");
        if (e != null && e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) pro = p.getAsBoolean();
            else if (p.isNumber() && (p.getAsInt() == 0 || p.getAsInt() == 1)) pro = p.getAsInt() == 1;
        }
        if (pro == null) return fail("400", "isPro must be 1 or 0", base);
        proChoice.put(u.uid + ":" + id, pro);
        return ok("ok", base);
    }

    private Reply getUserDataStatus(Map<String, String> q, String base) {
        Integer uid = parseInt(q.get("userId"));
        User u = uid == null ? null : users.get(uid);
        if (u == null) return login(base);
        Integer id = parseInt(q.get("matchId"));
        if (id == null || !matches.containsKey(id)) return fail("404", "no match " + q.get("matchId"), base);
        return ok(Boolean.TRUE.equals(proChoice.get(u.uid + ":" + id)), base);
    }

    private Reply attention(JsonObject b, User tokenUser, String base) {
        User u = bodyUser(b, tokenUser);
        if (u == null) return login(base);
        Integer id = intField(b, "matchId");
        if (id == null || !matches.containsKey(id)) return fail("404", "no match " + b.get("matchId"), base);
        JsonElement a = b.get("attention");
        if (a == null || !a.isJsonPrimitive() || !a.getAsJsonPrimitive().isBoolean())
            return fail("400", "attention must be true or false", base);
        String key = u.uid + ":" + id;
        if (a.getAsBoolean()) follows.add(key); else follows.remove(key);
        return ok(follows.contains(key), base);
    }

    private Reply alipay(JsonObject b, User tokenUser, String base) {
        User u = bodyUser(b, tokenUser);
        if (u == null) return login(base);
        JsonObject prod = product(b);
        if (prod == null) return fail("1004", "no product " + b.get("productId"), base);
        JsonObject order = newOrder("alipay", u, prod);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.get("orderNo").getAsString());
        biz.addProperty("total_amount", order.get("amount").getAsString());
        biz.addProperty("subject", str(prod, "name", "product " + prod.get("productId").getAsString()));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("app_id", str(pay, "alipayAppId", "2021000000000000"));
        p.put("biz_content", GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("notify_url", base + "/orderpay/notify");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (encoded.length() > 0) encoded.append('&');
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        orders.add(order);
        return ok(encoded.toString(), base);
    }

    private Reply wechat(JsonObject b, User tokenUser, String base) {
        User u = bodyUser(b, tokenUser);
        if (u == null) return login(base);
        String amount = text(b, "amount"), productId = text(b, "productId"), userId = text(b, "userId");
        String expected = md5("amount=" + amount + "&productId=" + productId + "&userId=" + userId);
        if (!expected.equals(text(b, "sign"))) return fail("1001", "bad sign", base);
        JsonObject prod = product(b);
        if (prod == null) return fail("1004", "no product " + productId, base);
        try {
            if (new BigDecimal(amount).compareTo(new BigDecimal(prod.get("price").getAsString())) != 0)
                return fail("1005", "amount " + amount + " is not the price " + prod.get("price").getAsString(), base);
        } catch (NumberFormatException | NullPointerException e) {
            return fail("400", "bad amount " + amount, base);
        }
        JsonObject order = newOrder("wechat", u, prod);
        Map<String, String> f = new java.util.TreeMap<>();
        f.put("appid", str(pay, "wechatAppId", "wx0000000000000000"));
        f.put("noncestr", md5(order.get("orderNo").getAsString() + System.nanoTime()));
        f.put("package", "Sign=WXPay");
        f.put("partnerid", str(pay, "wechatPartnerId", "1900000000"));
        f.put("prepayid", "wx" + order.get("orderNo").getAsString().substring(2));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(str(pay, "wechatKey", ""));
        JsonObject r = new JsonObject();
        r.addProperty("partnerid", f.get("partnerid"));
        r.addProperty("prepayid", f.get("prepayid"));
        r.addProperty("packages", f.get("package"));
        r.addProperty("noncestr", f.get("noncestr"));
        r.addProperty("timestamp", f.get("timestamp"));
        r.addProperty("sign", md5(s.toString()).toUpperCase());
        order.addProperty("prepayId", f.get("prepayid"));
        orders.add(order);
        return ok(r, base);
    }

    /** The web pages the detail and plans point at: small HTML built from the state. */
    private Reply page(String kind, Map<String, String> q, User headerUser, String base) {
        User u = headerUser != null ? headerUser : byToken(q.get("token"));
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        if (kind.equals("plan")) {
            Integer pid = parseInt(q.get("planId"));
            JsonObject p = null;
            for (JsonObject x : plans) if (pid != null && intOr(x, "expertPlanId", -1) == pid) p = x;
            if (p == null) return new Reply(404, "text/html;charset=utf-8", "<h1>No such plan</h1>".getBytes(StandardCharsets.UTF_8));
            JsonObject v = planView(p);
            h.append("Plan ").append(pid).append("</title></head><body><h1>").append(str(v, "title", ""))
                    .append("</h1><p>").append(str(v, "userName", "")).append(", accuracy ")
                    .append(v.has("accuracy") ? v.get("accuracy").getAsString() : "-").append("%</p><p>")
                    .append(str(v, "homeName", "")).append(" vs ").append(str(v, "awayName", ""))
                    .append("</p><p>").append(u == null ? "Log in to buy" : "Price " + intOr(v, "gold", 0) + " gold").append("</p>");
        } else {
            Integer id = parseInt(q.get("matchId"));
            JsonObject m = id == null ? null : matches.get(id);
            if (m == null) return new Reply(404, "text/html;charset=utf-8", "<h1>No such match</h1>".getBytes(StandardCharsets.UTF_8));
            JsonObject v = matchView(m, u);
            String teams = v.get("homeName").getAsString() + " vs " + v.get("awayName").getAsString();
            h.append(kind).append(" - ").append(teams).append("</title></head><body><h1>").append(teams).append("</h1><p>")
                    .append(v.get("homeScore").getAsInt()).append(" - ").append(v.get("awayScore").getAsInt())
                    .append(" · ").append(v.get("seriesName").getAsString()).append(" BO").append(v.get("bo").getAsInt()).append("</p>");
            boolean wantsPro = "pro".equals(q.get("type"));
            boolean canPro = u != null && (u.vip || v.get("isBuyPro").getAsBoolean());
            if (wantsPro && !canPro) h.append("<p>Pro content is locked: ").append(v.get("gold").getAsInt()).append(" gold to unlock.</p>");
            else if (kind.equals("business")) h.append("<p>Kills ").append(v.get("blueKill").getAsInt()).append(" : ")
                    .append(v.get("redKill").getAsInt()).append(", gold lead ").append(Math.max(v.get("blueGoldsDiff").getAsInt(), v.get("redGoldsDiff").getAsInt()))
                    .append(wantsPro ? " (pro view)" : "").append("</p>");
            else if (kind.equals("chat")) h.append("<p>").append(proclamation).append("</p><p>")
                    .append(u == null ? "Guest" : u.name).append(" joined the chat.</p>");
            else if (kind.equals("prospect")) h.append("<p>Starts ").append(utc(v.get("startTime").getAsLong())).append(" UTC</p>");
            else if (kind.equals("cartoon")) h.append("<p>Game ").append(v.get("round").getAsInt()).append(", clock ")
                    .append(v.get("gameTime").getAsLong() / 60).append(":").append(String.format("%02d", v.get("gameTime").getAsLong() % 60)).append("</p>");
            else h.append("<p>").append(v.get("status").getAsInt() == 2 ? "Live now" : v.get("status").getAsInt() == 3 ? "Finished" : "Upcoming")
                    .append("</p><img src=\"").append(base).append("/static/logo.png\">");
        }
        h.append("</body></html>");
        return new Reply(200, "text/html;charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    /** The user named by "userId" in the body; without one, the user of the token header. */
    private User bodyUser(JsonObject b, User tokenUser) {
        if (!b.has("userId") || b.get("userId").isJsonNull()) return tokenUser;
        Integer uid = intField(b, "userId");
        return uid == null ? null : users.get(uid);
    }

    private JsonObject product(JsonObject b) {
        String id = text(b, "productId");
        return id == null ? null : products.get(id);
    }

    private JsonObject newOrder(String channel, User u, JsonObject prod) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", (channel.equals("alipay") ? "AP" : "WX") + bootSec + String.format("%04d", seq.incrementAndGet()));
        o.addProperty("channel", channel);
        o.addProperty("userId", u.uid);
        o.addProperty("productId", prod.get("productId").getAsString());
        o.addProperty("amount", new BigDecimal(prod.get("price").getAsString()).setScale(2).toPlainString());
        o.addProperty("status", "created");
        o.addProperty("createdAt", System.currentTimeMillis() / 1000L);
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small PNG: a filled circle whose colour comes from the name. */
    private byte[] png(String name) {
        return pngCache.computeIfAbsent(name, n -> {
            int size = 64, rgb = 0xff000000 | ((n.hashCode() & 0x7f7f7f) + 0x404040);
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++) {
                    int dx = x - size / 2, dy = y - size / 2;
                    img.setRGB(x, y, dx * dx + dy * dy <= (size / 2 - 2) * (size / 2 - 2) ? rgb : 0);
                }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** A deep copy with "{base}" in every string replaced by the base URL. */
    private static JsonElement resolve(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), resolve(x.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return new JsonPrimitive(e.getAsString().replace("{base}", base));
        return e;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Integer parseInt(String s) {
        if (s == null) return null;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    private static Integer intField(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        return parseInt(e.getAsString());
    }

    private static String text(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int intOr(JsonObject o, String k, int d) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? d : e.getAsInt();
    }

    private static String str(JsonObject o, String k, String d) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? d : e.getAsString();
    }

    private static JsonArray arr(JsonObject o, String k) { return o.has(k) ? o.getAsJsonArray(k) : new JsonArray(); }

    private static void setIfAbsent(JsonObject o, String k, String v) { if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, v); }

    private String teamName(int id) { JsonObject t = teams.get(id); return t == null ? "Team " + id : str(t, "name", "Team " + id); }

    private static String utc(long sec) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(sec * 1000L));
    }
}
