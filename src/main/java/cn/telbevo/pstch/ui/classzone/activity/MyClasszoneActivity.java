/*
 * Shows the current user's own class-zone posts in a paged, pull-to-refresh list under a profile
 * header, and lets the user like, comment on, reply to, copy and delete posts and replies. Taps go
 * to three presenters, and their result callbacks patch the shared list and redraw the adapter.
 * One bottom input bar serves every post: its view tags carry the target post id, list position
 * and parent reply id, and unsent text is kept per post in commentDraftMap. An edit mode opens a
 * second bottom bar for multi-select deletion, and detail screens report changes back through
 * onActivityResult.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.adapter.MyClasszoneMsgAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.bean.CzQuanInfo;
import cn.telbevo.pstch.ui.classzone.fragments.ClasszoneFragment;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszonePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneRepliePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneZanPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneReplieView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneZanView;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;
import cn.telbevo.pstch.view.emoteview.EmoteInputView;
import cn.telbevo.pstch.view.emoteview.EmoticonsEditText;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {ClasszonePresenter.class, ClasszoneZanPresenter.class, ClasszoneRepliePresenter.class})
public class MyClasszoneActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IClasszoneView,
        IClasszoneZanView, IClasszoneReplieView, MyClasszoneMsgAdapter.IMyClasszoneFunctionListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.content_ed)
    EmoticonsEditText contentEd;

    @BindView(R.id.send_btn)
    TextView sendBtn;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.bottom_layout2)
    LinearLayout bottomLayout2;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.del_btn)
    TextView delBtn;

    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.keyboard_btn)
    Button keyboardBtn;

    @BindView(R.id.emote_btn)
    Button emoteBtn;

    @BindView(R.id.emote_view)
    EmoteInputView emoteView;

    // Created in initView over the same list object that the result callbacks edit, so changes to
    // list only appear after a notify call on this adapter.
    private MyClasszoneMsgAdapter adapter;

    //header view
    private ViewHolder headerHolder;

    // Built in initView; listViewScollToBottom reads visible positions from it and
    // linearManagerScrollToPosition scrolls through it.
    private LinearLayoutManager llm;

    // Request code for ClasszoneMsgDetailActivity, used both by item taps and by the overflow
    // image tile; onActivityResult only handles results under this code.
    private final int RESULT_DETAIL = 0xc9;

    @PresenterVariable
    private ClasszonePresenter mPresenter;

    @PresenterVariable
    private ClasszoneZanPresenter zanPresenter;

    @PresenterVariable
    private ClasszoneRepliePresenter repliePresenter;

    // Backing data for the adapter, with each new page appended at the end; onLoadMoreRequested
    // uses the last element's msgId as the cursor for the next page.
    private List<ClasszoneMsg> list = new ArrayList<>();

    public static ClasszoneFragment newInstance() {
        return new ClasszoneFragment();
    }

    private boolean isShowDiglog = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_classzone;
    }

    // Keyboard height in pixels measured by keyborad; it stays 0 until a layout pass shows more
    // than 200 px hidden, and showCommentInput and offsetPX both branch on that 200 px threshold.
    int keyH = 0;
    // Unsent comment text keyed by post id (the bottomLayout tag): hideCommentInput writes it and
    // showBottomCommentView reads it back, so moving between posts keeps each post's draft.
    private Map<String, String> commentDraftMap = new HashMap<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        onRefresh();
    }

    // Shows the full-screen loading state only while nothing is listed, so pull-to-refresh and
    // load-more over existing posts keep the list on screen.
    @Override
    public void showLoading() {
        if (list.size() == 0) {
            super.showLoading();
        }
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(llm);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0,
                R.color.rl_5babe7);
        titleView.setLeftClick(v -> finish());

        keyboardBtn.setOnClickListener(v -> onKeyboard());

        emoteBtn.setOnClickListener(v -> onEmote());

        sendBtn.setOnClickListener(v -> onSendComment());

        titleView.setRightClick(v -> rightEdit());

        checkbox.setOnClickListener(v -> allSelect());

        // Batch delete needs at least one ticked post; otherwise a toast is shown and no dialog
        // opens.
        delBtn.setOnClickListener(v -> {
            List<String> selectIds = adapter.getSelectMsgIds();
            if (selectIds.size() == 0) {
                showToastMsg("请选择删除的消息");
                return;
            }
            msgDeleteListDialog(selectIds);
        });

        //滑动隐藏输入框
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle scroll state (dragging or settling) hides the comment bar, and
                // hideCommentInput saves its draft first.
                if (newState > 0) {
                    hideCommentInput();
                }
            }
        });

        // Rows report comment, image and video taps back to this activity through
        // IMyClasszoneFunctionListener.
        adapter.setFunctionListener(this);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Opens the post's detail screen for a result; the position passed along is the data index
        // that onActivityResult later uses to replace or drop the post.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ClasszoneMsg item = (ClasszoneMsg) adapter.getItem(position);
            Intent intent = new Intent(activity, ClasszoneMsgDetailActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("msg", item);
            intent.putExtra("isMyMsg", true);
            intent.putExtra("qId", item.getqId());
            startActivityForResult(intent, RESULT_DETAIL);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClasszoneMsg item = (ClasszoneMsg) adapter.getItem(position);
            switch (view.getId()) {
                // zanId decides the action: empty means not liked yet, so a like is added; "0"
                // removes the current user's like only locally through resultMsgZanDel, with no
                // server call; any other id is sent to the server for removal.
                case R.id.zan_btn:
                    String zanId = item.getZanId();
                    if (TextUtils.isEmpty(zanId)) {
                        msgZanAdd(item.getMsgId());
                    } else {
                        //已赞
                        if ("0".equals(zanId)) {
                            resultMsgZanDel(item.getMsgId(), zanId);
                        } else {
                            //取消点赞
                            msgZanDel(item.getMsgId(), zanId);
                        }
                    }
                    break;
                case R.id.more_btn:
                    // The popup's two callbacks report or delete this post; deleting goes through
                    // the confirm dialog in msgDeleteDialog.
                    new ClasszoneMorePopupwindow().show(activity, view, 2,
                            new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                                @Override
                                public void onComplain() {
                                    //举报
                                    Intent intent = new Intent(activity, ClasszoneComplainActivity.class);
                                    intent.putExtra("qId", item.getqId());
                                    intent.putExtra("msgId", item.getMsgId());
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onDelete() {
                                    //显示删除消息的弹框
                                    msgDeleteDialog(item.getMsgId());
                                }
                            });
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从消息详情返回
        if (resultCode == RESULT_OK && requestCode == RESULT_DETAIL) {
            // The default of -1 and the size check ignore results with no position or with one
            // past the end, e.g. position 5 when only 3 posts are listed.
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            ClasszoneMsg msg = (ClasszoneMsg) data.getSerializableExtra("msg");
            if (position > -1 && list.size() > position) {
                // A post deleted in the detail screen is dropped; otherwise the returned copy
                // replaces the stale one at the same index.
                if (isDelete) {
                    list.remove(position);
                } else {
                    list.set(position, msg);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // inieHeadView must run before setHeaderView so that headerHolder exists; the empty view and
    // header are attached after the adapter is set on the RecyclerView.
    private void initView() {
        titleView.setTitleText("我的动态");
        titleView.setLeftIconVisiaility(View.VISIBLE);
        titleView.setTitleTextMarkVisiaility(View.GONE);

        inieHeadView();

        llm = new LinearLayoutManager(activity);
        adapter = new MyClasszoneMsgAdapter(activity, list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setHeaderView(headerHolder.rootView);
    }

    private void inieHeadView() {
        View rootView = getLayoutInflater().inflate(R.layout.classzone_item_my_header, null);
        headerHolder = new ViewHolder(rootView);
        // The header starts with the related-to-me entry and the page-view text hidden;
        // resultQuanInfo still fills them in.
        headerHolder.headerMeRelated.setVisibility(View.GONE);
        headerHolder.headerPv.setVisibility(View.GONE);
    }

    // Toggles edit mode based on whether the delete bar is visible: leaving clears all ticks, and
    // entering also resets and hides the comment bar so both bottom bars are never open together.
    private void rightEdit() {
        if (bottomLayout2.getVisibility() == View.VISIBLE) {
            titleView.setRightText("编辑");
            bottomLayout2.setVisibility(View.GONE);
            adapter.cancleEdit();
            adapter.setEdit(false);
        } else {
            titleView.setRightText("取消");
            bottomLayout2.setVisibility(View.VISIBLE);
            initBottomInput();
            adapter.setEdit(true);
        }
        adapter.notifyDataSetChanged();
    }

    // Reads the checkbox state after the click has already toggled it, so a checked box ticks
    // every post and an unchecked one clears them all.
    private void allSelect() {
        if (checkbox.isChecked()) {
            checkbox.setText("取消全选");
            adapter.selectEdit();
        } else {
            checkbox.setText("全选");
            adapter.cancleEdit();
        }
        adapter.notifyDataSetChanged();
    }

    // Leaves edit mode whatever its current state; used before starting a comment and right after
    // a batch delete is confirmed.
    private void initSelectMsg() {
        bottomLayout2.setVisibility(View.GONE);
        titleView.setRightText("编辑");
        adapter.setEdit(false);
        adapter.cancleEdit();
        adapter.notifyDataSetChanged();
    }

    // Saves the current text as the draft of the post in the bottomLayout tag before hiding the
    // bar, the emote panel and the soft keyboard.
    private void hideCommentInput() {
        commentDraftMap.put((String) bottomLayout.getTag(), contentEd.getText().toString());
        bottomLayout.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(contentEd);
    }

    private void showCommentInput(int position) {
        bottomLayout.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);
        emoteBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(contentEd);

        // With a keyboard height already known the list scrolls at once; otherwise keyborad waits
        // for the keyboard to appear, measures it and then scrolls.
        if (keyH > 200) {
            listViewScollToBottom(position);
        } else {
            keyborad(position);
        }
    }

    // Resets the bar to target nothing: post tag "0", position 0 and parent "0". Because
    // hideCommentInput runs after the tags change, the cleared text is saved as the draft under
    // "0", not under the previous post.
    private void initBottomInput() {
        bottomLayout.setTag("0");
        contentEd.setTag(0);
        sendBtn.setTag("0");
        contentEd.setText("");
        contentEd.setHint("评论");
        hideCommentInput();
    }

    @Override
    public void onRefresh() {
        // Passes "0" as the cursor, where onLoadMoreRequested passes the last post's id.
        mPresenter.myClasszoneMsgList("0");
    }

    @Override
    public void onLoadMoreRequested() {
        // The last listed post's msgId is the cursor for the next page, so this relies on list
        // holding at least one post.
        ClasszoneMsg moreMsg = list.get(list.size() - 1);
        mPresenter.myClasszoneMsgList(moreMsg.getMsgId());
    }

    private void onKeyboard() {
        emoteBtn.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);
        emoteView.setVisibility(View.GONE);
        contentEd.setFocusable(true);
        KeyboardUtils.showKeyboard(contentEd);
    }

    private void onEmote() {
        emoteBtn.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.VISIBLE);
        emoteView.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(contentEd);
    }

    // Reads all three tags before initBottomInput resets them, and rejects blank or
    // whitespace-only text with a toast. Example: replying to reply 42 under post 7 sends (7, 42,
    // text), while a top-level comment sends parent "0".
    private void onSendComment() {
        String msgId = (String) bottomLayout.getTag();
        int position = (Integer) contentEd.getTag();
        String parentId = (String) sendBtn.getTag();
        String content = contentEd.getText().toString();

        if (TextUtils.isEmpty(content.trim())) {
            showToastMsg("请输入评论内容!");
            return;
        }
        initBottomInput();
        // Runs after initBottomInput, whose hideCommentInput has just saved an empty draft under
        // "0"; removing the sent post's entry leaves no stale draft for it.
        commentDraftMap.remove(msgId);

        repliePresenter.classzoneReplieAdd(msgId, parentId, content);
    }

    // Restores the post's saved draft (an absent draft gives null, which leaves the field empty)
    // and points the tags at the post; a non-null replie turns this into a reply to that person,
    // with its id as the parent.
    private void showBottomCommentView(int position, String msgId, ClasszoneReplie replie) {
        contentEd.setText(commentDraftMap.get(msgId));
        if (replie != null) {
            contentEd.setHint("回复" + replie.getPersonName());
            sendBtn.setTag(replie.getId());
            keyboardBtn.setTag(replie.getPersonName());
        } else {
            contentEd.setHint("评论");
            sendBtn.setTag("0");
        }
        bottomLayout.setTag(msgId);
        contentEd.setTag(position);

        showCommentInput(position);
    }

    //复制/删除
    private void showCommentItemDialog(ClasszoneReplie replie) {
        // Menu for the current user's own reply; items are matched by their label text, so
        // renaming an entry means changing the comparison below as well.
        List<String> data = new ArrayList<>();
        data.add("复制");
        data.add("删除");
        final NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(data);
        dialog.setItemClickListener((whichItem, itemName) -> {
            if ("复制".equals(itemName)) {
                copyText(replie.getContent());
            } else if ("删除".equals(itemName)) {
                replyDeleteDialog(replie.getMsgId(), replie.getId());
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_item");
    }

    // Menu for another person's reply: reply opens the bottom bar aimed at it, and delete asks for
    // confirmation first.
    private void showCommentReplyDialog(int position, ClasszoneReplie replie) {
        List<String> data = new ArrayList<>();
        data.add("回复");
        data.add("删除");
        final NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(data);
        dialog.setItemClickListener((whichItem, itemName) -> {
            if ("回复".equals(itemName)) {
                showBottomCommentView(position, replie.getMsgId(), replie);
            } else if ("删除".equals(itemName)) {
                replyDeleteDialog(replie.getMsgId(), replie.getId());
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_item_reply");
    }

    private void copyText(String content) {
        // API levels above 11 (HONEYCOMB) use android.content.ClipboardManager; older ones fall
        // back to the android.text variant, and both are filled through setText.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) getSystemService(
                    Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService(
                    Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        }
        showToastMsg("已复制到黏贴板");
    }

    // Adds the like optimistically: a local zan with id "0" and userType 0 by the current user is
    // appended to the matching post and shown, and resultMsgZanAdd later swaps it for the server's
    // zan. A post with no zans list gets a new one.
    private void msgZanAdd(String msgId) {
        ClasszoneZan zan = new ClasszoneZan();
        zan.setId("0");
        zan.setCreatorId(SharePrefUtil.getInstance().getUserId());
        zan.setPersonName(SharePrefUtil.getInstance().getTeacherName());
        zan.setMsgId(msgId);
        zan.setqId(SharePrefUtil.getInstance().getClaszoneQid());
        zan.setCreatedate(System.currentTimeMillis());
        zan.setUserType(0);

        for (int i = 0; i < list.size(); i++) {
            ClasszoneMsg classzoneMsg = list.get(i);
            if (!TextUtils.isEmpty(classzoneMsg.getMsgId())) {
                if (classzoneMsg.getMsgId().equals(msgId)) {
                    List<ClasszoneZan> zans = classzoneMsg.getZans();
                    if (zans == null) {
                        zans = new ArrayList<>();
                        classzoneMsg.setZans(zans);
                    }
                    zans.add(zan);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Sent after the local update, so the like shows before the server answers.
        zanPresenter.classzoneMsgZanAdd(msgId);
    }

    private void msgZanDel(String msgId, String zanId) {
        zanPresenter.classzoneMsgZanDel(msgId, zanId);
    }

    // Shows or hides the title bar's right icon, title, title mark and the header together from
    // one flag.
    private void initAuth(boolean isAuth) {
        titleView.setRightIconVisiaility(isAuth ? View.VISIBLE : View.GONE);
        titleView.setTitleTextVisiaility(isAuth ? View.VISIBLE : View.GONE);
        titleView.setTitleTextMarkVisiaility(isAuth ? View.VISIBLE : View.GONE);
        headerHolder.rootView.setVisibility(isAuth ? View.VISIBLE : View.GONE);
    }

    // Wraps the single id in a list so the presenter receives the same JSON array form as a batch
    // delete, e.g. ["7"]; the post leaves the list only when resultMsgDelete reports back.
    final void msgDeleteDialog(String msgId) {
        isShowDiglog = true;
        List<String> data = new ArrayList<>();
        data.add(msgId);
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(view -> {
            mPresenter.classzoneMsgDelete(GsonUtil.getInstance().toJson(data));
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
        isShowDiglog = false;
    }

    // Nothing is deleted until confirmed; the reply leaves the list in resultMsgReplieDel.
    private void replyDeleteDialog(String msgId, String replyId) {
        isShowDiglog = true;
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该评论吗?");
        dialog.setOnClickListener(view -> {
            repliePresenter.classzoneReplieDel(msgId, replyId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
        isShowDiglog = false;
    }

    // Confirming sends all ticked ids at once and leaves edit mode immediately, before the server
    // answers.
    private void msgDeleteListDialog(List<String> data) {
        isShowDiglog = true;
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(view -> {
            mPresenter.classzoneMsgDelete(GsonUtil.getInstance().toJson(data));
            initSelectMsg();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
        isShowDiglog = false;
    }

    @Override
    public void onErrorView(int code, String msg) {
        super.onErrorView(code, msg);
        // A failed request also puts the load-more footer into its failure state.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Stops the pull-to-refresh spinner whatever the outcome.
        refreshLayout.setRefreshing(false);
    }

    // Drops every message whose quoted id occurs in the returned ids JSON text.
    @Override
    public void resultMsgDelete(String ids) {
        // Example: ids ["12","7"] removes posts 12 and 7 but keeps post 1, because the search
        // includes the quotes and a quoted 1 does not occur in that text.
        Iterator<ClasszoneMsg> it = list.iterator();
        while (it.hasNext()) {
            ClasszoneMsg msg = it.next();
            if (ids.contains("\"" + msg.getMsgId() + "\"")) {
                it.remove();
                continue;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultMsgDetail(ClasszoneMsg msg) {
    }

    @Override
    public void resultQuanInfo(CzQuanInfo czQuanInfo) {
        headerHolder.headerName.setText(czQuanInfo.getUserName());
        // The text is set even though inieHeadView hid this view.
        headerHolder.headerPv.setText("今日: " + czQuanInfo.getTodayPv() + "     总量: " + czQuanInfo.getTotalPv());
        //头像
        headerHolder.headerIv.setImageUrl(ImageUtil.headerPicByUserId(czQuanInfo.getUserId()),
                R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);
        // The related-to-me entry becomes clickable only once header info arrives.
        headerHolder.headerMeRelated.setOnClickListener(
                view -> startActivity(new Intent(activity, ClasszoneMeRelatedActivity.class)));
    }

    @Override
    public void resultMsgList(boolean isFrist, List<ClasszoneMsg> msgList) {
        // A first page replaces the list; later pages append.
        if (isFrist) {
            list.clear();
        }
        list.addAll(msgList);
        // A page of fewer than 10 posts marks the end, so no further load-more fires; e.g. a page
        // of 7 ends paging, while a page of 10 allows another request.
        if (msgList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultMsgZanAdd(String msgId, ClasszoneZan zan) {
        // Removes the current user's first placeholder like (userType 0, id "0") before appending
        // the server's zan, so the optimistic like from msgZanAdd is not counted twice. A post
        // with no zans list triggers a full reload, and an unknown msgId changes nothing.
        for (int i = 0; i < list.size(); i++) {
            ClasszoneMsg msg = list.get(i);
            if (msgId.equals(msg.getMsgId())) {
                List<ClasszoneZan> zans = msg.getZans();
                if (zans != null) {
                    Iterator<ClasszoneZan> it = zans.iterator();
                    while (it.hasNext()) {
                        ClasszoneZan zanx = it.next();
                        if (zanx.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())) {
                            if (zanx.getUserType() == 0) {
                                if ("0".equals(zanx.getId())) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                    zans.add(zan);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void resultMsgZanDel(String msgId, String zanId) {
        // Removes the first like by the current user with userType 0 on the matching post; zanId
        // is not compared, so that first such like is the one removed.
        for (int i = 0; i < list.size(); i++) {
            ClasszoneMsg msg = list.get(i);
            if (msgId.equals(msg.getMsgId())) {
                List<ClasszoneZan> zans = msg.getZans();
                if (zans != null) {
                    Iterator<ClasszoneZan> it = zans.iterator();
                    while (it.hasNext()) {
                        ClasszoneZan zan = it.next();
                        if (zan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())) {
                            if (zan.getUserType() == 0) {
                                it.remove();
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void resultMsgReplieAdd(String msgId, ClasszoneReplie replie) {
        // Removes the first reply by the current user that has an empty id, then adds the server's
        // reply; a post with no replies list triggers a full reload instead.
        for (int i = 0; i < list.size(); i++) {
            ClasszoneMsg msg = list.get(i);
            if (msgId.equals(msg.getMsgId())) {
                List<ClasszoneReplie> replies = msg.getReplies();
                if (replies != null) {
                    Iterator<ClasszoneReplie> it = replies.iterator();
                    while (it.hasNext()) {
                        ClasszoneReplie replie1 = it.next();
                        if (TextUtils.isEmpty(replie1.getId())) {
                            if (SharePrefUtil.getInstance().getUserId().equals(replie1.getCreatorId())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                    replies.add(replie);
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    onRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void resultMsgReplieDel(String msgId, String replyId) {
        // Removes the reply whose id equals replyId, and redraws even if none matched; a post
        // without a replies list triggers a full reload.
        for (int i = 0; i < list.size(); i++) {
            ClasszoneMsg msg = list.get(i);
            if (msgId.equals(msg.getMsgId())) {
                List<ClasszoneReplie> replies = msg.getReplies();
                if (replies != null) {
                    Iterator<ClasszoneReplie> it = replies.iterator();
                    while (it.hasNext()) {
                        ClasszoneReplie replie1 = it.next();
                        if (replie1.getId().equals(replyId)) {
                            it.remove();
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    onRefresh();
                }
                break;
            }
        }
    }

    // Measures the tapped post's row and passes its height to offsetPX. getChildAt counts from the
    // first visible row, and the +1 skips the header at adapter position 0: with firstItem 2 and
    // position 4 it reads child 3. A row that is off screen gives null, so px becomes 0.
    private void listViewScollToBottom(int position) {
        //获取第一个可见item的位置
        int firstItem = llm.findFirstVisibleItemPosition();
        //获取最后一个可见item的位置
        int lastItem = llm.findLastVisibleItemPosition();

        //获取指定位置view对象
        View view = llm.getChildAt(position + 1 - firstItem);
        //获取view距离recycleView顶端的距离
        int top = view == null ? 0 : view.getTop();
        int bottom = view == null ? 0 : view.getBottom();

        Log.e("1111===", "top = " + top + " : bottom=" + bottom);
        //将view移动到指定位置
        offsetPX(position, bottom - top);

    }

    /**
     * 根据view的高度，来实现自定义位置效果
     *
     * @param position 指定view的位置
     * @param px 指定view的高度
     */
    private void offsetPX(int position, int px) {
        WindowManager windowManager = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        int titleHeigh = DimenUtils.dp2px(48);
        int statusHeight = WindowUtils.getStatusBarHeight(activity);
        int keyHeight = DimenUtils.dp2px(70);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bottomLayout.measure(w, h);
        int height2 = bottomLayout.getMeasuredHeight();
        int width2 = bottomLayout.getMeasuredWidth();

        // The target offset is screen height minus the 48dp title, the row height, the bar height
        // and the keyboard height.
        int realH = height - titleHeigh;
        Log.e("---", "屏幕高:" + height + ": title高= " + titleHeigh + " : 状态栏: " + statusHeight + " : layout = " + height2 +
                " : offset = " + (realH - statusHeight - height2 - px - keyHeight));

        // When a row height was found the target index steps back by one; with px 0 it stays.
        position = px > 0 ? position - 1 : position;

        // Example: a 1920 px screen and a 144 px title give realH 1776; a 300 px row and a 150 px
        // bar leave 1326, and keyH 820 then gives 506.
        int offset = realH - px - height2;
        // Below 200 no keyboard height is known, so a fixed 800 px is subtracted instead of keyH.
        offset = keyH < 200 ? offset - 800 : offset - keyH;

        linearManagerScrollToPosition(position, offset);
    }

    // Set once the keyboard height has been captured. From then on, every listener added by
    // keyborad removes itself at once.
    boolean isKey = false;

    // Registers a global layout listener that detects the soft keyboard by comparing the root view
    // height with the visible window frame; once the gap exceeds 200 px it stores it in keyH,
    // removes itself and posts the scroll.
    private void keyborad(final int position) {
        //添加layout大小发生改变监听器
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (isKey) {
                    mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    return;
                }

                Rect r = new Rect();

                //r will be populated with the coordinates of your view that area still visible.
                mainView.getWindowVisibleDisplayFrame(r);

                // Example: a 1920 px root and a visible frame from 0 to 1100 give 820 px, taken as
                // the keyboard; a 75 px gap is ignored and the listener keeps waiting.
                int heightDiff = mainView.getRootView().getHeight() - (r.bottom - r.top);
                Log.e("Keyboard Size", "" + heightDiff);

                if (heightDiff > 200) { //if more than 200 pixels, its probably a keyboard...
                    isKey = true;
                    keyH = heightDiff;
                    mainView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Posting lets the current layout pass finish before the row is measured.
                    mHandler.post(() -> {
                        listViewScollToBottom(position);
                    });
                }
            }
        });
    }

    // Created with the activity on the main thread, so posted work runs there after the current
    // message.
    Handler mHandler = new Handler();

    private void linearManagerScrollToPosition(int position, int offset) {
        Log.e("off", offset + "");
        // The post defers the scroll past pending layout; runOnUiThread then runs it at once
        // because the posted work is already on the main thread.
        mHandler.post(() -> {
            activity.runOnUiThread(() -> {
                llm.scrollToPositionWithOffset(position, offset);
            });
        });
    }

    @Override
    public void onItemComment(int position, String msgId, ClasszoneReplie replie) {
        // A null replie means commenting on the post itself, which first leaves edit mode; a reply
        // by the current user offers copy and delete, while anyone else's offers reply and delete.
        if (replie == null) {
            initSelectMsg();
            showBottomCommentView(position, msgId, replie);
        } else {
            if (replie.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())) {
                showCommentItemDialog(replie);
            } else {
                showCommentReplyDialog(position, replie);
            }
        }
    }

    @Override
    public void onClickImage(int position, int imgIndex, ClasszoneMsg msg) {
        if (!TextUtils.isEmpty(msg.getMsgId())) {
            // With more than 9 files the ninth tile (index 8) opens the post detail instead of the
            // viewer; e.g. with 12 files, index 8 goes to detail and index 3 opens the browser at
            // image 3. Posts with an empty msgId always use the browser.
            if (msg.getFiles().size() > 9 && imgIndex == 8) {
                Intent intent = new Intent(activity, ClasszoneMsgDetailActivity.class);
                intent.putExtra("isMyMsg", true);
                intent.putExtra("position", position);
                intent.putExtra("msg", msg);
                intent.putExtra("qId", msg.getqId());
                startActivityForResult(intent, RESULT_DETAIL);
                return;
            }
        }
        Intent intent = new Intent(activity, MediaBrowseActivity.class);
        intent.putExtra("position", imgIndex);
        intent.putExtra("files", (ArrayList) msg.getFiles());
        startActivity(intent);
    }

    @Override
    public void onClickVideo(int position, ClasszoneMsg msg) {
        // Video posts play their first file, so getFiles() must hold at least one FileBean.
        FileBean fileBean = (FileBean) msg.getFiles().get(0);
        Intent intent = new Intent(activity, VideoPlayActivity.class);
        intent.putExtra("filebean", fileBean);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is destroyed.
        KeyboardUtils.hideKeyboard(titleView);
    }

    private void initEmptyView(int imgRes) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(imgRes);
        adapter.setEmptyView(emptyView);
    }

    // Holds the header row's views: ButterKnife.bind fills the four @BindView fields through
    // MyClasszoneActivity$ViewHolder_ViewBinding, and rootView is what initView attaches as the
    // adapter header.
    class ViewHolder {
        View rootView;

        @BindView(R.id.header_iv)
        CircleImageView headerIv;

        @BindView(R.id.header_name)
        TextView headerName;

        @BindView(R.id.header_pv)
        TextView headerPv;

        @BindView(R.id.header_me_related)
        LinearLayout headerMeRelated;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
