/*
 * Each permission's last dotted segment is checked against NAMES by substring, in table order, and
 * replaced by the label of the first hit; unmatched names pass through unchanged. A LinkedHashSet
 * drops repeats and keeps first-seen order.
 */
package com.galrito.utils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns permission names into the text of a permission request, e.g. "需要开启以下权限：定位、存储".
 */
public class PermissionsNameHelp {
    private static final String[][] NAMES = {
            {"LOCATION", "定位"}, {"STORAGE", "存储"}, {"PHONE", "电话"}, {"CALL_LOG", "电话"},
            {"CAMERA", "相机"}, {"RECORD_AUDIO", "麦克风"}, {"CONTACTS", "通讯录"}, {"SMS", "短信"},
            {"CALENDAR", "日历"}};

    public static String getPermissionsMulti(String[] perms) {
        return getPermissionsMulti(Arrays.asList(perms));
    }

    public static String getPermissionsMulti(List<String> perms) {
        Set<String> names = new LinkedHashSet<>();
        for (String perm : perms) {
            // Example: android.permission.ACCESS_FINE_LOCATION gives ACCESS_FINE_LOCATION, which
            // contains LOCATION and becomes 定位; READ_CALL_LOG and CALL_PHONE both map to 电话, which
            // then appears only once.
            String name = perm.substring(perm.lastIndexOf('.') + 1);
            for (String[] n : NAMES) {
                if (name.contains(n[0])) {
                    name = n[1];
                    break;
                }
            }
            names.add(name);
        }
        StringBuilder sb = new StringBuilder("需要开启以下权限：");
        for (String name : names) {
            sb.append(name).append('、');
        }
        // Cuts the 、 after the last name.
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }
}
