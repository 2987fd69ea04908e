/*
 * Carries text values for a start and end address, start and end long/lat strings, a use time, a
 * region, a total price and p_id, each with a plain getter and setter. Every field is a String and
 * none is validated, so prices and coordinates stay in whatever text form the caller supplies.
 */
package com.jaltenia.ycc.bean;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding or changing members stops older serialized
 * instances from being read back.
 */
public class ToOrderBean implements Serializable{
    private String stat_address;
    private String end_address;
    private String use_time;//使用时间
    private String end_longlat;
    private String start_longlat;
    private String region;
    private String total_price;
    private String p_id;

    public String getStat_address() {
        return stat_address;
    }

    public void setStat_address(String stat_address) {
        this.stat_address = stat_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }


    public String getStart_longlat() {
        return start_longlat;
    }

    public void setStart_longlat(String start_longlat) {
        this.start_longlat = start_longlat;
    }

    public String getEnd_longlat() {
        return end_longlat;
    }

    public void setEnd_longlat(String end_longlat) {
        this.end_longlat = end_longlat;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
