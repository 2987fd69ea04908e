// Stand-in for AMap's AMapLocation (the device's positioning SDK, not served): a fix read from the
// system property "ycc.location" = "lat,lon", with the city, province and city code of the nearest
// city of the search stand-in's place list. Without the property (or with a bad one) there is no
// fix: error code 12 and no coordinates.
package com.amap.api.location;

import com.amap.api.services.core.PlaceList;

public class AMapLocation {
    private double latitude, longitude;
    private String city = "", province = "", cityCode = "", adCode = "";
    private int errorCode;
    private String errorInfo = "success";

    static AMapLocation current() {
        AMapLocation l = new AMapLocation();
        String[] s = System.getProperty("ycc.location", "").split(",");
        try {
            l.latitude = Double.parseDouble(s[0].trim());
            l.longitude = Double.parseDouble(s[1].trim());
        } catch (RuntimeException e) {
            l.errorCode = 12;
            l.errorInfo = "no location fix (system property ycc.location=lat,lon is not set)";
            return l;
        }
        PlaceList.Place c = PlaceList.nearestCity(l.latitude, l.longitude);
        if (c != null) {
            l.city = c.name;
            l.province = c.province;
            l.cityCode = c.cityCode;
            l.adCode = c.adCode;
        }
        return l;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
