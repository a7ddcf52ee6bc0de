/*
 * Stands in for the app's HTTP backend (BuildConfig.API_SERVER_URL + "/api/"), which cannot be had.
 * Written from the app's callers: the paths, form fields and answer keys of net/service/I*Service.java
 * and of the models and screens that read the answers. For the tests and the start runner only; it is
 * not compiled into the app.
 *
 * Every answer is HTTP 200 {"code":..,"msg":..,"data":..}; code 200 is success (ResultModel.isSuccess()),
 * 400 a refused request, 401 a missing or unknown token. Data is kept in memory. SMS is a stand-in too:
 * sendSMS prints "SMS <mobile>: <code>"; so does the push relay, "PUSH <registrationId>: <content>".
 * Payment is a billing service outside: an order stays unpaid unless markPaid is called (tests only).
 * Uploaded files are served back by GET at the path answered; so are the gifts' pictures (one solid colour each).
 */
package qyyz.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class QyyzServer {
    public static final int OK = 200, FAIL = 400, AUTH = 401;
    /** The sponsor screen's own date pattern, so text round-trips. */
    private static final String ABOUT_TIME = "yyyy-MM-dd HH:mm";
    /** The monthly income choices of the profile screen, by id 1-4. */
    private static final String[] INCOMES = {"3000以下", "3000-5000", "5000-10000", "10000以上"};

    private HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> follows = new HashSet<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Matchmaker> mms = new LinkedHashMap<>();
    private final Map<Integer, About> abouts = new LinkedHashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Random rnd = new Random();
    private int seq = 1;
    private final JSONArray gifts = new JSONArray(), vipTypes = new JSONArray(), houses = new JSONArray(),
            schools = new JSONArray();

    public QyyzServer() {
        String[] g = {"玫瑰", "棒棒糖", "巧克力", "香水", "口红", "钻戒", "跑车", "游艇", "城堡"};
        int[] gp = {1, 5, 10, 50, 100, 500, 1000, 2000, 5000};
        for (int i = 0; i < g.length; i++) {
            gifts.add(obj("id", i + 1, "name", g[i], "price", gp[i], "images", "/gifts/" + (i + 1) + ".png", "count", 0));
            files.put("/gifts/" + (i + 1) + ".png", png(Color.HSBtoRGB(i / (float) g.length, 0.7f, 0.9f)));
        }
        vipTypes.add(obj("id", 1, "name", "月度会员", "price", 30, "time", "30天", "days", 30));
        vipTypes.add(obj("id", 2, "name", "季度会员", "price", 88, "time", "90天", "days", 90));
        vipTypes.add(obj("id", 3, "name", "年度会员", "price", 298, "time", "365天", "days", 365));
        String[] h = {"有房", "无房", "商品房", "自建房", "学区房"};
        for (int i = 0; i < h.length; i++) houses.add(obj("id", i + 1, "house", h[i]));
        String[] s = {"高中及以下", "大专", "本科", "硕士", "博士"};
        for (int i = 0; i < s.length; i++) schools.add(obj("id", i + 1, "schooling", s[i]));
    }

    // ---------------------------------------------------------------- public API (tests, start runner)

    /** Binds 127.0.0.1 at port (0 = a free port) and returns the bound port. */
    public synchronized int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        HttpServer running;
        // the lock is let go first: stop waits for a request in hand, which needs the lock
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    /** The push registration id that the account's app uploaded last (setregid), or null. */
    public synchronized String registrationId(String mobile) {
        User u = byMobile(mobile);
        return u == null ? null : u.regId;
    }

    /** The billing service's answer: marks an unpaid order paid and applies it (stars or VIP). */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status != 1) return false;
        o.status = 2;
        o.ptime = System.currentTimeMillis();
        User u = users.get(o.uid);
        if (o.god == 1) {
            int n = o.typeId * o.amount;
            u.stars += n;
            u.topup += n;
            water(u, "充值", n, true, o.subject);
        } else {
            JSONObject t = vipType(o.typeId);
            u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + t.getIntValue("days") * 86400000L;
            u.vipName = t.getString("name");
        }
        note(u, "支付成功", "订单" + o.no + "已支付");
        return true;
    }

    /** Time passing (tests only): every date's start and end lie the given seconds further back. */
    public synchronized void passTime(long seconds) {
        for (About a : abouts.values()) {
            a.at -= seconds;
            a.end -= seconds;
        }
    }

    // ---------------------------------------------------------------- store

    private static class User {
        int id, parent, stars, topup, exchanged, received, love, giftnum, sendnum, drawalcount;
        double money, drawalmoney;
        long vipUntil;
        String mobile, password, token, wytoken, regId, openid, vipName = "";
        JSONObject p = new JSONObject(), cond = new JSONObject(), audit = obj("card", "0", "car", "0", "house", "0", "school", "0");
        List<String> photo = new ArrayList<>();
        Map<Integer, Integer> bag = new TreeMap<>();
        List<JSONObject> news = new ArrayList<>(), water = new ArrayList<>(), giftNews = new ArrayList<>();

        int gender() {
            return p.getIntValue("gender");
        }
    }

    private static class Post {
        int id, uid;
        String text, images;
        long ts = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<>();
        List<JSONObject> comments = new ArrayList<>();
        Map<Integer, Integer> gifts = new LinkedHashMap<>();
    }

    private static class Order {
        String no, subject, payType;
        int uid, god, typeId, amount, status = 1;
        double total;
        long ctime = System.currentTimeMillis(), ptime;
    }

    private static class Matchmaker {
        int id, uid, level = 1, tickets = 10, wheat = 20;
        String name, cover, roomId;
    }

    private static class About {
        int id, uid, fund, sex, age, state = 1; // 1 open, 2 applicant confirmed, 3 cancelled, 4 succeeded
        String address, city;
        long at, end; // seconds
        Map<Integer, int[]> signs = new LinkedHashMap<>(); // uid -> {confirmed, poster complained, applicant complained}
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static void check(boolean ok, String msg) {
        if (!ok) throw new Fail(FAIL, msg);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file = files.get(path);
        if (file != null || !path.startsWith("/api/")) {
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) ex.getResponseBody().write(file);
            ex.close();
            return;
        }
        JSONObject res = new JSONObject(true);
        try {
            Map<String, String> f = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), f);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), f, parts);
            else form(new String(body, StandardCharsets.UTF_8), f);
            Object data;
            synchronized (this) {
                data = call(path.substring(5), f, parts);
            }
            res.put("code", OK);
            res.put("msg", "成功");
            res.put("data", data);
        } catch (Fail e) {
            res.put("code", e.code);
            res.put("msg", e.getMessage());
            res.put("data", null);
        } catch (RuntimeException e) {
            res.put("code", 500);
            res.put("msg", "服务器错误：" + e);
            res.put("data", null);
        }
        byte[] out = JSON.toJSONString(res, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to f; file parts to parts under their name, and their file name to f as name + ".filename". */
    private static void multipart(byte[] body, String boundary, Map<String, String> f, Map<String, byte[]> parts) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0) break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    parts.put(name.group(1), content);
                    f.put(name.group(1) + ".filename", fileName.group(1));
                } else {
                    f.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A small picture of one solid colour, as PNG bytes. */
    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String s(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    private static int i(Map<String, String> f, String k) {
        try {
            return Integer.parseInt(s(f, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> List<T> page(List<T> l, Map<String, String> f) {
        int p = Math.max(1, i(f, "page")), n = i(f, "limit");
        if (n <= 0) return l;
        int from = Math.min(l.size(), (p - 1) * n);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    private static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(ms));
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private User me(Map<String, String> f, String key) {
        String t = s(f, key);
        if (t.isEmpty()) throw new Fail(AUTH, "请先登录");
        User u = byToken.get(t);
        if (u == null) throw new Fail(AUTH, "登录已失效，请重新登录");
        return u;
    }

    private User user(int id) {
        User u = users.get(id);
        check(u != null, "用户不存在");
        return u;
    }

    private User byMobile(String m) {
        for (User u : users.values()) if (u.mobile.equals(m)) return u;
        return null;
    }

    private void useCode(String mobile, String code) {
        check(!code.isEmpty() && code.equals(smsCodes.get(mobile)), "验证码错误");
        smsCodes.remove(mobile);
    }

    private void login(User u) {
        if (u.token != null) byToken.remove(u.token);
        u.token = newToken();
        byToken.put(u.token, u);
    }

    private User register(String mobile, String password, String nickname, int gender) {
        User u = new User();
        u.id = seq++;
        u.mobile = mobile;
        u.password = password;
        u.wytoken = newToken();
        // the backend opens the user's IM account with the IM service
        com.netease.nimlib.sdk.auth.AuthService.register(mobile, u.wytoken);
        u.p.putAll(obj("nickname", nickname, "avatar", "", "gender", gender, "age", 0, "birthday", "", "marriage", 0,
                "degree", "", "car", 0, "house", "", "height", 0, "job", "", "income", "", "detail", "",
                "residence_province", 0, "residence_city", 0, "residence_strict", 0, "birth_province", 0, "birth_city", 0, "birth_strict", 0));
        u.cond.putAll(obj("gender", gender == 1 ? 2 : gender == 2 ? 1 : 0, "age", 1, "marriage", 4, "residence_province", 0,
                "residence_city", 0, "residence_strict", 0, "house", "3", "car", "3", "is_smoke", 3, "is_drink", 3, "degree", "", "height", ""));
        users.put(u.id, u);
        login(u);
        note(u, "欢迎", "欢迎加入，完善资料可以让更多人认识您");
        return u;
    }

    /** b is an age in years or a birth date ("yyyy-MM-dd"), from which the age is counted. */
    private void setAge(User u, String b) {
        if (b.matches("\\d{1,3}")) {
            u.p.put("age", Integer.parseInt(b));
        } else {
            Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
            born.setTimeInMillis(seconds(b) * 1000);
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
                    - (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
            u.p.put("birthday", b);
            u.p.put("age", age);
        }
    }

    private boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    private int rel(User viewer, User u) {
        return (follows(viewer.id, u.id) ? 1 : 0) | (follows(u.id, viewer.id) ? 2 : 0);
    }

    private static boolean vip(User u) {
        return u.vipUntil > System.currentTimeMillis();
    }

    private JSONObject userJson(User u, User viewer) {
        JSONObject o = new JSONObject(true);
        o.putAll(u.p);
        o.putAll(obj("id", u.id, "mobile", u.mobile, "ccid", u.mobile, "is_vip", vip(u) ? 2 : 1, "photo", u.photo,
                "relation", rel(viewer, u) & 1)); // UserProfileActivity reads a relation above 0 as following
        if (u == viewer) o.put("token", u.token);
        return o;
    }

    private JSONObject shortJson(User u, User viewer) {
        return obj("id", u.id, "nickname", u.p.get("nickname"), "avatar", u.p.get("avatar"), "residence_city",
                u.p.get("residence_city"), "relation", rel(viewer, u), "mobile", u.mobile, "is_vip", vip(u) ? 2 : 1);
    }

    private List<JSONObject> shorts(List<User> l, User viewer, Map<String, String> f) {
        List<JSONObject> out = new ArrayList<>();
        for (User u : page(l, f)) out.add(shortJson(u, viewer));
        return out;
    }

    private void note(User u, String title, String text) {
        u.news.add(0, obj("id", seq++, "title", title, "createtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "newcontent", text));
    }

    private void water(User u, String type, Object amount, boolean plus, String content) {
        u.water.add(0, obj("addtime", System.currentTimeMillis() / 1000, "type", type, "money", String.valueOf(amount),
                "status", plus ? "增加" : "减少", "content", content));
    }

    private void pay(User u, int stars, String type, String content) {
        check(stars >= 0 && u.stars >= stars, "小心心数量不足");
        u.stars -= stars;
        water(u, type, stars, false, content);
    }

    private JSONObject gift(int id) {
        for (Object g : gifts) if (((JSONObject) g).getIntValue("id") == id) return (JSONObject) g;
        throw new Fail(FAIL, "礼物不存在");
    }

    private JSONObject vipType(int id) {
        for (Object t : vipTypes) if (((JSONObject) t).getIntValue("id") == id) return (JSONObject) t;
        throw new Fail(FAIL, "VIP类型不存在");
    }

    private void receive(User from, User to, int giftId, int num) {
        JSONObject g = gift(giftId);
        int hearts = g.getIntValue("price") * num;
        to.received += hearts;
        to.love += hearts;
        to.giftnum += num;
        from.sendnum += num;
        water(to, "收到礼物", hearts, true, from.p.getString("nickname") + "送您" + num + "个" + g.getString("name"));
        to.giftNews.add(0, obj("close_id", seq++, "gift_id", giftId, "id", from.id, "num", num, "user_id", to.id,
                "addtime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "gift_name", g.getString("name"),
                "nickname", from.p.getString("nickname")));
    }

    private JSONObject postJson(Post s, User v) {
        User a = users.get(s.uid);
        JSONArray give = new JSONArray(), sent = new JSONArray();
        for (int uid : s.likes) give.add(obj("id", 0, "watch_id", s.id, "user_id", uid, "avatar", users.get(uid).p.get("avatar")));
        for (Map.Entry<Integer, Integer> e : s.gifts.entrySet())
            sent.add(obj("id", 0, "user_id", e.getKey(), "num", e.getValue(), "img", users.get(e.getKey()).p.get("avatar")));
        return obj("id", s.id, "watch_id", s.id, "uid", s.uid, "name", a.p.get("nickname"), "avatar", a.p.get("avatar"),
                "age", a.p.get("age"), "gender", a.gender(), "city_name", "", "content", s.text, "images", s.images,
                "timestamp", s.ts, "count", s.comments.size(), "gcount", s.likes.size(), "state", s.likes.contains(v.id) ? 1 : 2,
                "status", follows(v.id, s.uid) ? 1 : 2, "releation", rel(v, a), "arr", s.comments, "sendgift", sent, "allgive", give);
    }

    private List<JSONObject> posts(Map<String, String> f, User v, int onlyUid, boolean followed) {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values())
            if ((onlyUid == 0 || p.uid == onlyUid) && (!followed || follows(v.id, p.uid))) l.add(0, p);
        List<JSONObject> out = new ArrayList<>();
        for (Post p : page(l, f)) out.add(postJson(p, v));
        return out;
    }

    private Post post(int id) {
        Post p = posts.get(id);
        check(p != null, "动态不存在");
        return p;
    }

    private JSONObject mmJson(Matchmaker m) {
        User u = users.get(m.uid);
        String url = "rtmp://127.0.0.1/live/" + m.roomId;
        return obj("id", m.id, "room_image", m.cover, "avatar", u.p.get("avatar"), "level", m.level, "name", m.name,
                "roomid", m.roomId, "nickname", u.p.get("nickname"), "httpPullUrl", "http://127.0.0.1/live/" + m.roomId + ".flv",
                "hlsPullUrl", "http://127.0.0.1/live/" + m.roomId + ".m3u8", "rtmpPullUrl", url, "pushUrl", url,
                "mobile", u.mobile, "liveAddress", url, "tickets", m.tickets, "wheat", m.wheat);
    }

    private Matchmaker room(int matId) {
        for (Matchmaker m : mms.values()) if (m.id == matId || String.valueOf(matId).equals(m.roomId)) return m;
        throw new Fail(FAIL, "直播间不存在");
    }

    private JSONObject orderJson(Order o) {
        return obj("out_trade_no", o.no, "payType", o.payType, "god_type", o.god, "type", o.typeId, "amount", o.amount,
                "total_amount", money(o.total), "status", o.status, "subject", o.subject,
                "placetime", fmt(o.ctime, "yyyy-MM-dd HH:mm:ss"), "ptime", o.ptime == 0 ? null : fmt(o.ptime, "yyyy-MM-dd HH:mm:ss"));
    }

    private Order myOrder(Map<String, String> f, User u) {
        Order o = orders.get(s(f, "out_trade_no").isEmpty() ? s(f, "oid") : s(f, "out_trade_no"));
        check(o != null && o.uid == u.id, "订单不存在");
        check(o.status == 1, o.status == 2 ? "订单已支付" : "订单已取消");
        return o;
    }

    private About about(Map<String, String> f) {
        About a = abouts.get(i(f, "about_id"));
        check(a != null, "约会不存在");
        return a;
    }

    private About myAbout(Map<String, String> f, User u) {
        About a = about(f);
        check(a.uid == u.id, "只有发布者可以操作");
        return a;
    }

    /** Text as the sponsor screen writes it ("yyyy-MM-dd HH:mm" or a plain date), or Unix seconds. */
    private static long seconds(String t) {
        if (t.matches("\\d+")) return Long.parseLong(t);
        for (String p : new String[]{ABOUT_TIME, "yyyy-MM-dd"}) {
            SimpleDateFormat df = new SimpleDateFormat(p, Locale.ROOT);
            df.setLenient(false);
            try {
                return df.parse(t).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        throw new Fail(FAIL, "时间格式不正确");
    }

    /** text: the sex as EngagementUserAdapter reads it ("男"/"女"), else as EngagementAdapter does ("1"/"2"). */
    private JSONObject aboutJson(About a, User v, boolean text) {
        User o = users.get(a.uid);
        int[] sg = a.signs.get(v.id);
        String status = a.uid == v.id ? (a.state >= 3 ? "4" : String.valueOf(a.state))
                : a.state >= 3 && sg != null ? "4" : sg != null ? "2" : "1";
        return obj("id", a.id, "user_id", a.uid, "nickname", o.p.get("nickname"), "avatar", o.p.get("avatar"),
                "user_sex", o.gender() == 1 ? "男" : "女", "newage", o.p.getIntValue("age"),
                "sex", text ? (a.sex == 1 ? "男" : "女") : String.valueOf(a.sex),
                "age", String.valueOf(a.age), "city", a.city, "address", a.address, "abouttime", fmt(a.at * 1000, ABOUT_TIME),
                "endtime", fmt(a.end * 1000, ABOUT_TIME), "fund", a.fund, "state", 1, "status", status,
                "u_plaint", sg != null && sg[0] == 1 && sg[2] == 0 ? "1" : "2");
    }

    private List<JSONObject> abouts(User v, Map<String, String> f, String city, int mode) { // 0 open, 1 mine, 2 signed
        List<JSONObject> out = new ArrayList<>();
        for (About a : abouts.values()) {
            boolean in = mode == 1 ? a.uid == v.id : mode == 2 ? a.signs.containsKey(v.id)
                    : a.state <= 2 && (city.isEmpty() || city.equals(a.city));
            if (in) out.add(0, aboutJson(a, v, mode > 0));
        }
        return page(out, f);
    }

    private static boolean inAge(int age, int code) {
        int[] lo = {0, 0, 18, 30, 40, 50, 60};
        return code < 2 || code > 6 || age >= lo[code] && (code == 6 || age < lo[code + 1]);
    }

    // ---------------------------------------------------------------- the API

    private Object call(String op, Map<String, String> f, Map<String, byte[]> parts) {
        switch (op) {
            // ------------------------------------------------ auth
            case "Netease/sendSMS": {
                String m = s(f, "mobile");
                check(m.matches("\\d{11}"), "手机号格式不正确");
                String code = String.format(Locale.ROOT, "%06d", rnd.nextInt(1000000));
                smsCodes.put(m, code);
                System.out.println("SMS " + m + ": " + code);
                return "验证码已发送";
            }
            case "Personcenter/register": {
                String m = s(f, "mobile"), pw = s(f, "password");
                check(m.matches("\\d{11}"), "手机号格式不正确");
                check(byMobile(m) == null, "该手机号已注册");
                check(!s(f, "nickname").isEmpty(), "请输入昵称");
                check(pw.length() >= 6, "密码至少6位");
                check(pw.equals(s(f, "re_password")), "两次输入的密码不一致");
                useCode(m, s(f, "code"));
                User u = register(m, pw, s(f, "nickname"), i(f, "gender"));
                setAge(u, s(f, "age")); // the register screen sends the birth date
                u.parent = users.containsKey(i(f, "parent_id")) ? i(f, "parent_id") : 0;
                return obj("accid", u.mobile, "token", u.token);
            }
            case "user/login": {
                User u = byMobile(s(f, "account"));
                check(u != null, "账号不存在");
                check(u.password.equals(f.get("password")), "密码错误");
                login(u);
                return obj("userinfo", userJson(u, u), "wytoken", u.wytoken);
            }
            case "Personcenter/forgetpwd": {
                String m = s(f, "mobile"), pw = s(f, "password");
                User u = byMobile(m);
                check(u != null, "该手机号未注册");
                check(pw.length() >= 6, "密码至少6位");
                check(pw.equals(s(f, "re_password")), "两次输入的密码不一致");
                useCode(m, s(f, "code"));
                u.password = pw;
                return "密码已重置";
            }
            case "index/logout":
                byToken.remove(me(f, "password").token);
                return new JSONObject();
            case "index/setregid":
                me(f, "token").regId = s(f, "registrationId");
                return "ok";
            case "jpush/push/pushcationtag": // relay to the push service, which is outside
                check(!s(f, "registrationId").isEmpty(), "缺少推送目标");
                System.out.println("PUSH " + s(f, "registrationId") + ": " + s(f, "content"));
                return "ok";
            case "personcenter/getWechat": { // the WeChat profile itself is outside; a bound openid logs in
                String openid = s(f, "openid");
                check(!openid.isEmpty() && !s(f, "access_token").isEmpty(), "微信授权失败");
                for (User u : users.values())
                    if (openid.equals(u.openid)) {
                        login(u);
                        return obj("status", 2, "userinfo", JSON.toJSONString(userJson(u, u)), "wytoken", u.wytoken);
                    }
                return obj("status", 1, "userinfo", JSON.toJSONString(obj("nickname", "微信用户", "headimgurl", "", "sex", 0, "openid", openid)), "wytoken", null);
            }
            case "personcenter/wechatRegister": {
                String m = s(f, "mobile");
                check(!s(f, "openid").isEmpty(), "微信授权失败");
                useCode(m, s(f, "code"));
                User u = byMobile(m);
                if (u == null) {
                    u = register(m, newToken(), s(f, "nickname"), i(f, "gender"));
                    u.p.put("avatar", s(f, "avatar"));
                }
                u.openid = s(f, "openid");
                login(u);
                return obj("userinfo", userJson(u, u), "wytoken", u.wytoken);
            }
            case "personcenter/realname":
            case "personcenter/schoolnum":
            case "personcenter/carnum":
            case "personcenter/housenum": {
                User u = me(f, "token");
                String kind = op.endsWith("realname") ? "card" : op.endsWith("schoolnum") ? "school" : op.endsWith("carnum") ? "car" : "house";
                String[] need = kind.equals("card") ? new String[]{"realname", "idcard", "pfile", "hfile"}
                        : kind.equals("school") ? new String[]{"graduation", "simages"}
                        : kind.equals("car") ? new String[]{"carmodel", "cimages"} : new String[]{"building", "bimages"};
                for (String k : need) check(!s(f, k).isEmpty(), "请填写完整的认证资料");
                check(!"1".equals(u.audit.getString(kind)), "审核中请勿重新提交");
                check(!"2".equals(u.audit.getString(kind)), "已认证");
                u.audit.put(kind, "1");
                note(u, "认证申请", "您的认证资料已提交，请等待审核");
                return new JSONObject();
            }
            case "personcenter/audit":
                return me(f, "token").audit;
            case "Personcenter/news":
                return me(f, "token").news;

            // ------------------------------------------------ profile
            case "personcenter/showinfo":
            case "personcenter/personpage": {
                User u = me(f, "token");
                return userJson(u, u);
            }
            case "personcenter/showcondition":
                return me(f, "token").cond;
            case "personcenter/setinfnickname":
                check(!s(f, "nickname").isEmpty(), "昵称不能为空");
                me(f, "token").p.put("nickname", s(f, "nickname"));
                return new JSONObject();
            case "personcenter/setinfage":
                setAge(me(f, "token"), s(f, "birthday"));
                return new JSONObject();
            case "personcenter/setinfdegree":
            case "personcenter/setinfjob":
            case "personcenter/setinfincome":
            case "personcenter/setinfdetail":
            case "personcenter/setinfhouse":
            case "personcenter/setheadimg": {
                String k = op.endsWith("degree") ? "degree" : op.endsWith("job") ? "job" : op.endsWith("income") ? "income"
                        : op.endsWith("detail") ? "detail" : op.endsWith("house") ? "house" : "avatar";
                String v = s(f, k);
                if (k.equals("income") && v.matches("[1-4]")) v = INCOMES[Integer.parseInt(v) - 1]; // sent as the choice's id, shown as text
                me(f, "token").p.put(k, v);
                return new JSONObject();
            }
            case "personcenter/setinfcar":
            case "personcenter/setinfheight":
            case "personcenter/setinfmarriage": {
                String k = op.substring(op.indexOf("setinf") + 6);
                me(f, "token").p.put(k, i(f, k));
                return new JSONObject();
            }
            case "Personcenter/setlatter":
            case "Personcenter/setinfbirthprovince": { // the app sends birth_* to setlatter and residence_* here
                User u = me(f, "token");
                String pre = op.endsWith("setlatter") ? "birth_" : "residence_";
                for (String k : new String[]{"province", "city", "strict"}) u.p.put(pre + k, i(f, pre + k));
                return new JSONObject();
            }
            case "personcenter/myImages": {
                User u = me(f, "token");
                u.photo.clear();
                for (String p : s(f, "images").split(",")) if (!p.trim().isEmpty()) u.photo.add(p.trim());
                return new JSONObject();
            }
            case "common/upload": {
                me(f, "token");
                byte[] b = parts.get("file");
                check(b != null && b.length > 0, "请选择上传的文件");
                String name = s(f, "file.filename"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
                String url = "/uploads/" + (seq++) + ext.replaceAll("[^.A-Za-z0-9]", "");
                files.put(url, b);
                return obj("url", url);
            }
            case "personcenter/wuInfo":
                me(f, "token");
                return houses;
            case "personcenter/schoolingInfo":
                me(f, "token");
                return schools;
            case "personcenter/setconmarriage":
            case "personcenter/setconage":
            case "personcenter/setconsmoke":
            case "personcenter/setcondrink":
            case "personcenter/setconcar":
            case "personcenter/setconhouse": {
                String k = op.endsWith("smoke") ? "is_smoke" : op.endsWith("drink") ? "is_drink" : op.substring(op.indexOf("setcon") + 6);
                User u = me(f, "token");
                if (k.equals("car") || k.equals("house")) u.cond.put(k, String.valueOf(i(f, k)));
                else u.cond.put(k, i(f, k));
                return new JSONObject();
            }
            case "personcenter/setconliving": {
                User u = me(f, "token");
                for (String k : new String[]{"residence_province", "residence_city", "residence_strict"}) u.cond.put(k, i(f, k));
                return new JSONObject();
            }

            // ------------------------------------------------ members, follows
            case "index/memberlist":
            case "index/indexsearch": {
                User v = me(f, "token");
                boolean search = op.endsWith("indexsearch");
                int gender = search ? i(f, "gender") : v.gender() == 1 ? 2 : v.gender() == 2 ? 1 : 0;
                Matcher h = Pattern.compile("(\\d+),(\\d+)").matcher(s(f, "height"));
                boolean hr = h.find();
                List<User> l = new ArrayList<>();
                for (User u : users.values()) {
                    boolean in = u != v && (gender == 0 || u.gender() == gender);
                    if (in && search) {
                        int height = u.p.getIntValue("height");
                        in = inAge(u.p.getIntValue("age"), i(f, "age"))
                                && (s(f, "marriage").isEmpty() || u.p.getIntValue("marriage") == i(f, "marriage"))
                                && (i(f, "residence_province") <= 0 || u.p.getIntValue("residence_province") == i(f, "residence_province"))
                                && (i(f, "residence_city") <= 0 || u.p.getIntValue("residence_city") == i(f, "residence_city"))
                                && (i(f, "residence_district") <= 0 || u.p.getIntValue("residence_strict") == i(f, "residence_district"))
                                && (s(f, "degree").isEmpty() || s(f, "degree").equals(u.p.getString("degree")))
                                && (!s(f, "car").matches("[12]") || u.p.getIntValue("car") == i(f, "car"))
                                && (s(f, "house").isEmpty() || s(f, "house").equals(u.p.getString("house")))
                                && (!hr || height >= Integer.parseInt(h.group(1)) && height < Integer.parseInt(h.group(2)));
                    }
                    if (in) l.add(0, u);
                }
                return obj("data", shorts(l, v, f));
            }
            case "index/memberdetail": {
                User v = me(f, "token");
                return userJson(user(i(f, "mid")), v);
            }
            case "index/payattentionto": {
                User v = me(f, "token"), u = user(i(f, "mid"));
                check(u != v, "不能关注自己");
                check(follows.add(v.id + ">" + u.id), "您已关注过该用户");
                note(u, "新的关注", v.p.getString("nickname") + "关注了您");
                return new JSONObject();
            }
            case "index/cancel": {
                User v = me(f, "token"), u = user(i(f, "mid"));
                check(follows.remove(v.id + ">" + u.id), "您还没有关注该用户");
                return new JSONObject();
            }
            case "message/concernlist":
            case "message/friendlist":
            case "message/concernedlist": {
                User v = me(f, "token");
                if (f.containsKey("oid")) { // IPayService.deleteOrder / pay share this path (no callers)
                    Order o = myOrder(f, v);
                    check(!f.containsKey("paytype"), "请通过支付宝或微信完成支付");
                    o.status = 3;
                    return new JSONObject();
                }
                List<User> l = new ArrayList<>();
                for (User u : users.values()) {
                    boolean mine = follows(v.id, u.id), theirs = follows(u.id, v.id);
                    if (op.endsWith("concernlist") ? mine : op.endsWith("friendlist") ? mine && theirs : theirs) l.add(u);
                }
                return shorts(l, v, f);
            }
            case "personcenter/recomInfo": {
                User v = me(f, "token");
                JSONArray list = new JSONArray();
                for (User u : users.values())
                    if (u.parent == v.id) {
                        JSONArray arr = new JSONArray();
                        for (User w : users.values())
                            if (w.parent == u.id)
                                arr.add(obj("id", w.id, "nickname", w.p.get("nickname"), "avatar", w.p.get("avatar"), "state", 2, "s_count", 0, "arr", new JSONArray()));
                        list.add(obj("id", u.id, "nickname", u.p.get("nickname"), "avatar", u.p.get("avatar"), "state", 1, "s_count", arr.size(), "arr", arr));
                    }
                return obj("p_count", list.size(), "list", list);
            }
            case "personcenter/customer":
                me(f, "token");
                return obj("customer1", "客服电话：400-000-0000", "customer2", "客服邮箱：service@qyyz.local");
            case "personcenter/version":
                return obj("version", "1.1.6", "download", "", "content", "当前已是最新版本");

            // ------------------------------------------------ posts
            case "index/allcheck":
                return posts(f, me(f, "token"), 0, false);
            case "index/myFocus":
                return posts(f, me(f, "token"), 0, true);
            case "index/shuocheck":
                return posts(f, me(f, "token"), i(f, "user_id"), false);
            case "index/release": {
                User v = me(f, "token");
                check(!s(f, "text").isEmpty() || !s(f, "picimages").isEmpty(), "请输入内容");
                Post p = new Post();
                p.id = seq++;
                p.uid = v.id;
                p.text = s(f, "text");
                p.images = s(f, "picimages");
                posts.put(p.id, p);
                return postJson(p, v);
            }
            case "index/doback": {
                User v = me(f, "token");
                check(!s(f, "text").isEmpty(), "请输入内容");
                feedback.add(obj("uid", v.id, "text", s(f, "text"), "contact", s(f, "picimages")));
                return null;
            }
            case "personcenter/delMywatch": {
                User v = me(f, "token");
                check(post(i(f, "watch_id")).uid == v.id, "只能删除自己的动态");
                posts.remove(i(f, "watch_id"));
                return new JSONObject();
            }
            case "index/give": {
                User v = me(f, "token");
                Post p = post(i(f, "watch_id"));
                User a = users.get(p.uid);
                if (!p.likes.remove(v.id)) {
                    p.likes.add(v.id);
                    if (a != v) note(a, "点赞", v.p.getString("nickname") + "点赞了您的动态");
                }
                return obj("message", v.p.getString("nickname") + "点赞了您", "registrationId", a == v ? null : a.regId);
            }
            case "index/comments": {
                User v = me(f, "token");
                Post p = post(i(f, "watch_id"));
                check(!s(f, "content").isEmpty(), "请输入评论内容");
                User to = users.get(p.uid);
                JSONObject reply = null;
                for (JSONObject c : p.comments) if (c.getIntValue("id") == i(f, "reply_id")) reply = c;
                check(i(f, "reply_id") == 0 || reply != null, "评论不存在");
                if (reply != null) to = users.get(reply.getIntValue("user_id"));
                JSONObject c = obj("id", seq++, "reply_id", i(f, "reply_id"), "watch_id", p.id, "content", s(f, "content"),
                        "nickname", v.p.get("nickname"), "reply_nickname", reply == null ? "" : to.p.get("nickname"),
                        "user_id", v.id, "avatar", v.p.get("avatar"), "reply_avatar", reply == null ? "" : to.p.get("avatar"));
                p.comments.add(0, c);
                if (to != v) note(to, "评论", v.p.getString("nickname") + "回复了您：" + s(f, "content"));
                return obj("id", String.valueOf(c.get("id")), "message", v.p.getString("nickname") + "回复了您：" + s(f, "content"),
                        "registrationId", to == v ? null : to.regId);
            }

            // ------------------------------------------------ gifts, wallet
            case "Gift/ftmall":
                me(f, "token");
                return obj("data", gifts);
            case "Gift/mymall": {
                User v = me(f, "token");
                JSONArray out = new JSONArray();
                for (Map.Entry<Integer, Integer> e : v.bag.entrySet())
                    if (e.getValue() > 0) {
                        JSONObject g = new JSONObject(true);
                        g.putAll(gift(e.getKey()));
                        g.put("count", e.getValue());
                        out.add(g);
                    }
                return out;
            }
            case "index/giving":
                return obj("gift", gifts, "user", obj("xinxin", me(f, "token").stars));
            case "Gift/wallet": {
                User v = me(f, "token");
                return obj("myage", v.love, "money", money(v.money), "xinxin", v.stars, "ative", v.topup, "change", v.exchanged);
            }
            case "personcenter/myWallet": {
                User v = me(f, "token");
                return obj("giftnum", v.giftnum, "sendnum", v.sendnum, "mygift", v.received, "drawalcount", v.drawalcount,
                        "drawalmoney", money(v.drawalmoney), "reward", 0, "commission", 0, "hasbox", 0, "overduebox", 0,
                        "dividend", 0, "topup", v.topup, "love", v.love);
            }
            case "personcenter/myWater":
                return me(f, "token").water;
            case "personcenter/giftNews":
                return page(me(f, "token").giftNews, f);
            case "Gift/Buygifts": {
                User v = me(f, "token");
                JSONObject g = gift(i(f, "gift_id"));
                int n = i(f, "amount");
                check(n > 0, "请选择礼物数量");
                pay(v, g.getIntValue("price") * n, "购买礼物", g.getString("name") + " x " + n);
                v.bag.merge(g.getIntValue("id"), n, Integer::sum);
                return new JSONObject();
            }
            case "Gift/exchange":
            case "Gift/dogiving": {
                User v = me(f, "token");
                JSONObject g = gift(i(f, "gift_id"));
                int n = i(f, "amount"), id = g.getIntValue("id"), have = v.bag.getOrDefault(id, 0);
                check(n > 0, "请选择礼物数量");
                User to = null;
                if (op.endsWith("dogiving")) {
                    String r = s(f, "Rece_id");
                    to = byMobile(r) != null ? byMobile(r) : r.matches("\\d{1,9}") ? users.get(Integer.parseInt(r)) : null;
                    check(to != null, "用户不存在");
                    check(to != v, "不能赠送自己礼物");
                }
                check(have >= n, "礼物数量不足");
                v.bag.put(id, have - n);
                if (to != null) {
                    receive(v, to, id, n);
                } else {
                    int hearts = g.getIntValue("price") * n;
                    v.exchanged += hearts;
                    v.money += hearts * 0.1;
                    water(v, "兑换", money(hearts * 0.1), true, g.getString("name") + " x " + n);
                }
                return new JSONObject();
            }
            case "index/clickGive": {
                User v = me(f, "token"), to = user(i(f, "from_userid"));
                Post p = post(i(f, "watch_id"));
                JSONObject g = gift(i(f, "id"));
                int n = i(f, "num"), hearts = g.getIntValue("price") * n;
                check(n > 0, "请选择礼物数量");
                check(to != v, "不能赠送自己礼物");
                pay(v, hearts, "赠送礼物", "送给" + to.p.getString("nickname") + " " + g.getString("name") + " x " + n);
                receive(v, to, g.getIntValue("id"), n);
                p.gifts.merge(v.id, hearts, Integer::sum);
                return obj("message", v.p.getString("nickname") + "送您" + n + "个" + g.getString("name"), "registrationId", to.regId);
            }
            case "personcenter/myWithdrawal": {
                User v = me(f, "token");
                int n = i(f, "w_num");
                check(n >= 20 && n % 10 == 0, "数量大于20，且为10的倍数");
                check(n <= v.received, "数量不能大于已经拥有的数量");
                check(i(f, "way") == 1 || i(f, "way") == 2, "请选择提现方式");
                check(!s(f, "account").isEmpty(), "请先输入提现账号");
                v.received -= n;
                v.drawalcount += n;
                v.drawalmoney += n * 0.1;
                water(v, "提现", money(n * 0.1), false, (i(f, "way") == 2 ? "支付宝 " : "银行卡 ") + s(f, "account"));
                return new JSONObject();
            }

            // ------------------------------------------------ orders
            case "Netease/Crorder": {
                User v = me(f, "token");
                Order o = new Order();
                o.uid = v.id;
                o.god = i(f, "god_type");
                o.typeId = i(f, "type_id");
                o.amount = i(f, "amount");
                check(o.god == 1 || o.god == 2, "订单类型不正确");
                if (o.god == 1) {
                    check(o.typeId > 0 && o.amount > 0, "请选择充值数量");
                    o.total = o.typeId * o.amount / 10.0;
                } else {
                    o.total = vipType(o.typeId).getDoubleValue("price");
                }
                o.subject = s(f, "subject");
                o.no = fmt(o.ctime, "yyyyMMddHHmmss") + (seq++);
                orders.put(o.no, o);
                return orderJson(o);
            }
            case "Netease/AliPay": { // the order string for the payment app; payment itself is outside
                Order o = myOrder(f, me(f, "token"));
                o.payType = "wechat".equals(s(f, "type")) ? "wechat" : "alipay";
                if (o.payType.equals("wechat")) return obj("prepayid", "wx" + o.no, "out_trade_no", o.no, "total_fee", Math.round(o.total * 100));
                return "out_trade_no=" + o.no + "&total_amount=" + money(o.total) + "&subject=" + o.subject;
            }
            case "index/prodetails": {
                User v = me(f, "token");
                List<JSONObject> l = new ArrayList<>();
                for (Order o : orders.values()) if (o.uid == v.id && (i(f, "status") == 0 || o.status == i(f, "status"))) l.add(0, orderJson(o));
                return page(l, f);
            }

            // ------------------------------------------------ VIP, matchmakers, live rooms
            case "Gift/viptype":
                me(f, "token");
                return vipTypes;
            case "personcenter/userVip": {
                User v = me(f, "token");
                return obj("is_vip", vip(v) ? "2" : "1", "name", v.vipName, "vipetime", v.vipUntil == 0 ? "1970-01-01" : fmt(v.vipUntil, "yyyy-MM-dd"));
            }
            case "Gift/judgevip": {
                User v = me(f, "token");
                check(vip(v), v.vipUntil == 0 ? "您还不是VIP会员" : "您的VIP已过期，请续费");
                return new JSONObject();
            }
            case "Matchmaker/uidquery": {
                me(f, "token");
                Matchmaker m = mms.get(i(f, "uid"));
                return m == null ? null : mmJson(m);
            }
            case "Matchmaker/whenlevel": {
                me(f, "token");
                List<JSONObject> l = new ArrayList<>();
                for (Matchmaker m : mms.values()) if (m.level == i(f, "level")) l.add(mmJson(m));
                return obj("ret", page(l, f));
            }
            case "Matchmaker/whentate":
            case "Matchmaker/whenname":
            case "Matchmaker/whennumber": {
                User v = me(f, "token");
                Matchmaker m = mms.get(v.id);
                if (op.endsWith("whentate")) {
                    check(m == null, "您已经是红娘了");
                    m = new Matchmaker();
                    // a user is one matchmaker: the matchmaker id is the user id, which the live room
                    // hands to userProfile
                    m.id = v.id;
                    m.uid = v.id;
                    m.roomId = String.valueOf(m.id);
                    mms.put(v.id, m);
                }
                check(m != null, "您还不是红娘");
                if (op.endsWith("whennumber")) {
                    check(!s(f, "room_num").isEmpty(), "请输入房间号");
                    m.roomId = s(f, "room_num");
                } else {
                    check(!s(f, "name").isEmpty(), "请输入直播间名称");
                    m.name = s(f, "name");
                    // the app leaves room_image out when no new cover was picked
                    if (f.containsKey("room_image")) m.cover = s(f, "room_image");
                }
                return new JSONObject();
            }
            case "Gift/tickets":
            case "Gift/dowheat": {
                User v = me(f, "token");
                Matchmaker m = room(i(f, "mat_id"));
                if (m.uid != v.id) {
                    boolean ticket = op.endsWith("tickets");
                    int price = ticket ? m.tickets : m.wheat;
                    pay(v, price, ticket ? "门票" : "上麦", m.name);
                    User host = users.get(m.uid);
                    host.received += price;
                    host.love += price;
                    water(host, ticket ? "门票收入" : "上麦收入", price, true, v.p.getString("nickname"));
                }
                return new JSONObject();
            }

            // ------------------------------------------------ same-city dates
            case "about/rules":
                me(f, "token");
                return "1. 发布约会需预付约会基金（小心心），取消约会时退回。\n2. 报名者须符合发布者要求的性别。\n"
                        + "3. 发布者确认一位报名者后，其他人不能再被确认。\n4. 约会成功后约会基金转给被确认的报名者。\n5. 失约可投诉。";
            case "about/sendAbout": {
                User v = me(f, "token");
                About a = new About();
                a.fund = i(f, "fund");
                check(a.fund >= 0, "输入的约会基金数量不合法");
                check(!s(f, "address").isEmpty(), "请先设置约会地点");
                a.at = seconds(s(f, "abouttime"));
                a.end = seconds(s(f, "endtime"));
                check(a.at > System.currentTimeMillis() / 1000, "约会时间必须晚于当前时间");
                pay(v, a.fund, "约会基金", s(f, "address"));
                a.id = seq++;
                a.uid = v.id;
                a.sex = i(f, "sex");
                a.age = i(f, "age");
                a.address = s(f, "address");
                a.city = s(f, "city");
                abouts.put(a.id, a);
                return new JSONObject();
            }
            case "about/aboutAll":
                return abouts(me(f, "token"), f, s(f, "city"), 0);
            case "about/aboutList":
                return abouts(me(f, "token"), f, "", 1);
            case "about/signList":
                return abouts(me(f, "token"), f, "", 2);
            case "about/aboutDetail": {
                me(f, "token");
                About a = about(f);
                JSONArray arr = new JSONArray();
                for (Map.Entry<Integer, int[]> e : a.signs.entrySet()) {
                    User u = users.get(e.getKey());
                    int[] sg = e.getValue();
                    arr.add(obj("about_id", a.id, "signuser_id", u.id, "nickname", u.p.get("nickname"), "avatar", u.p.get("avatar"),
                            // newstate 1 hides the row's button: confirmed before the end, not confirmed after it
                            "newstate", (sg[0] == 1) != (a.state >= 3) ? 1 : 0, "s_plaint", sg[0] == 1 && sg[1] == 0 ? "1" : "2"));
                }
                return obj("id", a.id, "user_id", a.uid, "fund", a.fund, "abouttime", String.valueOf(a.at), "endtime", String.valueOf(a.end),
                        "address", a.address, "sex", String.valueOf(a.sex), "age", String.valueOf(a.age), "city", a.city, "arr", arr);
            }
            case "about/signUp": {
                User v = me(f, "token");
                About a = about(f);
                check(a.uid != v.id, "不能报名自己发布的约会");
                check(a.state == 1 && a.at > System.currentTimeMillis() / 1000, "该约会已停止报名");
                check(a.sex == 0 || a.sex == v.gender(), "您的性别不符合约会要求");
                check(!a.signs.containsKey(v.id), "您已报名");
                a.signs.put(v.id, new int[3]);
                note(users.get(a.uid), "约会报名", v.p.getString("nickname") + "报名了您的约会");
                return new JSONObject();
            }
            case "about/cancelUp": {
                User v = me(f, "token");
                About a = about(f);
                int[] sg = a.signs.get(v.id);
                check(sg != null, "您还没有报名");
                check(sg[0] == 0, "您已被确认，无法取消报名");
                a.signs.remove(v.id);
                return new JSONObject();
            }
            case "about/confirm": {
                User v = me(f, "token");
                About a = myAbout(f, v);
                int[] sg = a.signs.get(i(f, "signuser_id"));
                check(sg != null, "该用户没有报名");
                check(a.state == 1, a.state == 2 ? "已确认其他报名者" : "约会已结束");
                sg[0] = 1;
                a.state = 2;
                note(users.get(i(f, "signuser_id")), "约会确认", v.p.getString("nickname") + "确认了您的约会报名");
                return new JSONObject();
            }
            case "about/cancelAbout": {
                User v = me(f, "token");
                About a = myAbout(f, v);
                check(a.state <= 2, "约会已结束");
                a.state = 3;
                v.stars += a.fund;
                water(v, "约会基金退回", a.fund, true, a.address);
                return new JSONObject();
            }
            case "about/successAbout": {
                User v = me(f, "token");
                About a = myAbout(f, v);
                check(a.state == 2, a.state == 1 ? "还没有确认报名者" : "约会已结束");
                a.state = 4;
                for (Map.Entry<Integer, int[]> e : a.signs.entrySet())
                    if (e.getValue()[0] == 1) {
                        User u = users.get(e.getKey());
                        u.stars += a.fund;
                        water(u, "约会基金", a.fund, true, a.address);
                    }
                return new JSONObject();
            }
            case "about/missSignuser": { // the applicant complains that the poster did not come
                User v = me(f, "token");
                int[] sg = about(f).signs.get(v.id);
                check(sg != null && sg[0] == 1, "只有被确认的报名者可以投诉");
                check(sg[2] == 0, "已投诉完成，请勿重复提交");
                check(!s(f, "content").isEmpty(), "请先输入原因");
                sg[2] = 1;
                return new JSONObject();
            }
            case "about/missUser": { // the poster complains that the confirmed applicant did not come
                About a = myAbout(f, me(f, "token"));
                int[] sg = null;
                for (int[] x : a.signs.values()) if (x[0] == 1) sg = x;
                check(sg != null, "没有可投诉的报名者");
                check(sg[1] == 0, "已投诉完成，请勿重复提交");
                check(!s(f, "content").isEmpty(), "请先输入原因");
                sg[1] = 1;
                return new JSONObject();
            }
            default:
                throw new Fail(404, "接口不存在：" + op);
        }
    }
}
