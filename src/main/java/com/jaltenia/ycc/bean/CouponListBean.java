package com.jaltenia.ycc.bean;

/**
 * Holder of the coupon item type offered with an order quote.
 */
public class CouponListBean {

    public static class CouponItemBean {
        private String id;
        private String name;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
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
    }
}
