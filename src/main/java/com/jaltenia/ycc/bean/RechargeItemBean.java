/*
 * Reply model for one top-up choice; every server field is read-only, and only select can change.
 */
package com.jaltenia.ycc.bean;

/**
 * One top-up choice of Account/rechargeList; select is the client-side highlight.
 */
public class RechargeItemBean {
    private int id;
    private String amount;
    private String reward;
    private String info;
    /**
     * Defaults to false after parsing unless the reply carries a select key.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getReward() {
        return reward;
    }

    public String getInfo() {
        return info;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
