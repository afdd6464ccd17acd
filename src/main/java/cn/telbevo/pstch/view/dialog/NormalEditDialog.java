/*
 * Shows a one-line editing dialog that blocks emoji input, can cap the text length, and hides the
 * soft keyboard on cancel, on dismissal and on a touch on the dialog window. Callers set the
 * starting text, the length cap and the done listener before the dialog is shown, because initView
 * reads them once when the view is built. The done button only runs the caller's listener, which
 * reads the typed text through getContentText and decides whether to dismiss.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalEditDialog extends BaseDialogFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    InputMethodManager manager;

    private String content;
    private int contentLength = 0;
    private View.OnClickListener listener;
    private long toastT = 0;

    @Override
    public void initView(View view) {
        manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A cap of 0 or less means no length limit. With a cap of 20, the LengthFilter lets at
        // most 20 characters into the field, and the emoji filter runs before it.
        if (contentLength > 0) {
            editText.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(contentLength)});
        } else {
            editText.setFilters(new InputFilter[]{emojiFilter});
        }

        editText.setText(TextUtils.isEmpty(content) ? "" : content);

        cancleBtn.setOnClickListener(v -> {
            hideKeyboard();
            dismiss();
        });

        doneBtn.setOnClickListener(listener);

        // Returning false leaves the touch unconsumed, so the window's normal touch handling still
        // runs after the keyboard is hidden.
        getDialog().getWindow().getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return false;
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_normal_edit;
    }

    public void setContentText(String content) {
        this.content = content;
    }

    /**
     * Reads the live field, so it returns what the user typed, and it works only while the views
     * are bound.
     */
    public String getContentText() {
        return editText.getText().toString();
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(editText);
    }

    //不能输入表情
    public InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // If any character in the inserted text matches, the filter returns the empty string and
        // rejects the whole insertion; returning null keeps the input as typed. Toasts are
        // throttled: with the last toast at 10000 ms and a new match at 12000 ms, the 2000 ms gap
        // is under 3000, so no toast shows.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                long curT = System.currentTimeMillis();
                if (curT - toastT > 3000) {
                    toastT = curT;
                    showToastMsg("不支持输入自定义表情");
                }
                return "";
            }
            return null;
        }
    };


    @Override
    public void onDismiss(DialogInterface dialog) {
        hideKeyboard();
        super.onDismiss(dialog);
    }
}
