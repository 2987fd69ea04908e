package com.jaltenia.ycc.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static com.jaltenia.ycc.AccountKit.*;
import static org.junit.Assert.assertEquals;

/**
 * Jobs 42, 52, 53: the side menu with the user's phone, the hotline and driver registration.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {
    private String phone;

    @Before
    public void setUp() {
        use();
        phone = newUser();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private View openDrawer() {
        MainActivity home = start(MainActivity.class);
        waitFor(() -> ReflectionHelpers.getField(home, "userBean") != null);
        click(home, R.id.top_left);
        Dialog drawer = ShadowDialog.getLatestDialog();
        return drawer.getWindow().getDecorView();
    }

    @Test
    public void sideMenuShowsThePhone() {
        View drawer = openDrawer();
        assertEquals(phone, text(drawer, R.id.tv_phone));
        assertEquals(View.GONE, drawer.findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void callCustomerService() {
        click(openDrawer().findViewById(R.id.tv_kefu));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
    }

    @Test
    public void registerAsDriverOpensTheWebPage() {
        click(openDrawer().findViewById(R.id.tv_rigister_driver));
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://register.example//applet.php/apiuser/page/register", view.getDataString());
    }
}
