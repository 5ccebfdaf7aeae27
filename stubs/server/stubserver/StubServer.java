// Stand-in for the maker's backend (sign-in, app config, VIP orders, feedback, news) and for WeChat's
// sign-in service (sns/oauth2/access_token, sns/userinfo), for tests and local runs.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Answers form POSTs (and query strings) under /app/&lt;endpoint&gt; with JSON (HTML for a String
 * answer), from stubs/server/data.json (read from the working directory) and in-memory state. An endpoint is a method named after it with '.' as '_'
 * that takes a Req, e.g. "sys.update" -> sys_update(Req). Orders stay unpaid until a test calls
 * markPaid(orderId). WeChat's API is answered under /sns/ (sns/userinfo -> sns_userinfo(Req)), with
 * codes that a test issues in the WeChat app's place (wxCode).
 */
public class StubServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    /** device id -> registration time */
    private final Map<String, String> devices = new HashMap<>();
    /** user id -> {userId, ukey, tel, openid, nickname, headimg, regtime} */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** sms key -> {tel, code} */
    private final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** order id -> {odid, owner, gid, pway, paid} */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** owner ("u:" user id or "d:" device id) -> last VIP day "yyyy-MM-dd" or "永久" */
    private final Map<String, String> vipEnds = new HashMap<>();
    /** feedback ticket id -> {id, owner, type, contact, content, img, status (1 open, 2 ended), addtime, replies} */
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** owner -> its coupons (data.json "coupons" plus those gained), state 1 usable, 2 used */
    private final Map<String, JsonArray> coupons = new HashMap<>();
    /** owner -> referrer id of the invitation code it filled (0: none) */
    private final Map<String, Integer> referrers = new HashMap<>();
    /** owner -> activation codes issued for its paid cdkey orders: {cd, st} (st 1 unused; none gets used here) */
    private final Map<String, JsonArray> cdkeys = new HashMap<>();
    /** WeChat nickname -> {openid, nickname, sex, headimgurl}: one WeChat account each */
    private final Map<String, JsonObject> wxAccounts = new HashMap<>();
    /** WeChat sign-in code not used yet -> the nickname that approved it */
    private final Map<String, String> wxCodes = new HashMap<>();
    /** WeChat access token -> its account */
    private final Map<String, JsonObject> wxTokens = new HashMap<>();
    private int nextUser = 10001;
    private int nextTicket = 1;
    private int nextOrder = 1;
    private int nextCoupon = 1001;

    private StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/app/", this::handle);
        http.createContext("/sns/", this::handle);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** The base URL the app appends endpoint names to (SpUtils "common_url"). */
    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    /** Where the app's WeChat API calls go (SpUtils "wx_api_url"). */
    public String wxApiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The payment service's confirmation: marks the order paid and uses its coupon, then issues a
     * cdkey order's codes or extends the owner's VIP.
     */
    public synchronized void markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order.get("paid").getAsBoolean()) {
            return;
        }
        order.addProperty("paid", true);
        String owner = order.get("owner").getAsString();
        JsonObject coupon = coupon(owner, order.has("cpid") ? order.get("cpid").getAsString() : "");
        if (coupon != null) {
            coupon.addProperty("state", 2);
        }
        if (order.has("cdkeys")) {
            for (int i = 0; i < order.get("cdkeys").getAsInt(); i++) {
                JsonObject key = new JsonObject();
                key.addProperty("cd", UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT));
                key.addProperty("st", 1);
                cdkeys.computeIfAbsent(owner, o -> new JsonArray()).add(key);
            }
            return;
        }
        int days = goods(order.get("gid").getAsInt()).get("days").getAsInt();
        String end = vipEnds.get(owner);
        if (days == 0 || "永久".equals(end)) {
            vipEnds.put(owner, "永久");
            return;
        }
        Calendar c = Calendar.getInstance();
        if (end != null && end.compareTo(day(c.getTime())) >= 0) {
            c.setTime(parseDay(end));
        }
        c.add(Calendar.DAY_OF_MONTH, days);
        vipEnds.put(owner, day(c.getTime()));
    }

    /** Test control: sets val1 of the switch with this code (as the service's admin would). */
    public synchronized void setSwitch(String code, int val1) {
        for (JsonElement e : data.getAsJsonArray("swt")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                e.getAsJsonObject().addProperty("val1", val1);
            }
        }
    }

    /** A copy of the order (odid, owner, gid, pway, paid; cpid of drp.od, cdkeys of cdkey.od), or null. */
    public synchronized JsonObject orderOf(String orderId) {
        JsonObject order = orders.get(orderId);
        return order == null ? null : order.deepCopy();
    }

    /** The id of the newest order, null when there is none. */
    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** The SMS code last sent to tel (what the user would read on the phone). */
    public synchronized String smsCode(String tel) {
        String code = null;
        for (String[] sent : smsCodes.values()) {
            if (sent[0].equals(tel)) {
                code = sent[1];
            }
        }
        return code;
    }

    /**
     * The WeChat app's part when the user with this nickname approves the sign-in: a new code for
     * SendAuth.Resp. The same nickname is the same WeChat account (the same openid).
     */
    public synchronized String wxCode(String nickname) {
        wxAccounts.computeIfAbsent(nickname, n -> {
            JsonObject account = new JsonObject();
            account.addProperty("openid", "o" + UUID.randomUUID().toString().replace("-", ""));
            account.addProperty("nickname", n);
            account.addProperty("sex", 0);
            account.addProperty("headimgurl", "");
            return account;
        });
        String code = UUID.randomUUID().toString().replace("-", "");
        wxCodes.put(code, nickname);
        return code;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.apiUrl());
    }

    // ---------------------------------------------------------------- endpoints

    /** Registers the device. */
    JsonObject sys_register(Req r) {
        r.deviceRegtime();
        return ok();
    }

    /** App data: the caller's VIP, switches, ads, goods, contact, config. */
    JsonObject sys_update(Req r) {
        JsonObject o = ok();
        String end = vipEnds.get(r.owner());
        JsonObject vip = new JsonObject();
        vip.addProperty("time", end == null ? "" : end);
        vip.addProperty("isout", end == null || !"永久".equals(end) && end.compareTo(day(new Date())) < 0);
        o.add("vip", vip);
        for (String key : new String[]{"swt", "ads", "gds", "contract", "config", "hpurl", "share_url", "region"}) {
            o.add(key, data.get(key));
        }
        o.addProperty("ip", r.ip);
        JsonObject user = r.user();
        o.addProperty("regtime", user != null ? user.get("regtime").getAsString() : r.deviceRegtime());
        return o;
    }

    /** Update check: hasnew when data.json's latest vername is above the caller's ver. */
    JsonObject sys_news(Req r) {
        JsonObject o = ok();
        JsonObject latest = data.getAsJsonObject("latest");
        o.addProperty("hasnew", newer(latest.get("vername").getAsString(), r.get("ver")));
        for (Map.Entry<String, JsonElement> e : latest.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** Sends a 4-digit code to tel (LogoutActivity's four boxes); the answer's "code" is the key sent back with it. */
    JsonObject sms_sendcode(Req r) {
        String tel = r.get("tel");
        if (tel.isEmpty()) {
            return fail("请输入手机号");
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        String key = UUID.randomUUID().toString();
        smsCodes.put(key, new String[]{tel, code});
        System.out.println("StubServer: SMS code for " + tel + ": " + code);
        JsonObject o = ok();
        o.addProperty("code", key);
        return o;
    }

    /** Signs in with tel + code + key; makes the user on first sign-in. */
    JsonObject sms_userlogin(Req r) {
        String[] sent = takeCode(r);
        if (sent == null) {
            return fail("验证码错误");
        }
        JsonObject user = findUser("tel", sent[0]);
        if (user == null) {
            user = newUser();
            user.addProperty("tel", sent[0]);
        }
        JsonObject o = ok();
        o.add("data", user);
        return o;
    }

    /** Account deletion: checks tel + code + key like the sign-in, then drops that user and its VIP. */
    JsonObject sms_userlogout(Req r) {
        String[] sent = takeCode(r);
        if (sent == null) {
            return fail("验证码错误");
        }
        JsonObject user = findUser("tel", sent[0]);
        if (user != null) {
            users.remove(user.get("userId").getAsString());
            vipEnds.remove("u:" + user.get("userId").getAsString());
        }
        return ok();
    }

    /** Signs in with a WeChat openid; makes the user on first sign-in. */
    JsonObject user_wechat_login(Req r) {
        String openid = r.get("openid");
        if (openid.isEmpty()) {
            return fail("登录失败");
        }
        JsonObject user = findUser("openid", openid);
        if (user == null) {
            user = newUser();
            user.addProperty("openid", openid);
        }
        user.addProperty("nickname", r.get("nickname"));
        user.addProperty("headimg", r.get("headimgurl"));
        JsonObject o = ok();
        o.add("data", user);
        return o;
    }

    /** WeChat: this app's appid and secret (data.json config) and an unused code -> access_token, openid. */
    JsonObject sns_oauth2_access_token(Req r) {
        // Only appid, secret and code are read here; grant_type is ignored, unlike WeChat, which
        // also requires grant_type=authorization_code.
        JsonObject config = data.getAsJsonObject("config");
        if (!r.get("appid").equals(config.get("wxid").getAsString())
                || !r.get("secret").equals(config.get("wxsecret").getAsString())) {
            // A wrong appid gets 40125 here as well, where WeChat answers 40013 (invalid appid).
            return wxError(40125, "invalid appid or secret");
        }
        // A code is refused here only once it has been used; WeChat also refuses a code that is
        // more than five minutes old.
        String nickname = wxCodes.remove(r.get("code"));
        if (nickname == null) {
            return wxError(40029, "invalid code");
        }
        JsonObject account = wxAccounts.get(nickname);
        String token = UUID.randomUUID().toString().replace("-", "");
        // Tokens issued here never expire, unlike WeChat's, which last 7200 seconds.
        wxTokens.put(token, account);
        // WeChat's answer also carries expires_in, refresh_token and scope; this one has only
        // access_token and openid.
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.add("openid", account.get("openid"));
        return o;
    }

    /** WeChat: the account of an access token it issued, asked for with its openid. */
    JsonObject sns_userinfo(Req r) {
        JsonObject account = wxTokens.get(r.get("access_token"));
        if (account == null || !account.get("openid").getAsString().equals(r.get("openid"))) {
            return wxError(40001, "invalid credential");
        }
        // WeChat's userinfo also carries province, city, country and privilege; this gives only
        // openid, nickname, sex and headimgurl.
        return account.deepCopy();
    }

    /** VIP order of goods pid: pway 2 answers an Alipay order string, 1 WeChat PayReq fields. */
    JsonObject sys_od(Req r) {
        return order(r, goods(Integer.parseInt(r.get("pid"))));
    }

    /** The caller's feedback tickets, newest first, one page of rows. */
    JsonObject sup_get_service(Req r) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonObject t : tickets.values()) {
            if (t.get("owner").getAsString().equals(r.owner())) {
                JsonObject item = t.deepCopy();
                item.remove("owner");
                item.remove("replies");
                mine.add(0, item);
            }
        }
        JsonObject o = ok();
        o.add("data", page(mine, r.get("page"), r.get("rows")));
        return o;
    }

    /** One of the caller's tickets with its replies. */
    JsonObject sup_get_service_details_oss(Req r) {
        JsonObject t = ticket(r);
        if (t == null) {
            return fail("服务不存在");
        }
        JsonObject o = ok();
        JsonObject detail = t.deepCopy();
        detail.remove("owner");
        o.add("data", detail);
        return o;
    }

    /** Opens a ticket for the caller. */
    JsonObject sup_add_service_oss(Req r) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextTicket);
        t.addProperty("owner", r.owner());
        for (String key : new String[]{"type", "contact", "content", "img"}) {
            t.addProperty(key, r.get(key));
        }
        t.addProperty("status", 1);
        t.addProperty("addtime", now());
        t.add("replies", new JsonArray());
        tickets.put(String.valueOf(nextTicket++), t);
        return ok();
    }

    /** Adds the caller's reply to an open ticket. */
    JsonObject sup_add_reply_oss(Req r) {
        JsonObject t = ticket(r);
        if (t == null || t.get("status").getAsInt() == 2) {
            return fail(t == null ? "服务不存在" : "服务已结束");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("content", r.get("content"));
        reply.addProperty("img", r.get("img"));
        reply.addProperty("addtime", now());
        t.getAsJsonArray("replies").add(reply);
        return ok();
    }

    /** Ends one of the caller's tickets. */
    JsonObject sup_end_service(Req r) {
        JsonObject t = ticket(r);
        if (t == null) {
            return fail("服务不存在");
        }
        t.addProperty("status", 2);
        return ok();
    }

    /** News: data.json's zixun count items (topics repeated in turn), one page of limit. */
    JsonObject pub_weishang_getzixun_list(Req r) {
        int count = data.getAsJsonObject("zixun").get("count").getAsInt();
        List<JsonElement> items = new ArrayList<>();
        for (int id = 1; id <= count; id++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("topic", topic(id));
            item.addProperty("imgurl", "");
            items.add(item);
        }
        JsonObject o = ok();
        o.addProperty("count", count);
        o.add("items", page(items, r.get("page"), r.get("limit")));
        return o;
    }

    /** The news page of item id (PackName.getZiXunUrl), as HTML. */
    String pub_weishang_getzixun_info(Req r) {
        String topic = topic(Integer.parseInt(r.get("id")));
        return "<html><head><meta charset=\"utf-8\"><title>" + topic + "</title></head><body><h3>" + topic
                + "</h3></body></html>";
    }

    /** Poster groups. */
    JsonObject water_poster_get_group(Req r) {
        JsonObject o = ok();
        o.add("data", data.get("poster_groups"));
        return o;
    }

    /** Posters of group_id, one page of limit. */
    JsonObject water_poster_get_poster(Req r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("posters")) {
            if (e.getAsJsonObject().get("group_id").getAsString().equals(r.get("group_id"))) {
                all.add(e);
            }
        }
        int limit = Integer.parseInt(r.get("limit")), from = (Integer.parseInt(r.get("page")) - 1) * limit;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            items.add(all.get(i));
        }
        JsonObject o = ok();
        o.addProperty("count", all.size());
        o.add("items", items);
        return o;
    }

    /** VIP order with one of the caller's coupons (cpid, "" for none) taken off the price. */
    JsonObject drp_od(Req r) {
        JsonObject gds = goods(Integer.parseInt(r.get("pid")));
        JsonObject coupon = coupon(r.owner(), r.get("cpid"));
        if (!r.get("cpid").isEmpty() && gds != null) {
            double price = gds.get("price").getAsDouble();
            if (coupon == null || coupon.get("state").getAsInt() != 1 || coupon.get("fill_money").getAsDouble() > price) {
                return fail("优惠券不可用");
            }
            gds = gds.deepCopy();
            gds.addProperty("price", String.format(Locale.ROOT, "%.2f", price - coupon.get("reduce_money").getAsDouble()));
        }
        JsonObject o = order(r, gds);
        if (o.get("issucc").getAsBoolean()) {
            orders.get(o.get("odid").getAsString()).addProperty("cpid", r.get("cpid"));
        }
        return o;
    }

    /** The caller's coupons. */
    JsonObject drp_coupon_list(Req r) {
        return data(coupons(r.owner()));
    }

    /** The coupons an invited user can gain. */
    JsonObject drp_coupon_items(Req r) {
        return data(data.get("coupon_items"));
    }

    /** Gains coupon item item_id once: a usable coupon valid for the item's days. */
    JsonObject drp_coupon_gain(Req r) {
        JsonObject item = byId(data.getAsJsonArray("coupon_items"), "id", r.get("item_id"));
        if (item == null) {
            return fail("卡券不存在");
        }
        JsonArray mine = coupons(r.owner());
        if (byId(mine, "item", r.get("item_id")) != null) {
            return fail("已领取过该卡券");
        }
        Calendar valid = Calendar.getInstance();
        valid.add(Calendar.DAY_OF_MONTH, item.get("days").getAsInt());
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCoupon++);
        c.addProperty("item", item.get("id").getAsInt());
        c.addProperty("title", item.get("title").getAsString());
        c.addProperty("fill_money", item.get("fill_money").getAsDouble());
        c.addProperty("reduce_money", item.get("reduce_money").getAsDouble());
        c.addProperty("valid", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(valid.getTime()));
        c.addProperty("state", 1);
        mine.add(c);
        return ok();
    }

    /** Fills an invitation code (data.json "rcodes": code -> referrer id); "" joins with no referrer. */
    JsonObject drp_user_save(Req r) {
        JsonElement pid = data.getAsJsonObject("rcodes").get(r.get("rcode"));
        if (pid == null && !r.get("rcode").isEmpty()) {
            return fail("邀请码不存在");
        }
        if (referrers.getOrDefault(r.owner(), 0) != 0) {
            return fail("您已填写过邀请码");
        }
        referrers.put(r.owner(), pid == null ? 0 : pid.getAsInt());
        return ok();
    }

    /** The caller's referrer (pid), balance and credit; code 0x2001 before drp.user.save. */
    JsonObject drp_user_getinfo(Req r) {
        Integer pid = referrers.get(r.owner());
        if (pid == null) {
            JsonObject o = fail("");
            o.addProperty("code", "0x2001");
            return o;
        }
        JsonObject info = new JsonObject();
        info.addProperty("pid", pid);
        info.addProperty("money", 0);
        info.addProperty("amount", 0);
        return data(info);
    }

    /** Activation-code packs (id, na name, at price, rk remark, pw pay ways, count codes). */
    JsonObject cdkey_goods(Req r) {
        return data(data.get("cdkey_goods"));
    }

    /** Order of activation-code pack pid; its codes are issued when the order is paid. */
    JsonObject cdkey_od(Req r) {
        JsonObject pack = byId(data.getAsJsonArray("cdkey_goods"), "id", r.get("pid"));
        if (pack == null) {
            return fail("商品不存在");
        }
        JsonObject gds = new JsonObject();
        gds.add("gid", pack.get("id"));
        gds.add("name", pack.get("na"));
        gds.add("price", pack.get("at"));
        gds.add("payway", pack.get("pw"));
        JsonObject o = order(r, gds);
        if (o.get("issucc").getAsBoolean()) {
            orders.get(o.get("odid").getAsString()).add("cdkeys", pack.get("count"));
        }
        return o;
    }

    /** The caller's activation codes: st 1 unused, 2 used, 3 all. */
    JsonObject cdkey_cditem(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : cdkeys.getOrDefault(r.owner(), new JsonArray())) {
            if ("3".equals(r.get("st")) || e.getAsJsonObject().get("st").getAsString().equals(r.get("st"))) {
                list.add(e);
            }
        }
        return data(list);
    }

    /** Redeeming a code is a licence check this stand-in never passes. */
    JsonObject cdkey_act(Req r) {
        return fail("激活码无效或已被使用");
    }

    // ---------------------------------------------------------------- helpers

    private String topic(int id) {
        JsonArray topics = data.getAsJsonObject("zixun").getAsJsonArray("topics");
        return topics.get((id - 1) % topics.size()).getAsString() + " " + id;
    }

    /** Page number page (1-based) of rows items. */
    private static JsonArray page(List<JsonElement> all, String page, String rows) {
        int size = Integer.parseInt(rows);
        JsonArray out = new JsonArray();
        for (int i = (Integer.parseInt(page) - 1) * size; i >= 0 && i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The caller's ticket named by service_id, or null. */
    private JsonObject ticket(Req r) {
        JsonObject t = tickets.get(r.get("service_id"));
        return t != null && t.get("owner").getAsString().equals(r.owner()) ? t : null;
    }


    private JsonArray coupons(String owner) {
        return coupons.computeIfAbsent(owner, o -> data.getAsJsonArray("coupons").deepCopy());
    }

    private JsonObject coupon(String owner, String id) {
        return id.isEmpty() ? null : byId(coupons(owner), "id", id);
    }

    /** The first object of the array whose field reads as value. */
    private static JsonObject byId(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** Makes an unpaid order of goods for the caller and answers what the pay SDK needs. */
    private JsonObject order(Req r, JsonObject gds) {
        String pway = r.get("pway");
        if (gds == null) {
            return fail("商品不存在");
        }
        if (!gds.get("payway").getAsString().contains(pway) || !pway.matches("[12]")) {
            return fail("该商品不支持此支付方式");
        }
        String odid = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (nextOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("odid", odid);
        order.addProperty("owner", r.owner());
        order.addProperty("gid", gds.get("gid").getAsInt());
        order.addProperty("pway", pway);
        order.addProperty("paid", false);
        orders.put(odid, order);
        JsonObject o = ok();
        o.addProperty("odid", odid);
        if ("2".equals(pway)) {
            o.addProperty("package_str", "app_id=" + data.getAsJsonObject("alipay").get("app_id").getAsString()
                    + "&out_trade_no=" + odid + "&total_amount=" + gds.get("price").getAsString()
                    + "&subject=" + gds.get("name").getAsString());
            return o;
        }
        JsonObject wx = data.getAsJsonObject("wxpay");
        String appid = data.getAsJsonObject("config").get("wxid").getAsString();
        String partner = wx.get("partnerid").getAsString();
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        o.addProperty("appid", appid);
        o.addProperty("partnerId", partner);
        o.addProperty("prepayid", "wx" + odid);
        o.addProperty("nonce_str", nonce);
        o.addProperty("timestramp", time);
        o.addProperty("package_str", "Sign=WXPay");
        // WeChat's app-pay signature: MD5 of the sorted fields and the merchant key
        o.addProperty("sign", md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + partner + "&prepayid=wx" + odid + "&timestamp=" + time + "&key=" + wx.get("key").getAsString()));
        return o;
    }

    /** The {tel, code} sent under the request's key if its tel and code match (then used up), else null. */
    private String[] takeCode(Req r) {
        String[] sent = smsCodes.get(r.get("key"));
        if (sent == null || !sent[0].equals(r.get("tel")) || !sent[1].equals(r.get("code"))) {
            return null;
        }
        return smsCodes.remove(r.get("key"));
    }

    private JsonObject goods(int gid) {
        for (JsonElement e : data.getAsJsonArray("gds")) {
            if (e.getAsJsonObject().get("gid").getAsInt() == gid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findUser(String field, String value) {
        for (JsonObject user : users.values()) {
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        String id = String.valueOf(nextUser++);
        user.addProperty("userId", id);
        user.addProperty("ukey", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("headimg", "");
        user.addProperty("regtime", now());
        users.put(id, user);
        return user;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("issucc", true);
        o.addProperty("msg", "");
        return o;
    }

    /** WeChat's error form. */
    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("issucc", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** Whether dotted version a is above b ("1.10" > "1.9"). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static int num(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    private static Date parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String endpoint = path.startsWith("/app/") ? path.substring("/app/".length()) : path.substring(1).replace('/', '_');
        int status = 200;
        String body;
        boolean html = false;
        try {
            Method m = getClass().getDeclaredMethod(endpoint.replace('.', '_'), Req.class);
            Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) {
                params.putAll(form(ex.getRequestURI().getRawQuery()));
            }
            Req req = new Req(params, ex.getRemoteAddress().getAddress().getHostAddress());
            Object result;
            synchronized (this) {
                result = m.invoke(this, req);
            }
            html = result instanceof String;
            body = html ? (String) result : gson.toJson(result);
        } catch (NoSuchMethodException e) {
            status = 404;
            body = fail("no endpoint " + endpoint).toString();
        } catch (InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            status = 500;
            body = fail(String.valueOf(e.getCause())).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** One request: its form fields and who sent it. */
    class Req {
        final Map<String, String> params;
        final String ip;

        Req(Map<String, String> params, String ip) {
            this.params = params;
            this.ip = ip;
        }

        /** A form field, "" when absent. */
        String get(String key) {
            return params.getOrDefault(key, "");
        }

        /** The signed-in user (user_id with its ukey), or null. */
        JsonObject user() {
            JsonObject user = users.get(get("user_id"));
            return user != null && user.get("ukey").getAsString().equals(get("ukey")) ? user : null;
        }

        /** Who VIP and orders belong to: the signed-in user, else the device. */
        String owner() {
            return user() != null ? "u:" + get("user_id") : "d:" + get("device");
        }

        /** Registers the device on first contact; its registration time. */
        String deviceRegtime() {
            return devices.computeIfAbsent(get("device"), d -> now());
        }
    }
}
