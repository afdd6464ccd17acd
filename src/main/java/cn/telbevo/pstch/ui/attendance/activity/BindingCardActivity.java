/*
 * Lets the user type an attendance card number for one student and asks AttendCardPresenter to
 * bind it. The student id is read from the launching Intent when the screen is created. The bind
 * button checks that id and the typed number before it makes the request. On success
 * resultAttendCard hides the keyboard, sets RESULT_OK with isRefresh true for the caller, and
 * leaves the screen.
 */
package cn.telbevo.pstch.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.attendance.mvp.AttendCardPresenter;
import cn.telbevo.pstch.ui.attendance.mvp.IAttendCardView;
import cn.telbevo.pstch.view.TitleBarView;

@CreatePresenter(presenter = AttendCardPresenter.class)
public class BindingCardActivity extends BaseActivity implements IAttendCardView {

  @BindView(R.id.title_view)
  TitleBarView titleView;
  @BindView(R.id.card_ed)
  EditText cardEd;
  @BindView(R.id.binding_btn)
  TextView bindingBtn;
  @PresenterVariable
  AttendCardPresenter mPresenter;
  String stuId;

  @Override
  public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    titleView.setLeftClick(view -> {
      onBackPressed();
    });
    // May be null if the caller sent no "stuId"; this is checked only when the button is pressed.
    stuId = getIntent().getStringExtra("stuId");
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_binding_card;
  }

  @OnClick(R.id.binding_btn)
  public void onViewClicked() {
    // Trimming means input made only of spaces counts as empty.
    String cardId = cardEd.getText().toString().trim();
    // The student check comes first, so a missing id is reported even when a card number was
    // typed.
    if (TextUtils.isEmpty(stuId)) {
      showToastMsg("学生信息错误, 请返回刷新数据!");
      return;
    }
    if (TextUtils.isEmpty(cardId)) {
      showToastMsg("考勤卡卡号不能为空!");
      return;
    }
    mPresenter.attendOpenCard(stuId, cardId, 1);
  }

  @Override
  public void resultAttendCard() {
    KeyboardUtils.hideKeyboard(cardEd);
    Intent intent = new Intent();
    intent.putExtra("isRefresh", true);
    // The result has to be set before the screen closes, or the caller would not receive it.
    setResult(RESULT_OK, intent);
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    // Both the back key and the success path pass through here, so the keyboard is hidden in
    // either case.
    KeyboardUtils.hideKeyboard(cardEd);
    super.onBackPressed();
  }
}
