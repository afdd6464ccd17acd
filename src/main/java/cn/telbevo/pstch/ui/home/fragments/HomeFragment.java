/*
 * Drives the home tab: a banner carousel, a set of shortcut buttons and three red-dot markers.
 * init registers a broadcast receiver and asks the presenter for banner data, which comes back
 * through rsultHomeBannerList and fills the XBanner. Each shortcut click logs a named event
 * through UmengEvent and then starts a target activity. The red dots mirror boolean flags stored
 * in SharePrefUtil. onResume re-reads all three flags, and the receiver re-reads one of them
 * whenever a matching broadcast arrives. The receiver registered in init is unregistered in
 * onDestroyView.
 */
package cn.telbevo.pstch.ui.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.ImmersionBaseFragment;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.attendance.activity.AttendanceHomeActivity;
import cn.telbevo.pstch.ui.attendance.activity.LeaveHomeActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClassAlbumActivity;
import cn.telbevo.pstch.ui.contacts.ContactsTchActivity;
import cn.telbevo.pstch.ui.home.bean.Banner;
import cn.telbevo.pstch.ui.home.mvp.HomePresenter;
import cn.telbevo.pstch.ui.home.mvp.IHomeView;
import cn.telbevo.pstch.ui.manager.activity.ManagerClassActivity;
import cn.telbevo.pstch.ui.notice.HomeworkActivity;
import cn.telbevo.pstch.ui.notice.MeetingNotifyActivity;
import cn.telbevo.pstch.ui.notice.NoticeActivity;
import cn.telbevo.pstch.ui.notice.SchoolNoticeActivity;
import cn.telbevo.pstch.ui.notify.SendHomeWorkActivity;
import cn.telbevo.pstch.ui.notify.SendNoticeActivity;
import cn.telbevo.pstch.ui.notify.bean.PushNoticeBean;
import cn.telbevo.pstch.ui.punchin.PunchinTaskActivity;
import cn.telbevo.pstch.ui.score.ScoreActivity;
import cn.telbevo.pstch.util.BannerJumpUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.util.umeng.UmengEvent;
import cn.telbevo.pstch.view.TitleBarView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

/**
 * Implements IHomeView so the presenter can hand results back; in this class that is only the
 * banner list, through rsultHomeBannerList.
 */
@CreatePresenter(presenter = HomePresenter.class)
public class HomeFragment extends ImmersionBaseFragment implements IHomeView {
    /**
     * The bound fields are package-private because HomeFragment_ViewBinding, in the same package,
     * assigns them directly. Each is null before binding and after unbind, so code that touches
     * them must run between the two.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.send_work_btn)
    LinearLayout sendWorkBtn;
    @BindView(R.id.send_notice_btn)
    LinearLayout sendNoticeBtn;
    @BindView(R.id.notice_btn)
    TextView noticeBtn;
    @BindView(R.id.work_btn)
    TextView workBtn;
    @BindView(R.id.scm_btn)
    TextView scmBtn;
    @BindView(R.id.album_btn)
    TextView albumBtn;
    @BindView(R.id.punchin_btn)
    TextView punchinBtn;
    @BindView(R.id.classz_manager_btn)
    ImageButton classzManagerBtn;
    @BindView(R.id.attendance_btn)
    ImageButton attendanceBtn;
    @BindView(R.id.home_leave_red_mark)
    ImageView leaveRedMark;
    @BindView(R.id.leave_btn)
    ImageButton leaveBtn;
    @BindView(R.id.sc_contacts_btn)
    TextView scContactsBtn;
    @BindView(R.id.sc_meeting_btn)
    RelativeLayout scMeetingBtn;
    @BindView(R.id.sc_notify_btn)
    RelativeLayout  scNotifyBtn;
    @BindView(R.id.home_meeting_red_mark)
    ImageView meetingRedMark;
    @BindView(R.id.home_notify_red_mark)
    ImageView notifyRedMark;

    /**
     * Never assigned in this class, yet initBanner calls it during init, so it must already be set
     * by the time init runs.
     */
    @PresenterVariable
    private HomePresenter homePresenter;


