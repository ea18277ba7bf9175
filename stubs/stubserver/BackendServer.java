/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers
 * net.ApiService's paths (relative to Constent's base URL) with the {status, data, errorInfo}
 * envelope (status 0 = success). Every reply is computed from the request and the state kept here
 * in memory: users by mobile, their tokens, WeChat identities and cars. The SMS gateway and
 * WeChat's sign-in are outside: a code that would be texted is logged and kept for lastSmsCode(),
 * and issueWeChatCode() gives out the one-time code WeChat would hand the app for an account.
 *
 * Run alone:  java -cp <class path> stubserver.BackendServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs a JDK HttpServer on loopback whose one context hands every request to serve(), which splits
 * the raw path into segments, decodes the query, reads the body, picks the registered route with
 * the longest matching prefix, and maps the Authorization header to a User through the token map,
 * refusing a closed route with 401 when none is found. A handler's result becomes data, a Raw
 * result is sent bare, an ApiError gives its status and message, other RuntimeExceptions give 500,
 * all under HTTP 200. The route areas are fields built before the constructor body, each calling
 * route(). Signing in runs sendSmsCode then login, or issueWeChatCode, codeToOpenId, then login.
 */
public class BackendServer {

    /** A refused request: its message goes back as errorInfo with a non-zero status. */
    public static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What a handler sees of one request. */
    public static class Request {
        public String method;
        public String[] segments;
        public Map<String, String> query = new HashMap<>();
        public String body;
        public byte[] bytes;
        public String contentType;
        public User user;

