/*
 * Centered popup offering two actions on one order: tapping tv_cancel posts Order/cancelOrder and
 * tapping tv_cuidan posts Order/pushAgain, each sending the orderId given at construction as the
 * "id" parameter. Clicks reach onViewClicked through the bindings that ButterKnife.bind sets up in
 * onCreate. On success each request's reply string is shown as a toast. cuidan then closes the
 * popup, while cancelOrder opens CancelOrderActivity and finishes the host activity.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.galrito.base.Iview;
import com.galrito.utils.ToastUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.ui.order.CancelOrderActivity;
import com.zhouyou.http.EasyHttp;

public class CancelPop extends CenterPopupView {

    private String orderId;
    private Iview iview;

    public CancelPop(Iview iview, String orderId) {
        // The popup is built on the context of the screen that iview represents.
        super(iview.getIviewContext());
        this.iview = iview;
        this.orderId = orderId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to happen here, after the layout from getImplLayoutId has been inflated;
        // until then the buttons have no click listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_cancle;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_cuidan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                cancelOrder();
                break;
            case R.id.tv_cuidan:
                cuidan();
                break;
        }
    }

    /**
     * 催单
     */
    public void cuidan() {
        EasyHttp.post("Order/pushAgain")
                .params("id", orderId)
                .execute(new HttpDialogCallBack<String>(iview) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort(s);
                        CancelPop.this.dismiss();
                    }
                });

    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        EasyHttp.post("Order/cancelOrder")
                .params("id", orderId)
                .execute(new HttpDialogCallBack<String>(iview) {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort(s);
                        // The next screen gets the same order id under the "id" extra, and it is
                        // started before the host activity is finished.
                        Intent intent = new Intent(iview.getIviewContext(), CancelOrderActivity.class);
                        intent.putExtra("id", orderId);
                        iview.getIviewContext().startActivity(intent);
                        iview.getIviewAcitvity().finish();
                    }
                });
    }
}
