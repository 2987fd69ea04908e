/*
 * Bottom popup that lets the user add a tip to an order and pay it through WeChat. Tapping one of
 * three preset amounts copies it into the amount field. Confirming posts the order id and the
 * amount to the server, and the payment parameters it returns are handed to the WeChat SDK.
 * ButterKnife must bind the views in onCreate before the tag layout or the confirm handler touch
 * them.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.galrito.base.Iview;
import com.galrito.utils.ToastUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.OrderBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.ui.view.flowlayout.FlowLayout;
import com.jaltenia.ycc.ui.view.flowlayout.TagAdapter;
import com.jaltenia.ycc.ui.view.flowlayout.TagFlowLayout;
import com.jaltenia.ycc.ui.view.flowlayout.TagView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class AddMoneyView extends BottomPopupView {

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Sent unchanged as the order_id parameter of the tip request.
     */
    private String order_id;
    /**
     * Host view handed to the HTTP callback of the tip request.
     */
    private Iview iview;

    public AddMoneyView(@NonNull Context context, Iview iview, String order_id) {
        super(context);
        this.iview = iview;
        this.order_id = order_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initFlowLayout, which dereferences tagFlowLayout and etMoney.
        ButterKnife.bind(this);
        initFlowLayout();
    }

    public void initFlowLayout() {
        // Only one preset amount can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        // Presets are kept as plain numbers and the tag label adds the ¥ prefix, so the text
        // copied into etMoney stays numeric; for example, tapping the second tag shows "¥10" but
        // sets "10".
        final List<String> mVals = new ArrayList<>();
        mVals.add("5");
        mVals.add("10");
        mVals.add("20");
        TagAdapter adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, TagView view, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(AddMoneyView.this.getContext()).inflate(R.layout.tab_item_xiaofei,
                        parent, false);
                tv.setBackgroundResource(R.drawable.goods_attrs_tv_bk);
                tv.setTextColor(getResources().getColorStateList(R.color.goods_arrts_tv_color));
                tv.setText("¥"+s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setEnableCancleSelect(false);
        //添加标签点击监听
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mVals directly because the adapter was built from the same
                // list.
                etMoney.setText(mVals.get(position));
                return false;
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_add_money;
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            sendTip();
        }
    }

    public void sendTip() {
        // Only emptiness is checked; no parsing or range check happens before the amount is sent
        // as typed.
        String amount = etMoney.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请输入金额");
            return;
        }
        EasyHttp.post("Order/gratuity")
                .params("order_id", order_id)
                .params("amount", amount)
                .execute(new HttpDialogCallBack<OrderBean>(iview) {

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        // The response carries the WeChat prepay fields that setPayWayWX reads.
                        payWechat(orderBean);
                    }
                });
    }

    public void payWechat(OrderBean mOrderBean) {
        // This instance is used only for the install and version checks; the instance that pays is
        // created separately in setPayWayWX.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        // minimum WeChat SDK version that supports payment
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        // Payment goes ahead only when WeChat is installed and its API level reaches
        // Build.PAY_SUPPORTED_SDK_INT; otherwise a toast says which condition failed.
        if (msgApi.isWXAppInstalled()) {
            if (isPaySupported) {
                setPayWayWX(mOrderBean);
            } else {
                ToastUtils.showShort("微信版本过低,请升级");
            }
        } else {
            ToastUtils.showShort("微信未安装，请下载安装");
        }
    }

    private void setPayWayWX(OrderBean mOrderBean) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), null);
        // Registered with the app id returned by the server, the same id that is put into
        // request.appId below.
        msgApi.registerApp(mOrderBean.getAppid());
        Runnable payRunnable = () -> {
            PayReq request = new PayReq();
            request.appId = mOrderBean.getAppid();
            request.partnerId = mOrderBean.getPartnerid();
            request.prepayId = mOrderBean.getPrepayid();
            // Fixed package value that the WeChat SDK expects for app payments.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = mOrderBean.getNoncestr();
            request.timeStamp = mOrderBean.getTimestamp();
            request.sign = mOrderBean.getSign();
            msgApi.sendReq(request);
        };
        // sendReq runs on a new thread that nothing waits on, and this view receives no payment
        // result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
