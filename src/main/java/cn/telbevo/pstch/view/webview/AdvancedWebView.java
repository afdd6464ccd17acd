/*
 * A WebView that always installs its own chrome client. The client passed to setWebChromeClient
 * only receives progress, while file chooser requests start the request's intent from the hosting
 * activity. The page's callback waits in fileCallback until the activity forwards its result to
 * onActivityResult, which delivers the picked uris and clears it. Both constructors install the
 * wrapper with no client, so picking files works even if no client is ever set.
 */
package cn.telbevo.pstch.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebView whose pages can pick files (input type=file): the chooser is opened for a result from
 * the hosting activity, which hands the result on through onActivityResult.
 */
public class AdvancedWebView extends WebView {
    /**
     * The activity's result must carry this code for onActivityResult to treat it as the chooser's
     * answer.
     */
    private static final int REQUEST_CODE_FILE_PICKER = 51426;
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context) {
        super(context);
        setWebChromeClient(null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(null);
    }

    /**
     * The client gets the progress; the file chooser stays with this view.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (client != null) {
                    client.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Without an Activity context no result could come back, so false tells the
                // WebView the chooser was not shown.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // An earlier request still waiting is answered with null so its page stops
                // waiting; only the newest callback is kept.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_CODE_FILE_PICKER);
                return true;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored; a cancelled pick makes parseResult give
        // null, which the page receives as no files.
        if (requestCode == REQUEST_CODE_FILE_PICKER && fileCallback != null) {
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }
}
