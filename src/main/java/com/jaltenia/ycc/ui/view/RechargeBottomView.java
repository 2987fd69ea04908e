/*
 * Shows a bottom popup for one recharge item and starts a WeChat payment for it. On open it binds
 * its views and displays the item's amount. Tapping tv_next posts the item id to Account/recharge.
 * On success, the returned order's fields fill a WeChat PayReq, which is sent from a new thread.
 * The shared iview supplies the context for the popup and the WeChat API, and it also backs the
 * request's dialog callback.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrito.base.Iview;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.OrderBean;
import com.jaltenia.ycc.bean.RechargeItemBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;

public class RechargeBottomView extends BottomPopupView {

    /**
     * Fixed at construction; supplies both the displayed amount and the id sent to the server.
     */
    private final RechargeItemBean item;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    private Iview iview;

    public RechargeBottomView(@NonNull Iview iview, RechargeItemBean item) {
        super(iview.getIviewContext());
        this.iview = iview;
        this.item = item;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must follow super.onCreate, which inflates the layout from getImplLayoutId;
        // without it tvDiscountPrice is still null when setText runs.
        ButterKnife.bind(this);
        tvDiscountPrice.setText(item.getAmount());
    }

    @OnClick({R.id.weixin_apply, R.id.tv_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.weixin_apply:
                break;
            case R.id.tv_next:
                recharge();
                break;
        }
    }

    public void recharge() {
        // The id is turned into a string by appending an empty string, and pay runs only from
        // onSuccess, so a failed request never reaches WeChat.
        EasyHttp.post("Account/recharge")
                .params("id", item.getId() + "")

                .execute(new HttpDialogCallBack<OrderBean>(iview) {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        pay(orderBean);
                    }
                });
    }

    public void pay(OrderBean payOrderBean) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(iview.getIviewContext(), null);
        // The app is registered with the appid returned by the server before any request is sent
        // through this API instance.
        msgApi.registerApp(payOrderBean.getAppid());
        Runnable payRunnable = () -> {
            PayReq request = new PayReq();
            request.appId = payOrderBean.getAppid();
            request.partnerId = payOrderBean.getPartnerid();
            request.prepayId = payOrderBean.getPrepayid();
            // WeChat's app-payment request expects this fixed package value, unlike the other
            // fields, which come from the order.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = payOrderBean.getNoncestr();
            request.timeStamp = payOrderBean.getTimestamp();
            request.sign = payOrderBean.getSign();
            msgApi.sendReq(request);
        };
        // 在子线程中发起支付请求
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recharge;
    }
}
