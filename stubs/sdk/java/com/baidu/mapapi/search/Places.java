// Part of the Baidu search stand-in: the small fixed list of places that MKSearch searches.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

final class Places {

    // name, address, city, latitude and longitude in micro-degrees
    private static final Object[][] PLACES = {
        { "北京饭店", "北京市东城区东长安街33号", "北京", 39913900, 116411000 },
        { "北京国际饭店", "北京市东城区建国门内大街9号", "北京", 39907900, 116430000 },
        { "天安门广场", "北京市东城区东长安街", "北京", 39905500, 116397600 },
        { "颐和园", "北京市海淀区新建宫门路19号", "北京", 39999900, 116275500 },
        { "北京香格里拉饭店", "北京市海淀区紫竹院路29号", "北京", 39951000, 116315300 },
        { "和平饭店", "上海市黄浦区南京东路20号", "上海", 31240300, 121490500 },
        { "外滩观景平台", "上海市黄浦区中山东一路", "上海", 31238900, 121490900 },
        { "上海金茂君悦大酒店", "上海市浦东新区世纪大道88号", "上海", 31235300, 121505500 },
        { "上海花园饭店", "上海市黄浦区茂名南路58号", "上海", 31216900, 121461300 },
        { "白天鹅宾馆", "广州市荔湾区沙面南街1号", "广州", 23106900, 113245900 },
        { "广州塔", "广州市海珠区阅江西路222号", "广州", 23106500, 113324500 },
        { "锦江宾馆", "成都市锦江区人民南路二段80号", "成都", 30652700, 104071900 },
        { "宽窄巷子", "成都市青羊区长顺上街", "成都", 30669700, 104055600 },
        { "西湖国宾馆", "杭州市西湖区杨公堤18号", "杭州", 30245700, 120141700 },
        { "杭州香格里拉饭店", "杭州市西湖区北山路78号", "杭州", 30262000, 120152000 },
    };

    private Places() {
    }

    private static MKPoiInfo info(Object[] row) {
        MKPoiInfo info = new MKPoiInfo();
        info.name = (String) row[0];
        info.address = (String) row[1];
        info.pt = new GeoPoint((Integer) row[3], (Integer) row[4]);
        return info;
    }

    /** Places whose name holds the key, in a city named like the given one (any city if none). */
    static ArrayList<MKPoiInfo> find(String city, String key) {
        ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
        for (Object[] row : PLACES) {
            String placeCity = (String) row[2];
            boolean inCity = city == null || city.length() == 0 || city.contains(placeCity)
                    || placeCity.contains(city);
            if (inCity && key != null && ((String) row[0]).contains(key)) {
                found.add(info(row));
            }
        }
        return found;
    }

    /** The listed place nearest to the point, or null when none is near. */
    static MKPoiInfo nearest(GeoPoint point) {
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] row : PLACES) {
            double dLat = (Integer) row[3] - point.getLatitudeE6();
            double dLng = ((Integer) row[4] - point.getLongitudeE6())
                    * Math.cos(Math.toRadians(point.getLatitudeE6() / 1e6));
            double distance = Math.hypot(dLat, dLng);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = row;
            }
        }
        // Farther than about 2 km (in micro-degrees) the place's address does not describe the point.
        return bestDistance <= 18000 ? info(best) : null;
    }
}
