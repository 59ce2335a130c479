// Stand-in for the app's backend server, which can't be had: serves the endpoints of utils/network/ServiceAPI from backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Every answer is {"code", "contents"}: 1 and the data, 405 for a missing or unknown token, 2 with a message for a
 * bad sign, login or SMS code. Data lives in memory, a fresh copy of data.json per start.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final long SMS_TTL = 5 * 60 * 1000;
    private static final Set<String> PATHS = new HashSet<>(Arrays.asList("users/login", "users/frontLogin", "sms/sendSms", "users/loginOut",
            "users/queryUserInfo", "users/updateUser", "chairs/queryTopInfo", "store/queryStores", "store/queryStoreById",
            "chairs/queryChair", "chairs/queryMovieHall", "chairs/queryChairHall", "chairs/statis/queryChairs",
            "chairs/statis/queryOffline", "chairs/statis/queryMenuChair", "chairs/statis/queryDataBase",
            "statis/queryChairBrokenNetWorkRate"));
    /** Node levels of the statistics: 1 type, 6 province, 4 city, 5 store, 2 place, 3 model, 7 maintainer. */
    private static final int[] LEVELS = {1, 6, 4, 5, 2, 3, 7};

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Data d;
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, Sms> smsById = new ConcurrentHashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/data.json");
        try (InputStream s = in != null ? in : new FileInputStream("stubs/server/backend/data.json")) {
            d = GSON.fromJson(read(s), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone (the code itself only goes to the log). */
    public String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        int port = 8086;
        Path config = Paths.get("src/main/res/values/config.xml");
        if (Files.exists(config)) {
            Matcher m = Pattern.compile("name=\"server_url\"[^>]*>\\s*\\w+://[^:/<]+:(\\d+)").matcher(new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
            if (m.find()) port = Integer.parseInt(m.group(1));
        }
        start(port);
        System.out.println("Backend stand-in at http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        read(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
        int status = 200;
        String type = "application/json; charset=utf-8", body;
        try {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
            if (path.equals("device/bind")) {
                type = "text/html; charset=utf-8";
                body = bindPage(q);
            } else {
                Map<String, Object> answer = PATHS.contains(path) ? answer(path, q, ex.getRequestHeaders(), base) : null;
                if (answer == null) status = 404;
                body = GSON.toJson(answer != null ? answer : fail(400, "网页没找到"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = GSON.toJson(fail(500, "系统错误"));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> q, Headers headers, String base) {
        JsonObject p;
        try {
            p = JsonParser.parseString(q.get("params")).getAsJsonObject();
            Long.parseLong(q.get("now"));
        } catch (RuntimeException e) {
            return fail(501, "参数错误");
        }
        if (!sign(p).equalsIgnoreCase(String.valueOf(q.get("sign")))) return fail(2, "签名错误");
        switch (path) {
            case "users/frontLogin":
                User byName = first(d.users, u -> u.name.equals(str(p, "userName")));
                return byName == null || !byName.pwd.equals(str(p, "pwd")) ? fail(2, "用户名或密码错误") : issue(byName);
            case "users/login": return login(p);
            case "sms/sendSms": return sendSms(p);
        }
        String token = q.containsKey("token") ? q.get("token") : headers.getFirst("token");
        User user = token == null ? null : tokens.get(token);
        if (user == null) return fail(405, "禁止访问(未登录或非法登录状态)");
        int size = num(p, "pageSize", 0), no = num(p, "pageNo", 1);
        switch (path) {
            case "users/loginOut":
                tokens.remove(token);
                return ok("退出成功");
            case "users/queryUserInfo": {
                List<Object> powers = new ArrayList<>();
                for (String id : user.powers) {
                    Node w = find(d.powers, id);
                    powers.add(map("positionNum", w.id, "chName", w.name, "acp", w.acp.startsWith("http") ? w.acp : base + w.acp));
                }
                return ok(map("userId", user.id, "userName", user.name, "telephone", user.phone, "powers", powers));
            }
            case "users/updateUser": return updateUser(p);
            case "chairs/queryTopInfo":
                return ok(map("todayIncome", income(d.chairs, 0), "yesterdayIncome", income(d.chairs, 1), "totalCount", d.chairs.size(),
                        "offLineCount", count(d.chairs, c -> flag(c) == -1), "faultCount", count(d.chairs, c -> flag(c) == 9)));
            case "store/queryStores": return stores(p, size, no);
            case "store/queryStoreById": return storeDetail(p);
            case "chairs/queryChair": {
                String storeId = str(p, "storeId"), name = str(p, "name");
                Integer workFlag = str(p, "workFlag") == null ? null : num(p, "workFlag", 0);
                List<Chair> l = filter(d.chairs, c -> (empty(storeId) || c.store.equals(storeId)) && (workFlag == null || flag(c) == workFlag)
                        && (empty(name) || (store(c).name + " " + c.label + " " + c.id).contains(name)));
                Store s = find(d.stores, storeId);
                return ok(chairs(l, size, no, base, s != null && count(chairsOf(s), c -> c.hall != null) > 0));
            }
            case "chairs/queryMovieHall": {
                Store s = find(d.stores, str(p, "storeId"));
                if (s == null) return fail(550, "门店不存在");
                List<Object> halls = new ArrayList<>();
                for (String hall : chairsOf(s).stream().map(c -> c.hall).filter(h -> h != null).distinct().collect(Collectors.toList())) {
                    List<Chair> l = filter(chairsOf(s), c -> hall.equals(c.hall));
                    halls.add(map("movieHall", hall, "totalCount", l.size(), "normalCount", count(l, c -> kind(c).equals("normal")),
                            "stayCount", count(l, c -> kind(c).equals("stay")), "service", count(l, c -> kind(c).equals("service"))));
                }
                return ok(map("storeId", s.id, "hasHall", halls.isEmpty() ? 0 : 1, "result", halls));
            }
            case "chairs/queryChairHall": {
                Store s = find(d.stores, str(p, "storeId"));
                if (s == null) return fail(550, "门店不存在");
                return ok(chairs(filter(chairsOf(s), c -> c.hall != null && c.hall.equals(str(p, "movieHall"))), 0, 1, base, true));
            }
            case "chairs/statis/queryChairs":
                return groups(p, num(p, "type", 1), size, no, g -> {
                    int normal = count(g, c -> kind(c).equals("normal")), stay = count(g, c -> kind(c).equals("stay")), service = g.size() - normal - stay;
                    return map("typeCount", g.size(), "normalCount", normal, "stayCount", stay, "service", service, "normalPercent", percent(normal, g.size()),
                            "stayPercent", percent(stay, g.size()), "servicePercent", percent(service, g.size()));
                });
            case "chairs/statis/queryOffline": {
                int type = num(p, "type", 1);
                return groups(p, type == 3 ? 7 : type, size, no, g -> {
                    int offline = count(g, c -> flag(c) == -1);
                    return map("offlinePercent", percent(offline, g.size()), "offlineCount", offline, "outageCount", count(g, c -> flag(c) == -1 && c.outage));
                });
            }
            case "chairs/statis/queryMenuChair": {
                int outage = num(p, "outage", -1);
                List<Chair> l = filter(chairs(p), c -> flag(c) == -1 && (outage < 0 || c.outage == (outage == 1)));
                l.sort(Comparator.comparingInt((Chair c) -> -c.off));
                return ok(chairs(l, size, no, base, false));
            }
            case "chairs/statis/queryDataBase": {
                int level = num(p, "type", 1);
                if (Arrays.stream(LEVELS).noneMatch(x -> x == level)) return fail(501, "参数错误");
                List<Object> rows = new ArrayList<>();
                List<Chair> l = chairs(p);
                for (Node n : nodes(level)) {
                    int c = count(l, x -> key(level, x).equals(n.id));
                    if (c > 0) rows.add(map("id", n.id, "name", n.name, "count", c));
                }
                return ok(rows);
            }
            default: { // statis/queryChairBrokenNetWorkRate: the chairs offline longest, at most 100
                List<Chair> l = filter(d.chairs, c -> flag(c) == -1);
                l.sort(Comparator.comparingInt((Chair c) -> -c.off));
                return ok(chairs(l.subList(0, Math.min(100, l.size())), size, num(p, "PageNo", num(p, "pageNo", 1)), base, false));
            }
        }
    }

    private Map<String, Object> login(JsonObject p) {
        String phone = str(p, "phone"), userName = str(p, "userName");
        if (!checkSms(p, phone)) return fail(2, "验证码错误");
        User u = first(d.users, x -> x.phone.equals(phone));
        if (u == null) return fail(2, "该手机号未注册");
        if (!empty(userName) && !userName.equals(u.name)) return fail(2, "用户名与手机号不符");
        smsById.remove(str(p, "smsId"));
        return issue(u);
    }

    private Map<String, Object> sendSms(JsonObject p) {
        String phone = str(p, "phone");
        if (first(d.users, u -> u.phone.equals(phone)) == null) return fail(2, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000)), id = UUID.randomUUID().toString();
        smsById.put(id, new Sms(phone, code, System.currentTimeMillis()));
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok(map("smsId", id));
    }

    private Map<String, Object> updateUser(JsonObject p) {
        String phone = str(p, "telephone"), pwd = str(p, "loginPwd");
        if (!checkSms(p, phone)) return fail(2, "验证码错误");
        User u = first(d.users, x -> x.phone.equals(phone));
        if (u == null) return fail(2, "该手机号未注册");
        if (empty(pwd)) return fail(501, "参数错误");
        smsById.remove(str(p, "smsId"));
        u.pwd = pwd;
        tokens.values().removeIf(x -> x == u);
        return ok("密码修改成功");
    }

    private boolean checkSms(JsonObject p, String phone) {
        String id = str(p, "smsId");
        Sms s = id == null ? null : smsById.get(id);
        return s != null && s.phone.equals(phone) && s.code.equals(str(p, "code")) && System.currentTimeMillis() - s.at < SMS_TTL;
    }

    private Map<String, Object> issue(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok(map("token", token));
    }

    private Map<String, Object> stores(JsonObject p, int size, int no) {
        String name = str(p, "name");
        Integer state = str(p, "storeState") == null ? null : num(p, "storeState", 0);
        List<Store> l = filter(d.stores, s -> (state == null || s.state == state) && (empty(name) || (s.name + " " + s.id).contains(name)));
        List<Object> rows = new ArrayList<>();
        int rn = size > 0 ? (Math.max(no, 1) - 1) * size : 0;
        for (Store s : page(l, size, no)) {
            List<Chair> cs = chairsOf(s);
            rows.add(map("RN", ++rn, "storeId", s.id, "storeName", s.name, "storeType", s.storeType, "modle", s.mode,
                    "approachTime", day(s.approach), "times", day(s.times != null ? s.times : s.approach), "remarks", s.remarks,
                    "remarkTime", s.remarkTime == null ? null : day(s.remarkTime), "totalCount", cs.size(), "chairsCount", cs.size(),
                    "yesterdayIncome", income(cs, 1)));
        }
        return ok(map("totalCount", l.size(), "allChairCount", l.stream().mapToInt(s -> chairsOf(s).size()).sum(), "result", rows));
    }

    private Map<String, Object> storeDetail(JsonObject p) {
        Store s = find(d.stores, str(p, "storeId"));
        if (s == null) return fail(550, "门店不存在");
        double lat = dbl(p, "nowLat"), lng = dbl(p, "nowLng");
        double distance = lat == 0 && lng == 0 ? 0 : round(6371 * Math.acos(Math.min(1, Math.sin(Math.toRadians(lat)) * Math.sin(Math.toRadians(s.lat))
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.lat)) * Math.cos(Math.toRadians(s.lng - lng)))));
        Node mt = find(d.maintainers, s.maintainer);
        List<Chair> cs = chairsOf(s);
        long approach = LocalDate.now().minusDays(s.approach).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return ok(map("storeId", s.id, "storeName", s.name, "detailAddr", s.addr, "lat", s.lat, "lon", s.lng, "distance", distance,
                "todayIncome", income(cs, 0), "yesterdayIncome", income(cs, 1), "businessName", s.business, "businessTel", s.businessTel,
                "repairName", mt.name, "repairTel", mt.tel, "operationBeginTime", s.open, "operationEndTime", s.close,
                "approachTime", String.valueOf(approach)));
    }

    /** One row per node of the level that has chairs under cond and affiliate, paged. */
    private Map<String, Object> groups(JsonObject p, int level, int size, int no, Function<List<Chair>, Map<String, Object>> figures) {
        if (Arrays.stream(LEVELS).noneMatch(x -> x == level)) return fail(501, "参数错误");
        List<Chair> l = chairs(p);
        List<Object> rows = new ArrayList<>();
        for (Node n : nodes(level)) {
            List<Chair> g = filter(l, c -> key(level, c).equals(n.id));
            if (g.isEmpty()) continue;
            Map<String, Object> row = map("typeId", n.id, "typeName", n.name);
            row.putAll(figures.apply(g));
            row.put("result", Collections.emptyList());
            row.put("childResult", Collections.emptyList());
            rows.add(row);
        }
        return ok(map("totalCount", rows.size(), "result", page(rows, size, no)));
    }

    /** The chairs under the node named by cond (any level) and of the type named by affiliate (none if absent or below 1). */
    private List<Chair> chairs(JsonObject p) {
        String cond = str(p, "cond");
        int affiliate = num(p, "affiliate", -1);
        return filter(d.chairs, c -> (affiliate < 1 || store(c).type == affiliate)
                && (empty(cond) || Arrays.stream(LEVELS).anyMatch(level -> key(level, c).equals(cond))));
    }

    private Map<String, Object> chairs(List<Chair> l, int size, int no, String base, boolean hasHall) {
        List<Object> rows = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Chair c : page(l, size, no)) {
            Node mt = find(d.maintainers, store(c).maintainer);
            boolean off = flag(c) == -1;
            rows.add(map("machineId", c.id, "machineState", c.state, "name", store(c).name + " " + c.label, "qrAddress", base + "scan?machineId=" + c.id,
                    "maintainer", mt.name, "maintainerPhone", mt.tel, "chairType", store(c).type, "yesterdayIncome", income(Collections.singletonList(c), 1),
                    "model", find(d.models, c.model).name, "lastTime", now.minusHours(c.off).format(MINUTE),
                    "brokenDuration", off ? String.format(Locale.ROOT, "%.1f", c.off / 24.0) : null, "storeId", c.store, "movieHall", c.hall));
        }
        return map("nowCount", rows.size(), "totalCount", l.size(), "hasHall", hasHall ? 1 : 0, "result", rows);
    }

    private String key(int level, Chair c) {
        Store s = store(c);
        switch (level) {
            case 1: return String.valueOf(s.type);
            case 6: return find(d.cities, s.parent).parent;
            case 4: return s.parent;
            case 5: return s.id;
            case 2: return c.place;
            case 3: return c.model;
            default: return s.maintainer;
        }
    }

    private List<? extends Node> nodes(int level) {
        switch (level) {
            case 1: return d.types;
            case 6: return d.provinces;
            case 4: return d.cities;
            case 5: return d.stores;
            case 2: return d.places;
            case 3: return d.models;
            default: return d.maintainers;
        }
    }

    /** The device-bind page that power 169 opens: moves a chair to a store. */
    private synchronized String bindPage(Map<String, String> q) {
        User u = find(d.users, q.get("userId"));
        if (u == null) return "<html><body><h3>设备绑定</h3><p>用户不存在</p></body></html>";
        String msg = "";
        if (q.get("machineId") != null) {
            Chair c = find(d.chairs, q.get("machineId"));
            Store s = find(d.stores, q.get("storeId"));
            if (c == null || s == null) {
                msg = "设备或门店不存在";
            } else {
                if (!c.store.equals(s.id)) c.hall = null;
                c.store = s.id;
                msg = c.id + " 已绑定到 " + s.name;
            }
        }
        StringBuilder options = new StringBuilder();
        for (Store s : d.stores) options.append("<option value=\"").append(s.id).append("\">").append(s.name).append("</option>");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>设备绑定</h3><p>" + u.name + "</p><p>" + msg
                + "</p><form><input type=\"hidden\" name=\"userId\" value=\"" + u.id + "\">设备编号 <input name=\"machineId\"><br>门店 <select name=\"storeId\">"
                + options + "</select><br><button>绑定</button></form></body></html>";
    }

    private static String sign(JsonObject p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new TreeMap<>(p.asMap()).entrySet()) {
            if (e.getKey().equals("token") || e.getValue().isJsonNull()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue().getAsString());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Store store(Chair c) {
        return find(d.stores, c.store);
    }

    private List<Chair> chairsOf(Store s) {
        return filter(d.chairs, c -> c.store.equals(s.id));
    }

    private State state(Chair c) {
        State s = first(d.states, x -> x.name.equals(c.state));
        return s != null ? s : new State();
    }

    private int flag(Chair c) {
        return state(c).flag;
    }

    private String kind(Chair c) {
        return String.valueOf(state(c).kind);
    }

    private static double income(List<Chair> l, int daysAgo) {
        return round(l.stream().mapToDouble(c -> c.inc != null && c.inc.length > daysAgo ? c.inc[daysAgo] : 0).sum());
    }

    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : round(part * 100.0 / whole);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).format(DAY);
    }

    private static <T> List<T> page(List<T> l, int size, int no) {
        if (size <= 0) return l;
        int from = (Math.max(no, 1) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> int count(List<T> l, Predicate<T> p) {
        return (int) l.stream().filter(p).count();
    }

    private static <T> T first(List<T> l, Predicate<T> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    private static <T extends Node> T find(List<T> l, String id) {
        return id == null ? null : first(l, x -> id.equals(x.id));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double dbl(JsonObject p, String key) {
        try {
            return Double.parseDouble(str(p, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int num(JsonObject p, String key, int def) {
        return str(p, key) == null ? def : (int) dbl(p, key);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object contents) {
        return map("code", 1, "contents", contents);
    }

    private static Map<String, Object> fail(int code, String message) {
        return map("code", code, "contents", message);
    }

    static class Node {
        String id, name, tel, parent, acp;
    }

    static class User extends Node {
        String pwd, phone;
        List<String> powers;
    }

    static class Store extends Node {
        int state, type, approach;
        Integer times, remarkTime;
        String storeType, mode, addr, open, close, business, businessTel, maintainer, remarks;
        double lat, lng;
    }

    static class Chair extends Node {
        String label, store, hall, model, place, state;
        double[] inc;
        int off;
        boolean outage;
    }

    static class State {
        String name, kind;
        int flag;
    }

    static class Data {
        List<User> users;
        List<Node> powers, types, places, models, maintainers, provinces, cities;
        List<State> states;
        List<Store> stores;
        List<Chair> chairs;
    }

    static class Sms {
        final String phone, code;
        final long at;

        Sms(String phone, String code, long at) {
            this.phone = phone;
            this.code = code;
            this.at = at;
        }
    }
}
