/*
 * Lets the user type a remark and, on tv_confirm, returns the text to the caller under "data" with
 * result code 100 and closes the screen. The text is sent as typed, so an empty field returns an
 * empty string.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;

public class RemarkActivity extends BaseActivity {

    @BindView(R.id.et_remark)
    EditText etRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }


    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("输入备注");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("data",etRemark.getText().toString());
        setResult(100,intent);
        finish();
    }
}
