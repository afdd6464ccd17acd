/*
 * Shows the dialog_punchin_rank_rule layout, whose only bound control, the done button, dismisses
 * the dialog; nothing is passed in or returned.
 */
package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class PunchinRankRuleDialog extends BaseDialogFragment {
    @BindView(R.id.done_btn)
    TextView doneBtn;

    @Override
    public void initView(View view) {
        doneBtn.setOnClickListener(view1 -> dismiss());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_punchin_rank_rule;
    }
}
