package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.ImageView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

/**
 * 选择性别: male and female rows, the current one checked; a tap goes to the click listener, which
 * tells the rows apart by id (choose_sex_male_layout, choose_sex_female_layout).
 */
public class ChooseSexDialog extends BaseDialogFragment {
    private String sex;
    private View.OnClickListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_sex;
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        boolean female = "女".equals(sex);
        ((ImageView) view.findViewById(R.id.choose_sex_male_check)).setImageResource(female ? 0 : R.mipmap.unstroke_checkbox_press_icon);
        ((ImageView) view.findViewById(R.id.choose_sex_female_check)).setImageResource(female ? R.mipmap.unstroke_checkbox_press_icon : 0);
        View.OnClickListener onClick = v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        };
        view.findViewById(R.id.choose_sex_male_layout).setOnClickListener(onClick);
        view.findViewById(R.id.choose_sex_female_layout).setOnClickListener(onClick);
    }

    /**
     * "男" or "女".
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
