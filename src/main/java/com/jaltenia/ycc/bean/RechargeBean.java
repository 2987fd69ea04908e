/*
 * Wraps one list of RechargeItemBean entries; the getter returns the stored list itself, or null
 * until one is set.
 */
package com.jaltenia.ycc.bean;

import java.util.List;

public class RechargeBean {

    private List<RechargeItemBean> rechargeList;

    public List<RechargeItemBean> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<RechargeItemBean> rechargeList) {
        this.rechargeList = rechargeList;
    }
}
