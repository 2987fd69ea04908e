/*
 * Reply model of the user's coupon list. Each QuanItem keeps the server's text fields plus two int
 * codes, type and status, explained by the comments on those fields. status alone has a setter, so
 * the client can change a coupon's state locally without fetching the list again.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * Reply of Account/couponList.
 */
public class QuanBean {
    /**
     * Null when the reply omits the key.
     */
    private List<QuanItem> couponList;

    public List<QuanItem> getCouponList() {
        return couponList;
    }

    public static class QuanItem {
        private String id;
        private String cartype;
        private String name;
        private String start_time;
        /**
         * Start and end times stay text as sent; no date parsing happens here.
         */
        private String end_time;
        /**
         * 0 = an amount off, otherwise a discount.
         */
        private int type;
        /**
         * Whether this string is an amount off or a discount depends on type.
         */
        private String amount;
        /**
         * 0 usable, 2 expired, 3 not claimed yet.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getCartype() {
            return cartype;
        }

        public String getName() {
            return name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
