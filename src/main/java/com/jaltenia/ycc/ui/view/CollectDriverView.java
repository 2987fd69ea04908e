/*
 * Centered popup that collects a driver by phone number: the user types a number into etPhone and
 * taps tv_collect, or taps tv_back to close. collectDriver checks the number with
 * RegexUtils.isMobileExact and posts it as "mphone" to Index/collectDrivera. On success it shows
 * the reply as a toast, calls the RefreshCall registered through setRefreshCall, and dismisses.
 * The soft keyboard is raised for etPhone when the popup shows and hidden when it is dismissed.
 */
package com.jaltenia.ycc.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.galrito.base.Iview;
import com.galrito.utils.KeyboardUtils;
import com.galrito.utils.RegexUtils;
import com.galrito.utils.ToastUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.zhouyou.http.EasyHttp;

/**
 * 收藏的司机
 */
public class CollectDriverView extends CenterPopupView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Notified once for each collect request that succeeds.
     */
    public interface RefreshCall {
        void shouldRefresh();
    }

    private RefreshCall refreshCall;
    private Iview iview;

    /**
     * onSuccess calls this listener without a null check, so it must be set before a collect
     * request can succeed.
     */
    public void setRefreshCall(RefreshCall refreshCall) {
        this.refreshCall = refreshCall;
    }

    public CollectDriverView(Iview iview) {
        super(iview.getIviewContext());
        this.iview = iview;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_driver;
    }

    public void collectDriver() {
        String phone = etPhone.getText().toString();
        // An invalid number stops here with a toast, and no request is sent.
        if(!RegexUtils.isMobileExact(phone)){
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        EasyHttp.post("Index/collectDrivera")
                .params("mphone",phone)
                .execute(new HttpDialogCallBack<String>(iview){
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort(s);
                        // The listener is called before the popup is dismissed.
                        refreshCall.shouldRefresh();
                        CollectDriverView.this.dismiss();
                    }
                });
    }

    @OnClick({R.id.tv_collect, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_collect:
                collectDriver();
                break;
            case R.id.tv_back:
                dismiss();
                break;
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        KeyboardUtils.showSoftInput(getContext(),etPhone);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // This pairs with the showSoftInput call in onShow, whether the popup was closed by
        // tv_back or by a successful collect.
        KeyboardUtils.hideSoftInput(getContext(),etPhone);
    }
}
