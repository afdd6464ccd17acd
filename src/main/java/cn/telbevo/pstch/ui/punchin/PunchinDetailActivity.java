/*
 * Loads one punch-in message by its "msgId" extra and shows it as the only row of a
 * PunchinAdapter, with a replies tab and a likes tab below. The presenter makes every request; its
 * result callbacks change the shared punchin object in place and then call refresh, which redraws
 * the row, the tabs that have views and the two tab counts. resultPunchinMsgDetail must come
 * first, since it sets punchin, both fragments and the tabs that the other callbacks use. Row
 * buttons arrive through the child-click listener; image, video and reply taps arrive through the
 * IPunchinMsgListener methods.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.fragments.PunchinDetailReplieFragment;
import cn.telbevo.pstch.ui.punchin.fragments.PunchinDetailZanFragment;
import cn.telbevo.pstch.ui.punchin.interfaces.IPunchinMsgListener;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.ClasszoneCommentDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;

/**
 * 打卡详情: one punch-in message (extra "msgId") with tabs for its replies and its likes. Likes,
 * replies and deletion work as on the task screen. Leaving returns RESULT_OK with the caller's
 * "position", "isDelete" and the message as "msg".
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinDetailActivity extends PunchinBaseActivity implements IPunchinMsgListener {

    @PresenterVariable
    private PunchinPresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Backing list of the adapter; it holds at most the one loaded message.
     */
    private final List<Punchin> list = new ArrayList<>();
    private PunchinAdapter adapter;
    /**
     * Null until resultPunchinMsgDetail runs; until then the list is empty, so no row clicks can
     * reach the handlers that read it.
     */
    private Punchin punchin;
    /**
     * Both fragments are created in resultPunchinMsgDetail, and refresh relies on them being set.
     */
    private PunchinDetailReplieFragment replieFragment;
    private PunchinDetailZanFragment zanFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        titleView.setTitleText("打卡详情");
        titleView.setLeftClick(v -> onBackPressed());
        adapter = new PunchinAdapter(list);
        adapter.setFunctionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Only clicks on punchin_btn, zan_btn and more_btn reach here, the ids the adapter
        // registers as child clicks.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            switch (view.getId()) {
                case R.id.punchin_btn:
                    Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
                    intent.putExtra("clockId", punchin.getClockId());
                    intent.putExtra("clockName", punchin.getTitle());
                    startActivity(intent);
                    break;
                case R.id.zan_btn:
                    // An empty zanId means not liked yet; otherwise it is the like to remove.
                    if (TextUtils.isEmpty(punchin.getZanId())) {
                        presenter.punchinMsgZan(punchin.getMsgId());
                    } else {
                        presenter.punchinMsgZanDel(punchin.getMsgId(), punchin.getZanId());
                    }
                    break;
                case R.id.more_btn:
                    // The popup gets 2 when the logged-in user wrote the message and 1 otherwise;
                    // its delete callback asks for confirmation before the request.
                    int type = SharePrefUtil.getInstance().getUserId().equals(punchin.getCreatorId()) ? 2 : 1;
                    new ClasszoneMorePopupwindow().show(activity, view, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
                        @Override
                        public void onDelete() {
                            confirm("确定删除该消息吗?", () -> presenter.punchinMsgDel(punchin.getMsgId()));
                        }

                        @Override
                        public void onComplain() {
                            Intent intent = new Intent(activity, PunchinComplainActivity.class);
                            intent.putExtra("msgId", punchin.getMsgId());
                            startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        });
        // Starts the load; the row and the tabs appear only when resultPunchinMsgDetail is called
        // back.
        presenter.punchinMsgDetail(getIntent().getStringExtra("msgId"));
    }

    @Override
    public void resultPunchinMsgDetail(Punchin data) {
        // A null result leaves the screen empty and punchin still null.
        if (data == null) {
            return;
        }
        punchin = data;
        // Empty lists replace missing ones so that showCounts can call size() and the like and
        // reply callbacks can add to them.
        if (punchin.getZans() == null) {
            punchin.setZans(new ArrayList<>());
        }
        if (punchin.getReplies() == null) {
            punchin.setReplies(new ArrayList<>());
        }
        // Clearing first keeps a second detail result from adding a second row.
        list.clear();
        list.add(punchin);
        adapter.notifyDataSetChanged();
        replieFragment = PunchinDetailReplieFragment.newInstance(punchin);
        zanFragment = PunchinDetailZanFragment.newInstance(punchin);
        List<Fragment> fragments = Arrays.asList(replieFragment, zanFragment);
        // The tab titles are set here and then overwritten with counts by showCounts.
        viewPager.setAdapter(new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList("评论", "赞")));
        // setupWithViewPager creates the two tabs; showCounts below reads them by index 0 and 1,
        // so it must run after this.
        tabLayout.setupWithViewPager(viewPager);
        showCounts();
    }

    /** Redraws the message, both tabs and their counts after a change to the message. */
    private void refresh() {
        adapter.notifyDataSetChanged();
        // A fragment whose view has not been created yet is skipped.
        if (replieFragment.getView() != null) {
            replieFragment.refreshReplie();
        }
        if (zanFragment.getView() != null) {
            zanFragment.refreshZan();
        }
        showCounts();
    }

    private void showCounts() {
        // For example, 3 replies and 2 likes give the labels "评论 3" and "赞 2".
        tabLayout.getTabAt(0).setText("评论 " + punchin.getReplies().size());
        tabLayout.getTabAt(1).setText("赞 " + punchin.getZans().size());
    }

    /**
     * Shows a confirm dialog; on confirm the action runs first and the dialog then closes, while
     * the list changes wait for the presenter's result callback.
     */
    private void confirm(String text, Runnable action) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(text);
        dialog.setOnClickListener(v -> {
            action.run();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "punchin_detail_confirm");
    }

    @Override
    public void onItemComment(int position, String msgId, PunchinReplie reply) {
        // Your own reply offers deletion; any other reply, or none, opens the comment box.
        if (reply != null && SharePrefUtil.getInstance().getUserId().equals(reply.getCreatorId())) {
            confirm("确定删除该评论吗?", () -> presenter.punchinMsgReplyDel(msgId, reply.getId()));
            return;
        }
        ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
        if (reply != null) {
            dialog.setReply(reply.getId(), reply.getPersonName());
        }
        // The id handed back by the dialog is passed on as the reply target.
        dialog.setCommentListener((id, content) -> {
            // Blank or whitespace-only text shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
                return;
            }
            presenter.punchinMsgReply(msgId, id, content);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "punchin_detail_comment");
    }

    @Override
    public void onClickImage(int position, int index, Punchin msg) {
        // Passes the tapped index and the message's files; the cast needs the file list to be an
        // ArrayList at run time.
        previewImage(index, (ArrayList<FileBean>) msg.getFileList());
    }

    @Override
    public void onClickVideo(int position, Punchin msg) {
        // A video row is chosen by its first file, so that file is the one previewed.
        previewVideo(msg.getFileList().get(0));
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan zan) {
        punchin.getZans().add(zan);
        // Saving the new like's id lets the next tap on zan_btn remove it.
        punchin.setZanId(zan.getId());
        refresh();
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId) {
        // Removes every like with this id, not just the first one found.
        Iterator<PunchinZan> iterator = punchin.getZans().iterator();
        while (iterator.hasNext()) {
            if (zanId.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        // An empty zanId makes the next tap on zan_btn add a like.
        punchin.setZanId("");
        refresh();
    }

    @Override
    public void resultPunchinMsgReplyAdd(String msgId, PunchinReplie reply) {
        punchin.getReplies().add(reply);
        refresh();
    }

    @Override
    public void resultPunchinMsgReplyDel(String msgId, String replyId) {
        // Removes every reply whose id matches.
        Iterator<PunchinReplie> iterator = punchin.getReplies().iterator();
        while (iterator.hasNext()) {
            if (replyId.equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        refresh();
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // Closes with isDelete true so the caller can remove the message at its position.
        finishWithResult(true);
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    private void finishWithResult(boolean isDelete) {
        Intent intent = new Intent();
        // -1 when the caller passed no "position".
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        intent.putExtra("isDelete", isDelete);
        // punchin is still null here if the detail never loaded.
        intent.putExtra("msg", punchin);
        setResult(RESULT_OK, intent);
        finish();
    }
}
