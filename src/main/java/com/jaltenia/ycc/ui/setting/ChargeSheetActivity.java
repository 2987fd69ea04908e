/*
 * Shows the charge standard as one tab per car type. processLogic binds the views and requests
 * Page/cost, and the success callback hands the CarMoneyBean to setData. setData builds a fragment
 * and a tab title for each car entry and attaches them to the ViewPager and TabLayout. onRetryLoad
 * sends the same request again, so a retry rebuilds the pager from a new response.
 */
package com.jaltenia.ycc.ui.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galrito.base.BaseActivity;
import com.galrito.viewpager.BaseFmtAdapter;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.CarMoneyBean;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.ui.fragment.ChargeSheetFragment;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

public class ChargeSheetActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void processLogic() {
        // Binding must run first: tabLayout and viewPager stay null until it does, and setData
        // writes to both.
        ButterKnife.bind(this);
        setTopTitle("收费标准");
        getData();
    }

    public void getData() {
        EasyHttp.post("Page/cost")
                .execute(new HttpViewCallBack<CarMoneyBean>(this) {
                    @Override
                    public void onSuccess(CarMoneyBean carMoneyBean) {
                        setData(carMoneyBean);
                    }
                });

    }

    private void setData(CarMoneyBean bean) {
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // names and fragments are filled at the same index, so tab i carries the title of the car
        // whose fragment is page i. An empty car list gives a pager with no pages.
        for (int i = 0; i < bean.getCarList().size(); i++) {
            names.add(bean.getCarList().get(i).getCarleixing());
            fragments.add(ChargeSheetFragment.newInstance(bean.getCarList().get(i)));
        }
        BaseFmtAdapter baseFmtAdapter = new BaseFmtAdapter(getSupportFragmentManager(), fragments,names);
        viewPager.setAdapter(baseFmtAdapter);//给viewpager设置adapter
        //viewpager左右两边同一时间显示的最大页面数
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);//tablayout关联viewpager

    }

    @Override
    public void onRetryLoad() {
        getData();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_sheet;
    }

}
