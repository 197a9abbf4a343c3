// Stand-in for the app's backend server: the calls of data/TaskUser, each computed from the
// RentServer state and the request, with the field names that the app's models read.
package rentserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import static rentserver.RentServer.Fail;
import static rentserver.RentServer.Req;
import static rentserver.RentServer.money;
import static rentserver.RentServer.now;
import static rentserver.RentServer.obj;
import static rentserver.RentServer.sha1;

class Api {
    private final RentServer s;

    Api(RentServer s) { this.s = s; }

    private static Fail fail(String code, String msg) { return new Fail(code, msg); }

    private static String str(JSONObject o, String k) { String v = o.getString(k); return v == null ? "" : v; }

    private static int num(String v, int def) {
        try { return Integer.parseInt(v.trim()); } catch (Exception e) { return def; }
    }

    /** One page of a list: offset page*pageSize. */
    private static <T> List<T> slice(List<T> l, Req r) {
        int size = Math.max(1, num(r.p("pageSize"), 10)), from = Math.max(0, num(r.p("page"), 0)) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
    }

    private static JSONObject page(List<?> l, Req r) { return obj("list", slice(l, r), "total", l.size()); }

    private static JSONObject copy(JSONObject o) { return new JSONObject(new LinkedHashMap<>(o)); }

    private JSONObject userOut(JSONObject u) {
        JSONObject c = copy(u);
        c.remove("password");
        c.remove("tokenName");
        c.put("avatar", s.img(str(u, "avatar")));
        return c;
    }

    private JSONObject house(JSONObject room) { return s.byId("houses", room.getString("houseId")); }

    private JSONArray imgs(JSONArray names) {
        JSONArray a = new JSONArray();
        for (int i = 0; names != null && i < names.size(); i++) a.add(obj("id", String.valueOf(i + 1), "img", s.img(names.getString(i))));
        return a;
    }

    /** A room with its house's display fields, images as [{img}] and facility as a JSON text ("[]" when none is ticked). */
    private JSONObject roomOut(JSONObject room) {
        JSONObject h = house(room), o = copy(room);
        for (String k : Arrays.asList("houseName", "houseType", "provinceName", "cityId", "cityName", "districtId", "districeName", "streetAddress", "lat", "lng"))
            o.put(k, h.get(k));
        o.put("roomId", room.getString("id"));
        o.put("roomImgs", imgs(room.getJSONArray("imgs")));
        o.remove("imgs");
        o.put("facility", room.get("facility") == null ? "" : room.getJSONObject("facility").isEmpty() ? "[]" : "[" + JSON.toJSONString(room.get("facility")) + "]");
        return o;
    }

