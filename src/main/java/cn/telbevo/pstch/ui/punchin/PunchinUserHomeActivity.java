/*
 * Shows one student's punch-in home: a header with avatar, name, like count, a progress bar and a
 * day grid, above a paged list of that student's punch-in messages. Loading starts from the
 * clockId and stuId extras. The presenter's home result fills the header and then requests the
 * first message page, and later pages are requested from the last loaded msgId. Likes, comments
 * and deletions go to the presenter and come back through the result* callbacks, which edit the
 * shared list in place and refresh the adapter. A new like appears at once as a local placeholder
 * and is swapped for the server's copy when it is confirmed.
 */
package cn.telbevo.pstch.ui.punchin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.SysUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinAdapter;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinDayAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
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
import cn.telbevo.pstch.view.emptyview.ItemEmptyViewTop;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {PunchinPresenter.class})
public class PunchinUserHomeActivity extends PunchinBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        IPunchinMsgListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager llm;
    private PunchinAdapter adapter;

    @PresenterVariable
    private PunchinPresenter mPresenter;
    private ViewHolder headerHolder;

    // Request code for the detail screen; onActivityResult handles only results that carry this
    // code.
    private final int RESULT_DETAIL = 10;

    // Sent unchanged as the data type argument of every message-list request.
    private final int dataType = 3;
    // Passed to the adapter's constructor and then changed in place; each change is followed by an
    // adapter notify.
    private List<Punchin> list = new ArrayList<>();
    private String stuId;
    private String clockId;
    // Null until the home result arrives. The header button and doPunchinMsgList both depend on
    // it.
    private PunchinHome punchinHome;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before initEvent registers its listeners. intiData runs last
        // because it starts the first request.
        intiView();
        initEvent();
        intiData();
    }

    private void intiView() {
        initHeaderView();
        adapter = new PunchinAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        // Lets the header stay visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setFunctionListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        recyclerView.addOnItemTouchListener(itemTouchListener);
        // The position goes to the detail screen and comes back in its result, so onActivityResult
        // can replace or remove the same list entry.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Punchin punchin = (Punchin) adapter.getItem(position);
            Intent intent = new Intent(activity, PunchinDetailActivity.class);
            intent.putExtra("msgId", punchin.getMsgId());
            intent.putExtra("position", position);
            startActivityForResult(intent, RESULT_DETAIL);
        });
        adapter.setOnItemChildClickListener((adapter, view1, position1) -> {
            Punchin punchin = (Punchin) adapter.getItem(position1);
            switch (view1.getId()) {
                case R.id.zan_btn:                          //赞
                    String zanId = punchin.getZanId();
                    // No zanId means the user has not liked the message, so a like is added. A
                    // zanId of "0" only removes the local zan whose id is "0" and sends no
                    // request. Any other id asks the server to delete that like.
                    if (TextUtils.isEmpty(zanId)) {
                        msgZanAdd("家长", punchin.getMsgId());
                    } else if ("0".equals(zanId)) {
                        resultPunchinMsgZanDel(punchin.getMsgId(), zanId);
                    } else {
                        msgZanDel(punchin.getMsgId(), zanId);
                    }
                    break;
                case R.id.punchin_btn:                      //打卡
                    Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
                    intent.putExtra("clockId", punchin.getClockId());
                    intent.putExtra("clockName", punchin.getTitle());
                    startActivity(intent);
                    break;
                case R.id.more_btn:                        //Item操作
                    // Type 2 is used when the current user created the message and type 1
                    // otherwise. The popup gets both delete and complain callbacks either way.
                    int type = punchin.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) ? 2 : 1;
                    new ClasszoneMorePopupwindow().show(activity, view1, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                        @Override
                        public void onDelete() {
                            msgDeleteDialog(punchin.getMsgId());
                        }

                        @Override
                        public void onComplain() {
                            Intent intent = new Intent(activity, PunchinComplainActivity.class);
                            intent.putExtra("msgId", punchin.getMsgId());
                            startActivity(intent);
                        }
                    });
                    break;
            }
        });
    }


    // For a row that holds a progress_rv grid, the row asks its parents, this RecyclerView
    // included, not to intercept the gesture, so the inner grid can handle it. The listener always
    // returns false, so it never consumes a touch itself.
    private RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e != null) {
                float x = e.getX();
                float y = e.getY();
                View child = rv.findChildViewUnder(x, y);
                if (child != null) {
                    BaseViewHolder viewHolder = (BaseViewHolder) rv.getChildViewHolder(child);
                    RecyclerView rv_progress = viewHolder.getView(R.id.progress_rv);
                    if (rv_progress != null) {
                        ((ViewGroup) child).requestDisallowInterceptTouchEvent(true);
                    }
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };


    // Both extras are kept in fields because the error empty view's retry sends the same home
    // request again.
    private void intiData() {
        Intent intent = getIntent();
        clockId = intent.getStringExtra("clockId");
        stuId = intent.getStringExtra("stuId");
        mPresenter.punchinUserHome(clockId, stuId);
    }


    private void initHeaderView() {
        View rootView = View.inflate(activity, R.layout.punchin_item_record_header, null);
        headerHolder = new ViewHolder(rootView);
        // Clicks are ignored until the home result has set punchinHome, since the release screen
        // needs its clockId and title.
        headerHolder.punchinBtn.setOnClickListener(v -> {
            if (punchinHome == null) {
                return;
            }
            Intent intent = new Intent(activity, PunchinReleaseActivity.class);
            intent.putExtra("clockId", punchinHome.getClockId());
            intent.putExtra("clockName", punchinHome.getTitle());
            startActivity(intent);
        });
    }

    // The note holds "done/total", for example "3/21": the progress text reads "打卡进度: 3/21", the
    // count shows 3 days, the labels read "3天" and "21天", and the seek bar gets max 21 and
    // progress 3. Without a slash, for example "5", the max is 1 and the second label stays empty.
    // Each part must parse as an integer.
    private void initHeaderData(PunchinHome data) {
        titleView.setTitleText(data.getTitle());
        headerHolder.headIv.setImageUrl(data.getStuAvatar(), R.mipmap.head_portrait_icon);
        headerHolder.nameTv.setText(data.getStuName());
        headerHolder.zanNumTv.setText(data.getZanNum());
        headerHolder.progressTv.setText(String.format("打卡进度: %s", data.getNote()));
        String[] note = data.getNote().split("/");
        headerHolder.punchinNumTv.setText(String.format("已累计打卡%s天", note.length > 0 ? note[0] : 0));
        headerHolder.progressText1.setText(String.format("%s天", note.length > 0 ? note[0] : 0));
        headerHolder.progressText2.setText(note.length > 1 ? (note[1] + "天") : "");
        headerHolder.punchinSeekBar.setMax(note.length > 1 ? Integer.parseInt(note[1]) : 1);
        headerHolder.punchinSeekBar.setProgress(note.length > 0 ? Integer.parseInt(note[0]) : 0);
        // Disabled so the bar only displays progress and cannot be dragged.
        headerHolder.punchinSeekBar.setEnabled(false);
        // The day grid has 5 columns.
        GridLayoutManager glm = new GridLayoutManager(activity, 5);
        headerHolder.progressRv.setLayoutManager(glm);
        PunchinDayAdapter dayAdapter = new PunchinDayAdapter(data.getDays());
        headerHolder.progressRv.setAdapter(dayAdapter);
        // The current empty view is cleared before the header is attached. The "no punch-ins
        // today" empty view is set again afterwards.
        clearEmptyView();
        adapter.setHeaderView(headerHolder.rootView);
        adapter.notifyDataSetChanged();
        initEmptyView();
    }


    @Override
    public void onErrorView(int error, String extra) {
        super.onErrorView(error, extra);
        if (2 == error) {
            onBackPressed();
        } else if (error > 100) {
            initEmptyView(R.mipmap.network_error_image);
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
    }

    private void clearEmptyView() {
        // The adapter's empty view is read as a FrameLayout container. Its children are removed
        // only while the adapter counts an empty view.
        FrameLayout emptyView = (FrameLayout) adapter.getEmptyView();
        if (emptyView == null) {
            return;
        }
        if (adapter.getEmptyViewCount() > 0) {
            emptyView.removeAllViews();
        }
    }

    private void initEmptyView(int res_id) {
        // Tapping this empty view sends the home request again with the stored clockId and stuId.
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(res_id);
        emptyView.setOnEmptyClickListener(() -> mPresenter.punchinUserHome(clockId, stuId));
        adapter.setEmptyView(emptyView);
    }

    private void initEmptyView() {
        ItemEmptyViewTop emptyView = new ItemEmptyViewTop(activity);
        emptyView.setText("今日没有打卡~");
        adapter.setEmptyView(emptyView);
    }

    // Needs punchinHome to be set already, because the student and clock ids are read from it.
    // lastId is the paging cursor, and "0" asks for the first page.
    private void doPunchinMsgList(String lastId) {
        mPresenter.punchinMsgList(punchinHome.getStuId(), punchinHome.getClockId(), dataType, lastId);
    }


    /**
     * 接收详情页返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the position it was opened with, an isDelete flag and the
        // updated message. A position of -1, or one outside the list, leaves the list untouched.
        if (Activity.RESULT_OK == resultCode && requestCode == RESULT_DETAIL) {
            int position = data.getIntExtra("position", -1);
            boolean isDel = data.getBooleanExtra("isDelete", false);
            Punchin punchin = (Punchin) data.getSerializableExtra("msg");
            if (position > -1 && list.size() > position) {
                if (isDel) {
                    list.remove(position);
                } else {
                    list.set(position, punchin);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onLoadMoreRequested() {
        String msgId;
        if (list.size() == 0) {
            msgId = "0";
        } else {
            msgId = list.get(list.size() - 1).getMsgId();
        }
        doPunchinMsgList(msgId);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_record;
    }

    // Adds a placeholder like at once: its id is "0", its user type is 0, and it carries the
    // current user's id. The placeholder is appended to the first message with a matching msgId,
    // and only then is the request sent. resultPunchinMsgZanAdd later replaces the placeholder
    // with the server's zan.
    private void msgZanAdd(String name, String msgId) {
        PunchinZan zan = new PunchinZan();
        zan.setId("0");
        zan.setCreatorId(SharePrefUtil.getInstance().getUserId());
        zan.setPersonName(TextUtils.isEmpty(name) ? "家长" : name);
        zan.setMsgId(msgId);
        zan.setUserType(0);
        zan.setqId(SharePrefUtil.getInstance().getClaszoneQid());
        zan.setCreatedate(System.currentTimeMillis());
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (!TextUtils.isEmpty(punchin.getMsgId()) && punchin.getMsgId().equals(msgId)) {
                List<PunchinZan> zans = punchin.getZans();
                if (zans == null) {
                    zans = new ArrayList<>();
                    punchin.setZans(zans);
                }
                zans.add(zan);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        mPresenter.punchinMsgZan(msgId);
    }

    /**
     * 删除赞
     *
     * @param msgId
     * @param zanId
     */
    private void msgZanDel(String msgId, String zanId) {
        mPresenter.punchinMsgZanDel(msgId, zanId);
    }

    @Override
    public void resultPunchinUserHome(PunchinHome data) {
        punchinHome = data;
        initHeaderData(data);
        doPunchinMsgList("0");
    }


    @Override
    public void resultPunchinMsgList(boolean isMore, List<Punchin> data) {
        // When isMore is true the list is replaced, not extended.
        if (isMore) {
            list.clear();
        }
        list.addAll(data);
        // A page of 20 or more items leaves load-more open for another request. A shorter page,
        // for example 15 items, ends paging.
        if (data.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // Only the first message with a matching id is removed. The adapter is refreshed only when
        // something is removed.
        Iterator<Punchin> iterator = list.iterator();
        while (iterator.hasNext()) {
            Punchin next = iterator.next();
            if (msgId.equals(next.getMsgId())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 点赞
     *
     * @param msgId
     * @param zan
     */
    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan zan) {
        // If the matching message has no zan list, the first page is loaded again instead.
        // Otherwise one placeholder is dropped, namely a zan by the current user with user type 0
        // and id "0", as created by msgZanAdd. The server's zan is then appended, so the like is
        // never counted twice.
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (msgId.equals(punchin.getMsgId())) {
                List<PunchinZan> zans = punchin.getZans();
                if (zans == null) {
                    doPunchinMsgList("0");
                    break;
                } else {
                    Iterator<PunchinZan> iterator = zans.iterator();
                    while (iterator.hasNext()) {
                        PunchinZan next = iterator.next();
                        if (next.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) && next.getUserType() == 0 && "0".equals(next.getId())) {
                            iterator.remove();
                            break;
                        }
                    }
                    zans.add(zan);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 取消点赞
     *
     * @param msgId
     * @param zanId
     */
    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId) {
        // Removes the first zan of the matching message whose id equals zanId. This is also the
        // local-only path for a "0" placeholder. The adapter is refreshed only when a zan is
        // removed.
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (msgId.equals(punchin.getMsgId())) {
                List<PunchinZan> zans = punchin.getZans();
                if (zans == null) {
                    break;
                } else {
                    Iterator<PunchinZan> iterator = zans.iterator();
                    while (iterator.hasNext()) {
                        PunchinZan next = iterator.next();
                        if (next.getId().equals(zanId)) {
                            iterator.remove();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 评论
     *
     * @param msgId
     * @param reply
     */
    @Override
    public void resultPunchinMsgReplyAdd(String msgId, PunchinReplie reply) {
        // Messages are matched by the reply's own msgId, not by the msgId argument. If the message
        // has no reply list, the first page is reloaded. Otherwise one reply by the current user
        // with an empty id is dropped before the server's reply is appended.
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (reply.getMsgId().equals(punchin.getMsgId())) {
                List<PunchinReplie> replies = punchin.getReplies();
                if (replies == null) {
                    doPunchinMsgList("0");
                    break;
                } else {
                    Iterator<PunchinReplie> iterator = replies.iterator();
                    while (iterator.hasNext()) {
                        PunchinReplie next = iterator.next();
                        if (TextUtils.isEmpty(next.getId()) && SharePrefUtil.getInstance().getUserId().equals(next.getCreatorId())) {
                            iterator.remove();
                            break;
                        }
                    }
                    replies.add(reply);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 删除评论
     *
     * @param msgId
     * @param replyId
     */
    @Override
    public void resultPunchinMsgReplyDel(String msgId, String replyId) {
        // Removes the first reply whose id equals replyId. The adapter is refreshed even when no
        // reply matched. A message with no reply list triggers a reload of the first page.
        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            if (msgId.equals(punchin.getMsgId())) {
                List<PunchinReplie> replies = punchin.getReplies();
                if (replies == null) {
                    doPunchinMsgList("0");
                    break;
                } else {
                    Iterator<PunchinReplie> iterator = replies.iterator();
                    while (iterator.hasNext()) {
                        PunchinReplie next = iterator.next();
                        if (next.getId().equals(replyId)) {
                            iterator.remove();
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    // Sends the delete request only after the user confirms. The row disappears when
    // resultPunchinMsgDel reports the deletion.
    final void msgDeleteDialog(String msgId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除该消息吗?");
        normalDialog.setOnClickListener(v -> {
            mPresenter.punchinMsgDel(msgId);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    @Override
    public void onItemComment(int position, String msgId, PunchinReplie reply) {
        // A null reply opens a new comment on the message. The current user's own reply opens the
        // copy/delete menu. Someone else's reply opens a comment that answers that reply.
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
    public void onClickImage(int position, int position_img, Punchin punchin) {
        // The message's file list must be an ArrayList for this cast to succeed.
        previewImage(position_img, (ArrayList<FileBean>) punchin.getFileList());
    }

    @Override
    public void onClickVideo(int position, Punchin punchin) {
        // The message's file list must hold at least one file; only the first one is played.
        FileBean fileBean = punchin.getFileList().get(0);
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("filebean", fileBean);
        startActivity(intent);
    }

    /**
     * 评论
     *
     * @param position
     * @param msgId
     * @param reply
     */
    private void showCommentPopup(int position, final String msgId, PunchinReplie reply) {
        ClasszoneCommentDialog classzoneCommentDialog = new ClasszoneCommentDialog();
        // With a reply, the dialog is set up to answer that reply's id and author. Without one, it
        // posts a plain comment.
        if (reply != null) {
            classzoneCommentDialog.setReply(reply.getId(), reply.getPersonName());
        }
        classzoneCommentDialog.setCommentListener((toReplyId, content) -> {
            // Input that is blank after trimming shows a toast and keeps the dialog open. Valid
            // text is sent, and the dialog closes.
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
            } else {
                mPresenter.punchinMsgReply(msgId, toReplyId, content);
                classzoneCommentDialog.dismiss();
            }
        });
        classzoneCommentDialog.show(getSupportFragmentManager(), "classzone_detail_comment");
    }

    private void showCommentItemDialog(final PunchinReplie reply) {
        List<String> item = new ArrayList<>();
        item.add("复制");
        item.add("删除");
        NormalListDialog itemListDialog = new NormalListDialog();
        itemListDialog.setItemData(item);
        itemListDialog.setItemClickListener((position, itemName) -> {
            // Menu actions are chosen by comparing the item label, so these strings must match the
            // labels added above.
            if ("复制".equals(itemName)) {
                SysUtils.copyText(activity, reply.getContent());
            } else if ("删除".equals(itemName)) {
                replyDeleteDialog(reply.getMsgId(), reply.getId());
            }
            itemListDialog.dismiss();
        });
        itemListDialog.show(getSupportFragmentManager(), "classzone_item");
    }

    /**
     * 删除评论
     *
     * @param msgId
     * @param replyId
     */
    private void replyDeleteDialog(String msgId, String replyId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("确定删除该评论吗?");
        normalDialog.setOnClickListener(v -> {
            mPresenter.punchinMsgReplyDel(msgId, replyId);
            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "punchin_msg_reply_delete");
    }

    // Holds the header views. Their fields are filled by the binding class for this holder, and
    // rootView is what the adapter receives as its header view.
    class ViewHolder {
        View rootView;//root
        @BindView(R.id.top_layout)
        RelativeLayout topLayout;
        @BindView(R.id.head_iv)
        CircleImageView headIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.zan_num_tv)
        TextView zanNumTv;
        @BindView(R.id.progress_tv)
        TextView progressTv;
        @BindView(R.id.punchin_num_tv)
        TextView punchinNumTv;
        @BindView(R.id.punchin_seekBar)
        SeekBar punchinSeekBar;
        @BindView(R.id.progress_text1)
        TextView progressText1;
        @BindView(R.id.progress_text2)
        TextView progressText2;
        @BindView(R.id.progress_rv)
        RecyclerView progressRv;
        @BindView(R.id.punchin_btn)
        TextView punchinBtn;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }
    }

}