        public String segment(int index) {
            return index < segments.length ? segments[index] : "";
        }

        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) {
                return new JsonObject();
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public String field(String name) {
            JsonObject o = json();
            return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    /** A reply sent as it is, outside the envelope: a file's bytes with their content type. */
    public static class Raw {
        final byte[] bytes;
        final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public static class User {
        public int id;
        public String mobile;
        public String name;
        public String openId;
        public String timIdentifier;
        public String gender, sign, birthday, address, imgUrl;
        public final List<Map<String, Object>> cars = new ArrayList<>();
        public final List<Integer> communityRead = new ArrayList<>();
    }

    static class SmsCode {
        String mobile;
        String code;
        long expires;
    }

    static class WxIdentity {
        String openId;
        String accessToken;
    }

    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    final Map<String, User> usersByMobile = new ConcurrentHashMap<>();
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final Map<String, SmsCode> smsByMsgId = new ConcurrentHashMap<>();
    final Map<String, String> lastCodeByMobile = new ConcurrentHashMap<>();
    final Map<String, WxIdentity> wxByAccessToken = new ConcurrentHashMap<>();
    /** One-time WeChat auth codes not yet exchanged, with the WeChat account each stands for. */
    final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    /** Published app versions by platform, newest last. */
    final Map<String, List<Map<String, Object>>> versions = new ConcurrentHashMap<>();
    private int nextUserId = 1;
    private HttpServer server;

    /** The areas of the backend, one file each, each registering its own routes. */
    public final FileRoutes files = new FileRoutes(this);
    public final CarRoutes cars = new CarRoutes(this);
    public final ArchiveRoutes archives = new ArchiveRoutes(this);
    public final OrderRoutes orders = new OrderRoutes(this);
    public final UserRoutes users = new UserRoutes(this);
    public final ImRoutes im = new ImRoutes(this);
    public final CircleRoutes circles = new CircleRoutes(this);
    public final WorkRoutes work = new WorkRoutes(this);
    public final MoneyRoutes money = new MoneyRoutes(this);
    public final DrivingRoutes driving = new DrivingRoutes(this);

    public BackendServer() {
        route("auth/validateProduction", true, r -> true);
        route("valid/sendSmsCode", true, this::sendSmsCode);
        route("auth/login", true, this::login);
        route("auth/codeToOpenId", true, this::codeToOpenId);
        route("auth/getLatestAppVersion", true, this::latestVersion);
        route("auth/logout", false, this::logout);
        route("user/getUserInfo", false, this::userInfo);
        route("circleMessage/generateUserSig", false, this::userSig);
        route("personage/listCar", false, r -> r.user.cars);
        route("personage/updateCommunityRead", false, this::updateCommunityRead);
    }

    /** Registers a handler for a path prefix; closed routes need a valid token. */
    public void route(String prefix, boolean withoutToken, Handler handler) {
        routes.put(prefix, handler);
        open.put(prefix, withoutToken);
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's Constent setting should carry to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last "texted" to a mobile, as the SMS gateway would have delivered it. */
    public String lastSmsCode(String mobile) {
        return lastCodeByMobile.get(mobile);
    }

    /** The code WeChat gives the app once the holder of a WeChat account agrees to sign in. */
    public String issueWeChatCode(String weChatAccount) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, weChatAccount);
        return code;
    }

    /** Publishes a new app version for a platform, as an operator would. */
    public void publishVersion(String platform, String appVersion, String compatibleVersions, String downloadUrl) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("platform", platform);
        v.put("appVersion", appVersion);
        v.put("compatibleVersions", compatibleVersions);
        v.put("downloadUrl", downloadUrl);
        v.put("logoUrl", "");
        versions.computeIfAbsent(platform, k -> new ArrayList<>()).add(v);
    }

    public User userByMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            request.segments = path.split("/");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    request.query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            request.bytes = read(exchange.getRequestBody());
            request.body = new String(request.bytes, StandardCharsets.UTF_8);
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String prefix = match(path);
            if (prefix == null) {
                throw new ApiError(404, "no such service: " + path);
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            request.user = token == null ? null : usersByToken.get(token);
            if (!open.get(prefix) && request.user == null) {
                throw new ApiError(401, token == null ? "请先登录" : "登录已失效，请重新登录");
            }
            Object data = routes.get(prefix).handle(request);
            if (data instanceof Raw) {
                send(exchange, ((Raw) data).bytes, ((Raw) data).contentType);
                return;
            }
            envelope.put("status", 0);
            envelope.put("data", data);
            envelope.put("errorInfo", null);
        } catch (ApiError e) {
            envelope.put("status", e.status);
            envelope.put("data", null);
            envelope.put("errorInfo", e.getMessage());
        } catch (RuntimeException e) {
            envelope.put("status", 500);
            envelope.put("data", null);
            envelope.put("errorInfo", "bad request: " + e);
        }
        send(exchange, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] out, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String match(String path) {
        String best = null;
        for (String prefix : routes.keySet()) {
            if ((path.equals(prefix) || path.startsWith(prefix + "/")) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private Object sendSmsCode(Request r) {
        String mobile = r.field("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式不正确");
        }
        SmsCode sms = new SmsCode();
        sms.mobile = mobile;
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.expires = System.currentTimeMillis() + SMS_VALID_MILLIS;
        String msgId = UUID.randomUUID().toString();
        smsByMsgId.put(msgId, sms);
        lastCodeByMobile.put(mobile, sms.code);
        System.out.println("[stub backend] SMS code for " + mobile + ": " + sms.code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_id", msgId);
        return data;
    }

    /** Checks and spends an SMS code; a code serves one login. */
    void checkSms(String msgId, String mobile, String code) {
        SmsCode sms = msgId == null ? null : smsByMsgId.get(msgId);
        if (sms == null || !sms.mobile.equals(mobile) || !sms.code.equals(code)
                || sms.expires < System.currentTimeMillis()) {
            throw new ApiError(2, "验证码错误或已过期");
        }
        smsByMsgId.remove(msgId);
    }

    private synchronized User userFor(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.id = nextUserId++;
            user.mobile = mobile;
            user.name = "车主" + mobile.substring(mobile.length() - 4);
            user.timIdentifier = user.id + "_carowner";
            usersByMobile.put(mobile, user);
        }
        return user;
    }

    private Object login(Request r) {
        String type = r.field("authTypeEnum");
        String mobile = r.field("mobile");
        User user;
        if ("SMS".equals(type)) {
            checkSms(r.field("msgId"), mobile, r.field("smsCode"));
            user = userFor(mobile);
        } else if ("APP_WX".equals(type)) {
            WxIdentity wx = wxByAccessToken.get(String.valueOf(r.field("accessToken")));
            if (wx == null || !wx.openId.equals(r.field("openId"))) {
                throw new ApiError(3, "微信授权无效");
            }
            user = boundTo(wx.openId);
            if (mobile != null) {
                checkSms(r.field("msgId"), mobile, r.field("smsCode"));
                user = userFor(mobile);
                user.openId = wx.openId;
            } else if (user == null) {
                throw new ApiError(4, "请先绑定手机号");
            }
        } else {
            throw new ApiError(5, "不支持的登录方式");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    User boundTo(String openId) {
        for (User user : usersByMobile.values()) {
            if (openId.equals(user.openId)) {
                return user;
            }
        }
        return null;
    }

    /** Exchanges a one-time WeChat auth code for the WeChat identity it stands for. */
    private Object codeToOpenId(Request r) {
        String account = wxCodes.remove(r.segment(2));
        if (account == null) {
            throw new ApiError(6, "微信授权码无效");
        }
        WxIdentity wx = new WxIdentity();
        wx.openId = "o" + digest(account).substring(0, 27);
        wx.accessToken = UUID.randomUUID().toString().replace("-", "");
        wxByAccessToken.put(wx.accessToken, wx);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("openId", wx.openId);
        data.put("accessToken", wx.accessToken);
        data.put("needBind", boundTo(wx.openId) == null);
        return data;
    }

    private Object latestVersion(Request r) {
        List<Map<String, Object>> list = versions.get(String.valueOf(r.query.get("platform")));
        if (list == null || list.isEmpty()) {
            throw new ApiError(7, "暂无版本信息");
        }
        return list.get(list.size() - 1);
    }

    private Object logout(Request r) {
        usersByToken.values().removeIf(user -> user == r.user);
        return new LinkedHashMap<String, Object>();
    }

    private Object userInfo(Request r) {
        User user = r.user;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carOwnerId", user.id);
        data.put("carOwnerName", user.name);
        data.put("name", user.name);
        data.put("mobile", user.mobile);
        data.put("existOpenId", user.openId != null);
        data.put("existPassword", false);
        data.put("timIdentifier", user.timIdentifier);
        data.put("carAmount", user.cars.size());
        users.putProfile(user, data);
        return data;
    }

    private Object userSig(Request r) {
        String userId = r.segment(2);
        if (!userId.equals(r.user.timIdentifier)) {
            throw new ApiError(8, "无权获取该用户签名");
        }
        long expires = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
        return digest(userId + ":" + expires + ":" + System.identityHashCode(this)) + "." + expires;
    }

    private Object updateCommunityRead(Request r) {
        int carId = Integer.parseInt(r.query.get("id"));
        for (Map<String, Object> car : r.user.cars) {
            if (((Number) car.get("id")).intValue() == carId) {
                r.user.communityRead.add(carId);
                return null;
            }
        }
        throw new ApiError(9, "车辆不存在");
    }

    static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer().start(port);
        System.out.println("[stub backend] listening on " + backend.baseUrl());
    }
}
