/*
 * A dialog that asks the user to confirm downloads over mobile data. The close, cancel and confirm
 * buttons all forward to the single listener given to setOnClickListener, so the caller tells the
 * buttons apart by view id.
 */
package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

public class GllStoreDownloadDialog extends BaseDialogFragment {

    @BindView(R.id.close_btn)
    Button closeBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.normal_dialog_text)
    TextView text;
    @BindView(R.id.normal_dialog_cancel)
    Button cancel;
    @BindView(R.id.normal_dialog_done)
    Button done;
    private View.OnClickListener listener;

    @Override
    public void initView(View view) {
        // This fixed message replaces whatever text the layout gives the message view.
        text.setText("点击下载将开启2G/3G/4G下载功能, 请参考您的流量套餐情况设置");
        // The listener is copied into the buttons here, so setOnClickListener must be called
        // before the view is set up. A listener set later never reaches the buttons, and a null
        // one leaves them with no click action.
        closeBtn.setOnClickListener(listener);
        cancel.setOnClickListener(listener);
        done.setOnClickListener(listener);
    }

    public void setOnClickListener(View.OnClickListener l) {
        this.listener = l;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_learn_story_play;
    }

}
