/*
 * Lets the user pick a stop rule for playback: no limit, a timer of 30, 40 or 60 minutes, or a
 * count of 3, 5 or 10 plays. The seven buttons sit in three radio groups that behave as one group,
 * because a check in one clears the others. initView restores the saved type without reacting to
 * it. A real choice goes to onCheckedChangedListener, which cancels any running timer, sets the
 * new timer or count, saves the type with the current time, broadcasts it and dismisses the
 * dialog.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.ui.learn.utils.AlarmUtils;
import cn.telbevo.pstch.ui.learn.utils.ToolUtils;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class GllPlayModelDailog extends BaseDialogFragment {

    @BindView(R.id.not_setting)
    RadioButton notSetting;
    @BindView(R.id.radioGroup3)
    RadioGroup radioGroup3;
    @BindView(R.id.thirty)
    RadioButton thirty;
    @BindView(R.id.fourty)
    RadioButton fourty;
    @BindView(R.id.sixty)
    RadioButton sixty;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.three)
    RadioButton three;
    @BindView(R.id.five)
    RadioButton five;
    @BindView(R.id.ten)
    RadioButton ten;
    @BindView(R.id.radioGroup2)
    RadioGroup radioGroup2;
    @BindView(R.id.define_layout)
    LinearLayout defineLayout;

    private Context mContext;
    private View.OnClickListener mOnClick;
    private RadioGroup.OnCheckedChangeListener checkChange;
    private Boolean changeedGroup = false;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_define_pop_window;
    }

    @Override
    public void initView(View rootView) {
        mContext = getContext();

        radioGroup.setOnCheckedChangeListener(new OnChangeListener());
        radioGroup2.setOnCheckedChangeListener(new OnChangeListener());
        radioGroup3.setOnCheckedChangeListener(new OnChangeListener());
        //初始化时  将我们的radio选中
        int gllStoryTimingType = SharePrefUtil.getInstance().getGllPlayTimingType(mContext);
        // 根据存储的id，选择对应的radio
        Log.i("DefinePopWindow", "设置的定时/定量Id是：" + ToolUtils.gllStoryTiming(gllStoryTimingType));
        // Raising the flag makes OnChangeListener ignore the checks that rbByType causes, so
        // restoring the saved choice does not save, broadcast or dismiss; the flag is lowered
        // afterwards so user taps are handled.
        changeedGroup = true;
        rbByType(gllStoryTimingType);
        changeedGroup = false;
    }

    /**
     * Type numbers map to buttons in order 0 to 6, the same numbers onCheckedChangedListener
     * saves; any other value checks nothing.
     */
    public void rbByType(int type) {
        switch (type) {
            case 0:
                notSetting.setChecked(true);
                break;
            case 1:
                thirty.setChecked(true);
                break;
            case 2:
                fourty.setChecked(true);
                break;
            case 3:
                sixty.setChecked(true);
                break;
            case 4:
                three.setChecked(true);
                break;
            case 5:
                five.setChecked(true);
                break;
            case 6:
                ten.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all three groups. clearCheck on the other groups can fire this listener again, and
     * setting the flag first makes those nested calls return at once. Example: tapping five sets
     * the flag, clears the two other groups (their callbacks are skipped), runs the handler with
     * five's id and then lowers the flag.
     */
    class OnChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 清除其他组选中时不重复触发
            if (!changeedGroup) {
                changeedGroup = true;
                if (group == radioGroup) {
                    radioGroup2.clearCheck();
                    radioGroup3.clearCheck();
                } else if (group == radioGroup2) {
                    radioGroup.clearCheck();
                    radioGroup3.clearCheck();
                } else if (group == radioGroup3) {
                    radioGroup.clearCheck();
                    radioGroup2.clearCheck();
                }
                onCheckedChangedListener(group, checkedId);
                changeedGroup = false;
            }
        }
    }

    private void onCheckedChangedListener(RadioGroup group, int checkedId) {
        Log.i("PlayingActivity", "选中的定时/定量:" + checkedId);
        int type = 0;
        long currentTimeMillis = System.currentTimeMillis();
        if (checkedId == R.id.not_setting) {
            type = 0;
            AlarmUtils.cancleMusicTime(mContext);
        } else if (checkedId == R.id.thirty) {
            type = 1;
            // Every branch calls cancleMusicTime before setting anything new, so an earlier timer
            // is cancelled whichever rule is chosen.
            AlarmUtils.cancleMusicTime(mContext);
            // 单位毫秒
            int time = 1000 * 60 * 30;
            AlarmUtils.sendMusicTime(mContext, time);
        } else if (checkedId == R.id.fourty) {
            type = 2;
            AlarmUtils.cancleMusicTime(mContext);
            //单位毫秒
            int time = 1000 * 60 * 40;
            AlarmUtils.sendMusicTime(mContext, time);
        } else if (checkedId == R.id.sixty) {
            type = 3;
            AlarmUtils.cancleMusicTime(mContext);
            //单位毫秒
            int time = 1000 * 60 * 60;
            AlarmUtils.sendMusicTime(mContext, time);
        } else if (checkedId == R.id.three) {
            type = 4;
            AlarmUtils.cancleMusicTime(mContext);
            //记录需要播放的次数
            GllPlayService.setCount(3);
        } else if (checkedId == R.id.five) {
            type = 5;
            AlarmUtils.cancleMusicTime(mContext);
            GllPlayService.setCount(5);
        } else if (checkedId == R.id.ten) {
            type = 6;
            AlarmUtils.cancleMusicTime(mContext);
            //记录需要播放的次数
            GllPlayService.setCount(10);
        }
        // 存入定时Id
        // 存入设置的定时时间
        SharePrefUtil.getInstance().saveGllPlayTimingType(mContext, type, currentTimeMillis);
        Intent intent = new Intent();
        intent.putExtra("type", type);
        BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.TIMING_SETTING_ACTION, intent);
        Toast.makeText(mContext, "设置成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

}
