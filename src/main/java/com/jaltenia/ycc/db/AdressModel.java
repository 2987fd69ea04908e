/*
 * Holds one saved address as a DBFlow model of AppDataBase: its title and detail text, house
 * number, contact name and phone, coordinates, city, a message and the time it was added. Callers
 * fill it only through the setters; MapSelectActivity2, for example, sets type, title,
 * description, coordinates, city and time, then posts the model inside a UselyEventBean.
 */
package com.jaltenia.ycc.db;

import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A saved address: type 1 = history (MapSelectActivity), type 2 = frequent (AddUselyActivity).
 */
@Table(database = AppDataBase.class)
public class AdressModel extends BaseModel {

    private int id;
    private int uid;
    private int type;
    private String adTitle;
    private String adDesc;
    private String adNO;
    private String linkName;
    private String linkPhone;
    /**
     * Latitude and longitude are kept as text. MapSelectActivity2 writes each one by appending a
     * double to an empty string, so the stored text is Java's default rendering of that double.
     */
    private String lat;
    private String lon;
    private String message;
    private String city;
    /**
     * Epoch milliseconds, taken from System.currentTimeMillis() when MapSelectActivity2 builds the
     * model.
     */
    private long addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdNO() {
        return adNO;
    }

    public void setAdNO(String adNO) {
        this.adNO = adNO;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
