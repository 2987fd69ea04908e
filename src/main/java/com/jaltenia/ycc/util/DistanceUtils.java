/*
 * Formats a distance in meters as a label, switching to kilometers with at most two decimals only
 * above 1000.
 */
package com.jaltenia.ycc.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceUtils {

    public static String getDistance(int distance) {
        String str;
        if (distance > 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance * 0.001);
            // 1234 becomes 1.23公里, and 1500 becomes 1.5公里 because doubleValue drops trailing
            // zeros. Exactly 1000 stays 1000米.
            str = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue() + "公里";
        } else {
            str = distance + "米";
        }
        return str;
    }
}
