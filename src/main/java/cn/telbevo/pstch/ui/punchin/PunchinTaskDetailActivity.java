/*
 * Shows one check-in task: a header with the task's title, creator, date, status, text, images or
 * video, period, frequency, top-three ranking and daily statistics, above a paged list of check-in
 * messages that users can like, comment on and delete. onRefresh asks the presenter for the task
 * detail. Its result arrives in resultPunchinTaskDetail, which stores the task, fills the header
 * and requests the first message page, and that result fills the shared list backing the adapter.
 * User actions go to the presenter, and each result callback edits that list in place and notifies
 * the adapter. A new like first appears as a local temporary entry that the server result later
 * replaces.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.SysUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneImageAdapter;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.interfaces.IPunchinMsgListener;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.ui.util.PunchinMode;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.GridViewPlus;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.ClasszoneCommentDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyViewTop;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打卡任务详情
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinTaskDetailActivity extends PunchinBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, IPunchinMsgListener {

    /**
     * Injected by the framework from the CreatePresenter annotation. Every server call on this
     * screen goes through it, and results come back through the IPunchinMsgListener callbacks
     * below.
     */
    @PresenterVariable
    private PunchinPresenter presenter;

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.refresg_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Wraps list. It also holds the load-more state, the empty view and the header view.
     */
    private PunchinAdapter adapter;

    private LinearLayoutManager llm;

    /**
     * Holds the header widgets. It is created in initHeaderView before the adapter exists, and the
     * adapter receives its root view as the header.
     */
    private ViewHolder headerHolder;

    /**
     * Null until the first detail result arrives. The header click handlers return early while it
     * is null, and doPunchinMsgList reads its clock id, so the message list can only be requested
     * after it is set.
     */
    private PunchinTask punchinTask;

    /**
     * Request code for a message's detail screen, checked again in onActivityResult.
     */
    private final int RESULT_DETAIL = 10;

    /**
     * Message rows shown by the adapter, which holds this same instance. Callbacks therefore edit
     * this list and call notifyDataSetChanged rather than handing the adapter a new list.
     */
    private List<Punchin> list = new ArrayList<>();

    /**
     * Fixed value passed as the data type argument of every list request.
     */
    private final int dataType = 1;

    /**
     * Task id read from the clockId extra. It is required: initData closes the screen when it is
     * empty.
     */
    private String punchinId;

    private String punchinName;

    public PunchinTaskDetailActivity() {

    }

    /**
     * Order matters. initView creates the header holder and the adapter that initEvent attaches
     * listeners to, and initData starts the requests whose results write into both.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        initHeaderView();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);

        adapter = new PunchinAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // 设置点赞回复删除回调函数
        adapter.setFunctionListener(this);

        llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        // 空数据时同时显示头部
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        initEmptyView();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // 设置头部
        adapter.setHeaderView(headerHolder.rootView);
    }

    private void initEvent() {

        // The title bar's back action returns RESULT_OK with isRefresh false.
        titleView.setLeftClick(view -> onResult(false));

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position is sent to the detail screen. onActivityResult reads it back and uses
            // it as an index into list.
            Punchin item = (Punchin) adapter1.getItem(position);
            Intent intent = new Intent(activity, PunchinDetailActivity.class);
            intent.putExtra("msgId", item.getMsgId());
            intent.putExtra("position", position);
            startActivityForResult(intent, RESULT_DETAIL);
        });

        // 条目内部点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            Punchin item = (Punchin) adapter1.getItem(position);

            switch (view.getId()) {

                case R.id.punchin_btn:
                    // 打卡详情
                    Intent intent = new Intent(activity, PunchinTaskDetailActivity.class);
                    // Opens another instance of this same screen for the message's task, with the
                    // two extras initData reads.
                    intent.putExtra("clockId", item.getClockId());
                    intent.putExtra("clockName", item.getTitle());
                    startActivity(intent);
                    break;

                case R.id.more_btn:

                    // 2 when the current user's id equals the message creator's id, otherwise 1.
                    // The value is passed to the popup as its type argument.
                    int type = item.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) ? 2 : 1;

                    ClasszoneMorePopupwindow morePopupwindow = new ClasszoneMorePopupwindow();
                    morePopupwindow.show(activity, view, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {

                        @Override
                        public void onComplain() {
                            Intent intent = new Intent(activity, PunchinComplainActivity.class);
                            intent.putExtra("msgId", item.getMsgId());
                            startActivity(intent);
                        }

                        @Override
                        public void onDelete() {
                            // Deletion first goes through a confirmation dialog before reaching
                            // the presenter.
                            msgDeleteDialog(item.getMsgId());
                        }
                    });
                    break;

                case R.id.zan_btn:
                    // The zanId decides one of three paths. Empty means no like yet, so a like is
                    // added. "0" marks a local temporary like, which is removed locally without a
                    // server call. Any other value is a server like id, which is deleted through
                    // the presenter.
                    String zanId = item.getZanId();
                    if (TextUtils.isEmpty(zanId)) {
                        // 点赞
                        msgZanAdd("家长", item.getMsgId());
                        return;
                    }

                    if ("0".equals(zanId)) {
                        // 本地临时点赞, 直接移除
                        resultPunchinMsgZanDel(item.getMsgId(), zanId);
                        return;
                    }

                    // 取消点赞
                    msgZanDel(item.getMsgId(), zanId);
                    break;

                default:
                    break;
            }
        });

    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras are the same ones the punchin_btn handler above puts on its intent.
        punchinId = intent.getStringExtra("clockId");
        punchinName = intent.getStringExtra("clockName");
        // No request can be made without a task id, so the screen shows a toast and finishes.
        if (TextUtils.isEmpty(punchinId)) {
            showToastMsg("打卡任务参数异常!");
            finish();
            return;
        }
        titleView.setTitleText("打卡任务详情");
        // Starts the load chain: task detail, then the header, then the first message page.
        onRefresh();
    }

    private void initHeaderView() {
        // Inflated without a parent so it can stand alone as the adapter's header.
        View view = View.inflate(activity, R.layout.punchin_item_detail_header, null);
        headerHolder = new ViewHolder(view);

        // 打卡排名
        headerHolder.rankLayout.setOnClickListener(v -> {
            // Header areas can be tapped before the detail result arrives. These null checks
            // ignore taps until punchinTask is set.
            if (punchinTask == null) {
                return;
            }
            Intent intent = new Intent(activity, PunchinRankingActiviy.class);
            intent.putExtra("clockId", punchinTask.getClockId());
            startActivity(intent);
        });

        // 全部打卡
        headerHolder.punchinAllLayout.setOnClickListener(v -> {
            if (punchinTask == null) {
                return;
            }
            Intent intent = new Intent(activity, PunchinAllActivity.class);
            intent.putExtra("clockId", punchinTask.getClockId());
            // The all-messages screen receives dateType 2, while this screen's own list requests
            // use dataType 1.
            intent.putExtra("dateType", 2);
            startActivity(intent);
        });

        // 打卡统计详情
        headerHolder.statisticsDetailLayout.setOnClickListener(v -> {
            if (punchinTask == null) {
                return;
            }
            Intent intent = new Intent(activity, PunchinStatActivity.class);
            intent.putExtra("clockId", punchinTask.getClockId());
            intent.putExtra("clockName", punchinTask.getTitle());
            startActivity(intent);
        });

        // 批量点赞
        headerHolder.zanAllBtn.setOnClickListener(v -> {
            // A batch like needs at least one loaded message as well as the task. On success,
            // resultPunchinMsgZanBatch reloads the first page.
            if (list.size() == 0 || punchinTask == null) {
                return;
            }
            presenter.punchinMsgZanBatch(punchinTask.getClockId());
        });

        // 一键提醒
        headerHolder.remindBtn.setOnClickListener(v -> {
            if (punchinTask == null) {
                return;
            }
            // On success, resultPunchinTaskRemind disables this button. initHeaderData enables it
            // again whenever the statistics block is shown.
            presenter.punchinTaskRemind(punchinTask.getClockId());
        });
    }

    @Override
    public void onErrorView(int code, String msg) {
        super.onErrorView(code, msg);
        showToastMsg(msg);
        // Error code 2 leaves the screen and tells the caller to refresh.
        if (code == 2) {
            onResult(true);
        }
        // Every error also marks the current load-more as failed, so the user can retry it.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadState() {
        // Stops the pull-to-refresh spinner each time the presenter reports a load state.
        refreshLayout.setRefreshing(false);
    }

    private void doPunchinMsgList(String msgId){
        // msgId is the paging cursor: "0" asks for the first page, and any other value is the id
        // of the last loaded message. punchinTask must already be set.
        presenter.punchinMsgList("", punchinTask.getClockId(), dataType, msgId);
    }

    private void initHeaderData(PunchinTask dataInfo) {
        // Stored first because the header click handlers and doPunchinMsgList read this field.
        punchinTask = dataInfo;

        headerHolder.nameTv.setText(punchinTask.getTitle());
        // The creator name and the formatted creation time are joined by three spaces.
        headerHolder.dateTv.setText(punchinTask.getUserName() + "   " + TimeUtil.getTimeFormt(punchinTask.getCreatedate(), TimeUtil.YYYYMMDDHHMM_FORMAT1));

        // 打卡进度
        taskProgress(dataInfo.getStatus());

        String content = punchinTask.getContent();
        if (TextUtils.isEmpty(content)) {
            headerHolder.contentTv.setVisibility(View.GONE);
        } else {
            headerHolder.contentTv.setText(content);
            headerHolder.contentTv.setVisibility(View.VISIBLE);
        }

        String type = punchinTask.getMsgType();
        // A news task with files shows the image grid, and a video task with files shows the first
        // file's thumbnail. Any other type hides the media block. A news or video task with no
        // files leaves the block's visibility as the layout set it.
        if ("news".equals(type)) {
            if (punchinTask.getFileList() != null && punchinTask.getFileList().size() > 0) {
                headerHolder.newsLayout.setVisibility(View.VISIBLE);
                headerHolder.images.setVisibility(View.VISIBLE);
                msgNews(headerHolder, punchinTask.getFileList());
            }
        } else if ("video".equals(type)) {
            if (punchinTask.getFileList() != null && punchinTask.getFileList().size() > 0) {
                headerHolder.newsLayout.setVisibility(View.VISIBLE);
                headerHolder.videoLayout.setVisibility(View.VISIBLE);
                msgVideo(headerHolder, punchinTask.getFileList().get(0));
            }
        } else {
            headerHolder.newsLayout.setVisibility(View.GONE);
        }

        // 打卡信息
        headerHolder.pundhinDate.setText(String.format("打卡周期: %s", TimeUtil.getTimeFormt(punchinTask.getStartdate(), TimeUtil.MMDD_FORMAT1) + " -- " + TimeUtil.getTimeFormt(punchinTask.getEnddate(), TimeUtil.MMDD_FORMAT1)));
        headerHolder.pundhinNumber.setText(String.format("打卡频次: %s", PunchinMode.punchinMode(punchinTask.getFrequency())));

        // Java binds && tighter than ||. Statistics are hidden when the status is neither 2 nor 3,
        // or when there is no stat object. For example, status 3 with a stat shows the counts,
        // while status 4 hides them.
        if (2 != punchinTask.getStatus() && 3 != punchinTask.getStatus() || punchinTask.getStat() == null) {
            headerHolder.statisticsLayout.setVisibility(View.GONE);
        } else {
            headerHolder.todayNum.setText(String.format("今天打卡人数: %s", punchinTask.getStat().getConfirmNum()));
            headerHolder.todayNotNum.setText(String.format("今天未打卡人数: %s", punchinTask.getStat().getNotConfirmNum()));
            headerHolder.remindBtn.setEnabled(true);
            headerHolder.statisticsLayout.setVisibility(View.VISIBLE);
        }

        // 打卡排行
        punchinRank(punchinTask.getRank());

        // 打卡列表 （第一页）
        doPunchinMsgList("0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the message detail screen, opened with RESULT_DETAIL, are handled
        // here.
        if (resultCode == RESULT_OK && requestCode == RESULT_DETAIL) {

            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            Punchin tempPunchin = (Punchin) data.getSerializableExtra("msg");

            // The returned position must still index list. A position that is out of range, for
            // example after a refresh shortened the list, is ignored.
            if (position > -1 && list.size() > position) {

                // A delete removes the row. Otherwise the row is replaced by the message object
                // the detail screen returned.
                if (isDelete) {
                    list.remove(position);
                } else {
                    list.set(position, tempPunchin);
                }

                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Fills the three ranking avatars in list order: index 0 goes to rankIv1, 1 to rankIv2 and 2
     * to rankIv3. Entries after the third are ignored. With fewer entries, the unused avatars keep
     * whatever visibility they already had. A null list changes nothing.
     */
    private void punchinRank(List<PunchinRanking> punchinRankings) {

        if (punchinRankings == null) {
            return;
        }

        for (int i = 0; i < punchinRankings.size(); i++) {

            PunchinRanking tempRanking = punchinRankings.get(i);

            // Passed as the fallback image for each avatar URL.
            int defaultHeader = R.mipmap.head_portrait_icon;

            switch (i) {
                case 0:
                    // 第一名
                    headerHolder.rankIv1.setImageUrl(tempRanking.getAvatar(), defaultHeader);
                    headerHolder.rankIv1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 第二名
                    headerHolder.rankIv2.setImageUrl(tempRanking.getAvatar(), defaultHeader);
                    headerHolder.rankIv2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 第三名
                    headerHolder.rankIv3.setImageUrl(tempRanking.getAvatar(), defaultHeader);
                    headerHolder.rankIv3.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    // 打卡进度
    private void taskProgress(int state){
        // Statuses 1, 2 and 3 show as in progress and 4 as ended. Any other value, such as 0,
        // shows as not started.
        switch (state){
            case 1:
            case 2:
            case 3:
                punchinTaskStste("打卡进行中", UiUtils.getColor(R.color.orange_ff952e));
                break;
            case 4:
                punchinTaskStste("已结束", UiUtils.getColor(R.color.gray_999999));
                break;
            default:
                punchinTaskStste("未开始打卡", UiUtils.getColor(R.color.orange_ff952e));
                break;
        }
    }

    private void punchinTaskStste(String text, @ColorInt int color){
        headerHolder.progressTv.setText(text);
        headerHolder.progressTv.setTextColor(color);
    }

    private void msgNews(ViewHolder holder, List<FileBean> dataList) {
        GridViewPlus images = holder.images;

        // Worked example: on a 1080-pixel screen where dp2px(15) is 45 and dp2px(6) is 18,
        // screenWidth is 990 and each cell 330. One image, two images or four images get a grid
        // 330*2+18 = 678 wide, with one or two columns. Other counts use the full 990 with three
        // columns.
        int columnSpacing = DimenUtils.dp2px(6);
        int screenWidth = WindowUtils.getScreenWidth(activity) - DimenUtils.dp2px(15.0F) * 2;
        int width = screenWidth / 3;
        int height = width;

        int l = screenWidth;
        int columns;
        if (dataList.size() == 1) {
            columns = 1;
            l = height * 2 + columnSpacing;
        } else if (dataList.size() == 2 || dataList.size() == 4) {
            columns = 2;
            l = height * 2 + columnSpacing;
        } else {
            columns = 3;
        }

        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(l, RelativeLayout.LayoutParams.WRAP_CONTENT);
        images.setLayoutParams(layoutParams);

        images.setNumColumns(columns);
        images.setAdapter(new ClasszoneImageAdapter(activity, dataList, 9));
        // A position past the last file falls back to the first image. The cast requires the file
        // list to be an ArrayList.
        images.setOnItemClickListener((parent, view, position, id) -> previewImage(dataList.size() - 1 < position ? 0 : position, (ArrayList<FileBean>) dataList));
    }

    private void msgVideo(ViewHolder holder, FileBean fileBean) {
        LoadImageView videoThumbIv = holder.videoThumbIv;
        ImageButton playBtn = holder.playBtn;

        // Only the thumbnail, whose path is derived from the file id, is loaded here. The play
        // button opens the video itself through previewVideo.
        videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));

        playBtn.setOnClickListener(v -> previewVideo(fileBean));
    }

    private void initEmptyView() {
        ItemEmptyViewTop emptyView = new ItemEmptyViewTop(activity);
        emptyView.setText("今日没有打卡~");
        // 设置默认空数据
        adapter.setEmptyView(emptyView);
    }

    /**
     * Adds a like optimistically. A temporary like with id "0" and user type 0 is appended to the
     * matching message at once, and the server call follows. resultPunchinMsgZanAdd later swaps it
     * for the server's like. The only caller passes 家长 as userName, and an empty name falls back
     * to the same value.
     */
    private void msgZanAdd(String userName, String msgId) {
        // 先在本地显示点赞
        PunchinZan zan = new PunchinZan();
        zan.setId("0");
        zan.setCreatorId(SharePrefUtil.getInstance().getUserId());
        zan.setPersonName(TextUtils.isEmpty(userName) ? "家长" : userName);
        zan.setMsgId(msgId);
        zan.setUserType(0);
        zan.setqId(SharePrefUtil.getInstance().getClaszoneQid());
        zan.setCreatedate(System.currentTimeMillis());
        for (int i = 0; i < list.size(); i++) {
            Punchin item = list.get(i);
            // Rows without a message id can never match, so they are skipped.
            if (TextUtils.isEmpty(item.getMsgId())) {
                continue;
            }
            if (item.getMsgId().equals(msgId)) {
                List<PunchinZan> zanList = item.getZans();
                // A message with no like list gets a new one attached, so the temporary like has a
                // list to join.
                if (zanList == null) {
                    zanList = new ArrayList<>();
                    item.setZans(zanList);
                }
                zanList.add(zan);
                adapter.notifyDataSetChanged();
                // Only the first message with this id receives the like.
                break;
            }
        }
        // The request is sent even when no loaded message matched.
        presenter.punchinMsgZan(msgId);
    }

    private void msgZanDel(String msgId, String zanId) {
        presenter.punchinMsgZanDel(msgId, zanId);
    }

    // result callback ========================================
    @Override
    public void resultPunchinTaskDetail(PunchinTask data){
        // Every refresh arrives here, so a pull-to-refresh redraws the header and reloads page
        // one.
        initHeaderData(data);
    }

    @Override
    public void resultPunchinMsgList(boolean isRefresh, List<Punchin> dataList) {
        if (isRefresh) {
            // A refresh replaces the rows, while a load-more appends to them.
            list.clear();
        }
        list.addAll(dataList);

        // A page of 20 or more rows means more may follow, and fewer rows end load-more. For
        // example, 20 rows keep load-more on, and 7 rows show the end view.
        if (dataList.size() >= 20) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        adapter.notifyDataSetChanged();
        // The batch like button is visible only while at least one message is loaded.
        headerHolder.zanAllBtn.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resultPunchinMsgDel(String msgId) {
        // Only the first row with this message id is removed.
        for (int i = 0; i < list.size(); i++) {
            Punchin item = list.get(i);
            if (msgId.equals(item.getMsgId())) {
                list.remove(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void resultPunchinMsgZanAdd(String msgId, PunchinZan data) {
        // 添加成功, 更换真实的数据
        for (int i = 0; i < list.size(); i++) {
            Punchin item = list.get(i);
            if (!msgId.equals(item.getMsgId())) {
                continue;
            }
            List<PunchinZan> zans = item.getZans();
            // A message with no like list cannot hold the temporary like, so the first page is
            // reloaded instead.
            if (zans == null) {
                doPunchinMsgList("0");
                break;
            }

            // 遍历删除自己的临时点赞
            Iterator<PunchinZan> iterator = zans.iterator();
            while (iterator.hasNext()) {
                PunchinZan zan = iterator.next();
                // The temporary like is recognised by the three values msgZanAdd gave it: the
                // current user's id, user type 0 and id "0". Only the first such entry is removed
                // before the server's like is added.
                if (zan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
                        && zan.getUserType() == 0 && "0".equals(zan.getId())) {
                    iterator.remove();
                    break;
                }
            }

            // 添加真实数据
            zans.add(data);
            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void resultPunchinMsgReplyAdd(String msgId, PunchinReplie replie) {

        for (int i = 0; i < list.size(); i++) {
            Punchin punchin = list.get(i);
            // Rows are matched on the reply's own message id, not on the msgId parameter.
            if (!replie.getMsgId().equals(punchin.getMsgId())) {
                continue;
            }
            List<PunchinReplie> replies = punchin.getReplies();
            // Without a reply list the first page is reloaded instead of inserting the reply.
            if (replies == null) {
                doPunchinMsgList("0");
                break;
            }

            // 遍历删除自己的临时评论
            Iterator<PunchinReplie> iterator = replies.iterator();
            while (iterator.hasNext()) {
                PunchinReplie iReplie = iterator.next();
                // A temporary comment is one with an empty id that the current user created. Only
                // the first such comment is removed before the server copy is added.
                if (TextUtils.isEmpty(iReplie.getId())
                        && SharePrefUtil.getInstance().getUserId().equals(iReplie.getCreatorId())) {
                    iterator.remove();
                    break;
                }
            }

            // 添加真实数据
            replies.add(replie);
            adapter.notifyDataSetChanged();

            break;
        }
    }

    @Override
    public void resultPunchinMsgReplyDel(String msgId, String replyId) {
        for (int i = 0; i < list.size(); i++) {
            Punchin item = list.get(i);
            if (!msgId.equals(item.getMsgId())) {
                continue;
            }
            List<PunchinReplie> replies = item.getReplies();
            if (replies == null) {
                doPunchinMsgList("0");
                break;
            }

            // Removes the first reply whose id equals replyId. The adapter is refreshed even when
            // no reply matched.
            Iterator<PunchinReplie> iterator = replies.iterator();
            while (iterator.hasNext()) {
                PunchinReplie replie = iterator.next();
                if (replie.getId().equals(replyId)) {
                    iterator.remove();
                    break;
                }
            }

            adapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void resultPunchinMsgZanDel(String msgId, String zanId) {
        for (int i = 0; i < list.size(); i++) {
            Punchin item = list.get(i);
            if (!msgId.equals(item.getMsgId())) {
                continue;
            }
            List<PunchinZan> zans = item.getZans();
            // With no like list there is nothing to remove, and no reload happens.
            if (zans == null) {
                break;
            }
            Iterator<PunchinZan> iterator = zans.iterator();
            while (iterator.hasNext()) {
                PunchinZan zan = iterator.next();
                // For a temporary like, zanId is "0", so the first temporary entry is removed. The
                // adapter refreshes only when something was actually removed.
                if (zan.getId().equals(zanId)) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
            break;
        }
    }

    @Override
    public void resultPunchinMsgZanBatch() {
        // The server added the likes in bulk, so the first page is reloaded to show them.
        doPunchinMsgList("0");
        showToastMsg("批量点赞成功!");
    }

    @Override
    public void resultPunchinTaskRemind(String content){
        // Disabled after a successful reminder. initHeaderData turns it back on when statistics
        // are shown.
        headerHolder.remindBtn.setEnabled(false);
        showToastMsg("一键提醒成功!");
    }

    @Override
    public void onRefresh() {
        // Only the task detail is requested here. Its result then requests the message list.
        presenter.punchinTaskDetail(punchinId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The last loaded message id is the cursor for the next page. An empty list starts again
        // from "0".
        String tempMsgId = "0";
        if (list.size() == 0) {
            tempMsgId = "0";
        } else {
            tempMsgId = list.get(list.size() - 1).getMsgId();
        }
        doPunchinMsgList(tempMsgId);
    }

    /**删除打卡消息*/
    final void msgDeleteDialog(String msgId) {
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该消息吗?");
        dialog.setOnClickListener(v -> {
            // 执行删除操作
            presenter.punchinMsgDel(msgId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    @Override
    public void onItemComment(int position, String msgId, PunchinReplie replie) {
        // A null reply means a comment on the message itself.
        if (replie == null) {
            showCommentPopup(position, msgId, replie);
            return;
        }
        // 对自己的评论弹出删除窗口,否则弹出回复评论窗口
        if (SharePrefUtil.getInstance().getUserId().equals(replie.getCreatorId())) {
            showCommentItemDialog(replie);
        } else {
            showCommentPopup(position, msgId, replie);
        }
    }

    @Override
    public void onClickVideo(int type, Punchin punchin) {
        // Plays the message's first file, so the file list must not be empty.
        FileBean fileBean = punchin.getFileList().get(0);
        previewVideo(fileBean);
    }

    @Override
    public void onClickImage(int type, int index, Punchin punchin) {
        // The index is passed through unchanged, and the file list is cast to ArrayList.
        previewImage(index, (ArrayList<FileBean>) punchin.getFileList());
    }

    /** 显示评论弹窗 */
    private void showCommentPopup(int position, String msgId, PunchinReplie replie) {
        final ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
        // With a reply, the dialog is set to answer that reply's author. The id the dialog hands
        // back to the listener is sent as the reply target.
        if (replie != null) {
            dialog.setReply(replie.getId(), replie.getPersonName());
        }
        dialog.setCommentListener((id, content) -> {
            // Whitespace-only text is rejected and the dialog stays open.
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
                return;
            }
            presenter.punchinMsgReply(msgId, id, content);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "cpunchin_task_detail_comment");
    }

    /** 显示自己评论的复制删除弹窗 */
    private void showCommentItemDialog(PunchinReplie replie) {
        List<String> dialogList = new ArrayList<>();
        dialogList.add("复制");
        dialogList.add("删除");
        final NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(dialogList);
        dialog.setItemClickListener((position, name) -> {
            // Actions are matched by their display labels, so changing a label means changing it
            // both here and in the list above.
            if ("复制".equals(name)) {
                SysUtils.copyText(activity, replie.getContent());
            } else if ("删除".equals(name)) {
                replyDeleteDialog(replie.getMsgId(), replie.getId());
            }
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "classzone_item");
    }

    /**删除评论信息*/
    private void replyDeleteDialog(String msgId, String replyId) {
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该评论吗?");
        dialog.setOnClickListener(v -> {
            // 执行删除评论操作
            presenter.punchinMsgReplyDel(msgId, replyId);
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "punchin_msg_reply_delete");
    }

    /**
     * Sends isRefresh back to the caller with RESULT_OK, then leaves through onBackPressed.
     */
    private void onResult(boolean isRefresh) {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_task_detail;
    }

    /**
     * Header widgets bound by ButterKnife from the inflated header layout. rootView keeps the
     * layout root so it can be handed to the adapter as the header.
     */
    class ViewHolder {
        //------------- 打卡任务类 ---------------

        // 标题
        @BindView(R.id.name_tv)
        TextView nameTv;

        // 时间
        @BindView(R.id.date_tv)
        TextView dateTv;

        // 任务状态
        @BindView(R.id.progress_tv)
        TextView progressTv;

        // 内容
        @BindView(R.id.content_tv)
        TextView contentTv;

        //--------- 图片显示控件 -------------

        @BindView(R.id.images)
        GridViewPlus images;

        @BindView(R.id.video_thumb_iv)
        LoadImageView videoThumbIv;

        @BindView(R.id.play_btn)
        ImageButton playBtn;

        @BindView(R.id.video_layout)
        RelativeLayout videoLayout;

        /**
         * Container for both kinds of media. initHeaderData shows it only when a news or video
         * task has files.
         */
        @BindView(R.id.news_layout)
        RelativeLayout newsLayout;

        //------------- 打卡信息 ---------------

        // 打卡日期
        @BindView(R.id.pundhin_date)
        TextView pundhinDate;

        // 打卡频次显示
        @BindView(R.id.pundhin_number)
        TextView pundhinNumber;

        //------------- 打卡排名 ---------------

        // 第一名
        @BindView(R.id.rank_iv1)
        CircleImageView rankIv1;

        // 第二名
        @BindView(R.id.rank_iv2)
        CircleImageView rankIv2;

        // 第三名
        @BindView(R.id.rank_iv3)
        CircleImageView rankIv3;

        /**
         * Tapping it opens the full ranking screen for the task.
         */
        @BindView(R.id.rank_layout)
        RelativeLayout rankLayout;

        @BindView(R.id.punchin_all_layout)
        RelativeLayout punchinAllLayout;

        //-------------- 打卡详情 --------------

        @BindView(R.id.statistics_layout)
        RelativeLayout statisticsLayout;

        /**
         * Tapping it opens the statistics screen for the task.
         */
        @BindView(R.id.statistics_detail_layout)
        RelativeLayout statisticsDetailLayout;

        // 今天打卡人数
        @BindView(R.id.today_num)
        TextView todayNum;

        // 今天未打卡人数
        @BindView(R.id.today_not_num)
        TextView todayNotNum;

        // 一键提醒
        @BindView(R.id.remind_btn)
        TextView remindBtn;

        // 批量点赞
        @BindView(R.id.zan_all_btn)
        TextView zanAllBtn;

        View rootView;

        ViewHolder(View view) {
            // Binding runs before rootView is stored. A missing id in the header layout throws
            // here.
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
