/*
 * Draws circles on an AMap map with an outline of width 1 and fixed stroke and fill colors, and
 * builds those colors again with a caller-chosen alpha.
 */
package com.jaltenia.ycc.map;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

/**
 * CircleBuilder,画圆的帮助类
 */
public class CircleBuilder {

    /**
     * 圆边框颜色内容
     */
    public static final int STROKE_COLOR = Color.argb(180, 3, 145, 200);
    /**
     * Fill alpha is 10 of 255, so the covered area stays nearly transparent.
     */
    public static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * 画圆
     *
     * @param ll
     * @param radius
     * @param aMap
     */
    public static Circle addCircle(LatLng ll, double radius,AMap aMap) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(ll);
        options.radius(radius);


        // Returns the Circle AMap created, which the caller can keep to change or remove it later.
        return aMap.addCircle(options);

    }

    /**
     * Same RGB as STROKE_COLOR with the alpha replaced, so getStrokeColor(180) equals
     * STROKE_COLOR; Color.argb expects 0 to 255.
     */
    public static int getStrokeColor(int alpha){
        return Color.argb(alpha, 3, 145, 200);
    }

    /**
     * getFillColor(10) reproduces FILL_COLOR.
     */
    public static int getFillColor(int alpha){
        return Color.argb(alpha, 0, 0, 180);
    }


}
