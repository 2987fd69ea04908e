// Stand-in for the app's backend (API server stand-in): the state and business rules behind every endpoint.
package stubserver;

import static stubserver.Json.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory backend seeded from stubs/server/seed.txt. {@link #call} answers one endpoint with its data or
 * throws {@link Refusal} (sent as code 0). Times go out in epoch seconds; money as plain decimal text.
 */
final class Backend {
    /** A refusal: the message reaches the app as {"code":0,"msg":...}. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg);
        }
    }

    /** A successful answer. */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** Separator the app puts between drop-off points (MainActivity.getPrice). */
    static final String SEP = "yunchaochao";
    /** Order states (zhuangtai): index = state. */
    static final String[] STATES = {"待支付", "等待司机接单", "司机已接单", "司机已到达", "装货中",
            "运输中", "已送达", "已付款", "已完成", "已取消"};
    static final int UNPAID = 0, WAITING = 1, ACCEPTED = 2, ARRIVED = 3, LOADING = 4, PAID = 7,
            FINISHED = 8, CANCELLED = 9;
    static final String PHONE = "1[3-9]\\d{9}";

    static final class Car {
        int id;
        Set<String> regions = new LinkedHashSet<>();
        String name, chang, kuan, gao, zaizhong, rongji, pic;
        BigDecimal start, startKm, perKm;
    }

    static final class Driver {
        int id;
        String name, phone, car, head;
    }

    static final class User {
        int id;
        String phone = "", password = "", head = "", wxKey;
        BigDecimal balance = BigDecimal.ZERO;
        Set<Integer> owned = new LinkedHashSet<>(), used = new HashSet<>();
        Map<Integer, Integer> favourites = new LinkedHashMap<>(); // collect id -> driver id
        int draft;            // order id of the last quote not yet placed
        long verifiedUntil;   // password change allowed until (Index/checkCode)
    }

    static final class Coupon {
        int id, type;
        String name, car, start, end;
        BigDecimal amount;
    }

    static final class Order {
        int id, userId, state, driverId;
        Car car;
        boolean placed;
        long creat, use;
        List<String> startAddr, startLL;
        List<List<String>> endAddr = new ArrayList<>(), endLL = new ArrayList<>();
        BigDecimal km, total, discount;
        List<List<String>> detail = new ArrayList<>();
        List<Integer> demands = new ArrayList<>();
        List<BigDecimal> tips = new ArrayList<>();
        Set<Integer> refusedBy = new HashSet<>();
        String coupon = "", linkman = "", linktel = "", remark = "", following = "0", pushDriver = "0", paytype = "";
    }

    final Map<Integer, Car> cars = new LinkedHashMap<>();
    final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    final Map<Integer, String[]> demands = new LinkedHashMap<>();   // id -> name, price
    final Map<Integer, String[]> recharges = new LinkedHashMap<>(); // id -> amount, reward, info
    final Map<String, String> pages = new HashMap<>();
    final Map<String, List<String>> regions = new HashMap<>();        // city -> full name, short name, code
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();          // phone -> code, expiry seconds
    String[] version = {"7", "6.0.7", "", "0", ""};
    String[] wxpay = {"YOUR_WECHAT_APP_ID", "1900000000", "stub-key"};
    private final SecureRandom random = new SecureRandom();
    private int nextOrder = 1001, nextUser = 1, nextCollect = 1;
    /** "http://127.0.0.1:port": picture paths of the seed go out as absolute URLs on this server. */
    private final String host;

    Backend(List<String> seed, String host) {
        this.host = host;
        for (String line : seed) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "car":
                    Car c = new Car();
                    c.id = Integer.parseInt(f[1]);
                    for (String r : f[2].split(",")) c.regions.add(city(r));
                    c.name = f[3]; c.chang = f[4]; c.kuan = f[5]; c.gao = f[6]; c.zaizhong = f[7]; c.rongji = f[8];
                    c.start = new BigDecimal(f[9]); c.startKm = new BigDecimal(f[10]); c.perKm = new BigDecimal(f[11]);
                    c.pic = url(f[12]);
                    cars.put(c.id, c);
                    break;
                case "driver":
                    Driver d = new Driver();
                    d.id = Integer.parseInt(f[1]); d.name = f[2]; d.phone = f[3]; d.car = f[4]; d.head = url(f[5]);
                    drivers.put(d.id, d);
                    break;
                case "user":
                    User u = new User();
                    u.id = Integer.parseInt(f[1]); u.phone = f[2]; u.password = f[3];
                    u.balance = new BigDecimal(f[4]); u.head = url(f[5]);
                    users.put(u.id, u);
                    nextUser = Math.max(nextUser, u.id + 1);
                    break;
                case "coupon":
                    Coupon k = new Coupon();
                    k.id = Integer.parseInt(f[1]); k.name = f[2]; k.car = f[3]; k.type = Integer.parseInt(f[4]);
                    k.amount = new BigDecimal(f[5]); k.start = f[6]; k.end = f[7];
                    coupons.put(k.id, k);
                    break;
                case "region": regions.put(city(f[1]), Arrays.asList(f[1], f[2], f[3])); break;
                case "owned": users.get(Integer.parseInt(f[1])).owned.add(Integer.parseInt(f[2])); break;
                case "demand": demands.put(Integer.parseInt(f[1]), new String[]{f[2], f[3]}); break;
                case "recharge": recharges.put(Integer.parseInt(f[1]), new String[]{f[2], f[3], f[4]}); break;
                case "version": version = Arrays.copyOfRange(f, 1, 6); break;
                case "wxpay": wxpay = Arrays.copyOfRange(f, 1, 4); break;
                case "page": pages.put(f[1], f[2]); break;
                default: throw new IllegalArgumentException("seed line: " + line);
            }
        }
    }

    /** Answers one endpoint ("Order/orderInfo") for the given form params and login token. */
    synchronized Reply call(String ep, Map<String, String> p, String token) {
        User me = token == null ? null : users.get(tokens.get(token));
        boolean open = ep.startsWith("Homepage/") || ep.startsWith("Page/") || ep.startsWith("Login/")
                || ep.equals("Init/init");
        if (!open && me == null) throw new Refusal("请先登录");
        switch (ep) {
            case "Homepage/carList": return ok(carList(p));
            case "Homepage/getPrice": return ok(homePrice(p, me));
            case "Page/cost": return ok(obj("carList", carJson(cars.values())));
            case "Page/xieyi": case "Page/yinsi": return text(pages.get(ep.substring(5)));
            case "Init/init": return ok(update(p));
            case "Login/psdLogin": return ok(psdLogin(p));
            case "Login/getCode": return text(sendCode(phone(p.get("mphone")), ep));
            case "Login/codeLogin": return ok(codeLogin(p));
            case "Login/wxLogin": return ok(wxLogin(p));
            case "Login/wxCode": wxUser(p); return text(sendCode(phone(p.get("mphone")), ep));
            case "Login/checkWXcd": return ok(checkWx(p));
            case "Login/Miao": return ok(miao(p));
            case "Index/getUserInfo": return ok(obj("userinfo", userJson(me)));
            case "Index/getCode": return text(sendCode(me.phone, ep));
            case "Index/checkCode": return text(checkCode(me, p));
            case "Index/updatePsd": return text(updatePsd(me, p));
            case "Index/loginOut": tokens.remove(token); return text("退出成功");
            case "Index/collectDriverList": return ok(favourites(me));
            case "Index/collectDrivera": return text(addFavourite(me, p));
            case "Index/cancelCollect": return text(removeFavourite(me, p));
            case "Account/myWallet": return ok(obj("balance", me.balance.setScale(2, RoundingMode.HALF_UP).toPlainString()));
            case "Account/rechargeList": return ok(rechargeList());
            case "Account/recharge": return ok(recharge(p));
            case "Account/czxieyi": return text(pages.get("czxieyi"));
            case "Account/couponList": return ok(couponList(me));
            case "Account/receiveCoupon": return text(receiveCoupon(me, p));
            case "Order/placeOrder": return ok("1".equals(p.get("step")) ? quote(me, p) : place(me, p));
            case "Order/demandList": return ok(demandList());
            case "Order/demandDetail": return ok(demandDetail(me, p));
            case "Order/chooseCoupon": return ok(chooseCoupon(me, p));
            case "Order/verifyCollect":
                if (me.favourites.isEmpty()) throw new Refusal("您还没有收藏的司机");
                return text("将优先推送给收藏的司机");
            case "Order/orderInfo": return ok(obj("orderInfo", orderJson(order(me, p.get("id")))));
            case "Order/getPriceDetail": return ok(priceDetail(order(me, p.get("id"))));
            case "Order/getDriverInfo": return ok(driverInfo(p));
            case "Order/myOrderList": return ok(myOrders(me, p));
            case "Order/pushAgain": return text(pushAgain(order(me, p.get("id"))));
            case "Order/cancelOrder": return text(cancel(order(me, p.get("id"))));
            case "Order/changeDriver": return ok(changeDriver(order(me, p.get("id"))));
            case "Order/gratuity": return ok(tip(me, p));
            default: return null;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(data, "操作成功");
    }

    private static Reply text(String s) {
        return new Reply(s, s);
    }

    // ---- cars and prices ----

    /** City name without a trailing 市: "临沂市" and "临沂" are the same region. */
    static String city(String s) {
        s = s == null ? "" : s.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    private Map<String, Object> carList(Map<String, String> p) {
        String region = city(p.get("region"));
        List<Car> list = new ArrayList<>();
        for (Car c : cars.values()) if (c.regions.contains(region)) list.add(c);
        if (list.isEmpty()) throw new Refusal("当前城市暂未开通服务");
        return obj("carList", carJson(list));
    }

    private List<Object> carJson(Iterable<Car> list) {
        List<Object> out = new ArrayList<>();
        for (Car c : list) {
            List<Object> region = new ArrayList<>();
            for (String r : c.regions) region.add(regions.get(r));
            out.add(obj("id", c.id, "carleixing", c.name, "carchang", c.chang, "carkuan", c.kuan, "cargao", c.gao,
                    "carzaizhong", c.zaizhong, "carrongji", c.rongji, "qibujia", money(c.start),
                    "new_column", money(c.perKm), "carpic", c.pic, "status", 1, "region", region));
        }
        return out;
    }

    private Car car(String id) {
        Car c = cars.get(num(id));
        if (c == null) throw new Refusal("车型不存在");
        return c;
    }

    /** "lon,lat" as [lon, lat], checked. */
    static List<String> point(String s) {
        String[] f = s == null ? new String[0] : s.split(",");
        try {
            double lon = Double.parseDouble(f[0].trim()), lat = Double.parseDouble(f[1].trim());
            if (f.length == 2 && Math.abs(lon) <= 180 && Math.abs(lat) <= 90) {
                return Arrays.asList(f[0].trim(), f[1].trim());
            }
        } catch (RuntimeException ignored) {
            // falls through to the refusal
        }
        throw new Refusal("地址坐标有误");
    }

    /** Straight-line (haversine) distance in km between two [lon, lat] points. */
    static double km(List<String> a, List<String> b) {
        double lat1 = Math.toRadians(Double.parseDouble(a.get(1))), lat2 = Math.toRadians(Double.parseDouble(b.get(1)));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(b.get(0)) - Double.parseDouble(a.get(0)));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Fills the route of an order (or a quote) from start_longlat and end_longlat. */
    private static void route(Order o, Map<String, String> p) {
        o.startLL = point(p.get("start_longlat"));
        String ends = p.get("end_longlat");
        if (ends == null || ends.isEmpty()) throw new Refusal("请选择收货地址");
        double sum = 0;
        List<String> last = o.startLL;
        for (String e : ends.split(SEP)) {
            List<String> pt = point(e);
            o.endLL.add(pt);
            sum += km(last, pt);
            last = pt;
        }
        o.km = BigDecimal.valueOf(sum).setScale(1, RoundingMode.HALF_UP);
    }

    /**
     * Price rule: the start price covers the car's first km; each further km costs the per-km rate;
     * extra services are added; a coupon takes its amount (type 0) or keeps its rate in 折 (type 1).
     */
    void price(Order o) {
        Car c = o.car;
        BigDecimal over = o.km.subtract(c.startKm).max(BigDecimal.ZERO);
        o.detail.clear();
        o.detail.add(row("起步价(含" + money(c.startKm) + "公里)", c.start));
        BigDecimal total = c.start;
        if (over.signum() > 0) {
            BigDecimal fee = over.multiply(c.perKm);
            o.detail.add(row("超里程费(" + money(over) + "公里×" + money(c.perKm) + "元)", fee));
            total = total.add(fee);
        }
        for (int id : o.demands) {
            BigDecimal fee = new BigDecimal(demands.get(id)[1]);
            o.detail.add(row(demands.get(id)[0], fee));
            total = total.add(fee);
        }
        o.total = total.setScale(2, RoundingMode.HALF_UP);
        BigDecimal off = BigDecimal.ZERO;
        Coupon k = o.coupon.isEmpty() ? null : coupons.get(num(o.coupon));
        if (k != null) {
            off = k.type == 0 ? k.amount.min(o.total)
                    : o.total.subtract(o.total.multiply(k.amount).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP));
            o.detail.add(Arrays.asList("优惠券(" + k.name + ")", "-" + money(off)));
        }
        o.discount = o.total.subtract(off);
        for (BigDecimal t : o.tips) o.detail.add(row("小费(未支付)", t));
    }

    private static List<String> row(String name, BigDecimal amount) {
        return Arrays.asList(name, money(amount));
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private Map<String, Object> homePrice(Map<String, String> p, User me) {
        Order o = new Order();
        o.car = car(p.get("id"));
        route(o, p);
        String coupon = str(p.get("coupon_id"));
        if (!coupon.isEmpty()) {
            if (me == null) throw new Refusal("请先登录");
            checkCoupon(me, o.car, coupon);
            o.coupon = coupon;
        }
        price(o);
        String off = money(o.total.subtract(o.discount));
        return obj("price_detail", obj("distance", o.km.toPlainString(), "total_price", money(o.total),
                        "detail", o.detail, "text", "总计" + money(o.total) + "元"),
                "coupon_id", o.coupon, "total_price", money(o.total), "discount_price", money(o.discount),
                "text", "总计" + money(o.total) + "元,优惠￥" + off);
    }

    // ---- coupons ----

    private static String today() {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    }

    private static boolean expired(Coupon k) {
        return k.end.compareTo(today()) < 0;
    }

    /** Whether the user may use the coupon on this car now. */
    private boolean usable(User u, Coupon k, Car c) {
        return u.owned.contains(k.id) && !u.used.contains(k.id) && !expired(k) && k.start.compareTo(today()) <= 0
                && ("通用".equals(k.car) || k.car.equals(c.name));
    }

    private void checkCoupon(User u, Car c, String id) {
        Coupon k = coupons.get(num(id));
        if (k == null || !usable(u, k, c)) throw new Refusal("优惠券不可用");
    }

    private Map<String, Object> couponList(User me) {
        List<Object> list = new ArrayList<>();
        for (Coupon k : coupons.values()) {
            if (me.used.contains(k.id)) continue;
            int status = expired(k) ? 2 : me.owned.contains(k.id) ? 0 : 3;
            list.add(obj("id", String.valueOf(k.id), "cartype", k.car, "name", k.name, "start_time", k.start,
                    "end_time", k.end, "type", k.type, "amount", money(k.amount), "status", status));
        }
        return obj("couponList", list);
    }

    private String receiveCoupon(User me, Map<String, String> p) {
        Coupon k = coupons.get(num(p.get("id")));
        if (k == null) throw new Refusal("优惠券不存在");
        if (expired(k)) throw new Refusal("优惠券已过期");
        if (!me.owned.add(k.id)) throw new Refusal("您已领取过该优惠券");
        return "领取成功";
    }

    // ---- orders ----

    /** Splits "title,desc[,person][ phone]" into [title, desc(, person)]. */
    static List<String> address(String s) {
        List<String> out = new ArrayList<>();
        for (String part : str(s).split(",", 3)) out.add(part.trim());
        if (out.get(0).isEmpty()) throw new Refusal("地址不完整");
        if (out.size() < 2) out.add("");
        if (out.size() == 3 && out.get(2).isEmpty()) out.remove(2);
        return out;
    }

    /** Step 1: a quote. Creates the user's draft order (state 待支付, not placed) and lists its coupons. */
    private Map<String, Object> quote(User me, Map<String, String> p) {
        Order o = new Order();
        o.car = car(p.get("p_id"));
        if (!o.car.regions.contains(city(p.get("region")))) throw new Refusal("该车型在当前城市不可用");
        route(o, p);
        o.startAddr = address(p.get("start_address"));
        for (String a : str(p.get("end_address")).split(SEP)) o.endAddr.add(address(a));
        if (o.endAddr.size() != o.endLL.size()) throw new Refusal("地址与坐标数量不一致");
        o.creat = now();
        String t = str(p.get("use_time"));
        try {
            o.use = t.isEmpty() ? o.creat : Long.parseLong(t) / 1000; // booked time arrives in milliseconds
        } catch (NumberFormatException e) {
            throw new Refusal("用车时间有误");
        }
        if (o.use < o.creat - 300) throw new Refusal("预约时间已过，请重新选择");
        String person = o.startAddr.size() > 2 ? o.startAddr.get(2) : "";
        String[] words = person.split("\\s+");
        String last = words[words.length - 1];
        o.linktel = last.matches(PHONE) ? last : me.phone;
        o.linkman = last.matches(PHONE) ? person.substring(0, person.length() - last.length()).trim() : person;
        o.id = nextOrder++;
        o.userId = me.id;
        price(o);
        orders.put(o.id, o);
        me.draft = o.id;
        List<Object> list = new ArrayList<>();
        for (Coupon k : coupons.values()) {
            if (usable(me, k, o.car)) {
                list.add(obj("id", String.valueOf(k.id), "name", k.name, "start_time", k.start, "end_time", k.end));
            }
        }
        return obj("orderinfo", obj("id", o.id, "total_price", money(o.total), "discount_price", money(o.discount),
                "linktel", o.linktel, "linkman", o.linkman, "use_time", o.use, "coupon_id", o.coupon), "couponList", list);
    }

    private Order draft(User me) {
        Order o = orders.get(me.draft);
        if (o == null || o.placed) throw new Refusal("请先确认订单");
        return o;
    }

    private Map<String, Object> demandList() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : demands.entrySet()) {
            list.add(obj("id", e.getKey(), "demand", e.getValue()[0] + " " + e.getValue()[1] + "元"));
        }
        return obj("demandList", list);
    }

    /** Extra services for the draft order: "1,3" or "" for none. */
    private Map<String, Object> demandDetail(User me, Map<String, String> p) {
        Order o = draft(me);
        List<Integer> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String s : str(p.get("demand")).split(",")) {
            if (s.trim().isEmpty()) continue;
            int id = num(s);
            if (!demands.containsKey(id)) throw new Refusal("服务不存在");
            ids.add(id);
            names.add(demands.get(id)[0]);
        }
        o.demands = ids;
        price(o);
        return obj("demandList", String.join(",", names), "total_price", money(o.total), "discount_price", money(o.discount));
    }

    /** Applies (or with "" removes) a coupon on the draft order. */
    private Map<String, Object> chooseCoupon(User me, Map<String, String> p) {
        Order o = draft(me);
        String id = str(p.get("coupon_id"));
        if (!id.isEmpty()) checkCoupon(me, o.car, id);
        o.coupon = id;
        price(o);
        return obj("discount_price", money(o.discount));
    }

    /** Step 2: places the draft. Cash waits for a driver at once; WeChat stays 待支付 (nothing marks it paid). */
    private Map<String, Object> place(User me, Map<String, String> p) {
        Order o = order(me, p.get("id"));
        if (o.placed) throw new Refusal("订单已提交");
        if (o.state == CANCELLED) throw new Refusal("订单已取消");
        String pay = str(p.get("paytype"));
        if (!pay.equals("0") && !pay.equals("1")) throw new Refusal("请选择支付方式");
        if (pay.equals("1") && !o.coupon.isEmpty()) throw new Refusal("现金支付不可用优惠券");
        if (!o.coupon.isEmpty()) checkCoupon(me, o.car, o.coupon);
        String following = str(p.get("car_following"));
        o.following = following.matches("[012]") ? following : "0";
        o.pushDriver = "1".equals(p.get("push_driver")) ? "1" : "0";
        o.remark = str(p.get("remark"));
        if (!str(p.get("linktel")).isEmpty()) o.linktel = str(p.get("linktel"));
        if (p.get("linkman") != null) o.linkman = str(p.get("linkman"));
        o.paytype = pay;
        o.placed = true;
        o.creat = now();
        o.state = pay.equals("1") ? WAITING : UNPAID;
        if (!o.coupon.isEmpty()) me.used.add(num(o.coupon));
        me.draft = 0;
        return pay.equals("0") ? payParams() : obj();
    }

    private Order order(User me, String id) {
        Order o = orders.get(num(id));
        if (o == null || o.userId != me.id) throw new Refusal("订单不存在");
        return o;
    }

    private Map<String, Object> orderJson(Order o) {
        List<List<String>> start = Collections.singletonList(o.startAddr);
        List<List<String>> startLL = Collections.singletonList(o.startLL);
        return obj("id", o.id, "carname", o.car.name, "use_time", o.use, "creat_time", o.creat,
                "order_number", "YCC" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.creat * 1000)) + o.id,
                "linktel", o.linktel, "linkman", o.linkman, "zhuangtai", o.state, "state", STATES[o.state],
                "paytype", o.paytype, "total_price", money(o.total), "discount_price", money(o.discount),
                "driver_id", o.driverId == 0 ? "" : String.valueOf(o.driverId), "remark", o.remark,
                "start_address", start, "end_address", o.endAddr, "start_longlat", startLL, "end_longlat", o.endLL,
                "price_detail", o.detail);
    }

    private Map<String, Object> priceDetail(Order o) {
        return obj("price_detail", o.detail, "total_price", money(o.total), "distance", o.km.toPlainString());
    }

    private Map<String, Object> driverInfo(Map<String, String> p) {
        Driver d = drivers.get(num(p.get("driver_id")));
        if (d == null) throw new Refusal("司机不存在");
        return obj("driverInfo", obj("id", d.id, "headimg", d.head, "username", d.name, "mphone", d.phone, "cartype", d.car));
    }

    /** Tab 0 = in progress, 1 = finished, 2 = cancelled; newest first. Quotes never placed are not listed. */
    private List<Object> myOrders(User me, Map<String, String> p) {
        String tab = str(p.get("tab"));
        if (!tab.matches("[012]")) throw new Refusal("参数有误");
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId != me.id || !o.placed) continue;
            int t = o.state == FINISHED ? 1 : o.state == CANCELLED ? 2 : 0;
            if (String.valueOf(t).equals(tab)) {
                list.add(0, obj("id", o.id, "creat_time", o.creat, "discount_price", money(o.discount),
                        "zhuangtai", o.state, "start_address", Collections.singletonList(o.startAddr),
                        "end_address", o.endAddr));
            }
        }
        return list;
    }

    private String pushAgain(Order o) {
        if (o.state == WAITING) {
            return "已重新推送给附近司机";
        }
        if (o.state == UNPAID) throw new Refusal(o.placed ? "订单未支付" : "订单未提交");
        throw new Refusal(o.state >= FINISHED ? "订单已结束" : "司机已接单");
    }

    /** Cancels before the goods leave (state up to 装货中). */
    private String cancel(Order o) {
        if (o.state >= FINISHED) throw new Refusal("订单已结束");
        if (o.state > LOADING) throw new Refusal("货物运输中，不能取消订单");
        o.state = CANCELLED;
        if (!o.coupon.isEmpty()) users.get(o.userId).used.remove(num(o.coupon));
        return "订单已取消";
    }

    /** Releases the driver (who will not get this order again); the order waits for a driver again. */
    private Map<String, Object> changeDriver(Order o) {
        if (o.state != ACCEPTED && o.state != ARRIVED) throw new Refusal("当前状态不能更换司机");
        o.refusedBy.add(o.driverId);
        o.driverId = 0;
        o.state = WAITING;
        return obj("order_id", String.valueOf(o.id));
    }

    private Map<String, Object> tip(User me, Map<String, String> p) {
        Order o = order(me, p.get("order_id"));
        if (!o.placed || o.state >= FINISHED) throw new Refusal("订单当前不能加小费");
        BigDecimal amount;
        try {
            amount = new BigDecimal(str(p.get("amount")));
        } catch (NumberFormatException e) {
            throw new Refusal("请输入正确的金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal("500")) > 0) throw new Refusal("请输入正确的金额");
        o.tips.add(amount);
        price(o);
        return payParams();
    }

    /** WeChat pay parameters for a payment; nothing ever marks them paid. */
    private Map<String, Object> payParams() {
        String prepay = "wx" + hex(14), nonce = hex(16), ts = String.valueOf(now());
        String sign = md5("appid=" + wxpay[0] + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + wxpay[1]
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + wxpay[2]).toUpperCase();
        return obj("appid", wxpay[0], "partnerid", wxpay[1], "prepayid", prepay, "noncestr", nonce,
                "timestamp", ts, "package", "Sign=WXPay", "sign", sign);
    }

    // ---- the driver side (console commands and tests; the app has no driver screens) ----

    /** A driver takes a waiting order: the given phone, or else a favourite (if push_driver) or a driver of the car. */
    synchronized String accept(int orderId, String phone) {
        Order o = orders.get(orderId);
        if (o == null || o.state != WAITING) throw new Refusal("订单不在等待接单状态");
        Driver pick = null;
        List<Driver> candidates = new ArrayList<>();
        if ("1".equals(o.pushDriver)) {
            for (int id : users.get(o.userId).favourites.values()) candidates.add(drivers.get(id));
        }
        for (Driver d : drivers.values()) if (d.car.equals(o.car.name)) candidates.add(d);
        candidates.addAll(drivers.values());
        for (Driver d : candidates) {
            if ((phone == null || d.phone.equals(phone)) && !o.refusedBy.contains(d.id)) {
                pick = d;
                break;
            }
        }
        if (pick == null) throw new Refusal("没有可接单的司机");
        o.driverId = pick.id;
        o.state = ACCEPTED;
        return pick.name + " 接单: 订单 " + o.id;
    }

    /** Moves an accepted order one state on: 已到达, 装货中, 运输中, 已送达, 已付款, 已完成. */
    synchronized String advance(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.state < ACCEPTED || o.state >= FINISHED) throw new Refusal("订单不在进行中");
        o.state++;
        return "订单 " + o.id + ": " + STATES[o.state];
    }

    // ---- logins and account ----

    private static String phone(String s) {
        if (s == null || !s.trim().matches(PHONE)) throw new Refusal("手机号有误");
        return s.trim();
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User register(String phone) {
        User u = new User();
        u.id = nextUser++;
        u.phone = phone;
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> login(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        return obj("token", token, "userinfo", userJson(u));
    }

    private static Map<String, Object> userJson(User u) {
        return obj("id", u.id, "mphone", u.phone, "headimg", u.head, "type", u.phone.isEmpty() ? 0 : 1);
    }

    private Map<String, Object> psdLogin(Map<String, String> p) {
        User u = byPhone(phone(p.get("mphone")));
        if (u == null) throw new Refusal("该手机号未注册");
        if (u.password.isEmpty() || !u.password.equals(p.get("password"))) throw new Refusal("密码错误");
        return login(u);
    }

    /** "Sends" a 4-digit code (valid 10 minutes): prints it to the console. */
    String sendCode(String phone, String why) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new String[]{code, String.valueOf(now() + 600)});
        System.out.println("[SMS] to " + phone + ": code " + code + " (" + why + ")");
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Checks and uses up the code sent to a phone. */
    private void useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(str(code)) || Long.parseLong(c[1]) < now()) throw new Refusal("验证码错误");
        codes.remove(phone);
    }

    private Map<String, Object> codeLogin(Map<String, String> p) {
        String phone = phone(p.get("mphone"));
        useCode(phone, p.get("code"));
        User u = byPhone(phone);
        return login(u != null ? u : register(phone));
    }

    /** One-tap: the carrier token is "onetap-" + phone. */
    private Map<String, Object> miao(Map<String, String> p) {
        String t = str(p.get("mtoken"));
        if (!t.startsWith("onetap-") || !t.substring(7).matches(PHONE) || str(p.get("opToken")).isEmpty()) {
            throw new Refusal("一键登录校验失败");
        }
        User u = byPhone(t.substring(7));
        return login(u != null ? u : register(t.substring(7)));
    }

    /** WeChat: the auth code stands for the WeChat account. Bound accounts log in; others must bind a phone. */
    private Map<String, Object> wxLogin(Map<String, String> p) {
        String key = str(p.get("code"));
        if (key.isEmpty()) throw new Refusal("微信授权失败");
        for (User u : users.values()) {
            if (key.equals(u.wxKey)) return u.phone.isEmpty() ? obj("token", "", "userinfo", userJson(u)) : login(u);
        }
        User u = register("");
        u.wxKey = key;
        return obj("token", "", "userinfo", userJson(u));
    }

    private User wxUser(Map<String, String> p) {
        User u = users.get(num(p.get("id")));
        if (u == null || u.wxKey == null) throw new Refusal("微信账号不存在");
        if (!u.phone.isEmpty()) throw new Refusal("该微信已绑定手机号");
        return u;
    }

    /** Binds the phone to the WeChat account (joining an existing account of that phone) and logs in. */
    private Map<String, Object> checkWx(Map<String, String> p) {
        User wx = wxUser(p);
        String phone = phone(p.get("mphone"));
        useCode(phone, p.get("code"));
        User u = byPhone(phone);
        if (u == null) {
            wx.phone = phone;
            return login(wx);
        }
        if (u.wxKey != null) throw new Refusal("该手机号已绑定其他微信");
        u.wxKey = wx.wxKey;
        users.remove(wx.id);
        return login(u);
    }

    private String checkCode(User me, Map<String, String> p) {
        useCode(me.phone, p.get("code"));
        me.verifiedUntil = now() + 600;
        return "验证成功";
    }

    private String updatePsd(User me, Map<String, String> p) {
        if (me.verifiedUntil < now()) throw new Refusal("请先验证手机号");
        String pw = str(p.get("password"));
        if (pw.length() < 6 || pw.length() > 20) throw new Refusal("密码长度应为6-20位");
        me.password = pw;
        me.verifiedUntil = 0;
        return "密码设置成功";
    }

    private Map<String, Object> favourites(User me) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : me.favourites.entrySet()) {
            Driver d = drivers.get(e.getValue());
            list.add(obj("collect_id", e.getKey(), "mphone", d.phone, "username", d.name, "cartype", d.car));
        }
        return obj("collectDriverList", list);
    }

    private String addFavourite(User me, Map<String, String> p) {
        String phone = phone(p.get("mphone"));
        for (Driver d : drivers.values()) {
            if (d.phone.equals(phone)) {
                if (me.favourites.containsValue(d.id)) throw new Refusal("该司机已在收藏列表中");
                me.favourites.put(nextCollect++, d.id);
                return "收藏成功";
            }
        }
        throw new Refusal("该手机号不是平台司机");
    }

    private String removeFavourite(User me, Map<String, String> p) {
        if (me.favourites.remove(num(p.get("collect_id"))) == null) throw new Refusal("收藏不存在");
        return "已取消收藏";
    }

    private Map<String, Object> rechargeList() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String[]> e : recharges.entrySet()) {
            String[] r = e.getValue();
            list.add(obj("id", e.getKey(), "amount", r[0], "reward", r[1], "info", r[2]));
        }
        return obj("rechargeList", list);
    }

    private Map<String, Object> recharge(Map<String, String> p) {
        String[] r = recharges.get(num(p.get("id")));
        if (r == null) throw new Refusal("充值项不存在");
        return payParams();
    }

    private Map<String, Object> update(Map<String, String> p) {
        if (num(p.get("versionCode")) >= Integer.parseInt(version[0])) throw new Refusal("已是最新版本");
        return obj("isUpdate", true, "apkUrl", version[2], "forceUpdate", "1".equals(version[3]),
                "updateDesc", version[4], "versionName", version[1]);
    }

    // ---- small helpers ----

    private String url(String path) {
        return path.isEmpty() ? "" : host + path;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }

    /** A number param; anything else is -1 (matches nothing). */
    private static int num(String s) {
        try {
            return Integer.parseInt(str(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
