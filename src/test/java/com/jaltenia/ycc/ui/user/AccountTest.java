/*
 * Tests the side menu, wallet, top-up, coupon and favourite-driver screens through AccountKit's
 * static helpers. Most tests first create a user with newUser. walletShowsTheBalance logs in an
 * existing account instead, and aRefusedCouponListLoadsAgainOnRetry starts logged out and logs in
 * only after the first load. Screens that load over the network are read only after a waitFor.
 * row() waits until one list position is bound; openDrawer() opens the side menu once MainActivity
 * has its user data.
 */
package com.jaltenia.ycc.ui.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.event.EventFilterBean;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.google.gson.Gson;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.QuanBean;
import com.jaltenia.ycc.bean.RechargeBean;
import com.jaltenia.ycc.util.Utils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.jaltenia.ycc.AccountKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Side menu, wallet, top-up (stays unpaid), coupons, favourite drivers.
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

    /**
     * in is whatever view() accepts: an activity, a dialog or a view; the wait covers lists that
     * fill only after a server answer.
     */
    private static View row(Object in, int list, int position) {
        RecyclerView rv = (RecyclerView) view(in, list);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog openDrawer() {
        MainActivity home = start(MainActivity.class);
        // Reads the private userBean field; the side menu shows the phone only once the user data
        // has loaded.
        waitFor(() -> ReflectionHelpers.getField(home, "userBean") != null);
        click(home, R.id.top_left);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sideMenuShowsThePhone() {
        String phone = newUser();
        Dialog drawer = openDrawer();
        assertEquals(phone, text(drawer, R.id.tv_phone));
        // A logged-in user sees no login entry.
        assertEquals(View.GONE, view(drawer, R.id.tv_login).getVisibility());
        click(drawer, R.id.tv_wallet);
        assertEquals(MyWalletActivity.class.getName(), nextScreen());
    }

    @Test
    public void callCustomerService() {
        newUser();
        click(openDrawer(), R.id.tv_kefu);
        // Calling needs the positive button of a confirmation dialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = nextIntent();
        // Joining action and data into one string lets a single assert show both on failure.
        assertEquals(Intent.ACTION_DIAL + " tel:01000000000", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void registerAsDriverOpensTheWebPage() {
        newUser();
        click(openDrawer(), R.id.tv_rigister_driver);
        assertEquals("https://register.example//applet.php/apiuser/page/register", nextIntent().getDataString());
    }

    @Test
    public void walletShowsTheBalance() {
        login("13800000001", "Login/psdLogin", "mphone", "13800000001", "password", "123456");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        // The balance is shown with two decimals.
        waitFor(() -> "88.50".equals(text(wallet, R.id.tv_balance)));
        assertEquals("88.50", text(wallet, R.id.tv_balance));
        click(wallet, R.id.tv_go_pay);
        assertEquals(RechargeActivity.class.getName(), nextScreen());
    }

    @Test
    public void topUpAsksWechatToPayAndStaysUnpaid() {
        newUser();
        RechargeActivity recharge = start(RechargeActivity.class);
        click(row(recharge, R.id.recyclerView, 1));
        // Position 1 is the second top-up option; its price and description are shown above the
        // list.
        assertEquals("300 充300送20", text(recharge, R.id.tv_price) + " " + text(recharge, R.id.tv_info));
        click(recharge, R.id.tv_go_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("300", text(sheet, R.id.tv_discount_price));
        click(sheet, R.id.tv_next);
        waitFor(() -> SENT.containsKey("recharge"));
        // The request carries the option's id, not its list position.
        assertEquals("2", SENT.get("recharge").get("id"));
        // With no payment result, the balance stays at 0.00.
        assertTrue(post("Account/myWallet").contains("\"0.00\""));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void oneWechatAnswerReachesOnlyTheOpenTopUpScreen() {
        newUser();
        start(RechargeActivity.class);
        start(RechargeActivity.class);
        // Closes both earlier screens, so only the screen started next is open when the event
        // comes.
        closeAll();
        start(RechargeActivity.class);
        EventBus.getDefault().post(new EventFilterBean("WEIXIN_PAY", BaseResp.ErrCode.ERR_OK));
        // Exactly one shown dialog may carry the success text; a closed screen still reacting
        // would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> withText(d.getWindow().getDecorView(), "充值成功") != null).count());
    }

    @Test
    public void anEmptyTopUpListShowsNoAmount() {
        newUser();
        RechargeActivity recharge = start(RechargeActivity.class);
        // An empty list must bind to zero rows and not throw.
        recharge.setData(new Gson().fromJson("{\"rechargeList\":[]}", RechargeBean.class));
        assertEquals(0, ((RecyclerView) view(recharge, R.id.recyclerView)).getAdapter().getItemCount());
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
        View first = row(start(QuanListActivity.class), R.id.recyclerView, 0);
        // An unclaimed coupon offers the claim label.
        assertEquals("立即领取", text(first, R.id.tv_use));
        click(first, R.id.tv_use);
        waitFor(() -> "立即使用".equals(text(first, R.id.tv_use)));
        assertEquals("立即使用", text(first, R.id.tv_use));
        assertTrue(post("Account/couponList").contains("\"status\":0"));
    }

    @Test
    public void aCouponOfAnotherStatusClearsTheRowItReuses() {
        newUser();
        View first = row(start(QuanListActivity.class), R.id.recyclerView, 0);
        RecyclerView rv = (RecyclerView) first.getParent();
        // Changes the second coupon in the adapter's private list, then binds it into the first
        // row's holder, as happens when a row is reused.
        List<QuanBean.QuanItem> coupons = ReflectionHelpers.getField(rv.getAdapter(), "mData");
        coupons.get(1).setStatus(1);
        ((RecyclerAdapter<?>) rv.getAdapter()).onBindViewHolder((RecyclerViewHolder) rv.getChildViewHolder(first), 1);
        // The reused row must not keep the claim label of the coupon bound to it before.
        assertFalse("立即领取".equals(text(first, R.id.tv_use)));
        SENT.remove("receiveCoupon");
        click(first, R.id.tv_use);
        // A click on the reused row must not claim a coupon.
        assertFalse(SENT.containsKey("receiveCoupon"));
    }

    @Test
    public void aRefusedCouponListLoadsAgainOnRetry() {
        // With an empty token the list request is refused and the screen shows its retry view.
        Utils.setToken("");
        QuanListActivity quan = start(QuanListActivity.class);
        waitFor(() -> view(quan, R.id.status_retry) != null);
        newUser();
        // The retry sends the request again, now with the new user's token.
        click(quan, R.id.status_retry);
        assertEquals("立即领取", text(row(quan, R.id.recyclerView, 0), R.id.tv_use));
    }

    @Test
    public void addAndRemoveAFavouriteDriver() {
        newUser();
        MydriverActivity drivers = start(MydriverActivity.class);
        click(drivers, R.id.top_right);
        Dialog pop = ShadowDialog.getLatestDialog();
        type(pop, R.id.et_phone, "13900000002");
        click(pop, R.id.tv_collect);
        View list = view(drivers, R.id.recyclerview);
        waitFor(() -> withText(list, "李师傅(13900000002)") != null);
        // The driver's text sits two levels below the row, which holds the tv_shoucang button.
        click(withText(list, "李师傅(13900000002)").getParent().getParent(), R.id.tv_shoucang);
        // The server's list must lose the driver, not only the screen.
        waitFor(() -> !post("Index/collectDriverList").contains("13900000002"));
        assertFalse(post("Index/collectDriverList").contains("13900000002"));
    }
}
