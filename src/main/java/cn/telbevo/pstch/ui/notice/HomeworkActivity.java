/*
 * Shows a paged, pull-to-refresh homework list in one of two modes chosen by the "status" intent
 * extra. A value of 1 lists scheduled items with delete buttons; any other value lists sent items
 * under a header counting scheduled ones. HomeworkPresenter fetches pages keyed by the last item's
 * workId and returns them through resultHomeworkList or resultHomeworkScheduleList, which fill the
 * shared homeworkList the adapter displays. The adapter gets this activity as its IHomeworkApi,
 * used to play or open attachments, downloading them first when absent. Child screens return an
 * isRefresh flag that triggers a reload, and this screen returns its own flag on back.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.notice.adapter.HomeworkListAdapter;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notify.HomeworkDetailActivity;
import cn.telbevo.pstch.ui.notify.SendHomeWorkActivity;
import cn.telbevo.pstch.ui.notify.base.HomeworkBaseActivity;
import cn.telbevo.pstch.ui.notify.http.interfaces.IHomeworkApi;
import cn.telbevo.pstch.ui.notify.mvp.HomeworkPresenter;
import cn.telbevo.pstch.ui.notify.mvp.IHomeworkView;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.CustomLoadMoreView;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {HomeworkPresenter.class})
public class HomeworkActivity extends HomeworkBaseActivity implements IHomeworkView, BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IHomeworkApi {

    @PresenterVariable
    private HomeworkPresenter mPresenter;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.resource_timingNotice_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    private HomeworkListAdapter adapter;
    private NoticeFileAdapter fileAdapter;
    private List<FileBean> files;
    protected DownloadManager manager;

    // These are request codes, not result codes: they tell onActivityResult which child screen
    // answered.
    public final int RESULT_SEND_NOTICE = 0;
    public final int RESULT_TIMING_NOTICE = 1;
    private View headView;
    private List<Homework> homeworkList = new ArrayList<>();
    // The count of scheduled items from the last sent-list result; only the header text reads it.
    private int preSendNum = 0;

    // A value of 1 selects the scheduled list, and every other value, including the default 2,
    // selects the sent list; initData reads it from the intent.
    private int status = 2;//状态
    // Returned to the caller by onResult; set to true once a delete dialog opens or a delete runs.
    private boolean isRefresh = false;//是否刷新
    // Maps each downloading file id to its FileBean so onSuccess can rebuild the download path
    // from the file name.
    protected HashMap<String, FileBean> taskIdMap = new HashMap<>();


    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initEvent();
        // initData reads status before building the recycler view, because the adapter and the
        // choice of click handlers depend on it.
        initData();
    }

    // Reloads the first page with cursor "0" each time the screen comes to the front, including
    // right after creation, so changes made in child screens appear.
    @Override
    public void onResume() {
        super.onResume();
        if (status == 1) {
            mPresenter.homeworkScheduleList("0");
        } else {
            mPresenter.homeworkList("0");
        }
    }

    private void initData() {
        status = getIntent().getIntExtra("status", 2);
        if (status == 1) {
            titleView.setTitleText("定时作业");
        } else {
            // Only the sent list gets the right-hand button, which opens SendHomeWorkActivity for
            // a result.
            titleView.setRightText("发作业");
        }
        initRecyclerView();
    }

    private void initEvent() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> gotoActivity(SendHomeWorkActivity.class, RESULT_SEND_NOTICE));
        topLayout.setOnClickListener(v -> {
            Intent intent = new Intent(activity, NormalWebActivity.class);
            intent.putExtra("title", "如何发作业");
            intent.putExtra("url", "https://api.example/help/homework.do");
            startActivity(intent);
        });

        manager = DownloadManager.getInstnce(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new HomeworkListAdapter(homeworkList, status, this);
        adapter.setEnableLoadMore(true);
        // Lets the header and the empty view show together, so the scheduled-count header stays
        // when no sent items are listed.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        initEmptyView(R.mipmap.icon_normal_null_data);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setHomeworkApi(this);
        // Scheduled items respond only to their delete button; sent items open the detail screen
        // from either the detail row or the whole item.
        if (status == 1) {
            adapter.setOnItemChildClickListener((adapter, view, i) -> {
                Homework notice = homeworkList.get(i);
                if (view.getId() == R.id.del_btn) {
                    showDeleteNoticeDialog(notice);
                }
            });
        } else {
            adapter.setOnItemChildClickListener((adapter, view, i) -> {
                Homework homework = homeworkList.get(i);
                if (view.getId() == R.id.show_detail_rl) {
                    showDetail(homework);
                }
            });
            adapter.setOnItemClickListener((adapter, view, i) -> {
                Homework homework = (Homework) adapter.getItem(i);
                if (homework == null) return;
                showDetail(homework);
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            // Reloads only when the child returned RESULT_OK with isRefresh true; a reply to
            // either request code qualifies.
            if (requestCode == RESULT_SEND_NOTICE || requestCode == RESULT_TIMING_NOTICE) {
                if (data.getBooleanExtra("isRefresh", false)) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void onLoadState() {
        refresh.setRefreshing(false);
    }

    @Override
    public void resultHomeworkList(int presendnum, List<Homework> list, boolean isOnFresh) {
        preSendNum = presendnum;
        if (isOnFresh) {
            homeworkList.clear();
        }
        homeworkList.addAll(list);
        // A page shorter than 10 items marks the end. For example, 7 items calls loadMoreEnd,
        // while 10 calls loadMoreComplete, so scrolling down requests the page after the last
        // workId.
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        refresh.setRefreshing(false);
        // A new header is inflated for every page so its text shows the latest preSendNum. When
        // the count is 0 it is removed again, so a header remains only for counts above zero.
        headView = getHeaderView();
        adapter.setHeaderView(headView);
        headView.setOnClickListener(v -> goToTimeSchedule());
        if (presendnum == 0) adapter.removeHeaderView(headView);
        adapter.notifyDataSetChanged();
    }


    // Follows the same replace-or-append and page-size rules as resultHomeworkList, but this list
    // has no header.
    @Override
    public void resultHomeworkScheduleList(List<Homework> list, boolean isOnFresh) {
        if (isOnFresh) {
            homeworkList.clear();
        }
        homeworkList.addAll(list);
        if (list.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        refresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        if (status == 1) {
            mPresenter.homeworkScheduleList("0");
        } else {
            mPresenter.homeworkList("0");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        int size = homeworkList.size();
        // The last loaded item's workId is the cursor for the next page, while the first page uses
        // "0" instead.
        Homework homework = homeworkList.get(size - 1);
        if (status == 1) {
            mPresenter.homeworkScheduleList(homework.getWorkId());
        } else {
            mPresenter.homeworkList(homework.getWorkId());
        }
    }

    // The base loading view appears only while nothing is listed, so refreshes and extra pages
    // keep the current rows on screen.
    @Override
    public void showLoading() {
        if (homeworkList.size() == 0) {
            super.showLoading();
        }
    }


    // Inflated against the recycler's parent for layout parameters but not attached; the adapter
    // places it.
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.notice_header_layout, (ViewGroup)
                recyclerView.getParent(), false);
        TextView textView = view.findViewById(R.id.notice_presend_number);
        String string = String.format("%d", preSendNum);
        textView.setText(string);
        TextView textView2 = view.findViewById(R.id.notice_presend_text);
        string = String.format("您有%d条定时作业", preSendNum);
        textView2.setText(string);
        return view;
    }

    private void showDetail(Homework homework) {
        Intent intent = new Intent();
        intent.setClass(activity, HomeworkDetailActivity.class);
        intent.putExtra("workId", homework.getWorkId());
        intent.putExtra("status", status);
        startActivity(intent);
    }

    // Removes the item locally right after sending the delete, without waiting for the reply; the
    // loop stops at the first item with the same workId.
    private void noticeDelete(Homework homework) {
        mPresenter.homeworkDeleteRequest(homework.getWorkId());
        Iterator<Homework> iterator = homeworkList.iterator();
        while (iterator.hasNext()) {
            Homework homework1 = iterator.next();
            if (homework1.getWorkId().equals(homework.getWorkId())) {
                iterator.remove();
                break;
            }
        }
        isRefresh = true;
        adapter.notifyDataSetChanged();
    }

    // Replaces the adapter's empty view, and tapping it reloads the first page; onErrorView calls
    // this again with the network error image.
    private void initEmptyView(int imageId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(imageId);
        emptyView.setOnEmptyClickListener(() -> {
            onRefresh();
        });
        adapter.setEmptyView(emptyView);
    }

    private void showDeleteNoticeDialog(Homework homework) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定要删除该作业?");
        dialog.setOnClickListener(v -> {
            noticeDelete(homework);
            dialog.dismiss();
        });
        // Set when the dialog opens, whether or not the delete is then confirmed.
        isRefresh = true;
        dialog.show(getSupportFragmentManager(), "notice_delete");
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller's
        // onActivityResult receives isRefresh.
        onResult();
        super.onBackPressed();
    }

    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_homework_list;
    }

    @Override
    public void onErrorView(int code, String msg) {
        // Codes above 100 switch the empty view to the network error image; load-more is marked
        // failed for every error code.
        if (code > 100)
            initEmptyView(R.mipmap.network_error_image);
        adapter.loadMoreFail();
    }

    @Override
    public void onStartTask(String taskId) {
        showToastMsg("开始下载");
    }

    // Finds the FileBean by id in the files list last passed to initAudioFile or initFileMore,
    // stores the rate truncated to int and redraws the whole file list.
    @Override
    public void onProgress(String taskId, long rate) {
        for (FileBean file : files) {
            if (file.getFileId().equals(taskId)) {
                file.setProgress((int) rate);
                fileAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSuccess(String taskId) {
        for (FileBean file : files) {
            if (file.getFileId().equals(taskId)) {
                file.setProgress(0);
                fileAdapter.notifyDataSetChanged();
                break;
            }
        }
        String filePath = FileUtil.fileDownloadPath(taskIdMap.get(taskId).getFileName());
        File file = new File(filePath);
        if (file.exists()) {
            showToastMsg("下载完成!");
        } else {
            showToastMsg("下载失败!");
        }
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String taskId) {
        showToastMsg("下载失败!");
    }

    @Override
    public void onStopTask(String taskId) {

    }

    // Keeps the list and adapter for the download callbacks, then hands initAudio to
    // PermissionsUtil.openSDPermissions as its callback.
    @Override
    public void initAudioFile(List<FileBean> files, final int position, final FileBean file,
                              NoticeFileAdapter fileAdapter) {
        this.files = files;
        this.fileAdapter = fileAdapter;
        PermissionsUtil.openSDPermissions(this, o -> initAudio(position, file, fileAdapter));

    }

    @Override
    public void initFileMore(List<FileBean> files, final int position, final FileBean file,
                             NoticeFileAdapter fileAdapter) {
        this.files = files;
        this.fileAdapter = fileAdapter;
        PermissionsUtil.openSDPermissions(this, o -> initFile(position, file));
    }

    // When FileUtil.nativeFileCheckAndDel returns true the local copy is used: tapping a playing
    // file stops it, and tapping another one stops any current playback before playing this one.
    // Otherwise the file is downloaded.
    private void initAudio(int position, FileBean file, NoticeFileAdapter fileAdapter) {
        if (FileUtil.nativeFileCheckAndDel(file)) {
            if (file.isPlay()) {
                stopAudioPlay();
            } else {
                stopAudioPlay();
                audioPlay(position, file, fileAdapter);
            }
        } else {
            downloadEnclosureFile(position, file);
        }
    }

    // Opens the local copy with FileUtil.openFile when the check passes; otherwise it downloads
    // the file the same way as audio.
    private void initFile(int position, FileBean file) {
        if (FileUtil.nativeFileCheckAndDel(file)) {
            FileUtil.openFile(this, FileUtil.fileDownloadPath(file.getFileName()));
        } else {
            downloadEnclosureFile(position, file);
        }
    }

    @Override
    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }

    @Override
    public void audioPlay(final int position, final FileBean file, final NoticeFileAdapter
            fileAdapter) {
        String filePath = FileUtil.fileDownloadPath(file.getFileName());

        // The play listener writes the play state and progress back into the FileBean and redraws
        // only the row at position.
        AudioPlayUtil.getInstance().setDataSource(filePath).setPlayListener((isPlay, progress) ->
        {
            file.setIsPlay(isPlay);
            file.setProgress(progress);
            fileAdapter.notifyItemChanged(position);
        }).onStartPlay();
    }

    private void downloadEnclosureFile(int position, FileBean file) {
        // The file id serves as the task id, the taskIdMap key and the source of the download URL,
        // so the callbacks can map task ids back to files.
        taskIdMap.put(file.getFileId(), file);
        String downUrl = ImageUtil.fileIdToPath(file.getFileId());
        String downPath = FileUtil.fileDownloadPath(file.getFileName());
        manager.addTask(file.getFileId(), downUrl, downPath, file.getFileSize());
    }

    // Opens another instance of this screen in scheduled mode; onActivityResult handles its
    // isRefresh result under RESULT_TIMING_NOTICE.
    private void goToTimeSchedule() {
        Intent intent = new Intent(activity, HomeworkActivity.class);
        intent.putExtra("status", 1);
        startActivityForResult(intent, RESULT_TIMING_NOTICE);
    }

}
