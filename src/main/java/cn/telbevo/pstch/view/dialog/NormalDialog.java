/*
 * Shows a confirm dialog with an optional title, a message, and left (cancel) and right (done)
 * buttons whose texts default to fixed labels. The setters only store values, so they must be
 * called before the view is created, when initView applies them once. Done goes to the caller's
 * listener, and cancel always dismisses.
 */
package cn.telbevo.pstch.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class NormalDialog extends BaseDialogFragment {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    private View.OnClickListener listener;
    String doneText = "确定";
    String cancelText = "取消";
    String contentText = "";
    String titleText = "";
    boolean isShow = true;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_normal;
    }

    @Override
    public void initView(View view) {
        doneBtn.setText(doneText);
        cancleBtn.setText(cancelText);
        contentTv.setText(contentText);
        // With an empty title, titleTv keeps whatever visibility the layout gives it; a non-empty
        // title is set and made visible.
        if (!TextUtils.isEmpty(titleText)) {
            titleTv.setText(titleText);
            titleTv.setVisibility(View.VISIBLE);
        }
        // setLeftVisible(false) removes the cancel button from the layout using GONE.
        cancleBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Done does not dismiss the dialog by itself; the listener must call dismiss if the dialog
        // should close.
        doneBtn.setOnClickListener(listener);
        cancleBtn.setOnClickListener((v) -> {
            dismiss();
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setLeftText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setRightText(String doneText) {
        this.doneText = doneText;
    }

    public void setLeftVisible(boolean visible) {
        isShow = visible;
    }
}
