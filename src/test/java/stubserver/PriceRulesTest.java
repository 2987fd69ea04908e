package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Cars per region, the distance price, extra services and coupons. */
public class PriceRulesTest extends ServerTestBase {

    @Test
    public void carListFollowsTheRegionAndRefusesOtherCities() throws Exception {
        JsonArray linyi = ok("Homepage/carList", "region", "临沂市").getAsJsonObject().getAsJsonArray("carList");
        assertEquals(4, linyi.size());
        assertEquals("小面包车", linyi.get(0).getAsJsonObject().get("carleixing").getAsString());
        assertEquals("2.5", linyi.get(0).getAsJsonObject().get("newColumn").getAsString());
        assertEquals(2, ok("Homepage/carList", "region", "上海").getAsJsonObject().getAsJsonArray("carList").size());
        assertEquals("当前城市暂未开通服务", refused("Homepage/carList", "region", "杭州市"));
    }

    @Test
    public void priceIsTheStartPricePlusEachKmBeyondTheIncludedKm() throws Exception {
        JsonObject p = price("1", TWO_STOPS, "");
        assertEquals("22.2", p.getAsJsonObject("price_detail").get("distance").getAsString());
        assertEquals("73", p.get("total_price").getAsString()); // 30 + (22.2 - 5) * 2.5
        assertEquals("73", p.get("discount_price").getAsString());
        assertEquals("总计73元,优惠￥0", p.get("coupon_text").getAsString());
        assertEquals("197.4", price("3", TWO_STOPS, "").get("total_price").getAsString()); // 120 + 17.2 * 4.5
        assertEquals("30", price("1", "118.0,35.01", "").get("total_price").getAsString()); // 1.1 km
        assertEquals("地址坐标有误", refused("Homepage/getPrice", "id", "1", "start_longlat", "118.0",
                "end_longlat", TWO_STOPS, "coupon_id", ""));
        assertEquals("车型不存在", refused("Homepage/getPrice", "id", "99", "start_longlat", START,
                "end_longlat", TWO_STOPS, "coupon_id", ""));
    }

    @Test
    public void extraServicesAndCouponsChangeTheDraftOrderPrice() throws Exception {
        login();
        JsonObject q = quote("");
        assertEquals("73", q.getAsJsonObject("orderinfo").get("total_price").getAsString());
        JsonArray usable = q.getAsJsonArray("couponList"); // owned and valid only: not unclaimed 2, not expired 4
        assertEquals(1, usable.size());
        assertEquals("1", usable.get(0).getAsJsonObject().get("id").getAsString());

        JsonObject d = ok("Order/demandDetail", "demand", "1,3").getAsJsonObject();
        assertEquals("装货搬运,返程", d.get("demandList").getAsString());
        assertEquals("183", d.get("total_price").getAsString());
        assertEquals("173", discount("1")); // 10 yuan off
        assertEquals("优惠券不可用", refused("Order/chooseCoupon", "coupon_id", "2")); // not claimed yet
        ok("Account/receiveCoupon", "id", "2");
        assertEquals("155.55", discount("2")); // 8.5 折 of 183
        ok("Account/receiveCoupon", "id", "3");
        assertEquals("优惠券不可用", refused("Order/chooseCoupon", "coupon_id", "3")); // for 小货车 only
        assertEquals("优惠券已过期", refused("Account/receiveCoupon", "id", "4"));
        assertEquals("183", discount(""));
        assertEquals("62.05", price("1", "118.0,35.2", "2").get("discount_price").getAsString());
    }

    private JsonObject price(String car, String ends, String coupon) throws Exception {
        return ok("Homepage/getPrice", "id", car, "start_longlat", START, "end_longlat", ends, "coupon_id", coupon)
                .getAsJsonObject();
    }

    private String discount(String coupon) throws Exception {
        return ok("Order/chooseCoupon", "coupon_id", coupon).getAsJsonObject().get("discount_price").getAsString();
    }
}
