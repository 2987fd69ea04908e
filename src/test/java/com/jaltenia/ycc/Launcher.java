package com.jaltenia.ycc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here (Robolectric): App, then the launcher activity MainActivity,
 * fed by the API server stand-in, and prints what the screen shows. Not part of the test run:
 * {@code mvn test -Dtest=Launcher} (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @BeforeClass
    public static void settings() {
        // Both settings are read when App is created, before the test method runs.
        if (System.getProperty("ycc.baseUrl") == null) {
            TestServer.start();
        }
        if (System.getProperty("ycc.location") == null) {
            System.setProperty("ycc.location", "35.0518,118.3564");
        }
    }

    @Test
    public void launch() throws Exception {
        System.out.println("API server: " + System.getProperty("ycc.baseUrl"));
        // -Dycc.route=lon,lat;lon,lat: a pickup and drop-offs in 临沂 already picked, as the address picker stores them.
        String[] route = System.getProperty("ycc.route", "").split(";");
        for (int i = 0; i < route.length && !route[i].isEmpty(); i++) {
            String[] point = route[i].split(",");
            OrderKit.row(i, i == 0 ? "发货地" : "收货地" + i, Double.parseDouble(point[0]), Double.parseDouble(point[1]));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("== " + controller.get().getClass().getSimpleName() + " shows:");
        print(controller.get().getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            System.out.println(indent + "[picture " + picture.getWidth() + "x" + picture.getHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
