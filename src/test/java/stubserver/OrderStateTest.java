package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Order states: placed, waiting, accepted, driver changed, finished, cancelled; re-push, tips, booked times. */
public class OrderStateTest extends ServerTestBase {

    @Test
    public void cashOrderRunsFromWaitingThroughDriverChangeToFinished() throws Exception {
        login();
        ok("Index/collectDrivera", "mphone", "13900000003");
        String id = place("1", "1");
        JsonObject o = info(id);
        assertEquals(1, o.get("zhuangtai").getAsInt());
        assertEquals("等待司机接单", o.get("state").getAsString());
        ok("Order/pushAgain", "id", id);

        server.accept(Integer.parseInt(id), null);
        assertEquals("3", info(id).get("driver_id").getAsString()); // push_driver=1: the favourite first
        assertEquals("司机已接单", refused("Order/pushAgain", "id", id));
        assertEquals(id, ok("Order/changeDriver", "id", id).getAsJsonObject().get("order_id").getAsString());
        assertEquals(1, info(id).get("zhuangtai").getAsInt());
        server.accept(Integer.parseInt(id), null);
        assertFalse("3".equals(info(id).get("driver_id").getAsString())); // the released driver does not come back

        assertTrue(ok("Order/gratuity", "order_id", id, "amount", "5").getAsJsonObject().has("prepayid"));
        assertTrue(info(id).getAsJsonArray("price_detail").toString().contains("[\"小费(未支付)\",\"5\"]"));

        for (int i = 0; i < 3; i++) server.advance(Integer.parseInt(id));
        assertEquals("运输中", info(id).get("state").getAsString());
        assertEquals("货物运输中，不能取消订单", refused("Order/cancelOrder", "id", id));
        assertEquals("当前状态不能更换司机", refused("Order/changeDriver", "id", id));
        for (int i = 0; i < 3; i++) server.advance(Integer.parseInt(id));
        assertEquals(8, info(id).get("zhuangtai").getAsInt());
        assertFalse(listed("0", id));
        assertTrue(listed("1", id));
    }

    @Test
    public void unpaidWechatOrderWaitsForPaymentAndCancelReturnsItsCoupon() throws Exception {
        login();
        JsonObject q = quote("");
        String id = q.getAsJsonObject("orderinfo").get("id").getAsString();
        ok("Order/chooseCoupon", "coupon_id", "1");
        JsonObject pay = ok("Order/placeOrder", "step", "2", "id", id, "paytype", "0", "remark", "",
                "car_following", "0", "push_driver", "0", "total_price", "73", "discount_price", "63").getAsJsonObject();
        assertEquals(32, pay.get("sign").getAsString().length()); // WeChat pay params; nothing marks them paid
        assertEquals("订单已提交", refused("Order/placeOrder", "step", "2", "id", id, "paytype", "0"));
        assertEquals("待支付", info(id).get("state").getAsString());
        assertEquals("订单未支付", refused("Order/pushAgain", "id", id));
        assertFalse(ok("Account/couponList").toString().contains("新人立减券")); // used by this order

        assertEquals("订单已取消", ok("Order/cancelOrder", "id", id).getAsString());
        assertEquals("订单已结束", refused("Order/cancelOrder", "id", id));
        assertTrue(listed("2", id));
        assertTrue(ok("Account/couponList").toString().contains("新人立减券"));
    }

    @Test
    public void bookedTimeArrivesInMillisecondsAndGoesOutInSeconds() throws Exception {
        login();
        long at = System.currentTimeMillis() / 1000 + 3600;
        assertEquals(at, quote(at * 1000 + "").getAsJsonObject("orderinfo").get("use_time").getAsLong());
        assertEquals("预约时间已过，请重新选择", refused("Order/placeOrder", "step", "1", "start_address", "a,b",
                "end_address", "c,d", "use_time", (at - 7200) * 1000 + "", "p_id", "1", "start_longlat", START,
                "end_longlat", "118.0,35.2", "region", "临沂"));
        String id = quote("").getAsJsonObject("orderinfo").get("id").getAsString();
        token = ok("Login/Miao", "mtoken", "onetap-13700000009", "opToken", "x", "operator", "CMCC")
                .getAsJsonObject().get("token").getAsString();
        assertEquals("订单不存在", refused("Order/orderInfo", "id", id)); // another user's order
    }

    private String place(String paytype, String pushDriver) throws Exception {
        String id = quote("").getAsJsonObject("orderinfo").get("id").getAsString();
        ok("Order/placeOrder", "step", "2", "id", id, "paytype", paytype, "push_driver", pushDriver,
                "car_following", "1", "remark", "易碎", "linktel", "13811112222", "linkman", "张三");
        return id;
    }

    private JsonObject info(String id) throws Exception {
        return ok("Order/orderInfo", "id", id).getAsJsonObject().getAsJsonObject("orderInfo");
    }

    private boolean listed(String tab, String id) throws Exception {
        for (JsonElement e : ok("Order/myOrderList", "tab", tab).getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return true;
        }
        return false;
    }
}
