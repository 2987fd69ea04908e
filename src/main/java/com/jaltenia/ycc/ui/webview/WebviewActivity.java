/*
 * Shows either an HTML string or a URL in a web page, with an optional title bar. Callers go
 * through show(), which packs the title, content and type into the Intent. processLogic() reads
 * them back and hands the content to the inherited mAgentWeb.
 */
package com.jaltenia.ycc.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrito.base.BaseWebview;
import com.jaltenia.user.R;

public class WebviewActivity extends BaseWebview {
    @BindView(R.id.top_view)
    FrameLayout topView;
    private int type;

    public static void show(Context context, String title, String content, int type) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // NEW_TASK lets a Context that is not an Activity, such as the application context, start
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @NonNull
    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.webviewContent);
    }

    @Override
    protected void processLogic() {
        // Binding must happen before topView is used below, or topView would still be null.
        ButterKnife.bind(this);
        // A missing extra yields 0, so the content is then treated as HTML.
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTopTitle(title);
        } else {
            topView.setVisibility(View.GONE);
        }
        String content = getIntent().getStringExtra("content");
        // type 0: content is raw HTML; otherwise it is a URL
        if (type == 0) {
            // With a null base URL, the page is given about:blank as its base, so relative links
            // in the HTML have no real address to resolve against.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            mAgentWeb.getUrlLoader().loadUrl(content);
        }
    }
}
