/*
 * Turns an AMap reverse-geocode result into a two-item display pair: a short place name and a
 * longer area line. The name prefers the nearest POI, then the first AOI, then the part of the
 * formatted address after the district. The area line is the city, district and township, plus the
 * chosen POI's snippet or, when there is no POI, the first road name.
 */
package com.jaltenia.ycc.util;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeRoad;

import java.util.List;

public class AdUtils {
    public static String[] getTitle(RegeocodeAddress regeocodeResult) {
        int maxDis = Integer.MAX_VALUE;
        int index = 0;
        String title = "";
        String content = "";
        List<PoiItem> pois = regeocodeResult.getPois();
        List<AoiItem> aois = regeocodeResult.getAois();
        List<RegeocodeRoad> roads = regeocodeResult.getRoads();
        String address = regeocodeResult.getFormatAddress();
        // A placeholder title here blocks every later POI or AOI title, so an empty formatted
        // address always yields the placeholder as the name.
        if (TextUtils.isEmpty(address))
            title = "暂无地址信息";
        String city = regeocodeResult.getCity();
        String district = regeocodeResult.getDistrict();
        String township = regeocodeResult.getTownship();
        if (!pois.isEmpty()) {
            // pick the nearest POI
            for (int i = 0; i < pois.size(); i++) {
                // The strict less-than keeps the first of equally near POIs; distances 30, 12, 12
                // pick index 1.
                if (pois.get(i).getDistance() < maxDis) {
                    maxDis = pois.get(i).getDistance();
                    index = i;
                }
            }
            content = city + " " + district + " " + township;
            content = content + " " + pois.get(index).getSnippet();
            if (TextUtils.isEmpty(title)) {
                title = pois.get(index).getTitle();
            }
        } else {
            if (!aois.isEmpty()) {
                if (TextUtils.isEmpty(title)) {
                    title = aois.get(0).getAoiName();
                }
            }
        }
        if (TextUtils.isEmpty(title)) {
            // The district is used as a regex, so metacharacters in it would change the split;
            // "Xcity Ydistrict Zroad" split on "Ydistrict" gives " Zroad". An empty district is
            // not split on, as if it were not found.
            String[] strs = TextUtils.isEmpty(district) ? new String[]{address} : address.split(district);
            // Length 0 happens when the address is just the district, as "Y".split("Y") shows, and
            // leaves the address unchanged. Length 1 means the district was not found, so district
            // plus township is used instead.
            if (strs.length > 1)
                address = strs[1];
            else if (strs.length > 0)
                address = district + township;
        } else {
            address = title;
        }
        if (TextUtils.isEmpty(content)) {
            content = city + " " + district + " " + township;
            if (!roads.isEmpty()) {
                content = content + " " + roads.get(0).getName();
            }
        }
        return new String[]{address, content};
    }
}
