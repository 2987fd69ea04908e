/*
 * Holds one discount_price text value with a getter and setter; it is null until set.
 */
package com.jaltenia.ycc.bean;

public class Youhui {
    private String discount_price;

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }
}
