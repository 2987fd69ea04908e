/*
 * Opens the safety screen through AccountKit and taps each of the three emergency rows in turn.
 * After each tap it checks that the next started intent is ACTION_DIAL with a "tel:" URI carrying
 * the matching number. AccountKit.closeAll runs after the test.
 */
package com.jaltenia.ycc.ui.activity;

import android.content.Intent;

import com.jaltenia.user.R;
import com.jaltenia.ycc.AccountKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The safety screen dials the emergency numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterActivityTest {

    @After
    public void close() {
        AccountKit.closeAll();
    }

    @Test
    public void emergencyNumbersAreDialled() {
        SafeCenterActivity safe = AccountKit.start(SafeCenterActivity.class);
        // Parallel arrays: index i pairs a row id with the number that row must dial.
        int[] rows = {R.id.layout_110, R.id.layout_120, R.id.layout_122};
        String[] numbers = {"110", "120", "122"};
        for (int i = 0; i < 3; i++) {
            AccountKit.click(safe, rows[i]);
            Intent dial = AccountKit.nextIntent();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getDataString());
        }
    }
}
