/*
 * Shows one vehicle card on the home screen. newInstance stores the car entry under "data", and
 * processLogic reads it back to fill in payload, dimensions, volume and picture.
 */
package com.jaltenia.ycc.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.base.BaseFmt;
import com.galrito.imageloader.ImageLoader;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.HomeCarBean;

public class HomeCarFragment extends BaseFmt {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_zaizhong)
    TextView tvZaizhong;
    @BindView(R.id.tv_ckg)
    TextView tvCkg;
    @BindView(R.id.tv_tiji)
    TextView tvTiji;

    /**
     * The key "data" must match the one read in processLogic; the sibling charge fragment uses
     * "bean", so the two are not interchangeable.
     */
    public static HomeCarFragment newInstance(HomeCarBean.CarListBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);

        HomeCarFragment fragment = new HomeCarFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void processLogic() {
        // The returned Unbinder is not kept, so this fragment has no matching unbind call.
        ButterKnife.bind(this, rootView);
        HomeCarBean.CarListBean car = (HomeCarBean.CarListBean) getArguments().getSerializable("data");
        // Unlike the charge card, the payload is shown without a unit suffix.
        tvZaizhong.setText(car.getCarzaizhong());
        tvCkg.setText(car.getCarchang() + "*" + car.getCarkuan() + "*" + car.getCargao() + "米");
        tvTiji.setText(car.getCarrongji() + "方");
        ImageLoader.getInstance().displayImage(ivImage, car.getCarpic());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_car;
    }
}
