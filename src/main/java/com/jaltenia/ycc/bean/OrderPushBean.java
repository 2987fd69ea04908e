/*
 * Holds three text values, order_id, push_time and push_type, which the constructor sets together.
 * Each can be read or replaced afterwards through its own getter and setter, and no value is
 * checked or converted.
 */
package com.jaltenia.ycc.bean;

public class OrderPushBean {
    private String order_id;
    private String push_time;
    private String push_type;

    public OrderPushBean(String order_id, String push_time, String push_type) {
        this.order_id = order_id;
        this.push_time = push_time;
        this.push_type = push_type;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
}
