package com.jaltenia.ycc.bean;

import java.util.List;

/**
 * Reply of Order/getPriceDetail: [name, price] rows, the total and the distance in km.
 */
public class PriceDatailsBean {
    private List<List<String>> price_detail;
    private String total_price;
    private String distance;

    public List<List<String>> getPrice_detail() {
        return price_detail;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getDistance() {
        return distance;
    }
}
