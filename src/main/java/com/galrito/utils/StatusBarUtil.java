package com.galrito.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar: setColorNoTranslucent with the colour itself, setColor with the colour
 * darkened by a translucent black layer.
 */
public class StatusBarUtil {
    private static final int DEFAULT_ALPHA = 112;

    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        float scale = 1 - DEFAULT_ALPHA / 255f;
        setColorNoTranslucent(activity, Color.rgb((int) (Color.red(color) * scale), (int) (Color.green(color) * scale), (int) (Color.blue(color) * scale)));
    }
}