    private List<JSONObject> roomsOut(List<JSONObject> rooms) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rooms) l.add(roomOut(r));
        return l;
    }

    private JSONObject host(JSONObject room) { return s.byId("users", house(room).getString("hostId")); }

    /** The host's star rating: average of the comments about the host, else the seed rating. */
    private String rating(JSONObject host) {
        List<JSONObject> cs = s.all("comments", c -> host.getString("id").equals(c.getString("toUserId")));
        if (cs.isEmpty()) return str(host, "rating");
        double sum = 0;
        for (JSONObject c : cs) sum += c.getDoubleValue("level");
        return String.format("%.1f", sum / cs.size());
    }

    private List<JSONObject> published(String cityId) {
        return s.all("rooms", r -> "1".equals(r.getString("status")) && (cityId.isEmpty() || cityId.equals(house(r).getString("cityId"))));
    }

    /** Layout filter: ""/"0" any, 1..4 bedrooms, 5 or more (复式). */
    private static boolean layout(JSONObject room, String v) {
        int n = num(v, 0), rooms = num(str(room, "room"), 0);
        return n <= 0 || (n >= 5 ? rooms >= 5 : rooms == n);
    }

    private JSONObject leaseOut(JSONObject l) {
        JSONObject room = s.byId("rooms", l.getString("roomId"));
        return obj("id", l.getString("id"), "billId", l.getString("billId"), "beginRental", l.getString("beginRental"),
                "endRental", l.getString("endRental"), "hostComment", str(l, "hostComment"), "hostName", str(host(room), "nickname"),
                "rent", l.getString("rent"), "room", JSON.toJSONString(roomOut(room)), "status", l.getString("status"),
                "tenantComment", str(l, "tenantComment"));
    }

    private List<JSONObject> leases(JSONObject u, java.util.function.Predicate<JSONObject> f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : s.mine("leases", u, f)) l.add(leaseOut(x));
        return l;
    }

    private JSONObject billOut(JSONObject b) {
        JSONObject l = s.byId("leases", b.getString("leaseId")), room = roomOut(s.byId("rooms", l.getString("roomId"))), o = copy(b);
        for (String k : Arrays.asList("houseName", "roomNo", "roomArea", "room", "hall", "toilet", "tier", "totalTier", "roomImgs"))
            o.put(k, room.get(k));
        o.put("billId", l.getString("billId"));
        o.put("hostName", str(host(s.byId("rooms", l.getString("roomId"))), "nickname"));
        if (o.get("itemList") == null) o.put("itemList", new JSONArray());
        return o;
    }

    private JSONObject myBill(Req r, String id) throws Fail {
        JSONObject b = s.need("bills", id, "账单");
        if (!r.user.getString("id").equals(b.getString("userId")) || "1".equals(b.getString("deleted"))) throw fail("1004", "账单不存在");
        return b;
    }

    private JSONObject myLease(Req r, String key, String val) throws Fail {
        JSONObject l = s.find("leases", o -> val.equals(o.getString(key)) && r.user.getString("id").equals(o.getString("userId")));
        if (l == null) throw fail("1004", "租约不存在");
        return l;
    }

    private void checkPay(JSONObject u, String pw) throws Fail {
        if (str(u, "passwordPay").isEmpty()) throw fail("1007", "请先设置支付密码");
        if (!str(u, "passwordPay").equalsIgnoreCase(pw)) throw fail("1007", "支付密码错误");
    }

    private static BigDecimal amount(Req r) throws Fail {
        try {
            BigDecimal a = money(r.p("amount"));
            if (a.signum() > 0) return a;
        } catch (NumberFormatException ignored) {
        }
        throw fail("1004", "请输入正确的金额");
    }

    /** Pays a bill from the balance: pay password, balance, ledger row, points (1 per 100 元). */
    private void payBill(Req r, JSONObject b) throws Fail {
        if (!"1".equals(b.getString("status"))) throw fail("1004", "该账单无需支付");
        BigDecimal a = money(b.getString("amount"));
        if (a.signum() <= 0) throw fail("1004", "该账单无需支付");
        checkPay(r.user, r.p("passwordPay"));
        if (money(r.user.getString("amount")).compareTo(a) < 0) throw fail("1008", RentServer.LOW_BALANCE);
        JSONObject room = billOut(b);
        s.ledger(r.user, "-1", a, "缴纳账单 " + room.getString("houseName") + "-" + room.getString("roomNo"));
        r.user.put("score", String.valueOf(num(str(r.user, "score"), 0) + a.intValue() / 100));
        b.put("status", "3");
        b.put("payDate", now());
    }

    private JSONObject recharge(Req r, String channel) throws Fail {
        JSONObject o = obj("id", s.id(), "userId", r.user.getString("id"), "amount", amount(r).toPlainString(), "channel", channel,
                "status", "0", "createDate", now());
        s.tableOf("recharges").add(o);
        return o;
    }

    private void removeMine(String table, Req r, String ids) {
        List<String> l = Arrays.asList(ids.split(","));
        s.tableOf(table).removeIf(o -> l.contains(((JSONObject) o).getString("id")) && r.user.getString("id").equals(((JSONObject) o).getString("userId")));
    }

    void register() {
        // ---- login and user ----
        s.route("loginApiController/smsCode", r -> {
            String phone = r.need("phone", "手机号"), type = r.need("type", "验证码类型");
            if (!phone.matches("1\\d{10}")) throw fail("1004", "请输入正确的手机号");
            boolean known = s.user(phone) != null;
            if ("1".equals(type) && known) throw fail("1006", "该手机号已注册");
            if (!"1".equals(type) && !known) throw fail("1001", "该手机号未注册");
            s.sendCode(phone, type);
            return "验证码已发送";
        });
        s.route("loginApiController/regist", r -> {
            String phone = r.need("phone", "手机号"), pw = r.need("password", "密码");
            if (!phone.matches("1\\d{10}")) throw fail("1004", "请输入正确的手机号");
            if (s.user(phone) != null) throw fail("1006", "该手机号已注册");
            s.useCode(phone, "1", r.p("code"));
            JSONObject u = obj("id", s.id(), "phone", phone, "password", pw, "userType", r.p("userType").isEmpty() ? "2" : r.p("userType"),
                    "nickname", "租客" + phone.substring(7), "avatar", "", "wxNo", "", "sex", "", "amount", "0.00", "score", "0",
                    "passwordPay", "", "bindType", "", "moneyNo", "", "trueName", "", "bankName", "", "refPhone", r.p("refPhone"),
                    "createDate", now(), "tokenName", "");
            JSONObject ref = r.p("refPhone").isEmpty() ? null : s.user(r.p("refPhone"));
            if (ref != null) ref.put("score", String.valueOf(num(str(ref, "score"), 0) + s.texts().getJSONObject("referral").getIntValue("reward")));
            s.tableOf("users").add(u);
            return userOut(u);
        });
        s.route("loginApiController/appTenantLogin", r -> {
            JSONObject u = s.user(r.need("phone", "手机号"));
            if (u == null || !"2".equals(u.getString("userType"))) throw fail("1001", "该手机号未注册");
            if (!str(u, "password").equalsIgnoreCase(r.need("password", "密码"))) throw fail("1001", "密码错误");
            u.put("tokenName", r.p("tokenName"));
            return userOut(u);
        });
        s.route("loginApiController/resetPassword", r -> {
            JSONObject u = s.user(r.need("phone", "手机号"));
            if (u == null) throw fail("1001", "该手机号未注册");
            String pw = r.need("password", "新密码");
            s.useCode(u.getString("phone"), "2", r.p("code"));
            u.put("password", pw);
            return "密码修改成功";
        });
        s.route("loginApiController/appLogout", r -> { r.user.put("tokenName", ""); return "退出成功"; });
        s.route("loginApiController/saveTradePassword", r -> {
            r.user.put("passwordPay", r.need("passwordPay", "支付密码"));
            return "设置成功";
        });
        s.route("loginApiController/editTradePassword", r -> {
            String pw = r.need("passwordPay", "支付密码");
            s.useCode(r.user.getString("phone"), "3", r.p("code"));
            r.user.put("passwordPay", pw);
            return "修改成功";
        });
        s.route("userApiController/getUserInfo", r -> userOut(r.user));
        s.route("userApiController/updateUserInfo", r -> {
            for (String k : Arrays.asList("nickname", "wxNo", "sex")) if (!r.p(k).isEmpty()) r.user.put(k, r.p(k));
            if (r.files.containsKey("avatar")) r.user.put("avatar", s.save(r.files.get("avatar").get(0)));
            return userOut(r.user);
        });
        s.route("userApiController/bindMoneyNo", r -> {
            String type = r.p("bindType");
            if (!"1".equals(type) && !"2".equals(type)) throw fail("1004", "请选择账号类型");
            String no = r.need("moneyNo", "账号"), name = r.need("trueName", "真实姓名");
            String bank = "2".equals(type) ? r.need("bankName", "开户银行") : "";
            checkPay(r.user, r.p("passwordPay"));
            s.useCode(r.user.getString("phone"), "3", r.p("code"));
            r.user.putAll(obj("bindType", type, "moneyNo", no, "trueName", name, "bankName", bank));
            return userOut(r.user);
        });
        s.route("userApiController/getAccountInfo", r -> page(s.mine("ledger", r.user, o -> true), r));
        s.route("userApiController/fetch", r -> {
            BigDecimal a = amount(r);
            if (str(r.user, "bindType").isEmpty()) throw fail("1010", "请先绑定收款账号");
            checkPay(r.user, r.p("passwordPay"));
            if (money(r.user.getString("amount")).compareTo(a) < 0) throw fail("1008", "账户余额不足");
            String to = ("1".equals(r.user.getString("bindType")) ? "支付宝 " : "银行卡 ") + r.user.getString("moneyNo");
            s.ledger(r.user, "-1", a, "提现至" + to);
            s.tableOf("withdrawals").add(obj("id", s.id(), "userId", r.user.getString("id"), "amount", a.toPlainString(), "account", to,
                    "status", "0", "createDate", now()));
            return "提现申请成功";
        });
        s.route("payApiController/chargeAlipay", r -> {
            JSONObject o = recharge(r, "alipay");
            String biz = JSON.toJSONString(obj("out_trade_no", o.getString("id"), "total_amount", o.getString("amount"), "subject", "账户充值"));
            // The order string is signed with a SHA-1 hex digest of biz_content alone, carries no
            // sign_type, and leaves biz_content unencoded. Alipay's app-pay order string is RSA or
            // RSA2 signed over all of its sorted parameters, so Alipay would reject this one.
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz + "&sign=" + sha1(biz);
        });
        s.route("payApiController/chargeTenpayTenant", r -> {
            JSONObject o = recharge(r, "wx");
            String nonce = sha1(o.getString("id") + o.getString("createDate")).substring(0, 16);
            // prepayid is built from the recharge id, and sign is an upper-cased SHA-1 of the id,
            // nonce and amount. WeChat Pay instead gets the prepay id from its own unified-order
            // call and signs the pay fields with the merchant key (MD5 or HMAC-SHA256). This fits
            // the WeChat SDK stub here, whose sendReq never checks the sign.
            return obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.getString("id"), "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", sha1(o.getString("id") + nonce + o.getString("amount")).toUpperCase());
        });

        // ---- cities, rooms, collections, appointments ----
        s.route("indexApiController/getCityList", r -> new JSONArray(new ArrayList<>(slice(s.tableOf("cities"), r))));
        s.route("indexApiController/getRecHotRoom", r -> {
            List<JSONObject> rooms = published(r.p("cityId"));
            BigDecimal turnover = BigDecimal.ZERO;
            for (JSONObject b : s.all("bills", b -> "3".equals(b.getString("status")))) turnover = turnover.add(money(b.getString("amount")).max(BigDecimal.ZERO));
            return obj("hotRoom", roomsOut(s.all("rooms", x -> rooms.contains(x) && "1".equals(x.getString("hot")))),
                    "recRoom", roomsOut(s.all("rooms", x -> rooms.contains(x) && "1".equals(x.getString("rec")))),
                    "turnover", turnover.toPlainString(), "uCount", String.valueOf(s.all("users", u -> "2".equals(u.getString("userType"))).size()));
        });
        s.route("roomApiController/getQueryTypeList", r -> page(roomsOut(s.all("rooms", x -> published(r.p("cityId")).contains(x)
                && (r.p("districeId").isEmpty() || r.p("districeId").equals(house(x).getString("districtId")))
                && (r.p("rentType").isEmpty() || r.p("rentType").equals(x.getString("rentType")))
                && (r.p("houseType").isEmpty() || r.p("houseType").equals(house(x).getString("houseType")))
                && layout(x, r.p("room")))), r));
        s.route("roomApiController/getQueryList", r -> {
            String k = r.p("keyword");
            return page(roomsOut(s.all("rooms", x -> published(r.p("cityId")).contains(x) && (k.isEmpty() || k.equals(x.getString("id"))
                    || k.equals(x.getString("houseId")) || (str(house(x), "houseName") + str(x, "roomName") + str(x, "roomNo") + str(house(x), "streetAddress")).contains(k)))), r);
        });
        s.route("roomApiController/getMapInfo", r -> {
            double lat, lng;
            try { lat = Double.parseDouble(r.p("lat")); lng = Double.parseDouble(r.p("lng")); } catch (NumberFormatException e) { throw fail("1004", "定位信息有误"); }
            JSONArray a = new JSONArray();
            for (JSONObject h : s.all("houses", h -> true)) {
                double dy = (h.getDoubleValue("lat") - lat) * 111, dx = (h.getDoubleValue("lng") - lng) * 111 * Math.cos(Math.toRadians(lat));
                List<JSONObject> rooms = roomsOut(s.all("rooms", x -> "1".equals(x.getString("status")) && h.getString("id").equals(x.getString("houseId"))));
                if (dx * dx + dy * dy <= 100 && !rooms.isEmpty())
                    a.add(obj("count", String.valueOf(rooms.size()), "house", obj("id", h.getString("id"), "houseId", h.getString("id"),
                            "houseName", h.getString("houseName"), "lat", h.getDoubleValue("lat"), "lng", h.getDoubleValue("lng")), "rooms", rooms));
            }
            return a;
        });
        s.route("roomApiController/getPublishRoomInfo", r -> {
            JSONObject room = s.need("rooms", r.p("roomId"), "房间"), h = house(room), host = host(room);
            boolean collected = !s.mine("collects", r.user, c -> room.getString("id").equals(c.getString("objectId"))).isEmpty();
            return obj("hostAvatar", s.img(str(host, "avatar")), "hostPhone", host.getString("phone"), "hostComment", rating(host),
                    "hostName", host.getString("nickname"), "wxNo", str(host, "wxNo"), "collect", collected ? "1" : "0",
                    "house", obj("id", h.getString("id"), "houseName", h.getString("houseName"), "lat", h.get("lat"), "lng", h.get("lng"),
                            "streetAddress", h.getString("streetAddress")), "room", roomOut(room));
        });
        s.route("roomApiController/getRoomNo", r -> new JSONArray(new ArrayList<>(roomsOut(s.all("rooms", x -> "1".equals(x.getString("status"))
                && r.p("houseId").equals(x.getString("houseId")) && layout(x, r.p("room")))))));
        s.route("roomApiController/getRentHouse", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject l : s.mine("leases", r.user, l -> !"2".equals(l.getString("status")))) {
                JSONObject h = house(s.byId("rooms", l.getString("roomId")));
                JSONObject o = obj("id", h.getString("id"), "houseId", h.getString("id"), "houseName", h.getString("houseName"), "lat", h.get("lat"), "lng", h.get("lng"));
                if (!a.contains(o)) a.add(o);
            }
            return a;
        });
        s.route("roomApiController/getRentRoomByHouse", r -> {
            JSONArray a = new JSONArray();
            for (JSONObject l : s.mine("leases", r.user, l -> !"2".equals(l.getString("status")))) {
                JSONObject room = s.byId("rooms", l.getString("roomId"));
                if (r.p("houseId").equals(room.getString("houseId"))) a.add(roomOut(room));
            }
            return a;
        });
        s.route("camCollectController/addCollect", r -> {
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            s.need("rooms", r.p("objectId"), "房间");
            if (s.mine("collects", r.user, c -> r.p("objectId").equals(c.getString("objectId")) && type.equals(c.getString("type"))).isEmpty())
                s.tableOf("collects").add(obj("id", s.id(), "userId", r.user.getString("id"), "type", type, "objectId", r.p("objectId"), "createDate", now()));
            return "收藏成功";
        });
        s.route("camCollectController/cancelCollect", r -> {
            List<String> ids = Arrays.asList(r.need("objectId", "收藏对象").split(","));
            s.tableOf("collects").removeIf(o -> ids.contains(((JSONObject) o).getString("objectId")) && r.user.getString("id").equals(((JSONObject) o).getString("userId")));
            return "取消收藏成功";
        });
        s.route("camCollectController/getCollectList", r -> {
            String type = r.p("type").isEmpty() ? "1" : r.p("type");
            JSONArray a = new JSONArray();
            for (JSONObject c : slice(s.mine("collects", r.user, c -> type.equals(c.getString("type")) && s.byId("rooms", c.getString("objectId")) != null), r))
                a.add(obj("id", c.getString("id"), "createDate", c.getString("createDate"), "room", roomOut(s.byId("rooms", c.getString("objectId")))));
            return a;
        });
        s.route("roomApiController/addOrderTable", r -> {
            JSONObject room = s.need("rooms", r.p("roomId"), "房间");
            String phone = r.need("phone", "联系电话");
            if (!phone.matches("1\\d{10}")) throw fail("1004", "请输入正确的手机号");
            s.tableOf("orders").add(obj("id", s.id(), "userId", r.user.getString("id"), "houseId", room.getString("houseId"), "roomId", room.getString("id"),
                    "name", r.need("name", "联系人"), "phone", phone, "time", r.p("time"), "createDate", now()));
            return "预约成功";
        });
        s.route("roomApiController/getOrderTableList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.mine("orders", r.user, o -> true)) {
                JSONObject c = copy(o), room = roomOut(s.byId("rooms", o.getString("roomId")));
                c.put("houseName", room.getString("houseName"));
                c.put("roomNo", room.getString("roomNo"));
                l.add(c);
            }
            return page(l, r);
        });
        s.route("roomApiController/delOrderTable", r -> { removeMine("orders", r, r.need("orderTableIds", "预约")); return "删除成功"; });

        // ---- leases, move-out, comments ----
        s.route("leaveApiController/getRentRoom", r -> new JSONArray(new ArrayList<>(leases(r.user, l -> !"2".equals(l.getString("status"))))));
        s.route("leaveApiController/getTenantCommentRoom", r -> new JSONArray(new ArrayList<>(leases(r.user, l -> "2".equals(l.getString("status"))
                && "0".equals(l.getString("tenantComment")) && !"1".equals(l.getString("tenantDeleted"))))));
        s.route("leaveApiController/getTenantLeaveRoom", r -> new JSONArray(new ArrayList<>(leases(r.user, l -> "2".equals(l.getString("status"))
                && !"1".equals(l.getString("tenantDeleted"))))));
        s.route("leaveApiController/applyLeave", r -> {
            JSONObject l = s.find("leases", o -> r.p("roomId").equals(o.getString("roomId")) && "1".equals(o.getString("status"))
                    && r.user.getString("id").equals(o.getString("userId")));
            if (l == null) throw fail("1004", "没有可退租的租约");
            l.put("status", "0");
            return "申请退租成功";
        });
        s.route("leaveApiController/delTenantCommentRoom", r -> {
            JSONObject l = myLease(r, "id", r.p("applyId"));
            if (!"2".equals(l.getString("status"))) throw fail("1004", "租约未结束，不能删除");
            l.put("tenantDeleted", "1");
            return "删除成功";
        });
        s.route("leaveApiController/tenantPalyRent", r -> {
            JSONObject b = myBill(r, r.p("messageId")), l = s.byId("leases", b.getString("leaseId"));
            if (!"6".equals(b.getString("billStatus")) || (!r.p("tenantBillId").isEmpty() && !r.p("tenantBillId").equals(l.getString("billId"))))
                throw fail("1004", "该账单不是退租结算单");
            payBill(r, b);
            s.endLease(l);
            return "支付成功";
        });
        s.route("leaveApiController/tenantConLeave", r -> {
            JSONObject l = myLease(r, "billId", r.p("tenantBillId"));
            JSONObject b = s.find("bills", o -> l.getString("id").equals(o.getString("leaseId")) && "6".equals(o.getString("billStatus")) && "1".equals(o.getString("status")));
            if (b == null || money(b.getString("amount")).signum() > 0) throw fail("1004", "没有待确认的退租结算单");
            b.put("billStatus", "5");
            return "确认成功";
        });
        s.route("leaveApiController/tenantCelLeave", r -> {
            JSONObject l = myLease(r, "billId", r.p("tenantBillId"));
            if (!"0".equals(l.getString("status"))) throw fail("1004", "该租约不在退租中");
            l.put("status", "1");
            s.tableOf("bills").removeIf(o -> l.getString("id").equals(((JSONObject) o).getString("leaseId"))
                    && Arrays.asList("5", "6").contains(((JSONObject) o).getString("billStatus")) && !"3".equals(((JSONObject) o).getString("status")));
            return "取消退租成功";
        });
        s.route("commentApiController/tenantCommentHost", r -> {
            JSONObject l = myLease(r, "id", r.p("applyId"));
            if (!"2".equals(l.getString("status")) || !"0".equals(l.getString("tenantComment"))) throw fail("1004", "该租约不能评价");
            int level = num(r.p("level"), 0);
            if (level < 1 || level > 5) throw fail("1004", "请选择评分");
            s.tableOf("comments").add(obj("id", s.id(), "applyId", l.getString("id"), "fromUserId", r.user.getString("id"),
                    "toUserId", host(s.byId("rooms", l.getString("roomId"))).getString("id"), "level", String.valueOf(level),
                    "content", r.need("content", "评价内容"), "remarks", r.p("remarks"), "createDate", now()));
            l.put("tenantComment", "1");
            return "评论成功";
        });
        s.route("commentApiController/tenantCommentList", r -> {
            String me = r.user.getString("id"), type = r.p("type");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : s.all("comments", c -> ("1".equals(type) || type.isEmpty() || "0".equals(type)) && me.equals(c.getString("fromUserId"))
                    || ("2".equals(type) || type.isEmpty() || "0".equals(type)) && me.equals(c.getString("toUserId")))) {
                JSONObject other = s.byId("users", me.equals(c.getString("fromUserId")) ? c.getString("toUserId") : c.getString("fromUserId"));
                l.add(0, obj("id", c.getString("id"), "level", c.getString("level"), "content", c.getString("content"),
                        "createDate", c.getString("createDate"), "name", other == null ? "" : str(other, "nickname"),
                        "avatar", other == null ? "" : s.img(str(other, "avatar"))));
            }
            return page(l, r);
        });

        // ---- bills ----
        s.route("tenantApiController/getSendMessageList", r -> {
            String st = r.p("status");
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject b : s.mine("bills", r.user, b -> !"1".equals(b.getString("deleted")) && ("1".equals(st) ? !"3".equals(b.getString("status"))
                    : "3".equals(st) ? "3".equals(b.getString("status")) : st.isEmpty() || "0".equals(st) || st.equals(b.getString("status")))))
                l.add(billOut(b));
            return page(l, r);
        });
        s.route("tenantApiController/getSendMessageInfo", r -> {
            JSONObject b = myBill(r, r.p("sendMessageId"));
            b.put("isRead", "1");
            return billOut(b);
        });
        // Counts the unread bills that 消息提醒 lists (unfinished ones).
        s.route("tenantApiController/getSendMessageIsRead", r -> String.valueOf(s.mine("bills", r.user,
                b -> !"1".equals(b.getString("deleted")) && !"3".equals(b.getString("status")) && "0".equals(b.getString("isRead"))).size()));
        s.route("tenantApiController/payTenantBill", r -> {
            JSONObject b = myBill(r, r.p("messageId"));
            if ("6".equals(b.getString("billStatus"))) throw fail("1004", "退租结算单请在退租中支付");
            payBill(r, b);
            return "支付成功";
        });
        s.route("tenantApiController/delFeeBill", r -> {
            JSONObject b = myBill(r, r.p("messageId"));
            if (!"3".equals(b.getString("status"))) throw fail("1004", "未完成的账单不能删除");
            b.put("deleted", "1");
            return "删除成功";
        });

        // ---- repairs ----
        s.route("roomApiController/addRepair", r -> {
            JSONObject room = s.need("rooms", r.p("roomId"), "房间");
            if (s.mine("leases", r.user, l -> room.getString("id").equals(l.getString("roomId")) && !"2".equals(l.getString("status"))).isEmpty())
                throw fail("1004", "只能为在租的房间报修");
            JSONArray urls = new JSONArray();
            for (Object[] f : r.files.getOrDefault("repairImgs", new ArrayList<>())) urls.add(s.save(f));
            s.tableOf("repairs").add(obj("id", s.id(), "userId", r.user.getString("id"), "houseId", room.getString("houseId"), "roomId", room.getString("id"),
                    "title", r.need("title", "标题"), "content", r.need("content", "报修内容"), "name", r.need("name", "联系人"),
                    "phone", r.need("phone", "联系电话"), "imgs", urls, "type", "", "status", "1", "createDate", now()));
            return "报修成功";
        });
        s.route("roomApiController/getRepairList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : s.mine("repairs", r.user, o -> true)) {
                JSONObject c = copy(o), room = roomOut(s.byId("rooms", o.getString("roomId")));
                c.put("houseName", room.getString("houseName"));
                c.put("roomNo", room.getString("roomNo"));
                c.put("repairImgs", imgs(o.getJSONArray("imgs")));
                c.remove("imgs");
                l.add(c);
            }
            return page(l, r);
        });
        s.route("roomApiController/editRepair", r -> {
            JSONObject o = s.need("repairs", r.p("repairId"), "报修");
            if (!r.user.getString("id").equals(o.getString("userId"))) throw fail("1004", "报修不存在");
            if (!r.p("type").isEmpty()) o.put("type", r.p("type"));
            if (!r.p("status").isEmpty()) o.put("status", r.p("status"));
            return "操作成功";
        });
        s.route("roomApiController/delRepair", r -> { removeMine("repairs", r, r.need("repairIds", "报修")); return "删除成功"; });

        // ---- public content, points shop ----
        s.route("publicApiController/versionTenant", r -> {
            List<JSONObject> l = s.all("versions", v -> r.p("types").isEmpty() || r.p("types").equals(v.getString("types")));
            l.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("versionNo")).reversed());
            JSONArray a = new JSONArray();
            for (JSONObject v : l) {
                JSONObject c = copy(v);
                c.put("linkUrl", s.origin() + "/rent/apk/" + v.getString("linkUrl"));
                a.add(c);
            }
            return a;
        });
        s.route("publicApiController/upShowList", r -> s.carousel("up"));
        s.route("publicApiController/centreShowList", r -> s.carousel("centre"));
        s.route("publicApiController/goodsShowList", r -> s.carousel("goods"));
        s.route("publicApiController/getStoreList", r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject g : s.all("goods", g -> true)) l.add(s.withImg(g, "img"));
            return page(l, r);
        });
        s.route("publicApiController/exchangeGoods", r -> {
            JSONObject g = s.need("goods", r.p("goodsId"), "商品");
            int score = num(str(r.user, "score"), 0), price = g.getIntValue("score");
            if (score < price) throw fail("1009", "积分不足");
            r.user.put("score", String.valueOf(score - price));
            s.tableOf("exchanges").add(obj("id", s.id(), "userId", r.user.getString("id"), "goodsId", g.getString("id"), "goodsName", g.getString("name"),
                    "goodsImg", s.img(g.getString("img")), "goodsScore", g.getString("score"), "createDate", now()));
            return "兑换成功，消耗" + price + "积分，剩余" + (score - price) + "积分";
        });
        s.route("publicApiController/getexchangeGoodsInfo", r -> page(s.mine("exchanges", r.user, o -> true), r));
        s.route("publicApiController/integralRule", r -> s.texts().getString("integralRule"));
        s.route("publicApiController/aboutUS", r -> s.texts().getString("aboutUS"));
        s.route("publicApiController/aboutGuide", r -> s.texts().getString("aboutGuide"));
        s.route("publicApiController/getCustomerService", r -> s.texts().getJSONObject("service"));
        s.route("publicApiController/getRefAmountInfo", r -> {
            JSONObject ref = s.texts().getJSONObject("referral");
            String phone = r.user.getString("phone");
            int n = s.all("users", u -> phone.equals(u.getString("refPhone"))).size();
            return obj("content", ref.getString("content"), "amount", String.valueOf(n * ref.getIntValue("reward")),
                    "url", s.origin() + "/rent/register?refPhone=" + phone);
        });
        s.route("publicApiController/feedBack", r -> {
            s.tableOf("feedbacks").add(obj("id", s.id(), "userId", r.user.getString("id"), "content", r.need("content", "反馈内容"), "createDate", now()));
            return "反馈成功";
        });
    }
}
