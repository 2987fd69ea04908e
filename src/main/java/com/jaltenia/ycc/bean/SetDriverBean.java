package com.jaltenia.ycc.bean;

/**
 * Response of Order/changeDriver: the id of the order that replaces the old one.
 */
public class SetDriverBean {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