    /**
     * No arguments Bundle is attached; all data is loaded later, in init and onResume.
     */
    public static HomeFragment newInstance() {
        HomeFragment contentFragment = new HomeFragment();
        return contentFragment;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in HomeFragment_ViewBinding, since those
        // lookups are required and throw on a missing view.
        return R.layout.tab_fragment_home;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // receiver is set by a field initializer, so it is already non-null when it is registered
        // here, before the banner request goes out.
        regReceiver();
        initBanner();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup: content fits below the status bar, status icons are dark and
        // the navigation bar is white.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Each id listed here gets a debounced listener in HomeFragment_ViewBinding that forwards to
     * this method. An id listed here without a matching case below is silently ignored.
     */
    @OnClick({R.id.send_work_btn,R.id.send_notice_btn,R.id.notice_btn,R.id.work_btn,R.id.scm_btn
            ,R.id.album_btn,R.id.punchin_btn,R.id.classz_manager_btn,R.id.attendance_btn,R.id.leave_btn
            ,R.id.sc_contacts_btn,R.id.sc_meeting_btn,R.id.sc_notify_btn})
    public void onViewClicked(View view) {
        // Every case logs its event before launching its screen, so the event is recorded even
        // when the launch itself goes wrong.
        switch (view.getId()) {
            case R.id.send_work_btn:
                //发布作业
                UmengEvent.onEvent(mActivity,"homeSendHW");
                startActivity(SendHomeWorkActivity.class);
                break;
            case R.id.send_notice_btn:
                //发布通知
                UmengEvent.onEvent(mActivity, "homeSendNotice");
                startActivity(SendNoticeActivity.class);
                break;
            case R.id.notice_btn:
                //通知
                UmengEvent.onEvent(mActivity, "homeNotice");
                gotoNoticeList();
                break;
            case R.id.work_btn:
                //作业
                UmengEvent.onEvent(mActivity, "homeHWork");
                gotoHomeworkList();
                break;
            case R.id.scm_btn:
                //成绩管理
                UmengEvent.onEvent(mActivity, "homeScore");
                startActivity(ScoreActivity.class);
                break;
            case R.id.album_btn:
                //班级相册
                UmengEvent.onEvent(mActivity,"homeAlbum");
                startActivity(ClassAlbumActivity.class);
                break;
            case R.id.punchin_btn:
                //任务打卡
                UmengEvent.onEvent(mActivity, "homeMission");
                startActivity(PunchinTaskActivity.class);
                break;
            case R.id.classz_manager_btn:
                //班级管理
                UmengEvent.onEvent(mActivity,"homeStudent");
                startActivity(new Intent(getActivity(), ManagerClassActivity.class));
                break;
            case R.id.attendance_btn:
                //学生考勤
                UmengEvent.onEvent(mActivity,"homeStuSign");
                startActivity(new Intent(getActivity(), AttendanceHomeActivity.class));
                break;
            case R.id.leave_btn:
                //学生请假
                UmengEvent.onEvent(mActivity,"homeStuleave");
                startActivity(new Intent(getActivity(), LeaveHomeActivity.class));
                break;
            case R.id.sc_contacts_btn:
                //同事通讯录
                UmengEvent.onEvent(mActivity,"homeColleague");
                startActivity(ContactsTchActivity.class);
                break;
            case R.id.sc_meeting_btn:
                //会议通知
                UmengEvent.onEvent(mActivity,"homeMeeting");
                gotoMeetingList();
                break;
            case R.id.sc_notify_btn:
                //校事中心
                UmengEvent.onEvent(mActivity,"homeSchoolNotice");
                gotoSchoolNews();
                break;
        }
    }

    /**
     * This helper and the three below each build an explicit Intent for one list screen, with no
     * extras attached.
     */
    private void gotoNoticeList() {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
    }

    private void gotoHomeworkList() {
        Intent intent = new Intent(getActivity(), HomeworkActivity.class);
        startActivity(intent);
    }

    private void gotoMeetingList() {
        Intent intent = new Intent(getActivity(), MeetingNotifyActivity.class);
        startActivity(intent);
    }

    private void gotoSchoolNews() {
        Intent intent = new Intent(getActivity(), SchoolNoticeActivity.class);
        startActivity(intent);
    }

    /**
     * Requests the banner data and then installs the click listener on the bound XBanner, so this
     * must run after view binding.
     */
    private void initBanner() {
        //加载数据
        homePresenter.homeBannerList();
        //添加监听事件
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            // model is the item object that was given to setData, so it is a Banner from the
            // presenter's list. A null item is skipped without logging or navigating.
            Banner banner1 = (Banner) model;
            if (banner1 != null){
                UmengEvent.onEvent(mActivity,"homeADD");
                // Where the tap leads is decided by the link type. The data id, title and URL are
                // passed along for whichever target that type selects.
                BannerJumpUtil.getInstance(mActivity).resultJumpByType(
                        banner1.getLinkType(),banner1.getDataId(),banner1.getTitle(),banner1.getLinkurl());
            }

        });
    }

    /**
     * Overload that takes an activity class and builds the Intent with mActivity as its context,
     * so the simple shortcuts need only one line.
     */
    private void startActivity(Class c){
        Intent intent = new Intent(mActivity,c);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the same fixed toast for every result, whatever the request or result code, then
        // hands the result to the base class.
        showToastMsg("回调");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void rsultHomeBannerList(List<Banner> list) {
        xbanner.setData(R.layout.item_home_banner_layout,list,null);
        xbanner.loadImage((banner1, model, view, position) -> {
            RoundImageView imageView = view.findViewById(R.id.home_xbanner_image);
            // Reads the URL by position from the captured list, so each page's image matches the
            // entry at the same index. FIT_XY stretches the image to fill the view.
            imageView.setImageUrl(list.get(position).getImgurl(),16, ScalingUtils.ScaleType.FIT_XY);
        });

    }

    @Override
    public void onResume() {
        // Each dot is shown only when its stored flag is true, with false as the default, so a
        // missing key hides the dot. The flags are re-read on every resume, so a change made while
        // this tab was hidden shows up when it returns.
        if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY,false)){
            notifyRedMark.setVisibility(View.VISIBLE);
        }else {
            notifyRedMark.setVisibility(View.GONE);
        }

        if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING,false)){
            meetingRedMark.setVisibility(View.VISIBLE);
        }else {
            meetingRedMark.setVisibility(View.GONE);
        }

        if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE,false)){
            leaveRedMark.setVisibility(View.VISIBLE);
        }else {
            leaveRedMark.setVisibility(View.GONE);
        }


        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in init, so the receiver stops updating the red-dot views
        // once the view is being torn down.
        unRegRecviver();
        super.onDestroyView();
    }

    private void regReceiver() {
        // Listens for two actions. unRegRecviver has to go through BroadcastUtils with the same
        // mActivity and receiver pair used here.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.PUSH_ATTENDANCE);
        filter.addAction(ReceiverCommon.PUSH_NOTICE);
        BroadcastUtils.registerReceiver(mActivity, receiver, filter);
    }


    private void unRegRecviver() {
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(mActivity, receiver);
        }
    }

    /**
     * Refreshes at most one red dot per broadcast. It reads the stored flag, not a value in the
     * intent, so the dot matches whatever flag is saved at the moment the broadcast arrives.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            String action = intent.getAction();
            // For PUSH_NOTICE the payload is a serialized PushNoticeBean under "push_notice". A
            // broadcast without one is ignored.
            if (action.equals(ReceiverCommon.PUSH_NOTICE)){
                PushNoticeBean pushNoticeBean = (PushNoticeBean) intent.getSerializableExtra("push_notice");
                if(pushNoticeBean == null){
                    return;
                }
                int pushType = pushNoticeBean.getPushType();
                // Push type 1 refreshes notifyRedMark and type 6 refreshes meetingRedMark; any
                // other type changes nothing.
                if (1 == pushType){
                    if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY,false)){
                        notifyRedMark.setVisibility(View.VISIBLE);
                    }else {
                        notifyRedMark.setVisibility(View.GONE);
                    }
                }else if (6 == pushType){
                    if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING,false)){
                        meetingRedMark.setVisibility(View.VISIBLE);
                    }else {
                        meetingRedMark.setVisibility(View.GONE);
                    }
                }
            }else if (action.equals(ReceiverCommon.PUSH_ATTENDANCE)){
                // For PUSH_ATTENDANCE, only a kaoqinType of "2" refreshes leaveRedMark. A missing
                // or different value leaves it as it is.
                String type = intent.getStringExtra("kaoqinType");
                if (!TextUtils.isEmpty(type) && "2".equals(type)){
                    if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE,false)){
                        leaveRedMark.setVisibility(View.VISIBLE);
                    }else {
                        leaveRedMark.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
}
