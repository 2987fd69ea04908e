/*
 * Checks that back on home only asks "是否退出". Home finishes only when the positive button is
 * chosen; the negative button leaves it running.
 */
package com.jaltenia.ycc;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Back on the home screen asks "是否退出"; only confirming closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExitTest {

    @After
    public void close() {
        AccountKit.closeAll();
    }

    @Test
    public void backAsksBeforeExit() {
        AccountKit.use();
        MainActivity home = AccountKit.start(MainActivity.class);
        // Back does not finish home by itself; it opens the question, which is read here as the
        // latest dialog.
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(ask).getMessage().toString().contains("是否退出"));
        AccountKit.click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // A second back opens a fresh dialog, so the latest one is read again before confirming.
        AccountKit.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }
}
