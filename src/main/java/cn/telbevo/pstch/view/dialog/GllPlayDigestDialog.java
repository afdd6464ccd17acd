/*
 * Shows an intro text in a dialog with a close button, and copies that text to the clipboard on a
 * long press of the text view. The text comes from setText and is read when initView runs, so it
 * has to be set before the view is built to appear. An empty or null value shows a placeholder
 * instead.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class GllPlayDigestDialog extends BaseDialogFragment {

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.close)
    Button close;

    private String text = null;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gll_play_digest;
    }

    @Override
    public void initView(View rootView) {
        contentTv.setText(TextUtils.isEmpty(text) ? "无简介内容" : text);
        close.setOnClickListener(v -> dismiss());
        contentTv.setOnLongClickListener(v -> {
            // Empty text shows a toast rather than copying; returning true in both branches
            // consumes the long press.
            if(TextUtils.isEmpty(text)) {
                ToastUtils.show("无内容可复制");
                return true;
            }
            copyText(text);
            return true;
        });
    }

    public void setText(String txt) {
        text = txt;
    }

    private void copyText(String content) {
        // Above API level 11 the android.content clipboard service is used, otherwise the older
        // android.text one; both receive the plain string.
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(content);
        }
        showToastMsg("已复制到黏贴板");
    }

}
