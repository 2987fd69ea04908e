package com.jaltenia.ycc.ui.user;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltenia.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jaltenia.ycc.AccountKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 43-47: wallet, top-up (stays unpaid), top-up agreement, coupons, favourite drivers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        use();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void walletShowsTheBalance() {
        login("13800000001", "123456");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor(() -> "88.50".equals(text(wallet.getWindow().getDecorView(), R.id.tv_balance)));
        assertEquals("88.50", text(wallet.getWindow().getDecorView(), R.id.tv_balance));
        click(wallet, R.id.tv_go_pay);
        assertEquals(RechargeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void topUpAsksWechatToPayAndStaysUnpaid() {
        newUser();
        RechargeActivity recharge = start(RechargeActivity.class);
        View root = recharge.getWindow().getDecorView();
        click(row(recharge.findViewById(R.id.recyclerView), 1));
        assertEquals("300", text(root, R.id.tv_price));
        assertEquals("充300送20", text(root, R.id.tv_info));
        click(recharge, R.id.tv_go_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("300", text(sheet.getWindow().getDecorView(), R.id.tv_discount_price));
        click(sheet.findViewById(R.id.tv_next));
        waitFor(() -> SENT.containsKey("recharge"));
        assertEquals("2", SENT.get("recharge").get("id"));
        assertTrue(post("Account/myWallet").contains("\"0.00\""));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void topUpAgreement() {
        newUser();
        click(start(RechargeActivity.class), R.id.tv_xieyi);
        assertEquals("充值协议", nextIntent().getStringExtra("title"));
    }

    @Test
    public void claimACoupon() {
        newUser();
        QuanListActivity coupons = start(QuanListActivity.class);
        View first = row(coupons.findViewById(R.id.recyclerView), 0);
        assertEquals("立即领取", text(first, R.id.tv_use));
        click(first.findViewById(R.id.tv_use));
        waitFor(() -> "立即使用".equals(text(first, R.id.tv_use)));
        assertEquals("立即使用", text(first, R.id.tv_use));
        assertTrue(post("Account/couponList").contains("\"status\":0"));
    }

    @Test
    public void addAndRemoveAFavouriteDriver() {
        newUser();
        MydriverActivity drivers = start(MydriverActivity.class);
        click(drivers, R.id.top_right);
        Dialog pop = ShadowDialog.getLatestDialog();
        type(pop.getWindow().getDecorView(), R.id.et_phone, "13900000002");
        click(pop.findViewById(R.id.tv_collect));
        View first = row(drivers.findViewById(R.id.recyclerview), 0);
        waitFor(() -> first.findViewById(R.id.tv_name) != null);
        assertEquals("李师傅(13900000002)", text(first, R.id.tv_name));
        click(first.findViewById(R.id.tv_shoucang));
        waitFor(() -> !post("Index/collectDriverList").contains("13900000002"));
        assertFalse(post("Index/collectDriverList").contains("13900000002"));
    }
}
