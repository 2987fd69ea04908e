/*
 * Model for one stop of the home route draft. The @Table annotation ties it to the database that
 * AppDataBase declares, and BaseModel supplies DBFlow's save and delete calls. The same object is
 * handed between screens through Serializable. Every field has a plain getter and setter, and
 * position orders the stops while id identifies the row.
 */
package com.jaltenia.ycc.bean;

import com.jaltenia.ycc.db.AppDataBase;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One row of the home route draft (position 0 = pickup, 1.. = drop-offs), stored in the OrderItem
 * table; also passed between screens, hence Serializable.
 */
@Table(database = AppDataBase.class)
public class OrderItem extends BaseModel implements Serializable {

    /**
     * id and position default to 0, so a new item counts as position 0, the pickup, until
     * setPosition is called.
     */
    private int id;
    /**
     * Coordinates are kept as strings, so they must be parsed before use as numbers on a map.
     */
    private String lat;
    private String lon;
    private String adDesc;
    private String adTitle;
    private String adInfo;
    private String adFloor;
    private String adPersion;
    private String adPhone;
    private String city;
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(String adInfo) {
        this.adInfo = adInfo;
    }

    public String getAdFloor() {
        return adFloor;
    }

    public void setAdFloor(String adFloor) {
        this.adFloor = adFloor;
    }

    public String getAdPersion() {
        return adPersion;
    }

    public void setAdPersion(String adPersion) {
        this.adPersion = adPersion;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public void setAdPhone(String adPhone) {
        this.adPhone = adPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
