/*
 * Shows freight orders in three tabs: in progress, completed and cancelled. Each tab is a
 * RecordFragment created with index 0, 1 or 2 and paged by a ViewPager whose TabLayout labels come
 * from the matching titles.
 */
package com.jaltenia.ycc.ui.order;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galrito.base.BaseActivity;
import com.galrito.base.BaseFmt;
import com.galrito.viewpager.BaseFmtAdapter;
import com.jaltenia.user.R;

import java.util.ArrayList;

public class MyOrderListActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * mFmts and mTitles are parallel lists: the title at index i labels the fragment at index i,
     * so they must be added in the same order.
     */
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private BaseFmtAdapter adapter;
    @BindView(R.id.mine_recommend_tabLayout)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("货运订单");

        mTitles.add("进行中");
        mTitles.add("已完成");
        mTitles.add("已取消");

        // The index passed to newInstance matches the title order: 0 in progress, 1 completed, 2
        // cancelled.
        mFmts.add(RecordFragment.newInstance(0));
        mFmts.add(RecordFragment.newInstance(1));
        mFmts.add(RecordFragment.newInstance(2));

        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 5 is above the three pages, so every fragment is kept alive once created
        // instead of being rebuilt on swipe.
        viewpager.setOffscreenPageLimit(5);
        // The tabs are built from the adapter's pages, and the adapter received mTitles, so the
        // tab text follows that list.
        mTabLayout.setupWithViewPager(viewpager);
    }
}
