/*
 * Checks mobile numbers with two regexes, a loose one on the leading 1 and the length and a strict
 * one on allowed prefixes; null gives false.
 */
package com.galrito.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    //1开头的11位数字
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }

    //国内号段的11位手机号
    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$", input);
    }
}
