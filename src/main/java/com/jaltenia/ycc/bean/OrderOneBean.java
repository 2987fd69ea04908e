/*
 * Reply model of the first ordering step: the quote in OrderinfoBean plus the coupons that may go
 * with it, using CouponListBean's item type. Among the quote's fields, only total_price,
 * discount_price and coupon_id have setters. Once these are changed on the client, the bean holds
 * client values in place of the server's.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * Reply of Order/placeOrder step 1: the quoted order and the coupons that can be used with it.
 */
public class OrderOneBean {
    private OrderinfoBean orderinfo;
    /**
     * Null when the reply omits the key.
     */
    private List<CouponListBean.CouponItemBean> couponList;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public List<CouponListBean.CouponItemBean> getCouponList() {
        return couponList;
    }

    public static class OrderinfoBean {
        /**
         * Reads 0 when the reply has no id.
         */
        private int id;
        private String total_price;
        private String discount_price;
        private String linktel;
        private String linkman;
        /**
         * Epoch seconds.
         */
        private long use_time;
        /**
         * Kept as a string, the same type as CouponItemBean's id.
         */
        private String coupon_id;

        public int getId() {
            return id;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getLinktel() {
            return linktel;
        }

        public String getLinkman() {
            return linkman;
        }

        public long getUse_time() {
            return use_time;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
