/*
 * Shows a dialog with three clickable entries: add student, WeChat code and cancel. It hands every
 * click to one listener supplied by the caller, and even the cancel entry does not dismiss the
 * dialog on its own.
 */
package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class ManagerAddStudentDialog extends BaseDialogFragment {
    @BindView(R.id.btn_add_stu)
    TextView addStu;
    @BindView(R.id.btn_wechat_code)
    LinearLayout wechatCode;
    @BindView(R.id.btn_cancel)
    TextView cancel;
    View.OnClickListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.manager_class_add_stu_dialog;
    }

    @Override
    public void initView(View view) {
        // The listener is read only here, so setOnItemClickListener must be called before the view
        // is created. A later call has no effect, and a null listener leaves all three entries
        // without a handler.
        addStu.setOnClickListener(listener);
        wechatCode.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
