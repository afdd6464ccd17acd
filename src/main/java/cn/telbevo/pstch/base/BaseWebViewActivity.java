/*
 * Base screen that shows web content in an AdvancedWebView with a title bar, a progress indicator
 * and an error panel. Links stay inside the view, a download address is handed to another app, and
 * only connection-type load failures swap the page for the error panel, whose image reloads the
 * page. Pages can call closeActivity on the object registered as "ybt" to end the screen. Back
 * walks the page history before leaving.
 */
package cn.telbevo.pstch.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.webview.AdvancedWebView;

public abstract class BaseWebViewActivity extends BaseActivity {
    public Handler mWebHande;
    @BindView(R.id.webview)
    public AdvancedWebView webview;
    @BindView(R.id.title_view)
    public TitleBarView titleView;
    @BindView(R.id.error_layout)
    public LinearLayout errorLayout;
    @BindView(R.id.error_iv)
    public ImageView errorIv;

    public BaseWebViewActivity() {
        // The handler is created in the constructor, so it posts to the looper of the thread that
        // builds the activity. JsObject uses it to run finish there instead of on the thread that
        // delivers JavaScript calls.
        mWebHande = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_base_webview;
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebViewClient(new Myclient());
        webview.setWebChromeClient(mWebChromeClient);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JsObject(), "ybt");
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        intiEvent();
    }


    private void intiEvent() {
        titleView.setLeftClick(v -> onBackPressed());

        errorIv.setOnClickListener(view -> {
            webview.reload();
            webview.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        });
    }


    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                titleView.setProgressBarVisiaility(View.GONE);
            } else {
                titleView.setProgressBarVisiaility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the web view before the activity's own handling.
        webview.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    private class Myclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-HTTP(S) schemes are swallowed: returning true stops the load and nothing else
            // happens.
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                return true;
            }
            //下载
            if (url.contains("app.example/appdl.do")) {
                // A URL containing the download path opens through an ACTION_VIEW intent in
                // another app instead of loading here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
                return true;
            }
            // Every other HTTP(S) link loads in this same view; returning true keeps the framework
            // from loading it a second time.
            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only host lookup, timeout and connect failures show the error panel; other errors
            // leave the page visible.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                webview.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }
    }

    final class JsObject {
        @JavascriptInterface
        public void closeActivity() {
            // Page scripts call this as ybt.closeActivity(); the post moves finish onto the
            // handler's thread.
            mWebHande.post(() -> finish());
        }

        @Override
        public String toString() {
            return "injectedObject";
        }

    }
    @Override
    public void onBackPressed() {
        // For example, with two pages in history, Back returns to the first. With no history, the
        // screen calls gotoRootMain when it is the task's root and otherwise just finishes.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            if (isTaskRoot()) {
                gotoRootMain();
            } else {
                finish();
            }
        }
    }

}
