/*
 * Shows the class circle feed for one selected class: a header with the user's view counts, a
 * pull-to-refresh list that places locally queued (offline) posts ahead of server posts, and a
 * bottom bar for writing comments. On start it asks the unit presenter for the user's classes,
 * picks the saved or first one, and reloads the feed. Presenter callbacks rebuild or patch the
 * shared list, and likes are shown locally with a temporary entry before the server answers. A
 * broadcast receiver, registered in init and removed in onDestroyView, handles refresh requests,
 * upload progress and state of offline posts, and pushed posts, likes and comments. Comment drafts
 * are kept per message id, and the list is scrolled so the commented row sits above the keyboard.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.base.ImmersionBaseFragment;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.push.bean.ClasszonePushReceiveBean;
import cn.telbevo.pstch.push.db.NewMsgMarkUtil;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneComplainActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneMeRelatedActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneMsgDetailActivity;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneReleaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneMsgAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.bean.CzQuanInfo;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgDbUtil;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszonePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneRepliePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneZanPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneReplieView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneZanView;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneMsgService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.punchin.PunchinDetailActivity;
import cn.telbevo.pstch.ui.punchin.PunchinTaskActivity;
import cn.telbevo.pstch.ui.punchin.PunchinTaskDetailActivity;
import cn.telbevo.pstch.util.CameraUtil;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.VideoRecorderUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.util.umeng.UmengEvent;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.MediaSelectDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;
import cn.telbevo.pstch.view.emoteview.EmoteInputView;
import cn.telbevo.pstch.view.emoteview.EmoticonsEditText;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;
import cn.telbevo.pstch.view.popupwindow.ClasszoneUnitPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 班级圈
 */
@CreatePresenter(presenter={ClasszoneUnitPresenter.class, ClasszonePresenter.class,
		ClasszoneZanPresenter.class,
		ClasszoneRepliePresenter.class})
