/*
 * Serializable price quote holding a total, discount, coupon id and text, type, and a nested
 * breakdown. Gson's SerializedName reads the JSON key "text" into coupon_text, and the other
 * fields use their own names. The sample also carries an id key, which has no field here.
 */
package com.jaltenia.ycc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePriceBean implements Serializable {

    /**
     * price_detail : {"distance":"1","total_price":"400","detail":[["基重","400"]],"text":"总计400元"}
     * coupon_id :
     * total_price : 400
     * discount_price :
     * text : 总计400元,优惠￥0
     * type : 1
     * id : 1
     */


    private Price_detailEntity price_detail;
    /**
     * coupon_id and discount_price are empty strings in the sample, not missing, so check for
     * empty as well as null.
     */
    private String coupon_id;
    private String total_price;
    private String discount_price;
    /**
     * Read from the "text" key of the sample, for example "总计400元,优惠￥0".
     */
    @SerializedName("text")
    private String coupon_text;
    /**
     * Kept as a string; the sample value is "1".
     */
    private String type;
    public void setPrice_detail(Price_detailEntity price_detail) {
        this.price_detail = price_detail;
    }
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }
    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }
    /**
     * Sets coupon_text, the field that JSON "text" maps to. A JSON key named "coupon_text" is not
     * read into it.
     */
    public void setText(String coupon_text) {
        this.coupon_text = coupon_text;
    }
    public void setType(String type) {
        this.type = type;
    }
    public Price_detailEntity getPrice_detail() {
        return price_detail;
    }
    public String getCoupon_id() {
        return coupon_id;
    }
    public String getTotal_price() {
        return total_price;
    }
    public String getDiscount_price() {
        return discount_price;
    }
    public String getText() {
        return coupon_text;
    }
    public String getType() {
        return type;
    }

    /**
     * Not static, so each instance holds a hidden reference to its HomePriceBean, which Java
     * serialization writes out as well.
     */
    public class Price_detailEntity implements Serializable {
        /**
         * distance : 1
         * total_price : 400
         * detail : [["基重","400"]]
         * text : 总计400元
         */

        private String distance;
        /**
         * The breakdown has its own total_price, separate from the outer one, though both are
         * "400" in the sample.
         */
        private String total_price;
        /**
         * Each row is a label and an amount read by position. For ["基重","400"], row.get(1) is the
         * amount string "400".
         */
        private List<List<String>> detail;
        private String text;

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setDetail(List<List<String>> detail) {
            this.detail = detail;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getDistance() {
            return distance;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<List<String>> getDetail() {
            return detail;
        }

        public String getText() {
            return text;
        }
    }


}
