// Stands in for the app's backend API (/b1/..., envelope {code,msg,data}) and for the Qiniu-style
// upload server (form upload POST /, files served back at GET /<key>), on one loopback port.
// State starts from stubserver/data.json and follows what the app sends.
package stubserver;

import com.calbemex.cxlp.ttwq.util.des3.Des3;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson G = new Gson();
    static final Pattern PART_NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");

    interface H { JsonElement run(Call c) throws Exception; }

    static class Call { JsonObject a; String[] p; Map<String, String> q; JsonObject b; }

    static class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    private static class Route {
        final String method; final Pattern path; final boolean open; final H h;
        Route(String m, Pattern p, boolean o, H h) { method = m; path = p; open = o; this.h = h; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject db;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> upTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int seq = 5000;

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/ (agent 13800138000 / test1234)");
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The SMS code last sent to a mobile (what the agent reads on the phone). */
    public String smsCode(String mobile) { return smsCodes.get(mobile); }

    private BackendServer(int port) throws Exception {
        db = load();
        for (JsonElement e : arr(db, "agents")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("password", Des3.encrypt(s(a, "password"), s(a, "mobile")));
        }
        JsonObject defaults = db.getAsJsonObject("orderDefaults");
        for (JsonElement e : arr(db, "orders")) merge(e.getAsJsonObject(), defaults);
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private static JsonObject load() throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/server/resources/stubserver/data.json"));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith("/b1/") || path.startsWith("/stub/")) {
                send(x, 200, "application/json; charset=utf-8", api(x, path, body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (x.getRequestMethod().equals("POST")) {
                upload(x, body);
            } else {
                byte[] f = files.get(path.substring(1));
                if (f == null) send(x, 404, "text/plain", "not found".getBytes());
                else send(x, 200, mime(path), f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    private JsonObject api(HttpExchange x, String path, byte[] body) {
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Call c = new Call();
        c.q = query(x.getRequestURI().getRawQuery());
        JsonObject env = new JsonObject();
        try {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            c.b = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!r.method.equals(x.getRequestMethod()) || !m.matches()) continue;
                c.p = new String[m.groupCount()];
                for (int i = 0; i < c.p.length; i++) c.p[i] = m.group(i + 1);
                JsonElement data;
                synchronized (this) {
                    if (!r.open) c.a = agentFor(x.getRequestHeaders().getFirst("Authorization"), c.q);
                    data = r.h.run(c);
                }
                env.addProperty("code", 0);
                env.addProperty("msg", "success");
                env.add("data", data);
                return env;
            }
            throw new Refuse(404, "接口不存在");
        } catch (Refuse e) {
            env.addProperty("code", e.code);
            env.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "服务器错误: " + e);
        }
        return env;
    }

    /** Token from "Authorization: <device>:<system>:<token>" (last segment), "Bearer <token>", or ?token=. */
    private JsonObject agentFor(String auth, Map<String, String> q) {
        if (auth == null) auth = q.containsKey("token") ? q.get("token") : q.get("Authorization");
        String t = auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "");
        t = t.substring(t.lastIndexOf(':') + 1).trim();
        if (t.isEmpty() || t.equals("none")) throw new Refuse(10002, "请先登录");
        Integer id = tokens.get(t);
        if (id == null) throw new Refuse(10003, "登录已过期，请重新登录");
        return agentById(id);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return m;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private void pub(String spec, H h) { add(spec, true, h); }

    private void on(String spec, H h) { add(spec, false, h); }

    private void add(String spec, boolean open, H h) {
        String[] mp = spec.split(" ");
        routes.add(new Route(mp[0], Pattern.compile(Pattern.quote(mp[1]).replace("*", "\\E([^/]+)\\Q")), open, h));
    }

    // ---------------------------------------------------------------- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (Exception e) { return 0; }
    }

    static boolean empty(String v) { return v == null || v.isEmpty(); }

    static JsonArray arr(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonArray)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject sub(JsonObject o, String k) {
        if (!(o.get(k) instanceof JsonObject)) o.add(k, new JsonObject());
        return o.getAsJsonObject(k);
    }

    /** Builds an object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) r.add((String) kv[n], G.toJsonTree(kv[n + 1]));
        return r;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (src.has(k)) r.add(k, src.get(k));
        return r;
    }

    /** A list sent as a JSON array or as a JSON array inside a string. */
    static JsonArray list(JsonElement e) {
        if (e instanceof JsonArray) return (JsonArray) e;
        JsonArray r = new JsonArray();
        if (e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) return r;
        try {
            JsonElement p = JsonParser.parseString(e.getAsString());
            if (p.isJsonArray()) return p.getAsJsonArray();
        } catch (Exception ignored) {
        }
        r.add(e.getAsString());
        return r;
    }

    static JsonObject object(JsonElement e) {
        if (e instanceof JsonObject) return (JsonObject) e;
        try { return JsonParser.parseString(e.getAsString()).getAsJsonObject(); } catch (Exception x) { return new JsonObject(); }
    }

    /** Fills what target lacks from defaults (deep for objects). */
    static void merge(JsonObject target, JsonObject defaults) {
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            JsonElement t = target.get(e.getKey());
            if (t == null) target.add(e.getKey(), e.getValue().deepCopy());
            else if (t.isJsonObject() && e.getValue().isJsonObject()) merge(t.getAsJsonObject(), e.getValue().getAsJsonObject());
        }
    }

    /** Stores an uploaded group: "...List" fields as arrays, tagged groups as the JSON string sent. */
    static void putGroup(JsonObject store, String field, JsonObject body) {
        if (field.endsWith("List")) store.add(field, list(body.get("images")));
        else store.addProperty(field, s(body, "images", ""));
    }

    static void putAll(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }

    static boolean filled(JsonObject st, String... keys) {
        for (String k : keys) {
            JsonElement e = st.get(k);
            if (e instanceof JsonArray ? e.getAsJsonArray().size() > 0 : !empty(s(st, k))) return true;
        }
        return false;
    }

    JsonObject page(JsonArray all, JsonObject req, String countKey, String listKey, boolean countAsString) {
        int page = Math.max(1, i(req, "page")), size = i(req, "pageSize") > 0 ? i(req, "pageSize") : 10;
        JsonArray items = new JsonArray();
        for (int n = (page - 1) * size; n < Math.min(all.size(), page * size); n++) items.add(all.get(n));
        JsonObject r = o("page", page, "pageSize", size, listKey, items);
        if (countAsString) r.addProperty(countKey, String.valueOf(all.size()));
        else r.addProperty(countKey, all.size());
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        return r;
    }

    static JsonObject queryAsJson(Map<String, String> q) { return G.toJsonTree(q).getAsJsonObject(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String money(double v) { return String.format("%.2f", v); }

    static JsonElement nil() { return JsonNull.INSTANCE; }

    // ---------------------------------------------------------------- state helpers

    private JsonObject agentById(int id) {
        for (JsonElement e : arr(db, "agents")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new Refuse(10003, "登录已过期，请重新登录");
    }

    private JsonObject agentByMobile(String mobile) {
        for (JsonElement e : arr(db, "agents")) if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private JsonElement login(JsonObject a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, i(a, "id"));
        return o("token", t, "avatar", s(a, "avatar"), "userId", i(a, "id"), "userName", s(a, "name"), "mobile", s(a, "mobile"));
    }

    private void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(smsCodes.get(mobile))) throw new Refuse(20002, "验证码错误");
        smsCodes.remove(mobile);
    }

    static JsonObject svc(JsonObject order) { return order.getAsJsonObject("service"); }

    private List<JsonObject> orders(JsonObject a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(db, "orders")) if (i(e.getAsJsonObject(), "agentId") == i(a, "id")) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject order(Call c, String serviceId) {
        for (JsonObject o : orders(c.a)) if (s(svc(o), "serviceId").equals(serviceId)) return o;
        throw new Refuse(10007, "订单不存在");
    }

    private JsonObject step(Call c, String serviceId, String name) { return sub(sub(order(c, serviceId), "steps"), name); }

    /** Order list kind: 1 ongoing, 4 under review or rejected, 2 finished, 3 cancelled; 0 not shown (refused). */
    static int kind(JsonObject o) {
        int as = i(svc(o), "accidentStatus");
        if ("5".equals(s(svc(o), "legworkerStatus"))) return 0;
        return as == 4 ? 3 : as == 3 ? 2 : as == 2 ? 4 : 1;
    }

    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        for (String k : new String[]{"agentId", "steps", "insurance", "carefree", "agency", "siteSupport", "intervention"}) v.remove(k);
        return v;
    }

    private JsonElement move(Call c, String from, String to, int accident) {
        JsonObject o = order(c, c.p[0]), s = svc(o);
        if (i(s, "accidentStatus") > 2 || !from.contains(s(s, "legworkerStatus", "-"))) throw new Refuse(30001, "订单状态已变更，请刷新");
        s.addProperty("legworkerStatus", to);
        if (accident > 0) s.addProperty("accidentStatus", accident);
        s.addProperty("serviceUpdateTime", now());
        return new JsonObject();
    }

    private void message(JsonObject a, String title, String text, String serviceId) {
        arr(a, "messages").add(o("id", ++seq, "title", title, "messageContent", text, "createTime", now(), "serviceId", serviceId));
    }

    private void record(JsonObject a, int type, String text, double amount, JsonObject extra) {
        double bal = d(a, "totalBalance") + amount;
        a.addProperty("totalBalance", Math.round(bal * 100) / 100.0);
        JsonObject r = o("id", "r" + (++seq), "type", type, "typeText", text, "incomeExpenses", (amount >= 0 ? "+" : "") + money(amount),
                "balance", d(a, "totalBalance"), "amount", money(Math.abs(amount)), "createTime", now(), "withdrawalState", 0);
        putAll(r, extra);
        arr(a, "records").add(r);
    }

    private JsonObject bank(String id) {
        for (JsonElement e : arr(db, "banks")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refuse(40003, "暂不支持该银行");
    }

    private String upToken() {
        String policy = "{\"scope\":\"ttwq\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String t = "stub:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        upTokens.add(t);
        return t;
    }

    static JsonArray newestFirst(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int n = a.size() - 1; n >= 0; n--) r.add(a.get(n));
        return r;
    }

    // ---------------------------------------------------------------- endpoints

    private static final Map<String, String> CAR_FLAGS = Map.of("1", "ttxCarGroupPhotoList", "6", "licenseNumberPicsList",
            "3", "carNumberPicsList", "8", "airInflationPicsList", "2", "reportVideoList");
    private static final Map<String, String> HELP_FLAGS = Map.ofEntries(Map.entry("1", "collidingPartsPics"), Map.entry("2", "damagePartPics"),
            Map.entry("3", "collisionPics"), Map.entry("5", "accidentLiabilityReportList"), Map.entry("6", "thirdCollidingPartsPics"),
            Map.entry("7", "thirdCollisionPics"), Map.entry("8", "sceneMeasurePicsList"), Map.entry("11", "meCollisionPics"),
            Map.entry("12", "runPicsList"), Map.entry("13", "drivePicsList"), Map.entry("14", "identPicsList"),
            Map.entry("15", "thirdRunPicsList"), Map.entry("16", "thirdDrivePicsList"), Map.entry("17", "thirdIdentPicsList"));
    private static final String[] LOSS_FLAGS = {null, "collidingPartsPics", "thirdCollidingPartsPics", "meCollisionPics", "thirdCollisionPics",
            "sceneMeasurePicsList", "runPicsList", "drivePicsList", "identPicsList", "thirdRunPicsList", "thirdDrivePicsList",
            "thirdIdentPicsList", "liabilityReportList", "paymentReceiptList"};
    private static final List<String> NOT_DETAIL = Arrays.asList("serviceId", "accidentType", "secondType");

    private void routes() {
        // session
        pub("POST /b1/user/verification", c -> {
            String m = s(c.b, "mobile");
            if (empty(m)) throw new Refuse(20005, "请输入手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(m, code);
            System.out.println("[stub] SMS code for " + m + ": " + code);
            return new JsonObject();
        });
        pub("POST /b1/user/logon", c -> {
            JsonObject a = agentByMobile(s(c.b, "mobile"));
            if (a == null) throw new Refuse(20003, "该手机号未注册");
            checkCode(s(c.b, "mobile"), s(c.b, "code"));
            return login(a);
        });
        pub("POST /b1/user/logonpw", c -> {
            JsonObject a = agentByMobile(s(c.b, "mobile"));
            if (a == null || !s(a, "password").equals(s(c.b, "password"))) throw new Refuse(20001, "手机号或密码错误");
            return login(a);
        });
        pub("POST /b1/user/fpassword", c -> {
            JsonObject a = agentByMobile(s(c.b, "mobile"));
            if (a == null) throw new Refuse(20003, "该手机号未注册");
            checkCode(s(c.b, "mobile"), s(c.b, "code"));
            if (empty(s(c.b, "password")) || !s(c.b, "password").equals(s(c.b, "confirmPassword"))) throw new Refuse(20004, "两次输入的密码不一致");
            a.addProperty("password", s(c.b, "password"));
            return new JsonObject();
        });
        on("POST /b1/user/rpassword", c -> {
            if (!s(c.a, "password").equals(s(c.b, "password"))) throw new Refuse(20001, "原密码错误");
            if (empty(s(c.b, "newPassword")) || !s(c.b, "newPassword").equals(s(c.b, "confirmPassword"))) throw new Refuse(20004, "两次输入的密码不一致");
            c.a.addProperty("password", s(c.b, "newPassword"));
            return new JsonObject();
        });
        on("POST /b1/user/logout", c -> {
            tokens.values().removeIf(id -> id == i(c.a, "id"));
            c.a.addProperty("loginStatus", 0);
            return new JsonObject();
        });
        on("POST /b1/user/updateOrOffline/*", c -> { c.a.addProperty("temperStatus", c.p[0]); return new JsonObject(); });

        // profile, availability, location
        on("GET /b1/user/getLegworkInfo", c -> o("user", pick(c.a, "name", "mobile", "avatar", "loginStatus", "starLevel", "district", "serviceNum", "serviceDays")));
        on("GET /b1/user/getLegworkStatus", c -> o("loginStatus", s(c.a, "loginStatus"),
                "user", pick(c.a, "name", "avatar", "totalBalance", "starLevel", "mobile", "loginStatus"),
                "service", pick(c.a, "district", "serviceDays", "serviceNum"),
                "userPayAccount", pick(c.a, "payeeName", "payeeNumber"), "other", o("ttxExamLink", s(c.a, "examLink"))));
        on("POST /b1/user/onlineOrOffline", c -> {
            c.a.addProperty("loginStatus", i(c.b, "status"));
            return o("loginStatus", String.valueOf(i(c.b, "status")));
        });
        on("PUT /b1/user/avatar", c -> { c.a.addProperty("avatar", s(c.b, "avatar")); return o("avatar", s(c.b, "avatar")); });
        on("POST /b1/legwork/locate", c -> {
            JsonObject loc = pick(c.b, "longitude", "latitude", "address");
            loc.addProperty("time", now());
            c.a.add("location", loc);
            return new JsonObject();
        });
        on("GET /b1/exam/isExam", c -> o("flag", i(c.a, "examFlag"), "drivingCheckStatus", i(sub(c.a, "cred"), "drivingCheckStatus"),
                "drivingCheckRemark", s(sub(c.a, "cred"), "drivingCheckRemark")));
        pub("GET /b1/params/*", c -> {
            String v = s(sub(db, "params"), c.p[0]);
            if (v == null) throw new Refuse(10007, "暂无数据");
            return o("value", v);
        });
        on("GET /b1/certificate/queryCertificate", c -> o("certificatePictureList", arr(c.a, "certificates")));
        on("GET /b1/files/token", c -> o("token", upToken()));
        on("GET /b1/files/tt-video/token", c -> o("token", upToken()));

        // credentials
        on("GET /b1/user/get/certificate", c -> sub(c.a, "cred"));
        on("GET /b1/user/get/vocationalCertificate", c -> sub(c.a, "cred"));
        on("PUT /b1/user/update/identityCard", c -> credential(c, null, "identityCard1", "identityCard2"));
        on("PUT /b1/user/update/drivingLicence", c -> credential(c, "drivingCheck", "drivingLicence1", "drivingLicence2"));
        on("PUT /b1/user/update/runLicence", c -> credential(c, "runCheck", "runLicence1", "runLicence2"));
        on("PUT /b1/user/update/vocationalCertificate", c -> {
            JsonObject cred = sub(c.a, "cred");
            for (String k : new String[]{"maintenanceMechanic", "insuranceIndustry"}) if (c.b.has(k)) cred.add(k, list(c.b.get(k)));
            cred.addProperty("vocationalCheckStatus", 5);
            cred.addProperty("vocationalCheckRemark", "");
            return new JsonObject();
        });

        // system and content
        pub("GET /b1/version/*/*", c -> o("appVersionInfo", sub(db, "version")));
        pub("GET /b1/pages/*", c -> {
            String v = s(sub(db, "pages"), c.p[0]);
            if (v == null) throw new Refuse(10007, "暂无数据");
            return o("value", v);
        });
        pub("GET /b1/guide", c -> o("result", arr(db, "guides")));
        on("GET /b1/message", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : newestFirst(arr(c.a, "messages"))) {
                // the app reads the text from the message's push record: param.message.msg_content
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("param", o("message", o("msg_content", s(m, "messageContent"), "extras", o("service_id", s(m, "serviceId", "")))).toString());
                all.add(m);
            }
            return page(all, queryAsJson(c.q), "totalCount", "result", true);
        });
        on("GET /b1/popUp", c -> o("carouselMiddle", arr(db, "campaign")));
        on("POST /b1/suggest", c -> {
            arr(db, "feedback").add(o("agentId", i(c.a, "id"), "content", s(c.b, "content"), "images", list(c.b.get("images")),
                    "version", s(c.b, "version"), "createTime", now()));
            return new JsonObject();
        });
        pub("POST /b1/errorlog", c -> { arr(db, "errorlog").add(c.b); return new JsonObject(); });

        // orders
        on("GET /b1/service", c -> {
            for (JsonObject o : orders(c.a)) if (kind(o) == 1) return view(o);
            throw new Refuse(10007, "暂无订单");
        });
        on("GET /b1/service/popUp", c -> {
            JsonObject s = svc(order(c, c.q.get("serviceId")));
            s.addProperty("popFlag", 0);
            s.addProperty("popType", c.q.get("popType"));
            return new JsonObject();
        });
        on("GET /b1/service/selectGoodsList", c -> o("serviceGoodsList", arr(db, "interveneGoods")));
        on("GET /b1/service/carOwner/policy/getPolicy", c -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : arr(db, "policies")) if (s(e.getAsJsonObject(), "userId").equals(c.q.get("userId"))) r.add(e);
            return o("policys", r);
        });
        on("GET /b1/service/*", c -> view(order(c, c.p[0])));
        on("GET /b1/serviceOrders/type/*", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : orders(c.a)) if (String.valueOf(kind(o)).equals(c.p[0])) items.add(listItem(o));
            return o("result", page(newestFirst(items), queryAsJson(c.q), "totalCount", "items", false));
        });
        on("POST /b1/service/accept/*", c -> move(c, "0", "1", 0));
        on("POST /b1/service/refuse/*", c -> move(c, "0", "5", 0));
        on("POST /b1/service/depart/*", c -> move(c, "12", "2", 0));
        on("POST /b1/service/arrived/*", c -> {
            JsonElement r = move(c, "12", "3", 0);
            JsonObject at = sub(svc(order(c, c.p[0])), "occurAddress");
            at.addProperty("arriveLat", s(c.b, "latitude"));
            at.addProperty("arriveLng", s(c.b, "longitude"));
            at.addProperty("arriveAddress", s(c.b, "address"));
            return r;
        });
        on("POST /b1/service/cancel/*", c -> move(c, "01234", s(svc(order(c, c.p[0])), "legworkerStatus"), 4));
        on("POST /b1/service/finish/againSubmit/*", c -> move(c, "7", "6", 2));
        on("POST /b1/service/finish/*", c -> move(c, "34", "6", 2));
        on("POST /b1/service/finishThree/*", c -> move(c, "34", "6", 2));
        on("GET /b1/service/accomplishDetail/*", c -> {
            JsonObject o = order(c, c.p[0]), st = sub(o, "steps"), car = sub(st, "car");
            return o("reportCarInformation", filled(car, CAR_FLAGS.values().toArray(new String[0])) ? 1 : 0,
                    "affirm", i(sub(st, "pre"), "submitted"), "accessProvider", empty(s(svc(o), "providerName")) ? 0 : 1,
                    "serviceCodeCancel", i(sub(o, "carefree"), "servicStatus") == 3 ? 1 : 0, "smallLosses", i(sub(st, "small"), "submitted"),
                    "tireLoss", filled(sub(car, "tyreLossData"), "tyreLossPics") ? 1 : 0,
                    "annualInspection", filled(sub(car, "ttxProgressData"), "annualInspectionPics", "annualInspectionPdf") ? 1 : 0,
                    "helpProtect", i(sub(st, "help"), "submitted"), "affirmMessFinish", filled(sub(st, "finish"), "patientPics", "legworkerPics") ? 1 : 0);
        });
        on("POST /b1/service/serviceTransfer", c -> {
            order(c, s(c.b, "serviceId")).add("intervention", o("proposerGoods", s(c.b, "proposerGoods"), "proposerTime", now()));
            return new JsonObject();
        });
        on("GET /b1/service/getServiceDetail/*", c -> {
            JsonObject o = order(c, c.p[0]), s = svc(o);
            return o("affirmIsFull", i(sub(sub(o, "steps"), "pre"), "submitted"), "insurance", sub(o, "insurance"),
                    "provider", empty(s(s, "providerName")) ? nil() : o("name", s(s, "providerName"), "address", s(s, "providerAddress"), "mobile", s(s, "providerMobile")));
        });
        on("POST /b1/carServiceProvider/selectList/*", c -> {
            JsonObject at = sub(svc(order(c, c.p[0])), "occurAddress");
            double lat = c.b.has("latitude") ? d(c.b, "latitude") : d(at, "lat"), lng = c.b.has("longitude") ? d(c.b, "longitude") : d(at, "lng");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : arr(db, "providers")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!empty(s(c.b, "name")) && !s(p, "providerName").contains(s(c.b, "name"))) continue;
                double km = distance(lat, lng, d(p, "latitude"), d(p, "longitude"));
                p.addProperty("distance", km);
                p.addProperty("distanceString", String.format("%.1fkm", km));
                found.add(p);
            }
            found.sort((x, y) -> Double.compare(d(x, "distance"), d(y, "distance")));
            return o("result", page(G.toJsonTree(found).getAsJsonArray(), c.b, "totalCount", "items", false));
        });
        on("POST /b1/accident/submitProviderMess", c -> {
            JsonObject s = svc(order(c, s(c.b, "serviceId")));
            String id = s(c.b, "providerId", "0");
            JsonObject p = null;
            for (JsonElement e : arr(db, "providers")) if (s(e.getAsJsonObject(), "providerId").equals(id)) p = e.getAsJsonObject();
            if (p == null && !id.equals("0")) throw new Refuse(30002, "服务商不存在");
            s.addProperty("providerId", p == null ? "" : id);
            s.addProperty("providerName", p == null ? "" : s(p, "providerName"));
            s.addProperty("providerAddress", p == null ? "" : s(p, "address"));
            s.addProperty("providerMobile", p == null ? "" : s(p, "mobile"));
            s.addProperty("latitude", p == null ? "" : s(p, "latitude"));
            s.addProperty("longitude", p == null ? "" : s(p, "longitude"));
            return new JsonObject();
        });
        on("GET /b1/service/carefree/*", c -> {
            JsonObject o = order(c, c.p[0]), s = svc(o), cf = sub(o, "carefree"), u = sub(o, "user");
            JsonObject r = pick(s, "serviceId", "accidentStatus", "serviceMode", "latitude", "longitude", "createTime", "subscribeTime", "providerName", "accidentFinishTime");
            r.addProperty("legworkerStatus", i(s, "legworkerStatus"));
            r.addProperty("address", s(s, "providerAddress"));
            r.addProperty("occurAddress", sub(s, "occurAddress").toString());
            r.addProperty("title", s(sub(o, "serviceGoods"), "title"));
            r.addProperty("avatar", s(u, "avatar"));
            r.addProperty("real_mobile", s(u, "mobile"));
            r.add("restUser", pick(u, "name", "mobile", "avatar"));
            putAll(r, cf);
            return r;
        });

        // service steps
        on("GET /b1/accident/carInformation/show", c -> step(c, c.q.get("serviceId"), "car"));
        on("POST /b1/accident/carInformation/upload", c -> {
            JsonObject car = step(c, s(c.b, "serviceId"), "car");
            String flag = s(c.b, "carInformationUploadFlag", "");
            if (CAR_FLAGS.containsKey(flag)) putGroup(car, CAR_FLAGS.get(flag), c.b);
            else if (flag.equals("4")) putAll(sub(car, "ttxProgressData"), object(c.b.get("ttxProgressData")));
            else if (flag.equals("5")) car.add("tyreLossData", object(c.b.get("tyreLossData")));
            else if (flag.equals("9")) car.addProperty("providerFlag", i(c.b, "images"));
            else throw new Refuse(30003, "上传类型有误");
            return new JsonObject();
        });
        on("GET /b1/service/affirm/getInfo", c -> {
            JsonObject pre = step(c, c.q.get("serviceId"), "pre");
            if (!pre.has("serviceGoodsName")) pre.addProperty("serviceGoodsName", s(sub(order(c, c.q.get("serviceId")), "serviceGoods"), "title"));
            return pre;
        });
        on("POST /b1/service/affirm/submit", c -> {
            JsonObject pre = step(c, s(c.b, "serviceId"), "pre");
            for (Map.Entry<String, JsonElement> e : c.b.entrySet()) {
                if (e.getKey().equals("damagedPics") || e.getKey().equals("damageImg")) pre.add(e.getKey() + "List", list(e.getValue()));
                else if (!empty(s(c.b, e.getKey()))) pre.add(e.getKey(), e.getValue());
            }
            pre.addProperty("submitted", 1);
            return new JsonObject();
        });
        on("GET /b1/accident/getAffirmMessFinish/*", c -> step(c, c.p[0], "finish"));
        on("POST /b1/accident/submitAffirmMessFinish", c -> {
            JsonObject f = step(c, s(c.b, "serviceId"), "finish");
            f.addProperty("patientPics", s(c.b, "patientPicsStr"));
            f.addProperty("legworkerPics", s(c.b, "legworkerPicsStr"));
            return new JsonObject();
        });
        on("GET /b1/accident/getAccidentAgencyDetail", c -> sub(order(c, c.q.get("serviceId")), "agency"));
        on("GET /b1/accident/getSiteSupportDetail", c -> {
            JsonObject o = order(c, c.q.get("serviceId"));
            return o.has("siteSupport") ? o.get("siteSupport") : o("type", "1", "modelList", new JsonArray());
        });

        // on-site help & protect
        on("GET /b1/service/help/protect/getHelpProtect/*", c -> {
            JsonObject h = step(c, c.p[0], "help");
            return h.size() == 0 ? nil() : h;
        });
        on("POST /b1/service/help/protect/upload", c -> {
            JsonObject h = step(c, s(c.b, "serviceId"), "help");
            String field = HELP_FLAGS.get(s(c.b, "helpProtectUploadFlag", ""));
            if (field == null) throw new Refuse(30003, "上传类型有误");
            h.addProperty("accidentType", i(c.b, "accidentType"));
            putGroup(h, field, c.b);
            return new JsonObject();
        });
        on("POST /b1/service/help/protect/second/upload", c -> detail(step(c, s(c.b, "serviceId"), "help"), c.b));
        on("POST /b1/service/help/protect/submitSceneMess", c -> {
            JsonObject h = step(c, s(c.b, "serviceId"), "help");
            h.addProperty("accidentType", i(c.b, "accidentType"));
            if (c.b.has("consultWithType")) h.addProperty("consultWithType", i(c.b, "consultWithType"));
            h.addProperty("submitted", 1);
            return new JsonObject();
        });

        // small-loss payout
        on("GET /b1/service/small/losses/getDetail/*", c -> {
            JsonObject h = step(c, c.p[0], "small");
            return h.size() == 0 ? nil() : h;
        });
        on("POST /b1/service/small/losses/scene/upload", c -> {
            int flag = i(c.b, "smallLossesUploadFlag");
            if (flag < 1 || flag >= LOSS_FLAGS.length) throw new Refuse(30003, "上传类型有误");
            putGroup(step(c, s(c.b, "serviceId"), "small"), LOSS_FLAGS[flag], c.b);
            return new JsonObject();
        });
        on("POST /b1/service/small/losses/second/upload", c -> detail(step(c, s(c.b, "serviceId"), "small"), c.b));
        on("POST /b1/service/small/losses/submitSceneMess", c -> {
            JsonObject h = step(c, s(c.b, "serviceId"), "small");
            h.addProperty("consultWithType", i(c.b, "consultWithType"));
            h.addProperty("compensatePrice", s(c.b, "compensatePrice"));
            h.addProperty("submitted", 1);
            return new JsonObject();
        });

        // earnings, withdrawal, invites, bank cards
        on("GET /b1/user/personalShare", c -> {
            JsonObject r = sub(db, "share").deepCopy();
            putAll(r, pick(c.a, "name", "mobile", "avatar"));
            r.addProperty("depositMoney", d(c.a, "inviteEarnings"));
            r.add("ttxInviteList", invitees(c.a, "2", null));
            r.add("inviteList", invitees(c.a, "1", null));
            return r;
        });
        on("POST /b1/user/pageInviteList", c -> page(invitees(c.a, s(c.b, "userType", "2"), s(c.b, "uid")), c.b, "totalCount", "items", false));
        on("POST /b1/withdrawal/initWithdrawalPage", c -> {
            JsonObject w = sub(db, "wallet"), card = c.a.get("bankCard") instanceof JsonObject ? c.a.getAsJsonObject("bankCard") : null;
            JsonObject r = pick(w, "balanceTips", "withdrawalTime", "moneyToAccountTime");
            r.addProperty("newBalance", money(d(c.a, "totalBalance")));
            r.add("page", o("items", newestFirst(arr(c.a, "records"))));
            r.add("bankCards", card == null ? new JsonArray() : G.toJsonTree(List.of(pick(card, "id", "icon", "bankName", "cardNumber"))));
            r.addProperty("payeeName", s(c.a, "payeeName"));
            r.addProperty("payeeNumber", s(c.a, "payeeNumber"));
            r.addProperty("payInfoExist", empty(s(c.a, "payeeNumber")) ? 0 : 1);
            return r;
        });
        on("POST /b1/withdrawal/applyWithdrawal", c -> {
            JsonObject card = c.a.get("bankCard") instanceof JsonObject ? c.a.getAsJsonObject("bankCard") : null;
            if (card == null || !s(card, "id").equals(s(c.b, "bankCardId"))) throw new Refuse(40001, "请先绑定银行卡");
            double amount = d(c.b, "depositMoney");
            if (amount <= 0 || amount > d(c.a, "totalBalance") + 1e-9) throw new Refuse(40002, "可提现余额不足");
            String no = s(card, "cardNumber", "");
            String account = s(card, "bankName") + " 尾号" + no.substring(Math.max(0, no.length() - 4));
            record(c.a, 0, "提现", -amount, o("accountInfo", account, "orderNumber", "W" + System.currentTimeMillis(), "msg", "提现申请已提交"));
            message(c.a, "提现申请已提交", "提现 " + money(amount) + " 元至 " + account, "");
            String arrive = s(sub(db, "wallet"), "moneyToAccountTime");
            return o("amount", money(amount), "step1", "提现申请已提交 " + now(), "step2", arrive, "info", "提现至 " + account);
        });
        on("POST /b1/withdrawal/getBalanceRecordList", c -> {
            JsonArray r = new JsonArray();
            // claim type 0 all, 1 income (record type 1), 2 withdrawals (record type 0)
            String type = s(c.b, "type"), want = "1".equals(type) ? "1" : "2".equals(type) ? "0" : null;
            for (JsonElement e : newestFirst(arr(c.a, "records"))) if (want == null || s(e.getAsJsonObject(), "type").equals(want)) r.add(e);
            return page(r, c.b, "totalCount", "items", false);
        });
        on("GET /b1/withdrawal/balanceRecordDetail/*", c -> {
            for (JsonElement e : arr(c.a, "records")) {
                JsonObject r = e.getAsJsonObject();
                if (!s(r, "id").equals(c.p[0])) continue;
                JsonObject out = pick(r, "amount", "msg", "accountInfo", "createTime", "orderNumber");
                if (i(r, "type") == 0) out.add("schedule", o("step1", o("text", "提交申请", "time", s(r, "createTime"), "isGetTo", 1),
                        "step2", o("text", "银行处理中", "time", s(r, "createTime"), "isGetTo", 1),
                        "step3", o("text", "到账成功", "time", "", "isGetTo", i(r, "withdrawalState") == 2 ? 1 : 0)));
                return out;
            }
            throw new Refuse(10007, "记录不存在");
        });
        on("POST /b1/bank/card/add", c -> {
            JsonObject b = bank(s(c.b, "bankId", ""));
            if (empty(s(c.b, "cardNumber")) || empty(s(c.b, "name"))) throw new Refuse(40004, "请填写完整的银行卡信息");
            JsonObject card = pick(c.b, "name", "mobile", "bankBranch", "cardNumber");
            card.addProperty("id", ++seq);
            card.addProperty("bankId", i(c.b, "bankId"));
            card.addProperty("bankName", s(b, "bankName"));
            card.addProperty("icon", s(b, "icon"));
            c.a.add("bankCard", card);
            return new JsonObject();
        });
        on("GET /b1/bank/card/getBankCard", c -> o("bankCard", c.a.get("bankCard")));
        on("GET /b1/bank/card/support", c -> o("withdrawBankList", arr(db, "banks")));
        on("GET /b1/bank/card/list", c -> o("bankCardList", c.a.get("bankCard") instanceof JsonObject ? G.toJsonTree(List.of(c.a.get("bankCard"))) : new JsonArray()));
        on("DELETE /b1/bank/card/delete/*", c -> {
            if (!(c.a.get("bankCard") instanceof JsonObject) || !s(c.a.getAsJsonObject("bankCard"), "id").equals(c.p[0])) throw new Refuse(40005, "银行卡不存在");
            c.a.add("bankCard", nil());
            return new JsonObject();
        });
        on("POST /b1/user/bingAccount", c -> {
            c.a.addProperty("payeeName", s(c.b, "payeeName"));
            c.a.addProperty("payeeNumber", s(c.b, "payeeNumber"));
            return new JsonObject();
        });

        // the backend's review of a submitted order (operator side; not called by the app)
        pub("POST /stub/review/*", c -> {
            for (JsonElement e : arr(db, "orders")) {
                JsonObject o = e.getAsJsonObject(), s = svc(o);
                if (!s(s, "serviceId").equals(c.p[0])) continue;
                if (!"6".equals(s(s, "legworkerStatus"))) throw new Refuse(30001, "订单不在审核中");
                JsonObject a = agentById(i(o, "agentId"));
                boolean pass = "1".equals(s(c.b, "pass"));
                s.addProperty("legworkerStatus", pass ? "8" : "7");
                if (pass) {
                    s.addProperty("accidentStatus", 3);
                    s.addProperty("accidentFinishTime", now());
                    record(a, 1, "服务收益", d(s, "legworkerProfit"), o("orderNumber", c.p[0]));
                    // a finished order always carries a comment (the app reads the first): the owner's default good review
                    if (arr(o, "comments").size() == 0) arr(o, "comments").add(o("id", "c" + (++seq), "score", 5, "tags", "[\"满意\"]", "content", "默认好评"));
                } else {
                    o.add("legServiceCheckRecord", o("checkRemark", s(c.b, "remark", ""), "checkTime", now()));
                }
                message(a, pass ? "订单审核通过" : "订单审核未通过", pass ? "订单 " + c.p[0] + " 已完成" : s(c.b, "remark", ""), c.p[0]);
                return new JsonObject();
            }
            throw new Refuse(10007, "订单不存在");
        });
    }

    private JsonElement credential(Call c, String check, String... keys) {
        JsonObject cred = sub(c.a, "cred");
        for (String k : keys) if (c.b.has(k)) cred.add(k, c.b.get(k));
        if (check != null) {
            cred.addProperty(check + "Status", 5);
            cred.addProperty(check + "Remark", "");
        }
        return new JsonObject();
    }

    /** Second-level forms: the detail objects sent are stored whole, replacing the earlier ones. */
    private static JsonElement detail(JsonObject store, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!NOT_DETAIL.contains(e.getKey())) store.add(e.getKey(), e.getValue());
        if (body.has("accidentType")) store.addProperty("accidentType", i(body, "accidentType"));
        return new JsonObject();
    }

    private JsonArray invitees(JsonObject a, String userType, String uid) {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr(a, "invitees")) {
            JsonObject v = e.getAsJsonObject();
            if (s(v, "userType").equals(userType) && (empty(uid) ? !v.has("uid") : uid.equals(s(v, "uid")))) r.add(v);
        }
        return r;
    }

    private static JsonObject listItem(JsonObject o) {
        JsonObject s = svc(o), g = sub(o, "serviceGoods"), u = sub(o, "user");
        JsonObject r = pick(s, "serviceId", "id", "legworkerStatus", "accidentStatus", "accidentFinishTime", "isPriority");
        JsonArray comments = arr(o, "comments");
        JsonObject first = comments.size() > 0 ? comments.get(0).getAsJsonObject() : new JsonObject();
        r.add("commentTag", list(first.get("tags")));
        r.addProperty("score", i(first, "score"));
        r.addProperty("commentContent", s(first, "content"));
        r.addProperty("legworkerProfit", d(s, "legworkerProfit"));
        r.addProperty("serviceCreateTime", s(s, "createTime"));
        r.addProperty("serviceUpdateTime", s(s, "serviceUpdateTime", s(s, "createTime")));
        r.addProperty("address", s(sub(s, "occurAddress"), "address"));
        r.addProperty("cardCategoryName", s(sub(o, "vip"), "vipMember"));
        r.addProperty("licenseNumber", s(sub(o, "car"), "licenseNumber"));
        r.addProperty("serviceGoodsId", i(g, "id"));
        r.addProperty("subscribeType", i(g, "subscribeType"));
        r.addProperty("title", s(g, "title"));
        r.addProperty("mobile", s(u, "mobile"));
        r.addProperty("userName", s(u, "name"));
        r.addProperty("name", s(u, "name"));
        return r;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- upload server (Qiniu form upload)

    private void upload(HttpExchange x, byte[] body) throws Exception {
        Map<String, byte[]> form = multipart(x.getRequestHeaders().getFirst("Content-Type"), body);
        String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : null;
        if (token == null || !upTokens.contains(token)) {
            send(x, 401, "application/json", "{\"error\":\"bad token\"}".getBytes());
            return;
        }
        byte[] data = form.get("file");
        if (data == null) {
            send(x, 400, "application/json", "{\"error\":\"file not specified\"}".getBytes());
            return;
        }
        String hash = etag(data);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
        files.put(key, data);
        send(x, 200, "application/json", o("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, byte[]> multipart(String type, byte[] b) {
        Map<String, byte[]> m = new HashMap<>();
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) return m;
        byte[] sep = ("--" + type.substring(bi + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, sep, 0);
        while (pos >= 0) {
            int head = pos + sep.length, end = indexOf(b, blank, head);
            if (end < 0) break;
            int next = indexOf(b, sep, end + 4);
            if (next < 0) break;
            Matcher n = PART_NAME.matcher(new String(b, head, end - head, StandardCharsets.UTF_8));
            if (n.find()) m.put(n.group(1), Arrays.copyOfRange(b, end + 4, next - 2));
            pos = next;
        }
        return m;
    }

    static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int n = from; n <= a.length - p.length; n++) {
            for (int k = 0; k < p.length; k++) if (a[n + k] != p[k]) continue outer;
            return n;
        }
        return -1;
    }

    /** Qiniu's etag: 0x16 + SHA-1 for up to 4 MB, else 0x96 + SHA-1 of the 4 MB blocks' SHA-1s; URL-safe Base64. */
    static String etag(byte[] d) throws Exception {
        int block = 4 << 20;
        byte[] h;
        byte prefix = 0x16;
        if (d.length <= block) {
            h = MessageDigest.getInstance("SHA-1").digest(d);
        } else {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < d.length; off += block) all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(d, off, Math.min(d.length, off + block))));
            h = all.digest();
            prefix = (byte) 0x96;
        }
        byte[] r = new byte[21];
        r[0] = prefix;
        System.arraycopy(h, 0, r, 1, 20);
        return Base64.getUrlEncoder().encodeToString(r);
    }

    static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }
}
