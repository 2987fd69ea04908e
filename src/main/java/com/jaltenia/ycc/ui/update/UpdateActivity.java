package com.jaltenia.ycc.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;

/**
 * Offers a newer version: its number, its notes and a download button. A forced update has no
 * "later" and cannot be left with Back.
 */
public class UpdateActivity extends BaseActivity {
    private ApkUpdate apkUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void processLogic() {
        apkUpdate = (ApkUpdate) getIntent().getSerializableExtra("apkUpdate");
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 V" + apkUpdate.getVersionNo());
        ((TextView) findViewById(R.id.tv_desc)).setText(apkUpdate.getRemark());
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download goes to the system (browser or download manager).
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUpdate.getApk()));
                startActivity(intent);
            }
        });
        View later = findViewById(R.id.tv_cancel);
        later.setVisibility(apkUpdate.isForceUpdate() ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!apkUpdate.isForceUpdate()) {
            super.onBackPressed();
        }
    }
}
