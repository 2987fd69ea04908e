/*
 * Shows the account balance on a wallet screen and links to the recharge and coupon-list screens.
 * The balance is fetched by posting to Account/myWallet on every onResume and on each retry
 * request, and the success callback writes the returned balance into the bound text view.
 */
package com.jaltenia.ycc.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.BalanceBean;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.zhouyou.http.EasyHttp;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    protected void processLogic() {
        setTopTitle("我的钱包");
        // tvBalance stays null until this bind runs, so the balance callback depends on it having
        // run first.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_go_pay, R.id.layout_my_quan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_pay:
                startActivity(new Intent(this,RechargeActivity.class));
                break;
            case R.id.layout_my_quan:
                startActivity(new Intent(this,QuanListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the balance current after the user comes back from the
        // recharge screen opened here.
        getData();
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    public void getData(){
        EasyHttp.post("Account/myWallet").execute(new HttpViewCallBack<BalanceBean>(this) {
            @Override
            public void onSuccess(BalanceBean balanceBean) {
                tvBalance.setText(balanceBean.getBalance());
            }
        });
    }
}