public class ClasszoneFragment extends ImmersionBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener,IClasszoneUnitView,IClasszoneView,IClasszoneZanView,
		IClasszoneReplieView,ClasszoneMsgAdapter.IClasszoneFunctionListener {

	@BindView(R.id.title_view)
	TitleBarView titleView;//标题栏
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;//下拉刷新
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.keyboard_btn)
	Button keyboardBtn;//键盘按钮
	@BindView(R.id.emote_btn)
	Button emoteBtn;//表情按钮
	@BindView(R.id.content_ed)
	EmoticonsEditText contentEd;//评论编辑框
	@BindView(R.id.send_btn)
	TextView sendBtn;//评论发送按钮
	@BindView(R.id.bottom_layout)
	LinearLayout bottomLayout;//底部布局
	// Emoji panel attached to contentEd in initView; it takes the keyboard's place when onEmote
	// runs.
	@BindView(R.id.emote_view)
	EmoteInputView emoteView;
	// Root layout watched by keyborad to measure the soft keyboard's height.
	@BindView(R.id.main_view)
	RelativeLayout mainView;

	// Request codes passed to startActivityForResult, directly or through CameraUtil, BoxingUtil
	// and VideoRecorderUtil, and matched in onActivityResult.
	private final int RESULT_SELECT_CAMERA = 100;// 拍照
	private final int RESULT_SELECT_IMAGE = 101;//相册
	private final int RESULT_SELECT_VIDEO = 102;//录像
	private final int RESULT_DETAIL = 201;// 消息详情
	private final int RESULT_TASK_DETAIL = 202;//打卡任务
	private final int RESULT_PUNCHIN_DETAIL = 203;//打卡消息详情
	// Set when the camera is launched and read back when RESULT_SELECT_CAMERA returns.
	private String photoPath;//拍照路径

	// Its rootView is also given to the adapter as the header, so it occupies adapter position 0
	// ahead of the data rows.
	private ViewHolder headerHolder;//头部布局

	private ClasszoneMsgAdapter adapter;
	private ClasszoneUnitPopup popup;
	// The rows handed to the adapter: offline posts first, then server posts, with pushed posts
	// inserted at the top. Each change here is followed by notifyDataSetChanged.
	private List<ClasszoneMsg> list = new ArrayList<>();
	private List<ClasszoneMsg> offlineList = new ArrayList<>();//离线数据列表
	// Kept apart from list so refreshOfflineMsg can rebuild list from fresh offline rows plus
	// these without a network call.
	private List<ClasszoneMsg> netList = new ArrayList<>();//线上数据列表
	private List<UnitInfo> unitList = new ArrayList<>();//班级列表 用户切换单位
	private LinearLayoutManager llm;//布局管理器

	// Null until a class is chosen; its msgPower decides the post button, the delete option on
	// others' comments and the more-menu type.
	private UnitInfo unit;//选择的班级信息
	// While true, showLoading shows the spinner even when the list already has rows.
	private boolean isShowDiglog = false;//是否显示对话框
	// Soft keyboard height in pixels, measured once by keyborad; 200 or less is treated as not yet
	// known.
	int keyH = 0;
	// Unsent comment text keyed by the message id held in bottomLayout's tag: saved when the input
	// hides, restored when it opens for the same message, removed when that comment is sent.
	private Map<String,String> commentDraftMap = new HashMap<>();

	@PresenterVariable
	private ClasszoneUnitPresenter unitPresenter;
	@PresenterVariable
	private ClasszonePresenter mPresenter;
	@PresenterVariable
	private ClasszoneZanPresenter zanPresenter;
	@PresenterVariable
	private ClasszoneRepliePresenter repliePresenter;

	public static ClasszoneFragment newInstance() {
		ClasszoneFragment mainHomeFragment = new ClasszoneFragment();
		return mainHomeFragment;
	}

	@Override
	protected void init(@Nullable Bundle savedInstanceState) {
		initView();
		initEvent();
		regReceiver();
		unitPresenter.classzoneUnitAuth(false);
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark)
				.statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init();
	}

	@Override
	public int getLayoutId() {
		return R.layout.tab_fragment_classzone;
	}

	@Override
	public void showLoading() {
		if (list.size() == 0||isShowDiglog){
			super.showLoading();
		}
	}

	// 初始化监听
	private void initEvent() {
		refreshLayout.setOnRefreshListener(this);
		recyclerView.setLayoutManager(llm);
		refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		titleView.setRightClick(view ->{
			onRightBtn();
		});
		titleView.setTitleClick(view -> showUnitChoose());
		keyboardBtn.setOnClickListener(view ->{
			onKeyboard();
		});
		emoteBtn.setOnClickListener(view -> onEmote());
		sendBtn.setOnClickListener(view -> onSendComment());
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//列表开始滚动时隐藏输入框
				if (newState>0) {
					hideCommentInput();
				}
			}
		});
		adapter.setFunctionListener(this);
		adapter.setLoadMoreView(new CustomLoadMoreView());
		// Routes by message type: 0 opens the message detail, 1 the punch-in task, 2 the punch-in
		// record; other types do nothing. The position sent along lets onActivityResult update or
		// remove the same row.
		adapter.setOnItemClickListener((adapter, view, position) -> {
			ClasszoneMsg msg = (ClasszoneMsg) adapter.getItem(position);
			if(msg==null||TextUtils.isEmpty(msg.getMsgId())){//判断是否为虚拟数据
				return;
			}
			if (msg.getType()==0){//普通消息
				Intent intent = new Intent(mActivity, ClasszoneMsgDetailActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("msg",msg);
				intent.putExtra("qId",msg.getqId());
				startActivityForResult(intent, RESULT_DETAIL);
			}else if (msg.getType()==1){//打卡任务消息
				Intent intent = new Intent(mActivity,PunchinTaskDetailActivity.class);
				intent.putExtra("clockId",msg.getDataId());
				intent.putExtra("clockName",msg.getTitle());
				startActivityForResult(intent,RESULT_TASK_DETAIL);
			}else if (msg.getType()==2){
				Intent intent = new Intent(mActivity,PunchinDetailActivity.class);
				intent.putExtra("msgId",msg.getMsgId());
				intent.putExtra("position",position);
				startActivityForResult(intent,RESULT_PUNCHIN_DETAIL);
			}

		});
		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			ClasszoneMsg msg = (ClasszoneMsg) adapter.getItem(position);
			switch (view.getId()){
				case R.id.item_error_del:{//离线数据删除
					offlineMsgDelete(msg);
					break;
				}
				case R.id.item_error_send:{//离线数据重新发送
					offlineMsgResend(msg);
					break;
				}
				case R.id.zan_btn:{//点赞
					// An empty zanId means not liked yet. "0" means the like is still being added,
					// so resultMsgZanDel removes the user's like from the list locally with no
					// server call. Any other id is removed through the server.
					String zanId = msg.getZanId();
					if (TextUtils.isEmpty(zanId)){//未点赞
						msgZanAdd(msg.getMsgId());
					}else {
						if ("0".equals(zanId)){//点赞添加中
							resultMsgZanDel(msg.getMsgId(),zanId);
						}else {//已经成功添加赞信息
							msgZanDel(msg.getMsgId(),zanId);
						}
					}
					break;
				}
				case R.id.punchin_btn:{
					Intent intent = new Intent(mActivity,PunchinTaskDetailActivity.class);
					intent.putExtra("clockId",msg.getDataId());
					intent.putExtra("clockName",msg.getTitle());
					startActivityForResult(intent,RESULT_TASK_DETAIL);
					break;
				}
				case R.id.more_btn:{
					// E.g. a class with msgPower 1 and someone else's post gives 0; the user's own
					// post in a known class gives 2 whatever the power; no power and not the
					// author, or no class chosen, gives 1.
					int menuType = 0;
					if (unit!=null&&(unit.getMsgPower()>0||msg.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()))){
						menuType = msg.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())?2:0;
					}else {
						menuType = 1;
					}
					ClasszoneMorePopupwindow popupwindow = new ClasszoneMorePopupwindow();
					popupwindow.show(mActivity, view, menuType, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
						@Override
						public void onComplain() {//投诉
							Intent intent = new Intent(mActivity,ClasszoneComplainActivity.class);
							intent.putExtra("qId",msg.getqId());
							intent.putExtra("msgId",msg.getMsgId());
							mActivity.startActivity(intent);
						}

						@Override
						public void onDelete() {//删除
							if (!NetworkUtils.isNetworkAvailable(mActivity)){
								showToastMsg(UiUtils.getString(R.string.network_text));
								return;
							}
							msgDeleteDialog(msg.getMsgId());
						}
					});
					break;
				}
			}
		});
	}

	// 初始化布局
	private void initView() {
		// Header holder, class popup and adapter are created here before initEvent attaches
		// listeners to them.
		inieHeadView();
		initPopupWindow();
		emoteView.setEditText(contentEd);
		adapter = new ClasszoneMsgAdapter(mActivity, list);
		llm = new LinearLayoutManager(mActivity);
		recyclerView.setLayoutManager(llm);
		// 设置上拉加载更多监听
		adapter.setOnLoadMoreListener(this, recyclerView);
		// 头部布局与空布局同时显示
		adapter.setHeaderAndEmpty(true);
		recyclerView.setAdapter(adapter);
		// The empty view is shown whenever list has no rows.
		initEmptyView(R.mipmap.icon_normal_null_data);
		adapter.setLoadMoreView(new CustomLoadMoreView());
		adapter.setHeaderView(headerHolder.rootView);
	}

	//初始化popupwindow
	private void initPopupWindow(){
		popup = new ClasszoneUnitPopup(mActivity,unitList,true);
		// Choosing the class that is already saved as current only closes the popup; a different
		// class goes through initUnit, which saves it and reloads the feed.
		popup.setOnClickItemListener((info,pos)->{
			String qid = SharePrefUtil.getInstance().getClaszoneQid();
			if (info!=null){
				if (!info.getqId().equals(qid)){//选择的班级id不一样
					initUnit(info);
				}
			}
			popup.dismiss();
		});
	}

	//显示班级选择popupwindow
	private void showUnitChoose(){
		popup.setQid(SharePrefUtil.getInstance().getClaszoneQid());
		popup.showPopupWindow(titleView);
	}

	/**
	 * 初始化头部布局
	 */
	private void inieHeadView(){
		View headerView = View.inflate(getActivity(), R.layout.classzone_item_header, null);
		headerHolder = new ViewHolder(headerView);
	}

	/**
	 * 标题栏右侧按钮：申请权限后选择发布内容
	 */
	private void onRightBtn() {
		PermissionsUtil.openVideoPermissions(mActivity,(aBoolean)->{
			UmengEvent.onEvent(mActivity,"zoneCamera");
			showMediaDialog();
		});
	}

	/**
	 * 离线消息删除
	 */
	private void offlineMsgDelete(ClasszoneMsg msg){
		offlineMsgDeleteDialog(msg.getTempId());
	}

	/**
	 * 离线消息重新发送
	 */
	private void offlineMsgResend(ClasszoneMsg msg){
		if (!NetworkUtils.isNetworkAvailable(mActivity)){
			showToastMsg(UiUtils.getString(R.string.network_text));
			return;
		}
		// A send state above 2 is the failed one. Resetting it to 0, both in memory and in the
		// offline table, and then starting ClasszoneMsgService with the offline-task flag queues
		// the post again. Posts that are waiting or uploading are left alone.
		if (msg.getSendState()>2){//发送失败状态的消息才可以重发
			msg.setSendState(0);
			ClasszoneMsgOfflineDbUtil.getInstance().updateMsgStsteByTempId(msg.getTempId(), 0);
			Intent intent = new Intent(mActivity,ClasszoneMsgService.class);
			intent.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
			mActivity.startService(intent);
		}
	}

	//隐藏底部输入框
	private void hideCommentInput(){
		// The text is stored under the message id in bottomLayout's tag before the bar, emoji
		// panel and keyboard are hidden, so reopening the same message restores it. This also runs
		// whenever the list starts scrolling.
		commentDraftMap.put((String) bottomLayout.getTag(),contentEd.getText().toString());
		bottomLayout.setVisibility(View.GONE);
		keyboardBtn.setVisibility(View.GONE);
		emoteBtn.setVisibility(View.VISIBLE);
		emoteView.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(contentEd);
	}

	/**
	 * 显示评论输入框
	 */
	private void showCommentInput(int position){
		bottomLayout.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteBtn.setVisibility(View.VISIBLE);
		emoteView.setVisibility(View.GONE);
		KeyboardUtils.showKeyboard(contentEd);
		//已知键盘高度时直接滚动，否则等待键盘弹出后再滚动
		if (keyH>200){
			listViewScollToBottom(position);
		}else {
			keyborad(position);
		}

	}



	/**
	 * 初始化输入框提示
	 */
	private void initBottomInput(){
		// The sent message's draft is dropped while its id is still in the tag. The tags then
		// return to "0" and 0, and hideCommentInput stores the empty text under key "0".
		commentDraftMap.remove(bottomLayout.getTag());
		bottomLayout.setTag("0");
		contentEd.setTag(0);
		sendBtn.setTag("0");
		contentEd.setText("");
		contentEd.setHint("评论");
		hideCommentInput();
	}

	/**
	 * 选择班级初始化数据
	 * @param unit 班级信息
	 */
	private void initUnit(UnitInfo unit){
		this.unit = unit;
		SharePrefUtil.getInstance().saveClasszoneQid(unit.getqId());
		titleView.setTitleText(unit.getUnitName());
		// The post button shows only for classes whose msgPower is above 0.
		titleView.setRightIconVisiaility(unit.getMsgPower() > 0?View.VISIBLE:View.GONE);
		// Clears this class's new-post mark and tells the home screen to redraw its marks before
		// the feed reloads.
		SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_UNIT+unit.getqId(),false);
		NewMsgMarkUtil.updateNewMsgMark(mActivity,unit.getqId());
		BroadcastUtils.sendBroadcastValue(getActivity(), ReceiverCommon.PUSH_HOME_MARK_REFRESH,
				"push_home_mark_refresh", "refresh");
		onRefreshLoad();
	}

	@Override
	public void onRefresh() {
		// refresh starts at 1, so pulls alternate. The 1st, 3rd, … pull reloads the feed only. The
		// 2nd, 4th, … pull re-fetches the class list, whose result reselects a class and reloads
		// through initUnit. RESULT_TASK_DETAIL also calls this and advances the same counter.
		if (refresh%2==0){
			unitPresenter.classzoneUnitAuth(true);
		}else {
			onRefreshLoad();
		}
		refresh++;
	}

	private int refresh = 1;

	@Override
	public void onLoadMoreRequested() {
		// Pages using the last row's message id as the cursor, within the saved class.
		ClasszoneMsg msg = list.get(list.size() - 1);
		mPresenter.classzoneMsgListLoadmore(msg.getMsgId(),SharePrefUtil.getInstance().getClaszoneQid());
	}

	/**
	 * 刷新数据 同时显示离线数据
	 */
	private void onRefreshLoad(){
		// Offline rows are reloaded from the database before the request, because resultMsgList
		// puts them ahead of the server's first page; "0" is passed as the starting message id.
		offlineList.clear();
		offlineList.addAll(ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg());
		mPresenter.classzoneMsgListRefresh("0",SharePrefUtil.getInstance().getClaszoneQid());
	}

	@Override
	public void onErrorView(int requsetType,String errmsg) {
		super.onErrorView(requsetType,errmsg);
		// Request type 2 also wipes the cached message table and hides the header, post button and
		// title mark. Every error marks load-more as failed, so the footer offers a retry.
		if (requsetType==2){//清空列表并隐藏班级圈
			list.clear();
			initAuth(false);
			ClasszoneMsgDbUtil.getInstance().deleteAllMsg();
			adapter.notifyDataSetChanged();
		}
		adapter.loadMoreFail();
	}

	/*
	 * 重新拉取离线数据
	 * */
	private void refreshOfflineMsg() {
		// Rebuilds list without a network call: fresh offline rows from the database followed by
		// netList, the server rows loaded so far.
		offlineList.clear();
		offlineList.addAll(ClasszoneMsgOfflineDbUtil.getInstance().queryAllMsg());
		list.clear();
		if (offlineList.size()>0){
			list.addAll(offlineList);
		}
		list.addAll(netList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case RESULT_SELECT_CAMERA:
					ArrayList<String> medias = new ArrayList<>();
					// The one photo taken into photoPath is passed to the release screen.
					medias.add(photoPath);
					Intent intent = new Intent(mActivity,ClasszoneReleaseActivity.class);
					intent.putExtra("images", medias);
					startActivity(intent);
					break;
				case RESULT_SELECT_IMAGE: {
					showLoading();
					BoxingUtil.getResultPath(mActivity, data, images -> {
						if (images != null) {
							Intent intent1 = new Intent(mActivity,ClasszoneReleaseActivity.class);
							intent1.putExtra("images", (ArrayList) images);
							startActivity(intent1);

						}
					});
					hideLoading();
					break;
				}
				case RESULT_DETAIL:{
					// The detail screen returns the position it was opened for, whether the
					// message was deleted, and the edited message. A position of -1, or one at or
					// past list.size(), changes nothing.
					int position = data.getIntExtra("position",-1);
					boolean isDelete = data.getBooleanExtra("isDelete",false);
					ClasszoneMsg msg = (ClasszoneMsg) data.getSerializableExtra("msg");
					if (position>-1&&list.size()>position){
						if (isDelete){//被删除需要把信息内容从列表中删除
							list.remove(position);
						}else {
							list.set(position,msg);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				}
				case RESULT_TASK_DETAIL:{
					boolean isRefresh = data.getBooleanExtra("isRefresh",false);
					// The task screen may ask for a reload; onRefresh also advances the refresh
					// counter, so this can switch which kind of reload the next pull does.
					if (isRefresh){//需要重新加载数据
						onRefresh();
					}
					break;
				}
				case RESULT_PUNCHIN_DETAIL:{
					// Only a deletion changes the row here; no message is read back.
					int position = data.getIntExtra("position",-1);
					boolean isDelete = data.getBooleanExtra("isDelete",false);
					if (position>-1&&list.size()>position){
						if (isDelete){//被删除需要把信息内容从列表中删除
							list.remove(position);
						}
						adapter.notifyDataSetChanged();
					}
					break;
				}
				default:
					break;
			}
		}
	}

	//点击键盘
	private void onKeyboard(){
		// Only one of the emoji and keyboard buttons is visible at a time: the keyboard button
		// brings the keyboard back and hides the panel, and onEmote does the reverse.
		emoteBtn.setVisibility(View.VISIBLE);
		keyboardBtn.setVisibility(View.GONE);
		emoteView.setVisibility(View.GONE);
		contentEd.setFocusable(true);
		KeyboardUtils.showKeyboard(contentEd);
	}

	//拉起表情面板
	private void onEmote() {
		emoteBtn.setVisibility(View.GONE);
		keyboardBtn.setVisibility(View.VISIBLE);
		emoteView.setVisibility(View.VISIBLE);
		KeyboardUtils.hideKeyboard(contentEd);
	}

	//发布评论
	private void onSendComment(){
		// The target comes from the tags set by showBottomCommentView: the message id, and the id
		// of the comment being answered or "0" for a top-level comment. The input, and with it the
		// draft, is reset before the request goes out.
		String msgId = (String) bottomLayout.getTag();
		int position = (int) contentEd.getTag();
		String replyId = (String) sendBtn.getTag();
		String content = contentEd.getText().toString();
		if (TextUtils.isEmpty(content.trim())){
			showToastMsg("请输入评论内容!");
			return;
		}
		initBottomInput();
		repliePresenter.classzoneReplieAdd(msgId,replyId,content);
	}

	/**
	 * 底部评论输入弹出评论
	 * @param position
	 */
	private void showBottomCommentView(int position,String msgId,ClasszoneReplie replie){
		// Restores the draft saved for msgId, or an empty field if there is none. Then the hint
		// and the send button's reply-id tag are set for either a reply to a person or a plain
		// comment.
		contentEd.setText(commentDraftMap.get(msgId));
		if (replie!=null){
			contentEd.setHint("回复"+replie.getPersonName());
			sendBtn.setTag(replie.getId());
			keyboardBtn.setTag(replie.getPersonName());
		}else {
			contentEd.setHint("评论");
			sendBtn.setTag("0");
		}

		bottomLayout.setTag(msgId);
		contentEd.setTag(position);
		showCommentInput(position);
	}

	/**
	 * 停止媒体播放
	 */
	private void stopMediaPlay() {
		// 关闭服务
		BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_STOP, null);
	}

	//选择发布类型弹窗
	private void showMediaDialog() {
		MediaSelectDialog menuDialog = new MediaSelectDialog();
		menuDialog.show(getChildFragmentManager(), "classzone");
		// Camera and album choices return through onActivityResult, and text opens the release
		// screen empty. Video first broadcasts a stop for media playback and then starts
		// recording.
		menuDialog.setOnItemClickListener(v -> {
			switch (v.getId()) {
				case R.id.camera_btn: {
					photoPath = CameraUtil.takePicture(this, RESULT_SELECT_CAMERA);
					menuDialog.dismiss();
					break;
				}
				case R.id.photo_btn: {
					BoxingUtil.openMultipleImage(this, 30, RESULT_SELECT_IMAGE);
					menuDialog.dismiss();
					break;
				}
				case R.id.text_btn: {
					startActivity(new Intent(mActivity, ClasszoneReleaseActivity.class));
					menuDialog.dismiss();
					break;
				}
				case R.id.video_btn: {
					stopMediaPlay();
					VideoRecorderUtil.videoRecorer(mActivity, RESULT_SELECT_VIDEO, 30);
					menuDialog.dismiss();
					break;
				}
				default:
					break;
			}
		});
	}

	/**
	 * 展开评论弹窗
	 */
	private void showCommentItemDialog(ClasszoneReplie replie){
		// Offered for the user's own comment. Items are matched by their label text; delete still
		// asks for confirmation in replyDeleteDialog.
		List<String> items = new ArrayList<>();
		items.add("复制");
		items.add("删除");
		NormalListDialog dialog = new NormalListDialog();
		dialog.setItemData(items);
		dialog.setItemClickListener((position,item)->{
			if ("复制".equals(item)){
				copyText(replie.getContent());
			}else if ("删除".equals(item)){
				replyDeleteDialog(replie.getMsgId(),replie.getId());
			}
			dialog.dismiss();
		});
		dialog.show(getFragmentManager(),"classzone_item");
	}

	/**
	 * 展开评论回复弹出弹窗
	 */
	private void showCommentReplyDialog(int position,ClasszoneReplie replie){
		// Offered for someone else's comment: reply is always listed, delete only when the current
		// class has msgPower above 0.
		List<String> items = new ArrayList<>();
		items.add("回复");
		if (unit!=null){
			if (unit.getMsgPower()>0){
				items.add("删除");
			}
		}
		NormalListDialog dialog = new NormalListDialog();
		dialog.setItemData(items);
		dialog.setItemClickListener((pos,item)->{
			if ("回复".equals(item)){
				showBottomCommentView(position,replie.getMsgId(),replie);
			}else if ("删除".equals(item)){
				replyDeleteDialog(replie.getMsgId(),replie.getId());

			}
			dialog.dismiss();
		});
		dialog.show(getFragmentManager(),"classzone_item_reply");
	}

	/*
	 * 把文本复制到黏贴板
	 *
	 * */
	private void copyText(String text) {
		// Above HONEYCOMB the android.content clipboard is used; older systems use the
		// android.text one.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboardMgr = (ClipboardManager) getActivity().getSystemService(
					Context.CLIPBOARD_SERVICE);
			clipboardMgr.setText(text);
		} else {
			android.text.ClipboardManager clipboardMgr = (android.text.ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardMgr.setText(text);
		}
		showToastMsg("已复制到黏贴板");
	}

	/**
	 * 对消息进行赞
	 */
	private void msgZanAdd(String msgId){
		//先在本地添加一条临时赞（id为"0"），再请求服务器
		ClasszoneZan zan = new ClasszoneZan();
		zan.setId("0");
		zan.setCreatorId(SharePrefUtil.getInstance().getUserId());
		zan.setPersonName(String.format("%s老师",SharePrefUtil.getInstance().getTeacherName()));
		zan.setUserType(0);
		zan.setMsgId(msgId);
		zan.setqId(SharePrefUtil.getInstance().getClaszoneQid());
		zan.setCreatedate(System.currentTimeMillis());
		// The temporary like goes on the first row with this message id, and a zans list is
		// created if the row has none. Rows without an id (offline posts) are skipped.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (!TextUtils.isEmpty(msg.getMsgId())&&msg.getMsgId().equals(msgId)){
				List<ClasszoneZan> zans = msg.getZans();
				zans = zans==null?new ArrayList<>():zans;
				msg.setZans(zans);
				zans.add(zan);
				adapter.notifyDataSetChanged();
				break;
			}
		}
		zanPresenter.classzoneMsgZanAdd(msgId);
	}

	/**
	 * 对消息取消赞
	 * @param msgId
	 * @param id
	 */
	private void msgZanDel(String msgId,String id){
		zanPresenter.classzoneMsgZanDel(msgId,id);
	}

	/**
	 * 班级圈布局显示
	 * @param isShow
	 */
	private void initAuth(boolean isShow) {
		// The post button additionally needs a chosen class with msgPower above 0.
		titleView.setRightIconVisiaility(isShow&&unit!=null&&unit.getMsgPower()>0?View.VISIBLE:View.GONE);
		titleView.setTitleTextMarkVisiaility(isShow?View.VISIBLE:View.GONE);
		headerHolder.rootView.setVisibility(isShow?View.VISIBLE:View.GONE);
	}

	// ButterKnife fills these header views from rootView, and rootView itself becomes the
	// adapter's header.
	class ViewHolder{

		@BindView(R.id.header_iv)
		CircleImageView headerIv;
		@BindView(R.id.header_name)
		TextView headerName;
		@BindView(R.id.header_pv)
		TextView headerPv;
		@BindView(R.id.header_me_related)
		RelativeLayout headerMeRelated;
		@BindView(R.id.header_punchin)
		RelativeLayout headerPunchin;
		@BindView(R.id.classzone_relation_red_mark)
		ImageView redMark;

		View rootView;

		ViewHolder(View rootView){
			ButterKnife.bind(this,rootView);
			this.rootView = rootView;
		}
	}

	/*
	 * 删除消息
	 *
	 * */
	final void msgDeleteDialog(String msgId) {
		isShowDiglog = true;
		// On confirm, the cached copy is deleted at once and the id is sent as a one-element JSON
		// array. resultMsgDelete later removes the row by looking for quoted ids in the JSON it
		// receives.
		List<String> msgIdList = new ArrayList<>();
		msgIdList.add(msgId);
		NormalDialog dialog = new NormalDialog();
		dialog.setContentText("确定删除该消息吗?");
		dialog.setOnClickListener(v -> {
			ClasszoneMsgDbUtil.getInstance().deleteMsgByMsgId(msgId);
			mPresenter.classzoneMsgDelete(GsonUtil.getInstance().toJson(msgIdList));
			dialog.dismiss();
		});
		dialog.show(getFragmentManager(), "classzone_msg_delete");
		isShowDiglog = false;
	}

	/*
	 * 删除回复
	 *
	 * */
	private void replyDeleteDialog(String msgId,String replieId) {
		isShowDiglog = true;
		NormalDialog dialog = new NormalDialog();
		dialog.setContentText("确定删除该评论吗?");
		dialog.setOnClickListener(v -> {
			repliePresenter.classzoneReplieDel(msgId,replieId);
			dialog.dismiss();
		});
		dialog.show(getFragmentManager(), "classzone_msg_delete");
		isShowDiglog = false;
	}

	/**
	 * 删除离线数据
	 * @param tempId
	 */
	private void offlineMsgDeleteDialog(String tempId){
		// Offline posts are deleted by tempId from the offline table only, with no server call,
		// and refreshOfflineMsg then rebuilds the list.
		NormalDialog dialog = new NormalDialog();
		dialog.setContentText("确定删除该消息吗?");
		dialog.setOnClickListener(v->{
			ClasszoneMsgOfflineDbUtil.getInstance().deleteMsgByTempId(tempId);
			refreshOfflineMsg();
			dialog.dismiss();
		});
		dialog.show(getFragmentManager(), "classzone_msg_delete");
	}

	@Override
	public void onLoadState() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void resultClasszoneUnitAuth(List<School> schoolList, List<UnitInfo> unitList) {
		this.unitList.clear();
		this.unitList.addAll(unitList);
		String qid = SharePrefUtil.getInstance().getClaszoneQid();
		if (unitList.size()>0){
			// The saved class id picks the class; if it is empty or not in the new list, index 0
			// is used. E.g. a saved id matching the third entry gives index 2. An empty list hides
			// the class circle instead.
			int index = 0;
			if (!TextUtils.isEmpty(qid)){
				for (int i=0;i<unitList.size();i++){
					if (unitList.get(i).getqId().equals(qid)){
						index = i;
						break;
					}
				}
			}
			initUnit(unitList.get(index));
			initAuth(true);
		}else {
			initAuth(false);
		}
	}

	@Override
	public void resultMsgDelete(String msgIdJson) {
		Iterator<ClasszoneMsg> iterator = list.iterator();
		while (iterator.hasNext()){
			ClasszoneMsg msg = iterator.next();
			// msgIdJson is the JSON array text of the deleted ids, matched here by quoted id. At
			// most one message is removed from each list.
			if (msgIdJson.contains("\"" + msg.getMsgId() + "\"")){
				iterator.remove();
				adapter.notifyDataSetChanged();
				break;
			}
		}
		// netList is kept in step so a later refreshOfflineMsg cannot bring the deleted row back.
		Iterator<ClasszoneMsg> iterator1 = netList.iterator();
		while (iterator1.hasNext()){
			ClasszoneMsg msg = iterator1.next();
			if (msgIdJson.contains("\"" + msg.getMsgId() + "\"")){
				iterator1.remove();
				break;
			}
		}
	}

	@Override
	public void resultQuanInfo(CzQuanInfo quanInfo) {
		// The header's click listeners are set only here, so header taps do nothing until the
		// first info arrives.
		headerHolder.headerName.setText(quanInfo.getUserName());
		headerHolder.headerPv.setText("今日: "+quanInfo.getTodayPv()+"     "+"总量: "+quanInfo.getTotalPv());
		headerHolder.headerIv.setImageUrl(ImageUtil.headerPicByUserId(quanInfo.getUserId()),R.mipmap.head_portrait_icon,
				R.mipmap.head_portrait_icon);

		headerHolder.headerMeRelated.setOnClickListener(v->{
			startActivity(new Intent(mActivity,ClasszoneMeRelatedActivity.class));
		});
		headerHolder.headerPunchin.setOnClickListener(v->{
			UmengEvent.onEvent(mActivity,"zoneMission");
			startActivity(new Intent(mActivity,PunchinTaskActivity.class));
		});

	}

	@Override
	public void resultMsgDetail(ClasszoneMsg msg) {
		// A pushed post fetched by id goes to index 0, above any offline rows.
		list.add(0,msg);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void resultMsgList(boolean isRefresh,List<ClasszoneMsg> msgList) {
		// A refresh replaces everything with offline rows followed by the first page; otherwise
		// the page is appended. A page of 10 or more keeps load-more going, and fewer ends it.
		// E.g. a page of 7 rows calls loadMoreEnd and the footer stops asking.
		if (isRefresh){//刷新数据需要添加离线数据
			list.clear();
			netList.clear();
			list.addAll(offlineList);
		}
		netList.addAll(msgList);
		list.addAll(msgList);
		if (msgList.size()>=10) {
			adapter.loadMoreComplete();
		} else {
			adapter.loadMoreEnd();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void resultMsgZanAdd(String msgId, ClasszoneZan zan) {
		// On the first row with this id, the current user's temporary like (id "0", userType 0) is
		// replaced by the server's like. If that row has no zans list, the whole feed reloads
		// instead.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (msgId.equals(msg.getMsgId())){
				List<ClasszoneZan> zans = msg.getZans();
				if (zans!=null){
					Iterator iterator = zans.iterator();
					while (iterator.hasNext()){
						ClasszoneZan zan1 = (ClasszoneZan) iterator.next();
						if (zan1.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
								&&zan1.getUserType()==0){
							if ("0".equals(zan1.getId())){
								iterator.remove();
								break;
							}
						}
					}
					zans.add(zan);
					adapter.notifyDataSetChanged();
					break;
				}else {
					onRefreshLoad();
					break;
				}
			}
		}
	}

	@Override
	public void resultMsgZanDel(String msgId, String id) {
		// Removes the first like on the row made by the current user with userType 0, whatever its
		// id. The same path serves the "0" case, where no server call was made.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (msgId.equals(msg.getMsgId())){
				List<ClasszoneZan> zans = msg.getZans();
				if (zans!=null){
					Iterator iterator = zans.iterator();
					while (iterator.hasNext()){
						ClasszoneZan zan = (ClasszoneZan) iterator.next();
						if (zan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
								&&zan.getUserType()==0){
							iterator.remove();
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void resultMsgReplieAdd(String msgId, ClasszoneReplie replie) {
		// The row is matched by the reply's own msgId, not the msgId argument. Before appending,
		// one reply by the current user that has no id yet is dropped. Pushed comments from other
		// users arrive here too. A row with no replies list triggers a full reload.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (replie.getMsgId().equals(msg.getMsgId())){
				List<ClasszoneReplie> replies = msg.getReplies();
				if (replies!=null){
					Iterator iterator = replies.iterator();
					while (iterator.hasNext()){
						ClasszoneReplie zan1 = (ClasszoneReplie) iterator.next();
						if (TextUtils.isEmpty(zan1.getId())){
							if (SharePrefUtil.getInstance().getUserId().equals(zan1.getCreatorId())){
								iterator.remove();
								break;
							}
						}
					}
					replies.add(replie);
					adapter.notifyDataSetChanged();
					break;
				}else {
					onRefreshLoad();
					break;
				}
			}
		}
	}

	@Override
	public void resultMsgReplieDel(String msgId, String id) {
		// Removes the reply whose id equals id from the first matching row; a row with no replies
		// list reloads the feed.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (msgId.equals(msg.getMsgId())){
				List<ClasszoneReplie> replies = msg.getReplies();
				if (replies!=null){
					Iterator iterator = replies.iterator();
					while (iterator.hasNext()){
						ClasszoneReplie zan = (ClasszoneReplie) iterator.next();
						if (zan.getId().equals(id)){
							iterator.remove();
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}else {
					onRefreshLoad();
				}
				break;
			}
		}
	}

	@Override
	public void onResume() {
		// The related-to-me mark is re-read every time the fragment resumes.
		super.onResume();
		tabMark();
	}

	/**
	 * 与我相关是否显示红点
	 */
	private void tabMark(){
		boolean relation = SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_CLASSZONE_MARK_RELATION,false);
		if (relation){//与我相关有新消息
			headerHolder.redMark.setVisibility(View.VISIBLE);
		}else {
			headerHolder.redMark.setVisibility(View.GONE);
		}
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ReceiverCommon.CLASSZONE_REFRESH_LIST)){
				String qid = intent.getStringExtra("qId");
				String currentQid = SharePrefUtil.getInstance().getClaszoneQid();
				// A refresh for no class or for the current class reloads the feed. One for
				// another class already in unitList switches to it. One for an unknown class
				// re-fetches the class list.
				if (TextUtils.isEmpty(qid)||qid.equals(currentQid)){
					onRefreshLoad();
				}else {
					UnitInfo info = null;
					for (UnitInfo unit :unitList){
						if (unit.getqId().equals(qid)){
							info = unit;
							break;
						}
					}
					if (info!=null){
						SharePrefUtil.getInstance().saveClasszoneQid(info.getqId());
						initUnit(info);
					}else {
						unitPresenter.classzoneUnitAuth(true);
					}
				}
			}else if (action.equals(ReceiverCommon.CLASSZONE_REFRESH_OFFLINE_LIST)){
				refreshOfflineMsg();
			}else if (action.equals(ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE)){
				String tempId = intent.getStringExtra("tempId");
				int progress = intent.getIntExtra("cz_progress",0);
				// Progress marks the offline post as uploading (state 2) and stores its
				// percentage. The rows in offlineList are the same objects refreshOfflineMsg and
				// resultMsgList put into list, so the shown row changes too.
				for (ClasszoneMsg classzoneMsg :offlineList){
					if (!TextUtils.isEmpty(classzoneMsg.getTempId())&&classzoneMsg.getTempId().equals(tempId)){
						classzoneMsg.setSendState(2);
						classzoneMsg.setProgress(progress);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}else if (action.equals(ReceiverCommon.CLASSZONE_UPLOAD_STATE)){
				String tempId = intent.getStringExtra("tempId");
				int state = intent.getIntExtra("state",0);
				// The reported state replaces the row's send state; a state above 2 is what later
				// allows offlineMsgResend.
				for (ClasszoneMsg classzoneMsg :offlineList){
					if (!TextUtils.isEmpty(classzoneMsg.getTempId())&&classzoneMsg.getTempId().equals(tempId)){
						classzoneMsg.setSendState(state);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}else if (action.equals(ReceiverCommon.PUSH_CLASSZONE)){//消息推送通知
				ClasszonePushReceiveBean receiveBean = (ClasszonePushReceiveBean) intent.getSerializableExtra("push_classzone");
				initPushClasszone(receiveBean);
			}
		}
	};

	/**
	 * 注册广播接收器
	 */
	private void regReceiver(){
		// Registered in init and removed in onDestroyView.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ReceiverCommon.CLASSZONE_REFRESH_LIST);
		intentFilter.addAction(ReceiverCommon.CLASSZONE_REFRESH_OFFLINE_LIST);
		intentFilter.addAction(ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE);
		intentFilter.addAction(ReceiverCommon.CLASSZONE_UPLOAD_STATE);
		intentFilter.addAction(ReceiverCommon.PUSH_CLASSZONE);
		BroadcastUtils.registerReceiver(mActivity, receiver, intentFilter);
	}

	/**
	 * 取消注册消息接收器
	 */
	private void unRegRecviver() {
		if (receiver != null) {
			BroadcastUtils.unregisterReceiver(mActivity, receiver);
		}
	}

	/**
	 * 初始化推送的班级圈的数据 主要实时刷新，点赞，评论
	 */
	private void initPushClasszone(ClasszonePushReceiveBean receiveBean){
		tabMark();
		// The mark is refreshed either way, but pushes change the list only while the fragment is
		// visible to the user. Type 1 fetches a new post of the current class. Types 2 and 3 apply
		// likes and comments made by other users in the current class.
		if (getUserVisibleHint()){
			if (receiveBean.getMsgType()==1&&receiveBean.getqId().equals(SharePrefUtil.getInstance().getClaszoneQid())){//普通消息
				isShowDiglog = false;
				mPresenter.classzoneMsgDetail(receiveBean.getMsgId());
			}else if (receiveBean.getMsgType()==2){//点赞消息
				ClasszoneZan zan = receiveBean.getZan();
				if (zan.getqId().equals(SharePrefUtil.getInstance().getClaszoneQid())&&
						!zan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())){
					resultPushMsgZanAdd(receiveBean.getZan().getMsgId(),receiveBean.getZan());
				}
			}else if (receiveBean.getMsgType()==3){//评论消息
				ClasszoneReplie replie = receiveBean.getReply();
				if (replie.getqId().equals(SharePrefUtil.getInstance().getClaszoneQid())&&
						!replie.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())){
					resultMsgReplieAdd(receiveBean.getReply().getMsgId(),receiveBean.getReply());
				}
			}
		}

	}

	/**
	 * push点赞消息刷新
	 */
	private void resultPushMsgZanAdd(String msgId, ClasszoneZan zan){
		// Unlike resultMsgZanAdd, any earlier like by the same creator is removed before
		// appending, so repeated pushes for one person leave a single entry.
		for (int i =0;i<list.size();i++){
			ClasszoneMsg msg = list.get(i);
			if (msgId.equals(msg.getMsgId())){
				List<ClasszoneZan> zans = msg.getZans();
				if (zans!=null){
					Iterator iterator = zans.iterator();
					while (iterator.hasNext()){
						ClasszoneZan zan1 = (ClasszoneZan) iterator.next();
						if (zan1.getCreatorId().equals(zan.getCreatorId())){
							iterator.remove();
							break;
						}
					}
					zans.add(zan);
					adapter.notifyDataSetChanged();
					break;
				}else {
					onRefreshLoad();
					break;
				}
			}
		}

	}

	/**
	 * 列表页点击评论显示评论框时，滚动列表使评论的条目位于输入框上方
	 */
	private void listViewScollToBottom(int position){
		// The data position becomes a child index: +1 skips the header at adapter position 0, and
		// subtracting the first visible position counts only attached children. E.g. position 5
		// with first visible 3 reads child 3. A row that is not on screen gives a height of 0.
		int first = llm.findFirstVisibleItemPosition();
		llm.findLastVisibleItemPosition();
		View item = llm.getChildAt(position + 1 - first);
		int top = 0;
		if (item!=null){
			top = item.getTop();
		}
		int bottom = 0;
		if (item!=null){
			bottom = item.getBottom();
		}
		Log.e("1111===","top = "+top+" : bottom="+bottom);
		offsetPX(position,bottom-top);
	}


	// Works out how far below the list top the row is placed so it ends just above the input bar
	// and keyboard. Take a 1920 px screen, a 48dp title of 144 px, a 300 px row, a 150 px bar and
	// keyH 800: 1920-144-300-150-800 gives 526. When keyH is 200 or less, 800 is subtracted
	// instead.
	private void offsetPX(int position,int offset) {
		int width = 0;
		int height = 0;
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		int dpHeight = DimenUtils.dp2px(48);//标题栏高度
		int statusH = WindowUtils.getStatusBarHeight(getContext());
		int locationMapH = DimenUtils.dp2px(70);
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// The bar is measured unconstrained, so a height is known even when it has not been laid
		// out yet.
		bottomLayout.measure(w, h);
		int kbHeight = bottomLayout.getMeasuredHeight();//底部输入布局高度
		int kbWidth = bottomLayout.getMeasuredWidth();
		Log.e("---","屏幕高:"+height+": title高= "+dpHeight+" : 状态栏: "+statusH+" : layout = "+kbHeight+" : offset = "+((height-dpHeight)-statusH-kbHeight-offset-locationMapH));
		int locationY = position;
		// When the row had a measured height, the scroll target steps back one position.
		if (offset>0){//上滑
			locationY = locationY-1;
		}
		int targetPosition = (height-dpHeight-offset-kbHeight);//高度算法
		//键盘高度未知时按800估算
		targetPosition = keyH<200?targetPosition-800:targetPosition-keyH;
		linearManagerScrollToPosition(locationY,targetPosition);
	}

	boolean isKey = false;

	//监听键盘打开
	private void keyborad(int position){
		// After each layout, the keyboard height is taken as the root height minus the visible
		// window height. E.g. 2160 minus a 1300 px frame gives 860, which is above 200, so it is
		// stored in keyH and one scroll follows.
		mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Once a height has been captured, the listener removes itself and keyH stays
				// fixed.
				if (isKey){
					mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					return;
				}
				Rect r = new Rect();
				mainView.getWindowVisibleDisplayFrame(r);
				int screenHeight = mainView.getRootView().getHeight();
				int keypadHeight = screenHeight - (r.bottom - r.top);
				Log.e("Keyboard Size",keypadHeight+"");
				if (keypadHeight>200){
					isKey = true;
					keyH = keypadHeight;
					mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					// Posted so the scroll runs after the current layout pass has finished.
					mHandler.post(()->{
						listViewScollToBottom(position);
					});
				}
			}
		});
	}

	Handler mHandler = new Handler();
	// scrollToPositionWithOffset puts the item's top offset pixels below the top of the list.
	private void linearManagerScrollToPosition(int position,int offset) {
		Log.e("off",offset+"");
		mHandler.post(()->{
			mActivity.runOnUiThread(()->{
				llm.scrollToPositionWithOffset(position, offset);
			});
		});
	}

	@Override
	public void onDestroyView() {
		// The receiver is removed before the views are torn down, because its callbacks update
		// them.
		unRegRecviver();
		super.onDestroyView();
	}

	/**
	 * 点击评论回调
	 * @param position
	 * @param msgId
	 * @param reply
	 */
	@Override
	public void onItemComment(int position,String msgId,ClasszoneReplie reply) {
		// No reply means a new comment on msgId. A tap on the user's own reply offers copy or
		// delete, and a tap on someone else's offers reply.
		if (reply==null){
			showBottomCommentView(position,msgId,reply);
		}else {
			if (SharePrefUtil.getInstance().getUserId().equals(reply.getCreatorId())){//自己的评论不需要回复
				showCommentItemDialog(reply);
			}else {
				showCommentReplyDialog(position,reply);
			}
		}
	}

	@Override
	public void onClickImage(int position,int cur,ClasszoneMsg msg) {
		// A posted message with more than 9 files where the tapped index is 8 opens the detail
		// screen instead. E.g. 12 files and a tap on the 9th tile. Offline rows (no msgId) and all
		// other taps open the browser at index cur.
		if (!TextUtils.isEmpty(msg.getMsgId())){
			if (msg.getFiles().size()>9&&cur==8){
				Intent intent = new Intent(mActivity,ClasszoneMsgDetailActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("msg",msg);
				intent.putExtra("qId",msg.getqId());
				startActivityForResult(intent, RESULT_DETAIL);
				return;
			}
		}
		Intent intent = new Intent(mActivity, MediaBrowseActivity.class);
		intent.putExtra("position",cur);
		intent.putExtra("files", (ArrayList) msg.getFiles());
		startActivity(intent);
	}

	@Override
	public void onClickVideo(int position, ClasszoneMsg msg) {
		// The message's first file is the one played.
		FileBean fileBean = (FileBean) msg.getFiles().get(0);
		Intent intent = new Intent(mActivity, VideoPlayActivity.class);
		intent.putExtra("filebean", fileBean);
		startActivity(intent);
	}

	/**
	 * 缺省页
	 * @param icon_id
	 */
	private void initEmptyView(int icon_id) {
		ItemEmptyView emptyView = new ItemEmptyView(mActivity);
		emptyView.initData(icon_id);
		adapter.setEmptyView(emptyView);
	}

}
