/*
 * Reply model for one order's details; getOrderInfo returns the nested record, whose values come
 * straight from the reply. Address, coordinate and price data are lists of string lists, so
 * callers reach each value by index rather than by name. Primitive fields read 0 when their key is
 * missing, while strings and lists stay null.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * Response of Order/orderInfo: one order with its route, price rows and state.
 */
public class OrderDatialBean {

    private OrderInfoBean orderInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public static class OrderInfoBean {
        private int id;
        private String carname;
        /**
         * use_time and creat_time are epoch seconds.
         */
        private long use_time;
        private long creat_time;
        private String order_number;
        private String linktel;
        /**
         * zhuangtai is a numeric code and state is a separate string; both are kept exactly as
         * sent.
         */
        private int zhuangtai;
        private String state;
        private String paytype;
        private String discount_price;
        private String driver_id;
        /**
         * Addresses are [title, desc, person?]; coordinates are [lon, lat]; price rows [name, amount].
         */
        private List<List<String>> start_address;
        /**
         * Inner lists are read by position: an entry [title, desc] has no person at index 2, so
         * callers must check its size first.
         */
        private List<List<String>> end_address;
        /**
         * Coordinates are strings in [lon, lat] order, so latitude is index 1: ["116.4", "39.9"]
         * gives latitude 39.9.
         */
        private List<List<String>> start_longlat;
        private List<List<String>> end_longlat;
        /**
         * Each amount stays a string as sent, so sums need parsing.
         */
        private List<List<String>> price_detail;

        public int getId() {
            return id;
        }

        public String getCarname() {
            return carname;
        }

        public long getUse_time() {
            return use_time;
        }

        public long getCreat_time() {
            return creat_time;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getLinktel() {
            return linktel;
        }

        public int getZhuangtai() {
            return zhuangtai;
        }

        public String getState() {
            return state;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public List<List<String>> getStart_address() {
            return start_address;
        }

        public List<List<String>> getEnd_address() {
            return end_address;
        }

        public List<List<String>> getStart_longlat() {
            return start_longlat;
        }

        public List<List<String>> getEnd_longlat() {
            return end_longlat;
        }

        public List<List<String>> getPrice_detail() {
            return price_detail;
        }
    }
}
