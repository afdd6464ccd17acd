/*
 * Shows a paged list of punch-in messages for one clock task and student, with pull-to-refresh,
 * load-more paging, likes, comments, deletion and complaints. Taps from the adapter and popups
 * become PunchinPresenter requests. Results come back through the result* callbacks, which edit
 * the shared list in place and then notify the adapter. A like is shown at once as a local entry
 * with id "0" and is swapped for the server's record when the request succeeds. Paging passes the
 * last message id as a cursor. Refresh always passes "0", and a page with fewer than 20 results
 * ends load-more.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.interfaces.IPunchinMsgListener;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.ClasszoneCommentDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Describe: (打卡消息列表)
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinAllActivity extends PunchinBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IPunchinMsgListener {
	@BindView(R.id.title_view)
	TitleBarView titleView;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.refresh_layout)
	SwipeRefreshLayout refreshLayout;
	@PresenterVariable
	private PunchinPresenter presenter;

	private LinearLayoutManager llm;
	private PunchinAdapter adapter;
	private String clockId;
	private String stuId;
	/**
	 * Request code for the detail screen; onActivityResult acts only on results that carry this
	 * code.
	 */
	private final int RESULT_DETAIL = 10;
	/**
	 * The same list object is handed to PunchinAdapter, and every callback mutates it and then
	 * calls notifyDataSetChanged, so rows and data stay in step.
	 */
	private List<Punchin> list = new ArrayList<>();
	/**
	 * Set from the "dateType" extra in initData and forwarded unchanged with every list request.
	 */
	private int dataType = 1;

	@Override
	public void onCreateActivity(@Nullable Bundle savedInstanceState) {
		// Order matters: initEvent attaches listeners to the adapter that initView creates, and
		// initData starts the first request, whose result needs the adapter in place.
		initView();
		initEvent();
		initData();
	}

	private void initView() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
		adapter = new PunchinAdapter(list);
		adapter.setOnLoadMoreListener(this, recyclerView);
		adapter.setFunctionListener(this);
		llm = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(llm);
		adapter.setHeaderAndEmpty(true);
		recyclerView.setAdapter(adapter);
		initEmptyView(R.mipmap.punchin_empty_msg_icon);
		adapter.setLoadMoreView(new CustomLoadMoreView());
	}

	private void initEvent() {
		titleView.setLeftClick(view -> onBackPressed());

		adapter.setOnItemClickListener((adapter, view, position) -> {
			Punchin msg = (Punchin) adapter.getItem(position);
			Intent intent = new Intent(activity,PunchinDetailActivity.class);
			intent.putExtra("msgId",msg.getMsgId());
			// The row position goes to the detail screen and comes back in onActivityResult, where
			// it picks the row to replace or remove.
			intent.putExtra("position",position);
			startActivityForResult(intent,RESULT_DETAIL);
		});

		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			Punchin msg = (Punchin) adapter.getItem(position);
			switch (view.getId()) {
				case R.id.punchin_btn:
					Intent intent = new Intent(activity,PunchinTaskDetailActivity.class);
					intent.putExtra("clockId",msg.getClockId());
					intent.putExtra("clockName",msg.getTitle());
					startActivity(intent);
					break;
				case R.id.more_btn:
					// 2: 自己发布的消息, 1: 他人发布的消息
					int type = msg.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) ? 2 : 1;
					new ClasszoneMorePopupwindow().show(activity, view,
							type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
								@Override
								public void onComplain() {
									Intent intent = new Intent(activity, PunchinComplainActivity.class);
									intent.putExtra("msgId",msg.getMsgId());
									startActivity(intent);
								}

								@Override
								public void onDelete() {
									msgDeleteDialog(msg.getMsgId());
								}
							});
					break;
				case R.id.zan_btn:
					// Three cases: an empty zanId adds a like; "0" is removed only locally with no
					// request; any other value is sent to the server for deletion.
					String zanId = msg.getZanId();
					if (TextUtils.isEmpty(zanId)) {
						// Fixed display name for the like; msgZanAdd falls back to the same name
						// when it is given an empty one.
						String personName = "家长";
						msgZanAdd(personName, msg.getMsgId());
					} else {
						if ("0".equals(zanId)) {
							// 本地点赞尚未提交成功, 直接移除
							resultPunchinMsgZanDel(msg.getMsgId(), zanId);
						} else {
							msgZanDel(msg.getMsgId(), zanId);
						}
					}
					break;
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		clockId = intent.getStringExtra("clockId");
		stuId = intent.getStringExtra("stuId");
		// The key is "dateType"; a caller using any other key gets the default 1.
		dataType = intent.getIntExtra("dateType",1);
		// The first load goes through the same path as pull-to-refresh.
		onRefresh();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			if(requestCode == RESULT_DETAIL){
				// Defaults to -1 and is checked against the list size, so a missing or stale
				// position changes nothing: with 5 rows, position 5 is ignored.
				int position = data.getIntExtra("position",-1);
				boolean isDelete = data.getBooleanExtra("isDelete",false);
				Punchin punchin = (Punchin) data.getSerializableExtra("msg");
				if(position > -1 && list.size() > position){
					if(isDelete){
						list.remove(position);
					}else {
						// Otherwise the serialized Punchin returned by the detail screen replaces
						// the row object.
						list.set(position, punchin);
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private void doPunchinMsgList(String lastMsgId) {
		// lastMsgId is the paging cursor: "0" from refresh or an empty list, otherwise the id of
		// the last row shown.
		presenter.punchinMsgList(stuId,clockId,dataType,lastMsgId);
	}

	private void initEmptyView(int drawable) {
		ItemEmptyView itemEmptyView = new ItemEmptyView(activity);
		itemEmptyView.initData(drawable);
		adapter.setEmptyView(itemEmptyView);
	}

	private void msgZanAdd(String personName, String msgId) {
		// 点赞
		PunchinZan zan = new PunchinZan();
		// Id "0" marks the like as local and unconfirmed; resultPunchinMsgZanAdd looks for this id
		// to drop it, and the like-button handler uses it to skip the server delete.
		zan.setId("0");
		zan.setCreatorId(SharePrefUtil.getInstance().getUserId());
		zan.setPersonName(TextUtils.isEmpty(personName) ? "家长" : personName);
		zan.setMsgId(msgId);
		zan.setUserType(0);
		zan.setqId(SharePrefUtil.getInstance().getClaszoneQid());
		zan.setCreatedate(System.currentTimeMillis());
		// Only the first message with a matching id gets the local like; messages without an id
		// are skipped, and the request below is sent even if no row matched.
		for (int i=0; i<list.size(); i++) {
			Punchin msg = list.get(i);
			if (TextUtils.isEmpty(msg.getMsgId())) {
				continue;
			}
			if (msg.getMsgId().equals(msgId)) {
				List<PunchinZan> zans = msg.getZans();
				if (zans == null) {
					zans = new ArrayList<>();
					msg.setZans(zans);
				}
				zans.add(zan);
				adapter.notifyDataSetChanged();
				break;
			}
		}

		// The request is sent after the local update, so the like appears before the server
		// answers.
		presenter.punchinMsgZan(msgId);
	}

	@Override
	public void resultPunchinMsgReplyAdd(String id, PunchinReplie reply) {
		// 成功
		for (int i = 0; i < list.size(); i++) {
			Punchin classzone = list.get(i);
			if (reply.getMsgId().equals(list.get(i).getMsgId())) {
				List<PunchinReplie> replies = classzone.getReplies();
				if (replies != null) {
					// 去掉本地未提交的评论数据
					Iterator<PunchinReplie> it = replies.iterator();
					while (it.hasNext()) {
						PunchinReplie r1 = it.next();
						// A local pending reply is recognised by an empty id together with the
						// current user as creator.
						if (TextUtils.isEmpty(r1.getId()) &&
								SharePrefUtil.getInstance().getUserId().equals(r1.getCreatorId())) {
							it.remove();
							break;
						}
					}
					replies.add(reply);
					adapter.notifyDataSetChanged();
					break;
				} else {
					// 重新执行访问接口
					doPunchinMsgList("0");
					break;
				}
			}
		}
	}

	@Override
	public void resultPunchinMsgReplyDel(String msgId, String replyId) {
		// 成功
		for (int i = 0; i < list.size(); i++) {
			Punchin classzone = list.get(i);
			if (msgId.equals(list.get(i).getMsgId())) {
				List<PunchinReplie> replies = classzone.getReplies();
				if (replies != null) {
					// 去掉指定评论数据
					Iterator<PunchinReplie> it = replies.iterator();
					while (it.hasNext()) {
						PunchinReplie r1 = it.next();
						String replyId1 = r1.getId();
						if (replyId1.equals(replyId)) {
							it.remove();
							break;
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					// 重新执行访问接口
					doPunchinMsgList("0");
				}
				break;
			}
		}
	}

	private void msgZanDel(String msgId, String zanId){
		presenter.punchinMsgZanDel(msgId,zanId);
	}

	// 展示访问loading...
	@Override
	public void showLoading() {
		// The full loading view appears only while the list is empty, so refreshing or paging over
		// existing rows does not cover them.
		if (list.size() == 0) {
			super.showLoading();
		}
	}

	@Override
	public void onLoadMoreRequested() {
		String lastId;
		// Cursor for the next page: if the last row's id is "105", the request passes "105"; with
		// no rows it passes "0".
		if (this.list.size() == 0) {
			lastId = "0";
		} else {
			lastId = list.get(list.size()-1).getMsgId();
		}
		doPunchinMsgList(lastId);
	}

	@Override
	public void onErrorView(int code, String msg) {
		super.onErrorView(code, msg);
		// Marks the load-more footer as failed so it leaves its loading state after an error.
		adapter.loadMoreFail();
	}

	@Override
	public void onLoadState() {
		// Stops the pull-to-refresh spinner once a request has finished.
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		doPunchinMsgList("0");
	}

	// 功能点击事件
	@Override
	public void onItemComment(int position, String msgId, PunchinReplie reply) {
		// A null reply means commenting on the message itself; a tap on the user's own reply opens
		// copy/delete, and a tap on anyone else's opens an input aimed at that reply.
		if (reply == null) {
			showCommentPopup(position, msgId, reply);
		} else {
			if (SharePrefUtil.getInstance().getUserId().equals(reply.getCreatorId())) {
				showCommentItemDialog(reply);
			} else {
				showCommentPopup(position, msgId, reply);
			}
		}
	}

	@Override
	public void onClickImage(int position, int index, Punchin msg) {
		previewImage(index, (ArrayList<FileBean>) msg.getFileList());
	}

	@Override
	public void onClickVideo(int position, Punchin msg) {
		// Only the first attached file is previewed, so a video message must have at least one
		// file.
		previewVideo(msg.getFileList().get(0));
	}

	// 访问列表数据回调
	@Override
	public void resultPunchinMsgList(boolean isRefresh, List<Punchin> results) {
		// A refresh replaces the rows; any other page is appended.
		if (isRefresh) {
			list.clear();
		}
		list.addAll(results);
		// A page of 20 or more keeps load-more open; 7 results, for example, call loadMoreEnd and
		// stop paging.
		if (results.size() >= 20) {
			adapter.loadMoreComplete();
		} else{
			adapter.loadMoreEnd();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void resultPunchinMsgDel(String msgId) {
		// Removes only the first row with this message id.
		Iterator<Punchin> it = list.iterator();
		while (it.hasNext()) {
			Punchin punchin = it.next();
			if (msgId.equals(punchin.getMsgId())) {
				it.remove();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void resultPunchinMsgZanAdd(String msgId, PunchinZan zan) {
		for (int i=0; i<list.size(); i++) {
			Punchin msg = list.get(i);
			if (msgId.equals(msg.getMsgId())) {
				List<PunchinZan> zans = msg.getZans();
				if (zans != null) {
					Iterator<PunchinZan> it =  zans.iterator();
					while (it.hasNext()) {
						PunchinZan zan_del = it.next();
						if (zan_del.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
								&& zan_del.getUserType() == 0
								&& "0".equals(zan_del.getId())) {
							it.remove();
							break;
						}
					}
					zans.add(zan);
					adapter.notifyDataSetChanged();
				} else {
					// 重新执行列表接口
					onRefresh();
				}
				break;
			}
		}
	}

	@Override
	public void resultPunchinMsgZanDel(String msgId, String zanId) {
		for (int i=0; i<list.size(); i++) {
			Punchin msg = list.get(i);
			if (msgId.equals(msg.getMsgId())) {
				List<PunchinZan> zans = msg.getZans();
				if (zans != null) {
					// 去掉指定点赞数据
					Iterator<PunchinZan> it =  zans.iterator();
					while (it.hasNext()) {
						PunchinZan zan = it.next();
						String zanId_del = zan.getId();
						if (zanId_del.equals(zanId)) {
							it.remove();
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
				break;
			}
		}
	}

	// 消息删除对话框
	final void msgDeleteDialog(String msgId) {
		// The delete request is sent only when the user confirms; the row leaves the list later,
		// in resultPunchinMsgDel.
		final NormalDialog dialog = new NormalDialog();
		dialog.setContentText("确定删除该消息吗?");
		dialog.setOnClickListener(view -> {
			presenter.punchinMsgDel(msgId);
			dialog.dismiss();
		});
		dialog.show(getSupportFragmentManager(),"classzone_msg_delete");
	}

	/**
	 * Describe:  展示评论输入框
	 **/
	private void showCommentPopup(final int position, String msgId, PunchinReplie reply) {
		final ClasszoneCommentDialog commentPopup = new ClasszoneCommentDialog();
		// 设置回复对象
		if (reply != null) {
			// Sets the reply target's id and name; with no reply set, the comment goes on the
			// message, and the listener receives the replyId chosen here.
			commentPopup.setReply(reply.getId(), reply.getPersonName());
		}
		commentPopup.setCommentListener((replyId, content) -> {
			// Input that is blank after trimming is rejected, and the dialog stays open.
			if (TextUtils.isEmpty(content.trim())) {
				showToastMsg("请输入评论内容!");
				return;
			}
			presenter.punchinMsgReply(msgId, replyId, content);
			commentPopup.dismiss();
		});
		commentPopup.show(getSupportFragmentManager(),"classzone_detail_comment");
	}

	// 单个评论条目的点击选择对话框
	private void showCommentItemDialog(final PunchinReplie reply) {
		List<String> data = new ArrayList<>();
		data.add("复制");
		data.add("删除");

		final NormalListDialog dialog = new NormalListDialog();
		dialog.setItemData(data);
		dialog.setItemClickListener((position, content) -> {
			// The choice is matched by its label text, so these strings must stay identical to the
			// ones added to data above.
			if ("复制".equals(content)) {
				// 复制评论内容
				SysUtils.copyText(activity,reply.getContent());
			} else if ("删除".equals(content)) {
				// 删除评论
				replyDeleteDialog(reply.getMsgId(), reply.getId());
			}
			dialog.dismiss();
		});
		dialog.show(getSupportFragmentManager(),"classzone_item");
	}

	// 单个评论条目删除对话框
	private void replyDeleteDialog(String msgId, String replyId) {
		final NormalDialog dialog = new NormalDialog();
		dialog.setContentText("确定删除该评论吗?");
		dialog.setOnClickListener(view -> {
			presenter.punchinMsgReplyDel(msgId, replyId);
			dialog.dismiss();
		});
		dialog.show(getSupportFragmentManager(),"punchin_msg_reply_delete");
	}

	@Override
	public int getLayoutRes() {
		return R.layout.punchin_activity_all_msg;
	}
}
