/*
 * Shows one vehicle's price card. newInstance stores a car entry in the fragment arguments under
 * "bean". processLogic binds the views, reads that entry back and fills in payload, dimensions,
 * volume, starting price, per-kilometre rate and picture. The Unbinder it keeps is released in
 * onDestroy.
 */
package com.jaltenia.ycc.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galrito.base.BaseFmt;
import com.galrito.imageloader.ImageLoader;
import com.jaltenia.ycc.bean.CarMoneyBean;
import com.jaltenia.user.R;

public class ChargeSheetFragment extends BaseFmt {
    @BindView(R.id.tv_zaizhong)
    TextView tvZaizhong;
    @BindView(R.id.tv_ckg)
    TextView tvCkg;
    @BindView(R.id.tv_tiji)
    TextView tvTiji;
    @BindView(R.id.tv_qbj)
    TextView tvQbj;
    @BindView(R.id.tv_clc)
    TextView tvClc;
    @BindView(R.id.image)
    ImageView image;
    private Unbinder unbinder;


    /**
     * Arguments are the only way the entry reaches processLogic, so build instances through this
     * method rather than the bare constructor.
     */
    public static ChargeSheetFragment newInstance(CarMoneyBean.CarListBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);

        ChargeSheetFragment fragment = new ChargeSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        // The argument key "bean" must match the one written in newInstance(); a missing argument
        // or bean ends in a NullPointerException on the next line.
        CarMoneyBean.CarListBean car = (CarMoneyBean.CarListBean) getArguments().getSerializable("bean");
        tvZaizhong.setText(car.getCarzaizhong() + "公斤");
        // Length, width and height are joined with "*" and end in 米; for example 4.2, 1.9 and 1.8
        // give "4.2*1.9*1.8米".
        tvCkg.setText(car.getCarchang() + "*" + car.getCarkuan() + "*" + car.getCargao() + "米");
        tvTiji.setText(car.getCarrongji() + "方");
        tvQbj.setText(car.getQibujia() + "元");
        // The leading "+" shows the per-kilometre rate as an extra on top of the starting price
        // shown above it.
        tvClc.setText("+" + car.getNewColumn() + "元/公里");
        ImageLoader.getInstance().displayImage(image, car.getCarpic());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This relies on processLogic having run, since that is where unbinder is set.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_sheet;
    }
}
