/*
 * Subtracts decimal strings exactly with BigDecimal; a string that is not a number throws
 * NumberFormatException.
 */
package com.galrito.utils;

import java.math.BigDecimal;

public class BigDecimalUtils {
    //精确减法 a - b
    public static BigDecimal sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b));
    }
}
