// Data of the AMap search and location stand-ins (not an AMap class): a few cities and places,
// with coordinates near the real ones. Rows: C|city|province|city code|adcode|lat|lon (city centre)
// and P|title|city|district|township|address|lat|lon, where P is a point of interest, A an area
// (AOI) and R a point on a road.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final char kind;
        public final String name, city, district, township, address, province, cityCode, adCode;
        public final double lat, lon;

        Place(String[] f) {
            kind = f[0].charAt(0);
            name = f[1];
            boolean isCity = kind == 'C';
            city = isCity ? f[1] : f[2];
            province = isCity ? f[2] : "";
            cityCode = isCity ? f[3] : "";
            adCode = isCity ? f[4] : "";
            district = isCity ? "" : f[3];
            township = isCity ? "" : f[4];
            address = isCity ? "" : f[5];
            lat = Double.parseDouble(f[f.length - 2]);
            lon = Double.parseDouble(f[f.length - 1]);
        }
    }

    private static final String[] ROWS = {
            "C|临沂市|山东省|0539|371300|35.1041|118.3564",
            "C|济南市|山东省|0531|370100|36.6512|117.1201",
            "C|青岛市|山东省|0532|370200|36.0671|120.3826",
            "C|北京市|北京市|010|110100|39.9042|116.4074",
            "C|上海市|上海市|021|310100|31.2304|121.4737",
            "C|杭州市|浙江省|0571|330100|30.2741|120.1551",
            "P|临沂市人民政府|临沂市|兰山区|兰山街道|北京路与沂蒙路交汇处|35.1041|118.3564",
            "P|临沂站|临沂市|兰山区|柳青街道|沂蒙北路|35.1265|118.3410",
            "P|临沂市人民医院|临沂市|兰山区|兰山街道|解放路东段27号|35.0615|118.3520",
            "P|临沂国际博览中心|临沂市|兰山区|北城新区|北京路与蒙山大道交汇处|35.1115|118.3580",
            "P|临沂批发城|临沂市|兰山区|兰山街道|通达路|35.0740|118.3380",
            "P|临沂汽车总站|临沂市|兰山区|金雀山街道|沂蒙路与金雀山路交汇处|35.0550|118.3260",
            "P|临沂机场|临沂市|河东区|九曲街道|机场路|35.0460|118.4120",
            "P|罗庄区人民政府|临沂市|罗庄区|罗庄街道|湖北路|34.9970|118.2840",
            "P|河东区人民政府|临沂市|河东区|九曲街道|人民大街|35.0890|118.4020",
            "A|临沂大学|临沂市|兰山区|北城新区|双岭路中段|35.1180|118.2990",
            "A|人民广场|临沂市|兰山区|兰山街道|金雀山路与沂蒙路交汇处|35.0560|118.3430",
            "A|滨河景区|临沂市|河东区|九曲街道|滨河东路|35.0600|118.3720",
            "R|北京路|临沂市|兰山区|北城新区|北京路|35.1090|118.3400",
            "R|沂蒙路|临沂市|兰山区|兰山街道|沂蒙路|35.0700|118.3450",
            "P|济南站|济南市|槐荫区|中大槐树街道|车站街19号|36.6705|116.9900",
            "A|大明湖|济南市|历下区|大明湖街道|大明湖路271号|36.6760|117.0240",
            "P|青岛站|青岛市|市南区|中山路街道|泰安路2号|36.0643|120.3128",
            "A|五四广场|青岛市|市南区|八大关街道|东海西路|36.0620|120.3840",
            "P|北京站|北京市|东城区|建国门街道|毛家湾胡同甲13号|39.9029|116.4270",
            "A|天安门广场|北京市|东城区|东华门街道|西长安街|39.9037|116.3976",
            "P|上海站|上海市|静安区|天目西路街道|秣陵路303号|31.2496|121.4559",
            "P|上海虹桥站|上海市|闵行区|新虹街道|申贵路1500号|31.1945|121.3205",
            "A|人民广场|上海市|黄浦区|南京东路街道|人民大道|31.2318|121.4752",
            "P|杭州东站|杭州市|上城区|彭埠街道|天城路1号|30.2906|120.2127",
            "A|西湖|杭州市|西湖区|北山街道|龙井路1号|30.2450|120.1400",
    };

    public static final List<Place> CITIES = new ArrayList<>();
    public static final List<Place> PLACES = new ArrayList<>();

    static {
        for (String row : ROWS) {
            Place p = new Place(row.split("\\|"));
            (p.kind == 'C' ? CITIES : PLACES).add(p);
        }
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static double distance(Place p, double lat, double lon) {
        return distance(p.lat, p.lon, lat, lon);
    }

    /** The city of a name, with or without its trailing 市 ("临沂" and "临沂市" are one city). */
    public static Place city(String name) {
        String n = bare(name);
        for (Place c : CITIES) {
            if (!n.isEmpty() && bare(c.name).equals(n)) {
                return c;
            }
        }
        return null;
    }

    public static String bare(String name) {
        String n = name == null ? "" : name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    /** The city whose centre is nearest, if it lies within 150 km; else null. */
    public static Place nearestCity(double lat, double lon) {
        Place best = null;
        for (Place c : CITIES) {
            if (distance(c, lat, lon) < 150000 && (best == null || distance(c, lat, lon) < distance(best, lat, lon))) {
                best = c;
            }
        }
        return best;
    }
}
