// Stand-in for the app's backend server: a small in-memory replacement of every rent/api call the
// tenant app makes (see data/TaskUser), on the JDK HTTP server with fastjson. State is loaded from
// /rentserver/seed.json (what the landlord side entered); everything else is created by the calls.
package rentserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class RentServer {
    /** Message the app tests for when the balance cannot pay a bill. */
    public static final String LOW_BALANCE = "账户余额不足，请充值！";

    interface Handler { Object run(Req r) throws Fail; }

    static class Fail extends Exception {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    /** One request: its text params, its uploaded files (part name -> [file name, bytes]) and the caller. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<Object[]>> files = new HashMap<>();
        JSONObject user;
        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String need(String k, String label) throws Fail {
            if (p(k).isEmpty()) throw new Fail("1004", "请输入" + label);
            return p(k);
        }
    }

    private static final List<String> PUBLIC = Arrays.asList("loginApiController/smsCode", "loginApiController/regist",
            "loginApiController/appTenantLogin", "loginApiController/resetPassword", "publicApiController/versionTenant",
            "publicApiController/upShowList", "publicApiController/centreShowList", "publicApiController/goodsShowList");

    private HttpServer http;
    private String origin;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JSONArray> db = new HashMap<>();
    private JSONObject texts, carousels;
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private final Set<String> failNext = new HashSet<>();

    public static RentServer start() { return start(0); }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static RentServer start(int port) {
        try {
            RentServer s = new RentServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.origin = "http://127.0.0.1:" + s.http.getAddress().getPort();
            s.load();
            new Api(s).register();
            s.http.createContext("/", s::serve);
            s.http.start();
            System.out.println("[rentserver] listening at " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** What HttpUrl.BASE_Url must be set to, e.g. http://127.0.0.1:1234/rent/api/ */
    public String baseUrl() { return origin + "/rent/api/"; }

    public void stop() { http.stop(0); }

    /** The next call of this api (e.g. "indexApiController/getCityList") fails, as a busy backend would. */
    public synchronized void failNext(String api) { failNext.add(api); }

    /** The last SMS code sent to the phone for the type (1 register, 2 password, 3 pay/bind), or null. */
    public synchronized String lastCode(String phone, String type) {
        String[] c = codes.get(phone + "/" + type);
        return c == null ? null : c[0];
    }

    /** The live record of the user with this phone (amount = balance, score = points), or null. */
    public synchronized JSONObject user(String phone) { return find("users", o -> phone.equals(o.getString("phone"))); }

    /** A state table by name: users, houses, rooms, leases, bills, ledger, collects, orders, repairs, comments, ... */
    public synchronized JSONArray table(String name) { return tableOf(name); }

    /** Landlord action: issue the move-out settlement bill (billStatus 6) of a leaving lease. */
    public synchronized JSONObject settle(String leaseId, String amount) {
        JSONObject l = find("leases", o -> leaseId.equals(o.getString("id")));
        JSONObject b = obj("id", id(), "leaseId", leaseId, "userId", l.getString("userId"), "amount", amount,
                "status", "1", "billStatus", "6", "isRead", "0", "remarks", "退租结算", "createDate", now(),
                "rentStartDate", l.getString("beginRental"), "rentEndDate", today(),
                "itemList", new JSONArray(Collections.singletonList(obj("name", "退租结算", "type", "3", "money", amount))));
        tableOf("bills").add(b);
        return b;
    }

    /** Landlord action: refund a confirmed settlement (billStatus 5): credits the balance and ends the lease. */
    public synchronized void refund(String billId) {
        JSONObject b = find("bills", o -> billId.equals(o.getString("id")));
        JSONObject u = find("users", o -> o.getString("id").equals(b.getString("userId")));
        ledger(u, "1", money(b.getString("amount")).negate(), "退租退款");
        b.put("status", "3");
        endLease(find("leases", o -> o.getString("id").equals(b.getString("leaseId"))));
    }

    // ---- state helpers (used by Api) ----

    JSONArray tableOf(String name) { return db.computeIfAbsent(name, k -> new JSONArray()); }

    List<JSONObject> all(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : tableOf(table)) if (f.test((JSONObject) o)) l.add((JSONObject) o);
        return l;
    }

    JSONObject find(String table, Predicate<JSONObject> f) {
        List<JSONObject> l = all(table, f);
        return l.isEmpty() ? null : l.get(0);
    }

    JSONObject byId(String table, String id) { return find(table, o -> id.equals(o.getString("id"))); }

    JSONObject need(String table, String id, String what) throws Fail {
        JSONObject o = byId(table, id);
        if (o == null) throw new Fail("1004", what + "不存在");
        return o;
    }

    /** Rows of the user, newest first. */
    List<JSONObject> mine(String table, JSONObject u, Predicate<JSONObject> f) {
        List<JSONObject> l = all(table, o -> u.getString("id").equals(o.getString("userId")) && f.test(o));
        Collections.reverse(l);
        return l;
    }

    String id() { return String.valueOf(nextId++); }

    JSONObject texts() { return texts; }

    JSONArray carousel(String key) {
        JSONArray a = new JSONArray();
        for (Object o : carousels.getJSONArray(key)) a.add(withImg((JSONObject) o, "img"));
        return a;
    }

    JSONObject withImg(JSONObject o, String key) {
        JSONObject c = new JSONObject(new LinkedHashMap<>(o));
        c.put(key, img(o.getString(key)));
        return c;
    }

    /** Absolute URL of a picture: uploads are already absolute, seed names are drawn by this server. */
    String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return origin + "/rent/img/" + name + ".png";
    }

    String origin() { return origin; }

    /** Keeps an uploaded file and gives its URL. */
    String save(Object[] file) {
        String n = String.valueOf(file[0]).toLowerCase();
        String key = "f" + id() + (n.endsWith(".png") ? ".png" : ".jpg");
        files.put(key, (byte[]) file[1]);
        return origin + "/rent/upload/" + key;
    }

    void sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 600000)});
        System.out.println("[rentserver] SMS to " + phone + " type " + type + ": " + code);
    }

    void useCode(String phone, String type, String code) throws Fail {
        String[] c = codes.get(phone + "/" + type);
        if (c == null || code.isEmpty() || !c[0].equals(code)) throw new Fail("1002", "验证码错误");
        if (Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail("1002", "验证码已过期");
        c[1] = "0"; // used: kept for lastCode, no longer valid
    }

    static BigDecimal money(String s) throws NumberFormatException { return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP); }

    /** Adds a ledger row and moves the balance: type "1" in, "-1" out. */
    void ledger(JSONObject u, String type, BigDecimal amt, String describe) {
        BigDecimal b = money(u.getString("amount"));
        u.put("amount", ("1".equals(type) ? b.add(amt) : b.subtract(amt)).toPlainString());
        tableOf("ledger").add(obj("id", id(), "userId", u.getString("id"), "type", type, "amount", amt.toPlainString(),
                "describe", describe, "updateDate", now()));
    }

    void endLease(JSONObject l) {
        l.put("status", "2");
        l.put("tenantComment", "0");
        l.put("endRental", today());
        byId("rooms", l.getString("roomId")).put("status", "1");
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void route(String path, Handler h) { routes.put(path, h); }

    // ---- loading and serving ----

    private void load() throws IOException {
        try (InputStream in = RentServer.class.getResourceAsStream("/rentserver/seed.json")) {
            JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            texts = seed.getJSONObject("texts");
            carousels = seed.getJSONObject("carousels");
            for (String k : seed.keySet()) if (seed.get(k) instanceof JSONArray) db.put(k, seed.getJSONArray(k));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("/rent/img/")) {
            out = picture(path.substring(10));
            type = "image/png";
        } else if (path.startsWith("/rent/apk/")) {
            // A placeholder package for each version's linkUrl (the landlord side would upload the real one).
            synchronized (this) { out = find("versions", v -> path.substring(10).equals(v.getString("linkUrl"))) == null ? null : new byte[64 * 1024]; }
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/rent/upload/")) {
            synchronized (this) { out = files.get(path.substring(13)); }
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        } else {
            out = reply(path, ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestURI().getRawQuery(), body);
        }
        if (out == null) { out = "not found".getBytes(); status = 404; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private synchronized byte[] reply(String path, String ctype, String query, byte[] body) {
        JSONObject env = new JSONObject(true);
        try {
            Req r = new Req();
            form(query, r);
            if (ctype != null && ctype.startsWith("multipart/")) multipart(body, ctype.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            else form(new String(body, StandardCharsets.UTF_8), r);
            String key = path.startsWith("/rent/api/") ? path.substring(10) : path;
            Handler h = routes.get(key);
            if (h == null) throw new Fail("404", "接口不存在：" + key);
            if (failNext.remove(key)) throw new Fail("500", "服务器繁忙，请稍后再试");
            if (!PUBLIC.contains(key)) {
                r.user = find("users", o -> o.getString("id").equals(r.p("userId")));
                if (r.user == null) throw new Fail("1003", "请先登录");
                String t = r.user.getString("tokenName");
                if (t == null || t.isEmpty() || !t.equals(r.p("tokenName"))) throw new Fail("1005", "登录已失效，请重新登录");
            }
            Object data = h.run(r);
            env.put("resultCode", "0");
            env.put("resultMessage", "操作成功");
            env.put("resultData", data == null ? "" : data);
        } catch (Fail f) {
            env.put("resultCode", f.code);
            env.put("resultMessage", f.getMessage());
            env.put("resultData", "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("resultCode", "1004");
            env.put("resultMessage", "参数错误");
            env.put("resultData", "");
        }
        return JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8);
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] b, String boundary, Req r) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, d, 0);
        while (i >= 0 && i + d.length + 1 < b.length && b[i + d.length] != '-') {
            int s = i + d.length + 2, h = indexOf(b, "\r\n\r\n".getBytes(), s), n = h < 0 ? -1 : indexOf(b, d, h);
            if (n < 0) break;
            String head = new String(b, s, h - s, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, h + 4, n - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file == null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            else r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Object[]{file, data});
            i = n;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain one-colour placeholder picture for a seed image name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage im = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }
}
