/*
 * Shows a dialog with one editable text field, prefilled from setContentText, plus cancel and done
 * buttons. Cancel dismisses the dialog. Done goes to the caller's listener, which reads the edited
 * text back through getContentText and decides whether to dismiss. Both setters must run before
 * the view is created, because initView reads their values only once.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class ManagerFirstContactOpenDialog extends BaseDialogFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    private View.OnClickListener listener;
    private String content;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_manager_first_contact_open;
    }

    @Override
    public void initView(View view) {
        // A null or empty preset becomes an empty field.
        editText.setText(TextUtils.isEmpty(content) ? "" : content);
        cancleBtn.setOnClickListener((v) -> {
            dismiss();
        });
        doneBtn.setOnClickListener(listener);
    }

    public void setContentText(String content) {
        this.content = content;
    }

    /**
     * Works only while the view is bound; before binding or after unbind, editText is null and
     * this call throws.
     */
    public String getContentText() {
        return editText.getText().toString();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Hides the soft keyboard when the dialog is cancelled, for example by back or an outside
        // touch. A dismiss from the cancel button does not pass through here.
        KeyboardUtils.hideKeyboard(editText);
    }
}
