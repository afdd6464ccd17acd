/*
 * Shows the class-circle agreement dialog. Tapping one of three links opens NormalWebActivity on
 * that agreement's page. The refuse and agree buttons store the choice under
 * CLASSZONE_MANAGER_AUTH, notify the optional listener, show a toast and dismiss the dialog.
 * Clicks reach onViewClicked through the binding class. The listener is read at click time, so it
 * must be set before the user answers to receive the result.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

public class ClasszoneManagerDialog extends BaseDialogFragment {

    @BindView(R.id.user_manager)
    TextView userManager;
    @BindView(R.id.quan_manager)
    TextView quanManager;
    @BindView(R.id.cancle_btn)
    TextView cancleBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;

    @Override
    public void initView(View rootView) {
        setOutCancel(false);
    }

    /**
     * The id list also covers qun_manager, which has no field here; the binding class looks that
     * view up only to attach this handler.
     */
    @OnClick({R.id.user_manager, R.id.quan_manager, R.id.cancle_btn, R.id.done_btn, R.id.qun_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_manager://用户管理协议
                gotoWeb("示例应用用户管理协议","https://www.app.example/intro/userlicense.do");
                break;
            case R.id.qun_manager://互联网群主管理规定
                gotoWeb("互联网群主管理规定","https://www.app.example/intro/grouplicense.do");
                break;
            case R.id.quan_manager://班级圈管理公约
                gotoWeb("示例应用班级圈管理公约","https://www.app.example/intro/quanlicense.do");
                break;
            case R.id.cancle_btn://拒绝
                // The preference is written before the callback, so a listener that reads
                // CLASSZONE_MANAGER_AUTH already sees the new value.
                SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.CLASSZONE_MANAGER_AUTH, false);
                // With no listener set, only the stored flag and the toast record the answer.
                if(managerListener != null){
                    managerListener.claszoneManagerCallback(false);
                }
                ToastUtils.show("您已拒绝示例应用班级圈管理协议!");
                dismiss();
                break;
            case R.id.done_btn://同意
                SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.CLASSZONE_MANAGER_AUTH, true);
                if(managerListener != null){
                    managerListener.claszoneManagerCallback(true);
                }
                ToastUtils.show("您已同意示例应用班级圈管理协议!");
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the page from the host activity, so the fragment must be attached when this runs; the
     * extras are keyed "title" and "url".
     */
    private void gotoWeb(String title, String url) {
        Intent intent = new Intent(getActivity(), NormalWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url",url);
        getActivity().startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_classzone_manager;
    }

    private IClasszoneManagerListener managerListener;

    public void setClasszoneManagerListener(IClasszoneManagerListener listener) {
        managerListener = listener;
    }

    public interface IClasszoneManagerListener{
        void claszoneManagerCallback(boolean isAgree);
    }

}
