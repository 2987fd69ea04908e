package com.jaltenia.ycc.bean;

import java.io.Serializable;

/**
 * Reply of Order/demandDetail: the chosen services as text and the prices that follow from them.
 */
public class DemandBean implements Serializable {
    private String demandList;
    private String total_price;
    private String discount_price;

    public String getDemandList() {
        return demandList;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }
}
