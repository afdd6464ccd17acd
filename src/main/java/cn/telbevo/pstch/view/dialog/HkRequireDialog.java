/*
 * A bottom dialog that offers two homework requirement choices: status 0, "无", and status 1,
 * "完成作业需要打卡". setSelectFlag, called before the view is set up, chooses which option starts with
 * the checked image. A tap on either option passes that status code and label to the
 * IHomeworkRequireListener, if any, and then closes the dialog.
 */
package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

@Deprecated
public class HkRequireDialog extends BaseDialogFragment {
    @BindView(R.id.null_ch)
    ImageView nullCh;
    @BindView(R.id.null_layout)
    RelativeLayout nullLayout;
    @BindView(R.id.feedback_ch)
    ImageView feedbackCh;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    private IHomeworkRequireListener listener;
    /**
     * Only 1 is checked for explicitly, so any other value, such as 2, shows the "无" option as
     * selected.
     */
    private int selectFlag = 0;//默认显示选中状态:0:无,1:完成作业需要打卡

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        if(selectFlag == 1){
            feedbackCh.setImageResource(R.mipmap.unstroke_checkbox_press_icon);
            // Resource id 0 clears the image, leaving the other option unchecked.
            nullCh.setImageResource(0);
        }else{
            nullCh.setImageResource(R.mipmap.unstroke_checkbox_press_icon);
            feedbackCh.setImageResource(0);
        }
    }

    /**
     * The binding class sends clicks on both layouts here, using the view id to choose the branch.
     */
    @OnClick({R.id.feedback_layout, R.id.null_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_layout:
                if(listener != null){
                    listener.requireFeedback(1,"完成作业需要打卡");
                }
                dismiss();
                break;
            case R.id.null_layout:
                if(listener != null){
                    listener.requireFeedback(0,"无");
                }
                dismiss();
                break;
            default:
                break;
        }
    }
    public void setRequireListener(IHomeworkRequireListener listener) {
        this.listener = listener;
    }


    public interface IHomeworkRequireListener{
        void requireFeedback(int status,String message);
    }


    /**
     * The flag is read only in initView, so a value set after the view is built does not change
     * the checkboxes.
     */
    public void setSelectFlag(int flag) {
        this.selectFlag = flag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_homework_require;
    }
}
