/*
 * Runs the safety screen. It starts the radar view once the views are bound, stops it when the
 * activity is destroyed, and dials a fixed number for each of three tapped layouts.
 */
package com.jaltenia.ycc.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.galrito.utils.PhoneUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.view.RadarView;

public class SafeCenterActivity extends BaseActivity {

    @BindView(R.id.radar)
    RadarView radar;

    @Override
    protected void processLogic() {
        setTopTitle("安全中心");
        // Binding must come before radar.start, since radar is null until then.
        ButterKnife.bind(this);
        radar.start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @OnClick({R.id.layout_110, R.id.layout_120, R.id.layout_122})
    public void onClick(View view) {
        // Each layout id maps to the number string passed to PhoneUtils.dial; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.layout_110:
                PhoneUtils.dial("110");
                break;
            case R.id.layout_120:
                PhoneUtils.dial("120");
                break;
            case R.id.layout_122:
                PhoneUtils.dial("122");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with radar.start in processLogic.
        radar.stop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_center;
    }
}
