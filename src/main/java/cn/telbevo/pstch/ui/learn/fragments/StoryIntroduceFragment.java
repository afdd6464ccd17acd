/*
 * Shows a series introduction as a web page loaded into an AdvancedWebView. init appends the
 * series id to the base address. initWebView then appends the app type, the stored user id and
 * token and the app version, and loads the result. The two steps must run in that order, because
 * the first adds the query's leading '?' and the rest join with '&'. The page's own link
 * navigation is not followed, and loading stops on any SSL error.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.webview.AdvancedWebView;

public class StoryIntroduceFragment extends BaseFragment {


    Unbinder unbinder;

    @BindView(R.id.webview)
    AdvancedWebView webview;
    String seriesId;

    public StoryIntroduceFragment() {
    }

    public static StoryIntroduceFragment newInstance(String classifyId) {
        StoryIntroduceFragment fragment = new StoryIntroduceFragment();
        Bundle args = new Bundle();
        // The id is stored under the key seriesId, which init reads back.
        args.putString("seriesId", classifyId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_story_series_introduce;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        seriesId=getArguments().getString("seriesId");
        // Starts the query string; initWebView adds the remaining parameters after it.
        content=content+"?seriesId="+seriesId;
        initWebView();
    }
    String content = "https://app.example/app/gsw/seriescontent.do";
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        // Scripts are enabled, mixed content runs in compatibility mode from API 21 on, and the
        // page is always fetched from the network instead of the cache.
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new Myclient());

        content+="&app_type=2&uid="+SharePrefUtil.getInstance().getUserId()+"&token="+SharePrefUtil.getInstance().getUserToken()+"&appVersion="+AppUtils.getAppVersioCode();
        webview.loadUrl(content);
    }
    private class Myclient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView does not load any URL the page tries to navigate
            // to.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the page from loading after any SSL error instead of proceeding.
            handler.cancel();
        }
    }
}
