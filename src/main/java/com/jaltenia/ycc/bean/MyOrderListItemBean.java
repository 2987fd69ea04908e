/*
 * One order in an order list: id, creation time, discount price, and start and end addresses as
 * nested lists of strings.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

public class MyOrderListItemBean {

    /**
     * id : 2
     * creat_time : 1553475318
     * discount_price : 200
     */

    private int id;
    /**
     * A long, so values above Integer.MAX_VALUE (2147483647) also fit.
     */
    private long creat_time;
    /**
     * A string; "200" in the sample.
     */
    private String discount_price;
    /**
     * No sample is given for either address. Each inner list is read by position, and the field
     * stays null when absent.
     */
    private List<List<String>> start_address;
    private List<List<String>> end_address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(long creat_time) {
        this.creat_time = creat_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public List<List<String>> getStart_address() {
        return start_address;
    }

    public void setStart_address(List<List<String>> start_address) {
        this.start_address = start_address;
    }

    public List<List<String>> getEnd_address() {
        return end_address;
    }

    public void setEnd_address(List<List<String>> end_address) {
        this.end_address = end_address;
    }

}
