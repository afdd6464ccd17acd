/*
 * Screen for composing and sending a meeting notice to selected teachers or whole units.
 * Participants come back from TeacherChooseActivity as a list of units carrying isMark flags.
 * initSendTeacher flattens that list into the horizontal chip list, and deleting a chip clears the
 * flags and rebuilds the list through the same method. On send, the form is validated and a
 * CreateNotifyTask is handed to the presenter. The isSending flag blocks repeat sends and makes
 * back presses ask for confirmation until resultCreateNotice clears it.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.InputFilterUtil;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.contacts.TeacherChooseActivity;
import cn.telbevo.pstch.ui.contacts.adapter.ContactsResultAdapter;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.notify.base.NotifySendBaseActivity;
import cn.telbevo.pstch.ui.notify.http.CreateNotifyTask;
import cn.telbevo.pstch.ui.notify.mvp.INotifyView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyPresenter;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.timepicker.TimePickerUtil;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.layoutmanager.FullyLinearLayoutManager;
import cn.telbevo.pstch.view.popupwindow.GuidePopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter receives the built CreateNotifyTask and reports back through resultCreateNotice.
 */
@CreatePresenter(presenter = NotifyPresenter.class)
public class SendMeetingActivity extends NotifySendBaseActivity implements INotifyView {

	@PresenterVariable
	NotifyPresenter mPresenter;

	@BindView(R.id.goal_layout)
	LinearLayout goalLayout;
	@BindView(R.id.goal_text)
	TextView goalText;
	@BindView(R.id.goal_rv)
	RecyclerView goalRv;
	@BindView(R.id.send_goal_layout)
	RelativeLayout sendGoalLayout;
	@BindView(R.id.mt_name_ed)
	EditText mtNameEd;
	@BindView(R.id.start_time_text)
	TextView startTimeText;
	@BindView(R.id.start_time_layout)
	RelativeLayout startTimeLayout;
	@BindView(R.id.mt_address_text)
	EditText mtAddressEd;
	@BindView(R.id.help_btn)
	TextView helpBtn;

	/**
	 * Request code shared by gotoTchuContacts and onActivityResult to recognise the chooser's
	 * result.
	 */
	private final int RESULT_CHOOSE_TCH = 2;
	/**
	 * Full unit list as last returned by the chooser, including unmarked units and teachers. It is
	 * sent back to the chooser and passed to the task, so the isMark flags decide who is selected.
	 */
	private ArrayList<Unit> tchList = new ArrayList<>();//原来已选择的数据
	/**
	 * Raw list backing tchAdapter that mixes Unit and Teacher objects; it holds only what is
	 * displayed as selected.
	 */
	private List teachers = new ArrayList<>();
	private ContactsResultAdapter tchAdapter;
	private String selectSchool;
	private String meetingTime;

	/**
	 * True from the presenter call until resultCreateNotice; it guards onSendMeeting and
	 * onBackPressed.
	 */
	private boolean isSending = false;

	@Override
	public void onCreateActivity(@Nullable Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		initView();
		initData();
		// Must run after initView, because tchAdapter is created in initRecyclerView and would be
		// null here otherwise.
		initEvent();
		showGuideView();
	}

	private void initView() {
		initRecyclerView();
		contentEd.setFilters(new InputFilter[]{InputFilterUtil.getInputFilterCount(
				CONTENT_MAX_LENGTH), emojiFilter});
		contentEd.setHint("请输入会议内容(非必填)");
		contentNumTv.setText("0/" + CONTENT_MAX_LENGTH);

		signatureTv.setText(SharePrefUtil.getInstance().getTeacherName() + "老师");
		signatureLayout.setVisibility(View.GONE);

		// Title and address share the same length and emoji filters; the minimum address length is
		// checked only at send time.
		mtNameEd.setFilters(new InputFilter[]{textFilter20, emojiFilter});
		mtAddressEd.setFilters(new InputFilter[]{textFilter20, emojiFilter});
	}

	@Override
	public int getLayoutRes() {
		return R.layout.activity_send_meeting;
	}

	private void initData() {

	}

	private void initEvent() {
		titleView.setLeftClick(v -> onBackPressed());
		titleView.setRightClick(v -> onSendMeeting());

		// The adapter item is a Unit or a Teacher, and deleteSendTeacher branches on which.
		tchAdapter.setOnItemChildClickListener((adapter, view, position) -> deleteSendTeacher(adapter.getItem(position)));
	}

