/*
 * Opens a web page whose URL and title come from the launching Intent, using the title bar and web
 * view inherited from BaseWebViewActivity.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.telbevo.pstch.base.BaseWebViewActivity;

public class NormalWebActivity extends BaseWebViewActivity {

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The base setup runs before initData uses the inherited titleView and webview.
        super.onCreateActivity(savedInstanceState);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        // With no URL there is nothing to load, so the screen closes.
        if (TextUtils.isEmpty(url)) {
            onBackPressed();
        } else {
            // Falls back to a default title when none is given.
            titleView.setTitleText(TextUtils.isEmpty(title) ? "网页" : title);
            webview.loadUrl(url);
        }
    }
}
