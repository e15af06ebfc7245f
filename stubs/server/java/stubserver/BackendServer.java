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
    static final Gson GSON = new Gson();
    static final Pattern PART_NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");

    interface Handler { JsonElement run(Call c) throws Exception; }

    static class Call { JsonObject agent; String[] pathParams; Map<String, String> query; JsonObject body; }

    static class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }

    private static class Route {
        final String method; final Pattern path; final boolean open; final Handler handler;
        Route(String m, Pattern p, boolean o, Handler h) { method = m; path = p; open = o; handler = h; }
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
            a.addProperty("password", Des3.encrypt(str(a, "password"), str(a, "mobile")));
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
        c.query = query(x.getRequestURI().getRawQuery());
        JsonObject env = new JsonObject();
        try {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            c.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!r.method.equals(x.getRequestMethod()) || !m.matches()) continue;
                c.pathParams = new String[m.groupCount()];
                for (int i = 0; i < c.pathParams.length; i++) c.pathParams[i] = m.group(i + 1);
                JsonElement data;
                synchronized (this) {
                    if (!r.open) c.agent = agentFor(x.getRequestHeaders().getFirst("Authorization"), c.query);
                    data = r.handler.run(c);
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

    private void pub(String spec, Handler h) { add(spec, true, h); }

    private void on(String spec, Handler h) { add(spec, false, h); }

    private void add(String spec, boolean open, Handler h) {
        String[] mp = spec.split(" ");
        routes.add(new Route(mp[0], Pattern.compile(Pattern.quote(mp[1]).replace("*", "\\E([^/]+)\\Q")), open, h));
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) { String v = str(o, k); return v == null ? def : v; }

    static int num(JsonObject o, String k) {
        try { return (int) Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; }
    }

    static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (Exception e) { return 0; }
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
    static JsonObject obj(Object... kv) {
        JsonObject r = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) r.add((String) kv[n], GSON.toJsonTree(kv[n + 1]));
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
        else store.addProperty(field, str(body, "images", ""));
    }

    static void putAll(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) to.add(e.getKey(), e.getValue());
    }

    static boolean filled(JsonObject st, String... keys) {
        for (String k : keys) {
            JsonElement e = st.get(k);
            if (e instanceof JsonArray ? e.getAsJsonArray().size() > 0 : !empty(str(st, k))) return true;
        }
        return false;
    }

    JsonObject page(JsonArray all, JsonObject req, String countKey, String listKey, boolean countAsString) {
        int page = Math.max(1, num(req, "page")), size = num(req, "pageSize") > 0 ? num(req, "pageSize") : 10;
        JsonArray items = new JsonArray();
        for (int n = (page - 1) * size; n < Math.min(all.size(), page * size); n++) items.add(all.get(n));
        JsonObject r = obj("page", page, "pageSize", size, listKey, items);
        if (countAsString) r.addProperty(countKey, String.valueOf(all.size()));
        else r.addProperty(countKey, all.size());
        r.addProperty("totalPage", (all.size() + size - 1) / size);
        return r;
    }

    static JsonObject queryAsJson(Map<String, String> q) { return GSON.toJsonTree(q).getAsJsonObject(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String money(double v) { return String.format("%.2f", v); }

    static JsonElement nil() { return JsonNull.INSTANCE; }

    // ---------------------------------------------------------------- state helpers

    private JsonObject agentById(int id) {
        for (JsonElement e : arr(db, "agents")) if (num(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new Refuse(10003, "登录已过期，请重新登录");
    }

    private JsonObject agentByMobile(String mobile) {
        for (JsonElement e : arr(db, "agents")) if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return e.getAsJsonObject();
        return null;
    }

    private JsonElement login(JsonObject a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, num(a, "id"));
        return obj("token", t, "avatar", str(a, "avatar"), "userId", num(a, "id"), "userName", str(a, "name"), "mobile", str(a, "mobile"));
    }

    private void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(smsCodes.get(mobile))) throw new Refuse(20002, "验证码错误");
        smsCodes.remove(mobile);
    }

    static JsonObject svc(JsonObject order) { return order.getAsJsonObject("service"); }

    private List<JsonObject> orders(JsonObject a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(db, "orders")) if (num(e.getAsJsonObject(), "agentId") == num(a, "id")) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonObject order(Call c, String serviceId) {
        for (JsonObject o : orders(c.agent)) if (str(svc(o), "serviceId").equals(serviceId)) return o;
        throw new Refuse(10007, "订单不存在");
    }

    private JsonObject step(Call c, String serviceId, String name) { return sub(sub(order(c, serviceId), "steps"), name); }

    /** Order list kind: 1 ongoing, 4 under review or rejected, 2 finished, 3 cancelled; 0 not shown (refused). */
    static int kind(JsonObject o) {
        int as = num(svc(o), "accidentStatus");
        if ("5".equals(str(svc(o), "legworkerStatus"))) return 0;
        return as == 4 ? 3 : as == 3 ? 2 : as == 2 ? 4 : 1;
    }

    static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        for (String k : new String[]{"agentId", "steps", "insurance", "carefree", "agency", "siteSupport", "intervention"}) v.remove(k);
        return v;
    }

    private JsonElement move(Call c, String from, String to, int accident) {
        JsonObject o = order(c, c.pathParams[0]), s = svc(o);
        if (num(s, "accidentStatus") > 2 || !from.contains(str(s, "legworkerStatus", "-"))) throw new Refuse(30001, "订单状态已变更，请刷新");
        s.addProperty("legworkerStatus", to);
        if (accident > 0) s.addProperty("accidentStatus", accident);
        s.addProperty("serviceUpdateTime", now());
        return new JsonObject();
    }

    private void message(JsonObject a, String title, String text, String serviceId) {
        arr(a, "messages").add(obj("id", ++seq, "title", title, "messageContent", text, "createTime", now(), "serviceId", serviceId));
    }

    private void record(JsonObject a, int type, String text, double amount, JsonObject extra) {
        double bal = dbl(a, "totalBalance") + amount;
        a.addProperty("totalBalance", Math.round(bal * 100) / 100.0);
        JsonObject r = obj("id", "r" + (++seq), "type", type, "typeText", text, "incomeExpenses", (amount >= 0 ? "+" : "") + money(amount),
                "balance", dbl(a, "totalBalance"), "amount", money(Math.abs(amount)), "createTime", now(), "withdrawalState", 0);
        putAll(r, extra);
        arr(a, "records").add(r);
    }

    private JsonObject bank(String id) {
        for (JsonElement e : arr(db, "banks")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        throw new Refuse(40003, "暂不支持该银行");
    }

    private String upToken() {
        String policy = "{\"scope\":\"ttwq\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The first segment is a fixed name and the middle one a random UUID, where a Qiniu token
        // holds the access key and a URL-safe Base64 HMAC-SHA1 signature of the encoded policy.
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
            String m = str(c.body, "mobile");
            if (empty(m)) throw new Refuse(20005, "请输入手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(m, code);
            System.out.println("[stub] SMS code for " + m + ": " + code);
            return new JsonObject();
        });
        pub("POST /b1/user/logon", c -> {
            JsonObject a = agentByMobile(str(c.body, "mobile"));
            if (a == null) throw new Refuse(20003, "该手机号未注册");
            checkCode(str(c.body, "mobile"), str(c.body, "code"));
            return login(a);
        });
        pub("POST /b1/user/logonpw", c -> {
            JsonObject a = agentByMobile(str(c.body, "mobile"));
            if (a == null || !str(a, "password").equals(str(c.body, "password"))) throw new Refuse(20001, "手机号或密码错误");
            return login(a);
        });
        pub("POST /b1/user/fpassword", c -> {
            JsonObject a = agentByMobile(str(c.body, "mobile"));
            if (a == null) throw new Refuse(20003, "该手机号未注册");
            checkCode(str(c.body, "mobile"), str(c.body, "code"));
            if (empty(str(c.body, "password")) || !str(c.body, "password").equals(str(c.body, "confirmPassword"))) throw new Refuse(20004, "两次输入的密码不一致");
            a.addProperty("password", str(c.body, "password"));
            return new JsonObject();
        });
        on("POST /b1/user/rpassword", c -> {
            if (!str(c.agent, "password").equals(str(c.body, "password"))) throw new Refuse(20001, "原密码错误");
            if (empty(str(c.body, "newPassword")) || !str(c.body, "newPassword").equals(str(c.body, "confirmPassword"))) throw new Refuse(20004, "两次输入的密码不一致");
            c.agent.addProperty("password", str(c.body, "newPassword"));
            return new JsonObject();
        });
        on("POST /b1/user/logout", c -> {
            tokens.values().removeIf(id -> id == num(c.agent, "id"));
            c.agent.addProperty("loginStatus", 0);
            return new JsonObject();
        });
        on("POST /b1/user/updateOrOffline/*", c -> { c.agent.addProperty("temperStatus", c.pathParams[0]); return new JsonObject(); });

        // profile, availability, location
        on("GET /b1/user/getLegworkInfo", c -> obj("user", pick(c.agent, "name", "mobile", "avatar", "loginStatus", "starLevel", "district", "serviceNum", "serviceDays")));
        on("GET /b1/user/getLegworkStatus", c -> obj("loginStatus", str(c.agent, "loginStatus"),
                "user", pick(c.agent, "name", "avatar", "totalBalance", "starLevel", "mobile", "loginStatus"),
                "service", pick(c.agent, "district", "serviceDays", "serviceNum"),
                "userPayAccount", pick(c.agent, "payeeName", "payeeNumber"), "other", obj("ttxExamLink", str(c.agent, "examLink"))));
        on("POST /b1/user/onlineOrOffline", c -> {
            c.agent.addProperty("loginStatus", num(c.body, "status"));
            return obj("loginStatus", String.valueOf(num(c.body, "status")));
        });
        on("PUT /b1/user/avatar", c -> { c.agent.addProperty("avatar", str(c.body, "avatar")); return obj("avatar", str(c.body, "avatar")); });
        on("POST /b1/legwork/locate", c -> {
            JsonObject loc = pick(c.body, "longitude", "latitude", "address");
            loc.addProperty("time", now());
            c.agent.add("location", loc);
            return new JsonObject();
        });
        on("GET /b1/exam/isExam", c -> obj("flag", num(c.agent, "examFlag"), "drivingCheckStatus", num(sub(c.agent, "cred"), "drivingCheckStatus"),
                "drivingCheckRemark", str(sub(c.agent, "cred"), "drivingCheckRemark")));
        pub("GET /b1/params/*", c -> {
            String v = str(sub(db, "params"), c.pathParams[0]);
            if (v == null) throw new Refuse(10007, "暂无数据");
            return obj("value", v);
        });
        on("GET /b1/certificate/queryCertificate", c -> obj("certificatePictureList", arr(c.agent, "certificates")));
        on("GET /b1/files/token", c -> obj("token", upToken()));
        on("GET /b1/files/tt-video/token", c -> obj("token", upToken()));

        // credentials
        on("GET /b1/user/get/certificate", c -> sub(c.agent, "cred"));
        on("GET /b1/user/get/vocationalCertificate", c -> sub(c.agent, "cred"));
        on("PUT /b1/user/update/identityCard", c -> credential(c, null, "identityCard1", "identityCard2"));
        on("PUT /b1/user/update/drivingLicence", c -> credential(c, "drivingCheck", "drivingLicence1", "drivingLicence2"));
        on("PUT /b1/user/update/runLicence", c -> credential(c, "runCheck", "runLicence1", "runLicence2"));
        on("PUT /b1/user/update/vocationalCertificate", c -> {
            JsonObject cred = sub(c.agent, "cred");
            for (String k : new String[]{"maintenanceMechanic", "insuranceIndustry"}) if (c.body.has(k)) cred.add(k, list(c.body.get(k)));
            cred.addProperty("vocationalCheckStatus", 5);
            cred.addProperty("vocationalCheckRemark", "");
            return new JsonObject();
        });

        // system and content
        pub("GET /b1/version/*/*", c -> obj("appVersionInfo", sub(db, "version")));
        pub("GET /b1/pages/*", c -> {
            String v = str(sub(db, "pages"), c.pathParams[0]);
            if (v == null) throw new Refuse(10007, "暂无数据");
            return obj("value", v);
        });
        pub("GET /b1/guide", c -> obj("result", arr(db, "guides")));
        on("GET /b1/message", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : newestFirst(arr(c.agent, "messages"))) {
                // the app reads the text from the message's push record: param.message.msg_content
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("param", obj("message", obj("msg_content", str(m, "messageContent"), "extras", obj("service_id", str(m, "serviceId", "")))).toString());
                all.add(m);
            }
            return page(all, queryAsJson(c.query), "totalCount", "result", true);
        });
        on("GET /b1/popUp", c -> obj("carouselMiddle", arr(db, "campaign")));
        on("POST /b1/suggest", c -> {
            arr(db, "feedback").add(obj("agentId", num(c.agent, "id"), "content", str(c.body, "content"), "images", list(c.body.get("images")),
                    "version", str(c.body, "version"), "createTime", now()));
            return new JsonObject();
        });
        pub("POST /b1/errorlog", c -> { arr(db, "errorlog").add(c.body); return new JsonObject(); });

        // orders
        on("GET /b1/service", c -> {
            for (JsonObject o : orders(c.agent)) if (kind(o) == 1) return view(o);
            throw new Refuse(10007, "暂无订单");
        });
        on("GET /b1/service/popUp", c -> {
            JsonObject s = svc(order(c, c.query.get("serviceId")));
            s.addProperty("popFlag", 0);
            s.addProperty("popType", c.query.get("popType"));
            return new JsonObject();
        });
        on("GET /b1/service/selectGoodsList", c -> obj("serviceGoodsList", arr(db, "interveneGoods")));
        on("GET /b1/service/carOwner/policy/getPolicy", c -> {
            JsonArray r = new JsonArray();
            for (JsonElement e : arr(db, "policies")) if (str(e.getAsJsonObject(), "userId").equals(c.query.get("userId"))) r.add(e);
            return obj("policys", r);
        });
        on("GET /b1/service/*", c -> view(order(c, c.pathParams[0])));
        on("GET /b1/serviceOrders/type/*", c -> {
            JsonArray items = new JsonArray();
            for (JsonObject o : orders(c.agent)) if (String.valueOf(kind(o)).equals(c.pathParams[0])) items.add(listItem(o));
            return obj("result", page(newestFirst(items), queryAsJson(c.query), "totalCount", "items", false));
        });
        on("POST /b1/service/accept/*", c -> move(c, "0", "1", 0));
        on("POST /b1/service/refuse/*", c -> move(c, "0", "5", 0));
        on("POST /b1/service/depart/*", c -> move(c, "12", "2", 0));
        on("POST /b1/service/arrived/*", c -> {
            JsonElement r = move(c, "12", "3", 0);
            JsonObject at = sub(svc(order(c, c.pathParams[0])), "occurAddress");
            at.addProperty("arriveLat", str(c.body, "latitude"));
            at.addProperty("arriveLng", str(c.body, "longitude"));
            at.addProperty("arriveAddress", str(c.body, "address"));
            return r;
        });
        on("POST /b1/service/cancel/*", c -> move(c, "01234", str(svc(order(c, c.pathParams[0])), "legworkerStatus"), 4));
        on("POST /b1/service/finish/againSubmit/*", c -> move(c, "7", "6", 2));
        on("POST /b1/service/finish/*", c -> move(c, "34", "6", 2));
        on("POST /b1/service/finishThree/*", c -> move(c, "34", "6", 2));
        on("GET /b1/service/accomplishDetail/*", c -> {
            JsonObject o = order(c, c.pathParams[0]), st = sub(o, "steps"), car = sub(st, "car");
            return obj("reportCarInformation", filled(car, CAR_FLAGS.values().toArray(new String[0])) ? 1 : 0,
                    "affirm", num(sub(st, "pre"), "submitted"), "accessProvider", empty(str(svc(o), "providerName")) ? 0 : 1,
                    "serviceCodeCancel", num(sub(o, "carefree"), "servicStatus") == 3 ? 1 : 0, "smallLosses", num(sub(st, "small"), "submitted"),
                    "tireLoss", filled(sub(car, "tyreLossData"), "tyreLossPics") ? 1 : 0,
                    "annualInspection", filled(sub(car, "ttxProgressData"), "annualInspectionPics", "annualInspectionPdf") ? 1 : 0,
                    "helpProtect", num(sub(st, "help"), "submitted"), "affirmMessFinish", filled(sub(st, "finish"), "patientPics", "legworkerPics") ? 1 : 0);
        });
        on("POST /b1/service/serviceTransfer", c -> {
            order(c, str(c.body, "serviceId")).add("intervention", obj("proposerGoods", str(c.body, "proposerGoods"), "proposerTime", now()));
            return new JsonObject();
        });
        on("GET /b1/service/getServiceDetail/*", c -> {
            JsonObject o = order(c, c.pathParams[0]), s = svc(o);
            return obj("affirmIsFull", num(sub(sub(o, "steps"), "pre"), "submitted"), "insurance", sub(o, "insurance"),
                    "provider", empty(str(s, "providerName")) ? nil() : obj("name", str(s, "providerName"), "address", str(s, "providerAddress"), "mobile", str(s, "providerMobile")));
        });
        on("POST /b1/carServiceProvider/selectList/*", c -> {
            JsonObject at = sub(svc(order(c, c.pathParams[0])), "occurAddress");
            double lat = c.body.has("latitude") ? dbl(c.body, "latitude") : dbl(at, "lat"), lng = c.body.has("longitude") ? dbl(c.body, "longitude") : dbl(at, "lng");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : arr(db, "providers")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (!empty(str(c.body, "name")) && !str(p, "providerName").contains(str(c.body, "name"))) continue;
                double km = distance(lat, lng, dbl(p, "latitude"), dbl(p, "longitude"));
                p.addProperty("distance", km);
                p.addProperty("distanceString", String.format("%.1fkm", km));
                found.add(p);
            }
            found.sort((x, y) -> Double.compare(dbl(x, "distance"), dbl(y, "distance")));
            return obj("result", page(GSON.toJsonTree(found).getAsJsonArray(), c.body, "totalCount", "items", false));
        });
        on("POST /b1/accident/submitProviderMess", c -> {
            JsonObject s = svc(order(c, str(c.body, "serviceId")));
            String id = str(c.body, "providerId", "0");
            JsonObject p = null;
            for (JsonElement e : arr(db, "providers")) if (str(e.getAsJsonObject(), "providerId").equals(id)) p = e.getAsJsonObject();
            if (p == null && !id.equals("0")) throw new Refuse(30002, "服务商不存在");
            s.addProperty("providerId", p == null ? "" : id);
            s.addProperty("providerName", p == null ? "" : str(p, "providerName"));
            s.addProperty("providerAddress", p == null ? "" : str(p, "address"));
            s.addProperty("providerMobile", p == null ? "" : str(p, "mobile"));
            s.addProperty("latitude", p == null ? "" : str(p, "latitude"));
            s.addProperty("longitude", p == null ? "" : str(p, "longitude"));
            return new JsonObject();
        });
        on("GET /b1/service/carefree/*", c -> {
            JsonObject o = order(c, c.pathParams[0]), s = svc(o), cf = sub(o, "carefree"), u = sub(o, "user");
            JsonObject r = pick(s, "serviceId", "accidentStatus", "serviceMode", "latitude", "longitude", "createTime", "subscribeTime", "providerName", "accidentFinishTime");
            r.addProperty("legworkerStatus", num(s, "legworkerStatus"));
            r.addProperty("address", str(s, "providerAddress"));
            r.addProperty("occurAddress", sub(s, "occurAddress").toString());
            r.addProperty("title", str(sub(o, "serviceGoods"), "title"));
            r.addProperty("avatar", str(u, "avatar"));
            r.addProperty("real_mobile", str(u, "mobile"));
            r.add("restUser", pick(u, "name", "mobile", "avatar"));
            putAll(r, cf);
            return r;
        });

        // service steps
        on("GET /b1/accident/carInformation/show", c -> step(c, c.query.get("serviceId"), "car"));
        on("POST /b1/accident/carInformation/upload", c -> {
            JsonObject car = step(c, str(c.body, "serviceId"), "car");
            String flag = str(c.body, "carInformationUploadFlag", "");
            if (CAR_FLAGS.containsKey(flag)) putGroup(car, CAR_FLAGS.get(flag), c.body);
            else if (flag.equals("4")) putAll(sub(car, "ttxProgressData"), object(c.body.get("ttxProgressData")));
            else if (flag.equals("5")) car.add("tyreLossData", object(c.body.get("tyreLossData")));
            else if (flag.equals("9")) car.addProperty("providerFlag", num(c.body, "images"));
            else throw new Refuse(30003, "上传类型有误");
            return new JsonObject();
        });
        on("GET /b1/service/affirm/getInfo", c -> {
            JsonObject pre = step(c, c.query.get("serviceId"), "pre");
            if (!pre.has("serviceGoodsName")) pre.addProperty("serviceGoodsName", str(sub(order(c, c.query.get("serviceId")), "serviceGoods"), "title"));
            return pre;
        });
        on("POST /b1/service/affirm/submit", c -> {
            JsonObject pre = step(c, str(c.body, "serviceId"), "pre");
            for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
                if (e.getKey().equals("damagedPics") || e.getKey().equals("damageImg")) pre.add(e.getKey() + "List", list(e.getValue()));
                else if (!empty(str(c.body, e.getKey()))) pre.add(e.getKey(), e.getValue());
            }
            pre.addProperty("submitted", 1);
            return new JsonObject();
        });
        on("GET /b1/accident/getAffirmMessFinish/*", c -> step(c, c.pathParams[0], "finish"));
        on("POST /b1/accident/submitAffirmMessFinish", c -> {
            JsonObject f = step(c, str(c.body, "serviceId"), "finish");
            f.addProperty("patientPics", str(c.body, "patientPicsStr"));
            f.addProperty("legworkerPics", str(c.body, "legworkerPicsStr"));
            return new JsonObject();
        });
        on("GET /b1/accident/getAccidentAgencyDetail", c -> sub(order(c, c.query.get("serviceId")), "agency"));
        on("GET /b1/accident/getSiteSupportDetail", c -> {
            JsonObject o = order(c, c.query.get("serviceId"));
            return o.has("siteSupport") ? o.get("siteSupport") : obj("type", "1", "modelList", new JsonArray());
        });

        // on-site help & protect
        on("GET /b1/service/help/protect/getHelpProtect/*", c -> {
            JsonObject h = step(c, c.pathParams[0], "help");
            return h.size() == 0 ? nil() : h;
        });
        on("POST /b1/service/help/protect/upload", c -> {
            JsonObject h = step(c, str(c.body, "serviceId"), "help");
            String field = HELP_FLAGS.get(str(c.body, "helpProtectUploadFlag", ""));
            if (field == null) throw new Refuse(30003, "上传类型有误");
            h.addProperty("accidentType", num(c.body, "accidentType"));
            putGroup(h, field, c.body);
            return new JsonObject();
        });
        on("POST /b1/service/help/protect/second/upload", c -> detail(step(c, str(c.body, "serviceId"), "help"), c.body));
        on("POST /b1/service/help/protect/submitSceneMess", c -> {
            JsonObject h = step(c, str(c.body, "serviceId"), "help");
            h.addProperty("accidentType", num(c.body, "accidentType"));
            if (c.body.has("consultWithType")) h.addProperty("consultWithType", num(c.body, "consultWithType"));
            h.addProperty("submitted", 1);
            return new JsonObject();
        });

        // small-loss payout
        on("GET /b1/service/small/losses/getDetail/*", c -> {
            JsonObject h = step(c, c.pathParams[0], "small");
            return h.size() == 0 ? nil() : h;
        });
        on("POST /b1/service/small/losses/scene/upload", c -> {
            int flag = num(c.body, "smallLossesUploadFlag");
            if (flag < 1 || flag >= LOSS_FLAGS.length) throw new Refuse(30003, "上传类型有误");
            putGroup(step(c, str(c.body, "serviceId"), "small"), LOSS_FLAGS[flag], c.body);
            return new JsonObject();
        });
        on("POST /b1/service/small/losses/second/upload", c -> detail(step(c, str(c.body, "serviceId"), "small"), c.body));
        on("POST /b1/service/small/losses/submitSceneMess", c -> {
            JsonObject h = step(c, str(c.body, "serviceId"), "small");
            h.addProperty("consultWithType", num(c.body, "consultWithType"));
            h.addProperty("compensatePrice", str(c.body, "compensatePrice"));
            h.addProperty("submitted", 1);
            return new JsonObject();
        });

        // earnings, withdrawal, invites, bank cards
        on("GET /b1/user/personalShare", c -> {
            JsonObject r = sub(db, "share").deepCopy();
            putAll(r, pick(c.agent, "name", "mobile", "avatar"));
            r.addProperty("depositMoney", dbl(c.agent, "totalBalance"));
            r.add("ttxInviteList", invitees(c.agent, "2", null));
            r.add("inviteList", invitees(c.agent, "1", null));
            return r;
        });
        on("POST /b1/user/pageInviteList", c -> page(invitees(c.agent, str(c.body, "userType", "2"), str(c.body, "uid")), c.body, "totalCount", "items", false));
        on("POST /b1/withdrawal/initWithdrawalPage", c -> {
            JsonObject w = sub(db, "wallet"), card = c.agent.get("bankCard") instanceof JsonObject ? c.agent.getAsJsonObject("bankCard") : null;
            JsonObject r = pick(w, "balanceTips", "withdrawalTime", "moneyToAccountTime");
            r.addProperty("newBalance", money(dbl(c.agent, "totalBalance")));
            r.add("page", obj("items", newestFirst(arr(c.agent, "records"))));
            r.add("bankCards", card == null ? new JsonArray() : GSON.toJsonTree(List.of(pick(card, "id", "icon", "bankName", "cardNumber"))));
            r.addProperty("payeeName", str(c.agent, "payeeName"));
            r.addProperty("payeeNumber", str(c.agent, "payeeNumber"));
            r.addProperty("payInfoExist", empty(str(c.agent, "payeeNumber")) ? 0 : 1);
            return r;
        });
        on("POST /b1/withdrawal/applyWithdrawal", c -> {
            JsonObject card = c.agent.get("bankCard") instanceof JsonObject ? c.agent.getAsJsonObject("bankCard") : null;
            if (card == null || !str(card, "id").equals(str(c.body, "bankCardId"))) throw new Refuse(40001, "请先绑定银行卡");
            double amount = dbl(c.body, "depositMoney");
            if (amount <= 0 || amount > dbl(c.agent, "totalBalance") + 1e-9) throw new Refuse(40002, "可提现余额不足");
            String no = str(card, "cardNumber", "");
            String account = str(card, "bankName") + " 尾号" + no.substring(Math.max(0, no.length() - 4));
            record(c.agent, 0, "提现", -amount, obj("accountInfo", account, "orderNumber", "W" + System.currentTimeMillis(), "msg", "提现申请已提交"));
            message(c.agent, "提现申请已提交", "提现 " + money(amount) + " 元至 " + account, "");
            String arrive = str(sub(db, "wallet"), "moneyToAccountTime");
            return obj("amount", money(amount), "step1", "提现申请已提交 " + now(), "step2", arrive, "info", "提现至 " + account);
        });
        on("POST /b1/withdrawal/getBalanceRecordList", c -> {
            JsonArray r = new JsonArray();
            // claim type 0 all, 1 income (record type 1), 2 withdrawals (record type 0)
            String type = str(c.body, "type"), want = "1".equals(type) ? "1" : "2".equals(type) ? "0" : null;
            for (JsonElement e : newestFirst(arr(c.agent, "records"))) if (want == null || str(e.getAsJsonObject(), "type").equals(want)) r.add(e);
            return page(r, c.body, "totalCount", "items", false);
        });
        on("GET /b1/withdrawal/balanceRecordDetail/*", c -> {
            for (JsonElement e : arr(c.agent, "records")) {
                JsonObject r = e.getAsJsonObject();
                if (!str(r, "id").equals(c.pathParams[0])) continue;
                JsonObject out = pick(r, "amount", "msg", "accountInfo", "createTime", "orderNumber");
                if (num(r, "type") == 0) out.add("schedule", obj("step1", obj("text", "提交申请", "time", str(r, "createTime"), "isGetTo", 1),
                        "step2", obj("text", "银行处理中", "time", str(r, "createTime"), "isGetTo", 1),
                        "step3", obj("text", "到账成功", "time", "", "isGetTo", num(r, "withdrawalState") == 2 ? 1 : 0)));
                return out;
            }
            throw new Refuse(10007, "记录不存在");
        });
        on("POST /b1/bank/card/add", c -> {
            JsonObject b = bank(str(c.body, "bankId", ""));
            if (empty(str(c.body, "cardNumber")) || empty(str(c.body, "name"))) throw new Refuse(40004, "请填写完整的银行卡信息");
            JsonObject card = pick(c.body, "name", "mobile", "bankBranch", "cardNumber");
            card.addProperty("id", ++seq);
            card.addProperty("bankId", num(c.body, "bankId"));
            card.addProperty("bankName", str(b, "bankName"));
            card.addProperty("icon", str(b, "icon"));
            c.agent.add("bankCard", card);
            return new JsonObject();
        });
        on("GET /b1/bank/card/getBankCard", c -> obj("bankCard", c.agent.get("bankCard")));
        on("GET /b1/bank/card/support", c -> obj("withdrawBankList", arr(db, "banks")));
        on("GET /b1/bank/card/list", c -> obj("bankCardList", c.agent.get("bankCard") instanceof JsonObject ? GSON.toJsonTree(List.of(c.agent.get("bankCard"))) : new JsonArray()));
        on("DELETE /b1/bank/card/delete/*", c -> {
            if (!(c.agent.get("bankCard") instanceof JsonObject) || !str(c.agent.getAsJsonObject("bankCard"), "id").equals(c.pathParams[0])) throw new Refuse(40005, "银行卡不存在");
            c.agent.add("bankCard", nil());
            return new JsonObject();
        });
        on("POST /b1/user/bingAccount", c -> {
            c.agent.addProperty("payeeName", str(c.body, "payeeName"));
            c.agent.addProperty("payeeNumber", str(c.body, "payeeNumber"));
            return new JsonObject();
        });

        // the backend's review of a submitted order (operator side; not called by the app)
        pub("POST /stub/review/*", c -> {
            for (JsonElement e : arr(db, "orders")) {
                JsonObject o = e.getAsJsonObject(), s = svc(o);
                if (!str(s, "serviceId").equals(c.pathParams[0])) continue;
                if (!"6".equals(str(s, "legworkerStatus"))) throw new Refuse(30001, "订单不在审核中");
                JsonObject a = agentById(num(o, "agentId"));
                boolean pass = "1".equals(str(c.body, "pass"));
                s.addProperty("legworkerStatus", pass ? "8" : "7");
                if (pass) {
                    s.addProperty("accidentStatus", 3);
                    s.addProperty("accidentFinishTime", now());
                    record(a, 1, "服务收益", dbl(s, "legworkerProfit"), obj("orderNumber", c.pathParams[0]));
                    // a finished order always carries a comment (the app reads the first): the owner's default good review
                    if (arr(o, "comments").size() == 0) arr(o, "comments").add(obj("id", "c" + (++seq), "score", 5, "tags", "[\"满意\"]", "content", "默认好评"));
                } else {
                    o.add("legServiceCheckRecord", obj("checkRemark", str(c.body, "remark", ""), "checkTime", now()));
                }
                message(a, pass ? "订单审核通过" : "订单审核未通过", pass ? "订单 " + c.pathParams[0] + " 已完成" : str(c.body, "remark", ""), c.pathParams[0]);
                return new JsonObject();
            }
            throw new Refuse(10007, "订单不存在");
        });
    }

    private JsonElement credential(Call c, String check, String... keys) {
        JsonObject cred = sub(c.agent, "cred");
        for (String k : keys) if (c.body.has(k)) cred.add(k, c.body.get(k));
        if (check != null) {
            cred.addProperty(check + "Status", 5);
            cred.addProperty(check + "Remark", "");
        }
        return new JsonObject();
    }

    /** Second-level forms: the detail objects sent are stored whole, replacing the earlier ones. */
    private static JsonElement detail(JsonObject store, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (!NOT_DETAIL.contains(e.getKey())) store.add(e.getKey(), e.getValue());
        if (body.has("accidentType")) store.addProperty("accidentType", num(body, "accidentType"));
        return new JsonObject();
    }

    private JsonArray invitees(JsonObject a, String userType, String uid) {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr(a, "invitees")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "userType").equals(userType) && (empty(uid) ? !v.has("uid") : uid.equals(str(v, "uid")))) r.add(v);
        }
        return r;
    }

    private static JsonObject listItem(JsonObject o) {
        JsonObject s = svc(o), g = sub(o, "serviceGoods"), u = sub(o, "user");
        JsonObject r = pick(s, "serviceId", "id", "legworkerStatus", "accidentStatus", "accidentFinishTime", "isPriority");
        JsonArray comments = arr(o, "comments");
        JsonObject first = comments.size() > 0 ? comments.get(0).getAsJsonObject() : new JsonObject();
        r.add("commentTag", list(first.get("tags")));
        r.addProperty("score", num(first, "score"));
        r.addProperty("commentContent", str(first, "content"));
        r.addProperty("legworkerProfit", dbl(s, "legworkerProfit"));
        r.addProperty("serviceCreateTime", str(s, "createTime"));
        r.addProperty("serviceUpdateTime", str(s, "serviceUpdateTime", str(s, "createTime")));
        r.addProperty("address", str(sub(s, "occurAddress"), "address"));
        r.addProperty("cardCategoryName", str(sub(o, "vip"), "vipMember"));
        r.addProperty("licenseNumber", str(sub(o, "car"), "licenseNumber"));
        r.addProperty("serviceGoodsId", num(g, "id"));
        r.addProperty("subscribeType", num(g, "subscribeType"));
        r.addProperty("title", str(g, "title"));
        r.addProperty("mobile", str(u, "mobile"));
        r.addProperty("userName", str(u, "name"));
        r.addProperty("name", str(u, "name"));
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
        // Only membership in upTokens is checked, so the policy's deadline and scope are never
        // enforced and these tokens never expire; Qiniu verifies the signature and rejects a token
        // past its deadline.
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
        // A key that is already present is overwritten, while Qiniu's default insert-only upload
        // refuses a key that holds different content; files are kept only in memory and are gone
        // when the process stops.
        files.put(key, data);
        send(x, 200, "application/json", obj("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8));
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
