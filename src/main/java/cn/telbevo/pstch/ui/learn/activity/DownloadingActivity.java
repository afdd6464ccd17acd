/*
 * Lists the story audio tasks read from the download database and lets the user pause, resume or
 * delete one task or all of them. Row buttons go through StoryUtil, while the bottom buttons send
 * a "flag" intent to StoryDownService. Broadcasts carrying DownloadCommon.Receiver actions then
 * change rows of the shared list in place, and each change is followed by notifyDataSetChanged.
 * The receiver is live only between onStart and onStop, and onResume reloads every row from the
 * database. onCreateActivity must build the adapter in initDatas before setListener attaches to
 * it.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.ui.learn.adapter.DownloadingAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.service.StoryDownService;
import cn.telbevo.pstch.ui.learn.utils.StoryDownDbUtil;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.GllStoreDownloadDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The bottom start/pause label in stopTv is the only record of the bulk state; reloading the rows
 * in initData does not rebuild it.
 */
public class DownloadingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.del_btn)
    LinearLayout delBtn;
    @BindView(R.id.stop_btn)
    LinearLayout stopBtn;
    @BindView(R.id.stop_tv)
    TextView stopTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing rows; this same object is handed to the adapter in initDatas, and initData refills
     * it with clear and addAll instead of assigning a new list.
     */
    List<AllStory> list = new ArrayList<>();
    /**
     * Null until initDatas runs; setListener, initData and every update method dereference it.
     */
    DownloadingAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_download_ing;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Order matters: initDatas creates the adapter, setDatas fills the list through it, and
        // setListener needs the adapter to exist. On first show onResume reloads the rows a second
        // time.
        initDatas();
        setDatas();
        setListener();
    }

    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllStory item = (AllStory) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.del_btn:
                        if (item != null) {
                            showDelStoreDialog(item, false);
                        }
                        break;
                    case R.id.down_btn:
                        if (item != null) {
                            int downloadFlag = item.getDownloadFlag();
                            // Flags 1 and 2 are the values set by START_DOWN and PROGRESS
                            // broadcasts, so a tap stops the task. Flags 4 and 5 come from
                            // STOP_DOWN and ERROR, so a tap restarts it. Any other value, for
                            // example 3, makes the tap do nothing.
                            if (downloadFlag == 1 || downloadFlag == 2) {
                                // 停止下载
                                StoryUtil.stopDownload(activity, item);
                            } else if (downloadFlag == 4 || downloadFlag == 5) {
                                // 开始下载
                                StoryUtil.startDownload(activity, item);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 对控件的初始化处理与设置数据或绑定数据
    public void initDatas() {
        // Vertical list with a divider between rows; the adapter is created here over the shared
        // list.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity,
                LinearLayoutManager.VERTICAL));
        adapter = new DownloadingAdapter(activity, list);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setDatas() {
        initData();
    }

    @OnClick({R.id.stop_btn, R.id.del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stop_btn:
                startBtn(stopTv);
                break;
            case R.id.del_btn:
                // With no rows, the delete-all dialog is not shown at all.
                if (list.size() == 0) {
                    showToastMsg("没有可删除任务!");
                    return;
                }
                // A null story is passed only together with isAll true, and the dialog's confirm
                // branch reads story only when isAll is false.
                showDelStoreDialog(null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces every row with the database query result and rewrites the title count; for example,
     * three stored tasks give "下载中(3)".
     */
    private void initData() {
        list.clear();
        list.addAll(StoryDownDbUtil.getInstance().queryAllStroy());
        adapter.notifyDataSetChanged();
        titleView.setTitleText("下载中(" + list.size() + ")");
    }

    /**
     * The label text is the toggle state: exactly "全部开始" after trimming means a start request, and
     * any other text means pause all. A start goes ahead only on Wi-Fi or when the saved download
     * switch is on; otherwise the label stays unchanged and the confirm dialog decides.
     */
    private void startBtn(TextView tv) {
        if (list.size() == 0) {
            showToastMsg("没有下载任务!");
            return;
        }

        String s = tv.getText().toString().trim();
        if ("全部开始".equals(s)) {
            boolean storeDownloadSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
            if (NetworkUtils.isWifi(activity) || storeDownloadSwitch) {
                tv.setText("全部暂停");
                allStartDownload();
            } else {
                showPlayNetworkDownloadDialog();
            }
        } else {
            tv.setText("全部开始");
            allStopDownload();
        }
    }

    /**
     * The three bulk actions differ only in the "flag" extra, which StoryDownService reads to
     * decide what to do with the tasks.
     */
    private void allStartDownload() {
        Intent intent = new Intent(activity, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_START_TASK);
        startService(intent);
    }

    private void allStopDownload() {
        Intent intent = new Intent(activity, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_STOP_TASK);
        startService(intent);
    }

    private void allDeleteDownload() {
        Intent intent = new Intent(activity, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_DELETE_TASK);
        startService(intent);

        // startService only queues the request, so the rows are requeried 500 ms later instead of
        // at once. The local list is not cleared here, and the reload shows whatever the database
        // holds by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
    }

    /**
     * Finds the first row whose dataId equals taskId and sets its flag; an id with no matching
     * row, such as one already removed, changes nothing.
     */
    private void updateStoryState(String taskId, int state) {
        for (AllStory allStory : list) {
            if (allStory.getDataId().equals(taskId)) {
                allStory.setDownloadFlag(state);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * A progress update also forces flag 2, so a row that missed START_DOWN still shows as
     * running; for example, progress 40 sets flag 2 and progress 40 on that row.
     */
    private void updateStoryDownState(String taskId, int progress) {
        for (AllStory allStory : list) {
            if (allStory.getDataId().equals(taskId)) {
                allStory.setDownloadFlag(2);
                allStory.setProgress(progress);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void removeStory(String taskId) {
        // The explicit iterator lets the row be removed while looping without a
        // ConcurrentModificationException.
        for (Iterator<AllStory> iterator = list.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getDataId().equals(taskId)) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
        // The title is rewritten even when no row matched.
        titleView.setTitleText("下载中(" + list.size() + ")");
    }

    /**
     * Maps each broadcast to a row change: SUCCESS removes the row and shows a toast, START_DOWN
     * sets flag 1, STOP_DOWN sets 4, ERROR sets 5, and PROGRESS sets flag 2 plus the progress.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String taskId = intent.getStringExtra("taskId");
            if (DownloadCommon.Receiver.SUCCESS.equals(action)) {
                removeStory(taskId);
                showToastMsg("下载完成");
            } else if (DownloadCommon.Receiver.START_DOWN.equals(action)) {
                updateStoryState(taskId, 1);
            } else if (DownloadCommon.Receiver.STOP_DOWN.equals(action)) {
                updateStoryState(taskId, 4);
            } else if (DownloadCommon.Receiver.ERROR.equals(action)) {
                updateStoryState(taskId, 5);
            } else if (DownloadCommon.Receiver.PROGRESS.equals(action)) {
                // A missing progress extra reads as 0.
                int progress = intent.getIntExtra("progress", 0);
                Log.e(TAG, "onReceive: " + taskId + " : " + progress);
                updateStoryDownState(taskId, progress);
            }
        }
    };

    /**
     * Registers the same five actions that onReceive handles, through BroadcastUtils; unregReceive
     * uses the same helper and the same receiver object.
     */
    private void regReceive() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadCommon.Receiver.START_DOWN);
        intentFilter.addAction(DownloadCommon.Receiver.STOP_DOWN);
        intentFilter.addAction(DownloadCommon.Receiver.ERROR);
        intentFilter.addAction(DownloadCommon.Receiver.PROGRESS);
        intentFilter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(activity, receiver, intentFilter);
    }

    private void unregReceive() {
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered on every start and unregistered in onStop.
        regReceive();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Broadcasts sent while stopped were missed, so the rows are reloaded from the database.
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so broadcasts arriving while the screen is
        // stopped are not handled.
        unregReceive();
    }

    /**
     * Created on the thread that constructs the activity, so the delayed reload in
     * allDeleteDownload runs on that thread's looper, where views may be touched.
     */
    Handler mHandler = new Handler();

    /**
     * Confirms deletion of one task or, with isAll, of all tasks; cancel only dismisses.
     */
    private void showDelStoreDialog(final AllStory story, final boolean isAll) {
        final NormalDialog dialog = new NormalDialog();
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "learn_story_downing_del_network_download");
        dialog.setContentText(isAll ? "确定删除所有音频下载任务吗?" : "确定删除此音频下载任务吗?");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.done_btn:
                        if (isAll) {
                            allDeleteDownload();
                        } else {
                            StoryUtil.deleteDownload(activity, story);
                            // The row is removed locally right away instead of waiting for a
                            // broadcast, and removeStory also updates the title count.
                            removeStory(story.getDataId());
                        }
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showPlayNetworkDownloadDialog() {
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog();
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "learn_story_downing_play_network_download");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_done:
                        // Persisting true makes later startBtn calls skip this dialog even when
                        // not on Wi-Fi.
                        SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                        stopTv.setText("全部暂停");
                        allStartDownload();
                        break;
                    default:
                        break;
                }
                // Every click, including ids not handled above, dismisses the dialog.
                dialog.dismiss();
            }
        });
    }
}
