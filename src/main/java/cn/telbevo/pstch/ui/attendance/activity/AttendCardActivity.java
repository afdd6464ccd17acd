/*
 * Shows the attendance card of the child passed in the "stuDetail" extra. A missing extra closes
 * the screen. If the record has an empty bizPrice, the full record is first fetched through
 * ManagerPresenter, and the screen is drawn only when resultManagerStuInfo delivers it. The screen
 * then shows either the card details or an empty view with a bind button. Binding happens in
 * BindingCardActivity and unbinding through AttendCardPresenter; both paths end in the same
 * re-fetch and redraw. Going back always returns the latest child record to the caller.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.attendance.base.AttendBaseActivity;
import cn.telbevo.pstch.ui.attendance.mvp.AttendCardPresenter;
import cn.telbevo.pstch.ui.attendance.mvp.IAttendCardView;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuAttendCard;
import cn.telbevo.pstch.ui.manager.mvp.ManagerPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

/**
 * 考勤卡
 */
@CreatePresenter(presenter = {AttendCardPresenter.class, ManagerPresenter.class})
public class AttendCardActivity extends AttendBaseActivity implements IAttendCardView {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.binding_btn)
    TextView bindingBtn;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    @PresenterVariable
    AttendCardPresenter mPresenter;

    @PresenterVariable
    ManagerPresenter mManagerPresenter;

    // Current student record. It is replaced on each re-fetch, supplies the card info, and is the
    // value returned on back.
    private ManagerStu child;

    // Request code for BindingCardActivity, checked again in onActivityResult.
    final private int RESULT_BINDING_CARD = 1;  //绑定考勤卡的返回页面标识

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_attend_card;
    }

    @OnClick(R.id.binding_btn)
    public void onViewClicked() {
        showUnbindingCardDialog();
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
    }

    private void initData() {
        child = (ManagerStu) getIntent().getSerializableExtra("stuDetail");
        // The return stops the null record from being dereferenced below while finish() takes
        // effect.
        if (child == null) {
            finish();
            return;
        }

        // An empty bizPrice marks an incomplete record. In that case nothing is drawn until
        // resultManagerStuInfo calls initCardInfo.
        if (TextUtils.isEmpty(child.getBizPrice())) {
            //获取孩子的详情
            mManagerPresenter.managerStuInfoRequest(child.getStuId());
            return;
        } else {
            initCardInfo();
        }
    }

    /**
     * 获取考勤卡信息
     */
    private void initCardInfo() {
        StuAttendCard attendCard = child.getCardInfo();
        // No card info means the empty state. Otherwise the card details are shown.
        if (attendCard == null) {
            notBindingCard();
        } else {
            cardInfo(attendCard);
        }
    }

    /**
     * 绑定了考勤卡
     */
    private void cardInfo(StuAttendCard attendCard) {
        schoolName.setText(child.getOrgName());
        // For example, card number 1234 is shown as "卡号: 1234".
        cardNo.setText(String.format("卡号: %s", attendCard.getCardNo()));
        rootView.setVisibility(View.VISIBLE);
        // notBindingCard sets the mirror image of these two visibilities, so only one of rootView
        // and emptyLayout is visible.
        emptyLayout.setVisibility(View.GONE);

        //卡片标识为1时显示解绑按钮
        bindingBtn.setVisibility(attendCard.getCardFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 未绑定考勤卡
     */
    private void notBindingCard() {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(R.mipmap.empty_icon_attend_card);
        emptyView.setButton("立即绑卡", v -> gotoBindingCard());

        // Clearing the layout first stops repeated refreshes from stacking several empty views.
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        emptyLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        titleView.setRightTextVisiaility(View.GONE);
    }

    /**
     * 跳转到绑卡页
     */
    private void gotoBindingCard() {
        Intent intent = new Intent(activity, BindingCardActivity.class);
        intent.putExtra("stuId", child.getStuId());
        // The bind page receives only the student id. Its outcome comes back through
        // onActivityResult.
        startActivityForResult(intent, RESULT_BINDING_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //绑定考勤卡成功
        if (RESULT_OK != resultCode) return;
        // A refresh needs three things: RESULT_OK, this request code, and the bind page setting
        // "isRefresh" to true.
        if (RESULT_BINDING_CARD == requestCode && data.getBooleanExtra("isRefresh", false)) {
            refreshChildInfo();
        }
    }

    //绑定、解绑成功后
    private void refreshChildInfo() {
        //刷新数据
        mManagerPresenter.managerStuInfoRequest(child.getStuId());
    }

    // Called after an unbind succeeds. The re-fetch returns a record without card info, which
    // switches the screen to the empty state.
    @Override
    public void resultAttendCard() {
        //解绑成功
        refreshChildInfo();
    }

    /**
     * 解绑考勤卡
     */
    private void showUnbindingCardDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要解除考勤卡绑定吗?");
        dialog.setOnClickListener((v -> {
            // The check happens at click time because child may have been replaced by a refresh
            // after the dialog opened. If it returns early, the dialog stays open.
            if (child == null || child.getCardInfo() == null) return;
            // Sends the current card's number together with the fixed value 2. The dialog closes
            // only after the request has been issued.
            mPresenter.attendOpenCard(child.getStuId(), child.getCardInfo().getCardNo(), 2);
            dialog.dismiss();
        }));
        dialog.show(getSupportFragmentManager(), "unBinding_card");
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK and the current child are returned even when nothing changed, so the caller
        // always gets the newest record.
        Intent intent = new Intent();
        intent.putExtra("child", child);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void resultManagerStuInfo(ManagerStu managerStu) {
        // The fetched record replaces the old one before redrawing, so later bind and unbind
        // actions use its data.
        child = managerStu;
        initCardInfo();
    }
}
