/*
 * Hosts two address tabs in a ViewPager: MapHistoryFragment first, then MapUselyFragment. Their
 * titles come from a parallel list in the same order. TabLayout is linked to the pager so tab taps
 * and swipes stay in step.
 */
package com.jaltenia.ycc.ui.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galrito.base.BaseFmt;
import com.galrito.viewpager.BaseFmtAdapter;
import com.jaltenia.user.R;

import java.util.ArrayList;
import java.util.List;

public class MapSearchMainFragment extends BaseFmt {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private Unbinder unbinder;

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        List<String> titles = new ArrayList<>();
        List fmt = new ArrayList<>();
        fmt.add(new MapHistoryFragment());
        fmt.add(new MapUselyFragment());

        titles.add("历史地址");
        titles.add("常用地址");
        // The child fragment manager ties the tab fragments to this fragment's lifecycle. The
        // fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        BaseFmtAdapter baseFmtAdapter = new BaseFmtAdapter(getChildFragmentManager(), fmt, titles);
        viewPager.setAdapter(baseFmtAdapter);
        // The limit equals the page count (2), so neither tab is destroyed when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_main;
    }
}
