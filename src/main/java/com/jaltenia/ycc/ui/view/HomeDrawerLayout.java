/*
 * Side drawer menu. setData supplies the user. onCreate then moves the top block below the status
 * bar and shows either the login prompt or the user's phone number with a round avatar. Each menu
 * item first passes a login check, then opens the wallet, settings, order list or driver screen,
 * shows a confirm dialog that dials a number, or opens the register page through a view intent.
 * After that the drawer is dismissed. If the login check fails, nothing else happens and the
 * drawer stays open.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galrito.base.Iview;
import com.galrito.imageloader.ImageLoader;
import com.galrito.imageloader.ImageLoaderOptions;
import com.galrito.utils.PhoneUtils;
import com.galrito.utils.SizeUtils;
import com.galrito.utils.StatusBarUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.UserBean;
import com.jaltenia.ycc.ui.order.MyOrderListActivity;
import com.jaltenia.ycc.ui.setting.SettingActivity;
import com.jaltenia.ycc.ui.user.MyWalletActivity;
import com.jaltenia.ycc.ui.user.MydriverActivity;
import com.jaltenia.ycc.util.Utils;

/**
 * 侧滑菜单
 */
public class HomeDrawerLayout extends DrawerPopupView {
    /**
     * Null means there is no user to show. The field is read only in onCreate, so setData must be
     * called before onCreate runs for it to take effect.
     */
    private UserBean userBean;

    @BindView(R.id.iv_avator)
    ImageView ivAvator;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private Iview iview;

    public HomeDrawerLayout(Iview iview) {
        super(iview.getIviewContext());
        this.iview = iview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        LinearLayout topLayout = findViewById(R.id.top_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // The top margin is the status bar height plus 12dp. For example, a 72px status bar on a
        // 3x density screen gives 72 + 36 = 108px, which places the top block below the status
        // bar.
        params.topMargin = statusBarHeight + SizeUtils.dp2px(12);
        topLayout.setLayoutParams(params);
        // With a user, tv_login is hidden and the phone number and avatar are shown; without one,
        // only tv_login is visible.
        if (userBean != null) {
            tvLogin.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(userBean.getUserinfo().getMphone());
            // The avatar is center-cropped and then cut to a circle, with a circular placeholder
            // shown while the image loads.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .placeholder(com.galrito.base.R.drawable.default_image_circle)
                    .transformation(new CenterCrop(), new CircleCrop())
                    .build();
            ImageLoader.getInstance().displayImage(ivAvator, userBean.getUserinfo().getHeadimg(), options);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.drawer_home;
    }

    @OnClick({R.id.tv_wallet, R.id.tv_setting, R.id.tv_order, R.id.tv_kefu, R.id.tv_my_driver, R.id.tv_rigister_driver})
    public void onViewClicked(View view) {
        // When the check fails the method returns before reaching dismiss, so the drawer stays
        // open.
        if (!Utils.checkLogin(getContext())) return;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_wallet:
                intent.setClass(getContext(), MyWalletActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_setting:
                intent.setClass(getContext(), SettingActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_order:
                intent.setClass(getContext(), MyOrderListActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_kefu:
                // The number is dialed only in onConfirm; no listener is given for the cancel
                // button.
                new XPopup.Builder(getContext())
                        .asConfirm("客服电话", "0100-0000000", "取消", "拨打", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PhoneUtils.dial("01000000000");
                            }
                        }, null, false)
                        .show();
                break;
            case R.id.tv_my_driver:
                intent.setClass(getContext(), MydriverActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_rigister_driver:
                openRegisterPage();
                break;
        }
        // This is reached for every item, including tv_kefu, whose confirm dialog has just been
        // shown from the drawer's context.
        dismiss();
    }

    /**
     * Starts an ACTION_VIEW intent on a fixed URL and leaves the choice of handler to the system.
     * The method is public, so it can also be called from outside the menu.
     */
    public void openRegisterPage(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://register.example//applet.php/apiuser/page/register");
        intent.setData(content_url);
        getContext().startActivity(intent);
    }

    /**
     * Only the reference is stored; the views are filled in from it in onCreate.
     */
    public void setData(UserBean userBean) {
        this.userBean = userBean;
    }
}