	/*** 任务对象的列表 */
	private void initRecyclerView() {
		FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity);
		// The adapter holds the teachers list object itself, so later clear/add calls on it only
		// need notifyDataSetChanged.
		tchAdapter = new ContactsResultAdapter(teachers);
		goalRv.setLayoutManager(layoutManager);
		goalRv.setHasFixedSize(true);
		tchAdapter.setShowDel(true);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		goalRv.setAdapter(tchAdapter);
	}

	@OnClick({R.id.send_goal_layout, R.id.start_time_layout, R.id.help_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.send_goal_layout:
			gotoTchuContacts();
			break;
		case R.id.start_time_layout:
			tiningChoose();
			break;
		case R.id.help_btn:
			gotoHelp();
			break;
		}
	}

	/*** 选择的老师回调 */
	@Override
	protected void onActivityResult(int requestCode , int resultCode , @Nullable Intent data) {
		super.onActivityResult(requestCode , resultCode , data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_CHOOSE_TCH:
				selectSchool = data.getStringExtra("orgId");
				// This local list shadows the field of the same name; initSendTeacher copies its
				// entries into the field.
				ArrayList<Unit> tchList = (ArrayList<Unit>) data.getSerializableExtra("units");
				initSendTeacher(tchList);
				break;
			}
		}
	}

	private void gotoHelp() {
		Intent intent = new Intent(activity , NormalWebActivity.class);
		intent.putExtra("title" , "如何发起会议");
		intent.putExtra("url" , "https://help.school-app.example/help/meeting.do");
		startActivity(intent);
	}

	/**
	 * 发布会议
	 */
	private void onSendMeeting() {
		if (isSending) {
			return;
		}
		String content = contentEd.getText().toString();
		String mtName = mtNameEd.getText().toString();
		String mtAddress = mtAddressEd.getText().toString();

		// Checks run in form order and stop at the first failure, so only one toast is shown.
		if (teachers.size() == 0) {
			showToastMsg("请选择会议参会人");
			return;
		} else if (TextUtils.isEmpty(mtName)) {
			showToastMsg("请输入会议标题");
			return;
		} else if (TextUtils.isEmpty(meetingTime)) {
			showToastMsg("请选择会议开始时间");
			return;
		} else if (TextUtils.isEmpty(mtAddress)) {
			showToastMsg("请输入会议地点");
			return;
		} else if (mtAddress.length() < 4) {
			showToastMsg("会议地点需要4-20字");
			return;
		}

		// A new list is built so that the task gets its own list object rather than the base
		// class's files list.
		List<FileBean> uploadFiles = new ArrayList<>();
		uploadFiles.addAll(files);

		CreateNotifyTask createNotifyTask = CreateNotifyTask.getInstance(activity)
				.setNotifyType(0)
				.setSendUserId(SharePrefUtil.getInstance().getUserId())
				.setOrgId(selectSchool)
				.setName(mtName)
				.setContent(content)
				.setMeettime(meetingTime)
				.setAddress(mtAddress)
				.setFiles(uploadFiles)
				.setTeachers(tchList);
		// Set before the call, so a second tap on the send button returns at the top until the
		// result arrives.
		isSending = true;
		mPresenter.createNotifyMsg(createNotifyTask);
	}

	/**
	 * 跳转到老师选择页面
	 */
	private void gotoTchuContacts() {
		Intent intent = new Intent(activity , TeacherChooseActivity.class);
		intent.putExtra("orgId" , selectSchool);
		intent.putExtra("units" , tchList);
		startActivityForResult(intent , RESULT_CHOOSE_TCH);
	}

	private void tiningChoose() {
		// The picked date is stored as a formatted string; an empty meetingTime is what validation
		// treats as "not chosen".
		TimePickerUtil.getInstance().showNotifyTining(activity , date -> {
			meetingTime = TimeUtil.getTimeFormt(date.getTime() ,
					TimeUtil.YYYYMMDDHHMM_FORMAT1);
			startTimeText.setText(meetingTime);
		});
	}

	/**
	 * 处理选择后的老师对象集合
	 */
	private void initSendTeacher(ArrayList<Unit> units) {
		// An empty result leaves the current selection and display untouched.
		if (units == null || units.size() == 0) {
			return;
		}
		teachers.clear();

		// tchList is cleared before units is copied in, so callers must not pass tchList itself.
		tchList.clear();
		tchList.addAll(units);
		for (Unit mUnit : units) {
			List<Teacher> mTeachers = mUnit.getUnitTeachers();
			// A marked unit is shown as one chip and its teachers are skipped. Otherwise each
			// marked teacher of that unit gets its own chip.
			if (mUnit.getIsMark() == 1) {
				teachers.add(mUnit);
			} else if (mTeachers != null && mTeachers.size() > 0) {
				for (Teacher mTeacher : mTeachers) {
					if (mTeacher.getIsMark() == 1) {
						teachers.add(mTeacher);
					}
				}
			}
		}
		selectTeacher();
	}

	/**
	 * 刷新已选老师列表的显示
	 */
	private void selectTeacher() {
		tchAdapter.notifyDataSetChanged();
		// An empty selection swaps the chip list for the placeholder text.
		if (teachers.size() > 0) {
			goalText.setVisibility(View.GONE);
			goalRv.setVisibility(View.VISIBLE);
		} else {
			goalText.setVisibility(View.VISIBLE);
			goalRv.setVisibility(View.GONE);
		}
	}

	/**
	 * 从老师对象集合中删除这个对象
	 *
	 * @param object 任务对象
	 */
	private void deleteSendTeacher(Object object) {
		if (object == null) {
			return;
		}
		// Works on a copy of the list, because initSendTeacher clears tchList before reading its
		// argument. Passing tchList directly would empty the selection. The Unit objects are
		// shared, so their flag changes reach tchList.
		ArrayList<Unit> mTeachers = new ArrayList<>();
		mTeachers.addAll(tchList);
		if (object instanceof Unit) {
			Unit unit = (Unit) object;
			for (Unit mUnit : mTeachers) {
				if (mUnit.getUnitId().equals(unit.getUnitId())) {
					// Unmarking a unit also unmarks all of its teachers, so none of them reappears
					// as a single chip.
					mUnit.setIsMark(0);
					List<Teacher> teachers = mUnit.getUnitTeachers();
					if (teachers != null && teachers.size() > 0) {
						for (Teacher mTeacher : mUnit.getUnitTeachers()) {
							mTeacher.setIsMark(0);
						}
					}
					break;
				}
			}
		} else if (object instanceof Teacher) {
			Teacher teacher = (Teacher) object;

			outer:
			for (Unit unit : mTeachers) {
				List<Teacher> teachers = unit.getUnitTeachers();
				// Units still marked as a whole are skipped, since their teachers are not shown as
				// separate chips. The labelled break stops after the first teacher whose id
				// matches.
				if (teachers == null || teachers.size() <= 0 || unit.getIsMark() != 0) {
					continue;
				}
				for (Teacher mTeacher : teachers) {
					if (mTeacher.getTeacherId().equals(teacher.getTeacherId())) {
						mTeacher.setIsMark(0);
						break outer;
					}
				}
			}
		}

		// Rebuilds tchList and the chips from the updated flags. If every chip is removed,
		// teachers ends up empty and the placeholder shows.
		initSendTeacher(mTeachers);
	}

	@Override
	public void resultCreateNotice(boolean isSuccess, String msg) {
		// Cleared before onResult, because onResult calls onBackPressed, which would otherwise
		// open the exit dialog instead of closing.
		isSending = false;
		if (isSuccess) {
			onResult();
		}
		showToastMsg(msg);
	}

	private void showLogoutDialog () {
		NormalDialog normalDialog = new NormalDialog();
		normalDialog.setContentText("信息发送中, 退出当页面将停止发送, 确定要退出?");
		// Calls the base back handling directly, skipping this class's override that would show
		// the dialog again.
		normalDialog.setOnClickListener(v -> super.onBackPressed());
		normalDialog.show(getSupportFragmentManager() , "logout");
	}

	private void onResult() {
		Intent intent = new Intent();
		intent.putExtra("isRefresh" , true);
		setResult(RESULT_OK , intent);
		// isSending is already false here, so this closes the screen and returns RESULT_OK with
		// isRefresh set.
		onBackPressed();
	}

	/**
	 * Holds the delayed guide popup so that onDestroy can cancel it.
	 */
	private Handler handler = new Handler();

	/**
	 * 新手指引
	 */
	private void showGuideView() {
		String key = "guide_send_meeting";
		boolean isShow = SharePrefUtil.getInstance().get(key, true);
		if (isShow) {
			// The flag is written before the popup is posted, so the guide shows at most once,
			// even if the screen closes before the 500 ms delay ends.
			SharePrefUtil.getInstance().put(key, false);
			handler.postDelayed(() -> new GuidePopupwindow(activity)
					.setContentText("超过160字或有附件时, 短信将不能全部展示, 需要家长登录APP查看.")
					.showGuide(mtNameEd, 0, DimenUtils.dp2px(45)), 500);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending guide popup so it cannot run against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onBackPressed () {
		// While a send is in flight, leaving needs confirmation through showLogoutDialog.
		if (isSending) {
			showLogoutDialog();
		} else {
			super.onBackPressed();
		}
	}
}
