// Stand-in for AMap search's PoiItem (the map vendor's search service, not served): a place of the
// stand-in's place list, with its distance from the queried point (-1 when none was given).
package com.amap.api.services.core;

public class PoiItem {
    private final PlaceList.Place place;
    private final int distance;

    public PoiItem(PlaceList.Place place, int distance) {
        this.place = place;
        this.distance = distance;
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.address;
    }

    public String getCityName() {
        return place.city;
    }

    public String getAdName() {
        return place.district;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lon);
    }

    public int getDistance() {
        return distance;
    }
}
