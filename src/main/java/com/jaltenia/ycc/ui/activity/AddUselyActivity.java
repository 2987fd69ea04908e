/*
 * Collects a frequently used address. The user opens a map picker, and an address event arriving
 * on the main thread fills in the shown title and description and reveals the address block.
 * Confirm then copies the floor, contact name and phone fields into that address model, saves it,
 * posts a refresh notice and closes. The model field is the state shared between the event handler
 * and the confirm step, so confirm saves only after an event has supplied a model.
 */
package com.jaltenia.ycc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.UselyEventBean;
import com.jaltenia.ycc.db.AdressModel;
import com.jaltenia.ycc.ui.fragment.MapUselyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddUselyActivity extends BaseActivity {


    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.et_person)
    EditText etPerson;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(com.galrito.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.galrito.base.R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.layout_ad)
    LinearLayout layoutAd;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private AdressModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_usely;
    }

    @Override
    protected void processLogic() {
        setTopTitle("添加常用地址");
        // Binding before registering means the view fields that onEvent writes to are filled in
        // before any event can be delivered.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    @OnClick({R.id.layout_xuanzhi, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xuanzhi:
                startActivity(new Intent(AddUselyActivity.this, MapSelectActivity2.class));
                break;
            case R.id.tv_confirm:
                add();
                break;
        }
    }


    /**
     * While model is still null, that is, before any address event has arrived, this only shows a
     * toast. The text fields are stored exactly as typed, including when they are empty.
     */
    public void add() {
        if (model != null) {
            model.setAdNO(etFloor.getText().toString());
            model.setLinkName(etPerson.getText().toString());
            model.setLinkPhone(etPhone.getText().toString());
            model.save();
            // Posts the MapUselyFragment.REFRESH constant to EventBus subscribers before the
            // activity closes.
            EventBus.getDefault().post(MapUselyFragment.REFRESH);
            finish();
        } else {
            showToast("请先输入地址");
        }

    }


    /**
     * Runs on the main thread because it updates views. Each event replaces the earlier model, so
     * the most recently picked address is the one that confirm saves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UselyEventBean bean) {
        model = bean.getModel();
        tvHint.setVisibility(View.GONE);
        tvTitle.setText(model.getAdTitle());
        tvDesc.setText(model.getAdDesc());
        layoutAd.setVisibility(View.VISIBLE);
    }

}
