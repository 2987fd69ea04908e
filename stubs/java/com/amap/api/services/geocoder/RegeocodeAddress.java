// Stand-in for AMap's RegeocodeAddress (the map vendor's geocoding service, not served): what lies
// at a point, from the stand-in's place list. City: the nearest city centre within 150 km. District
// and township: those of the nearest place of that city. Pois, aois and roads: the points of
// interest, areas and road points of that city within the radius, nearest first (never null).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {
    private String formatAddress = "", city = "", district = "", township = "";
    private final List<PoiItem> pois = new ArrayList<>();
    private final List<AoiItem> aois = new ArrayList<>();
    private final List<RegeocodeRoad> roads = new ArrayList<>();

    /** Null when no city of the list is near the point. */
    static RegeocodeAddress at(LatLonPoint point, float radius) {
        final double lat = point.getLatitude(), lon = point.getLongitude();
        PlaceList.Place c = PlaceList.nearestCity(lat, lon);
        if (c == null) {
            return null;
        }
        List<PlaceList.Place> near = new ArrayList<>();
        for (PlaceList.Place p : PlaceList.PLACES) {
            if (p.city.equals(c.name)) {
                near.add(p);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(PlaceList.distance(a, lat, lon), PlaceList.distance(b, lat, lon)));
        RegeocodeAddress r = new RegeocodeAddress();
        r.city = c.name;
        String street = "";
        if (!near.isEmpty()) {
            r.district = near.get(0).district;
            r.township = near.get(0).township;
        }
        for (PlaceList.Place p : near) {
            int d = (int) Math.round(PlaceList.distance(p, lat, lon));
            if (d > radius) {
                break;
            }
            if (street.isEmpty()) {
                street = p.address;
            }
            if (p.kind == 'P') {
                r.pois.add(new PoiItem(p, d));
            } else if (p.kind == 'A') {
                r.aois.add(new AoiItem(p.name));
            } else {
                r.roads.add(new RegeocodeRoad(p.name));
            }
        }
        r.formatAddress = (c.province.equals(c.name) ? "" : c.province) + c.name + r.district + r.township + street;
        return r;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
