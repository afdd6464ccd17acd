/*
 * Shows a swipeable pager of media files passed in the launching Intent and lets the user save the
 * one on screen. initEvent attaches the adapter to the shared list before initData fills it. The
 * page listener keeps position and the title counter in step with the visible page. The save
 * button asks for storage permission, then save2Local either queues a video in DownloadManager
 * under this screen's taskId or hands other files to SaveFileTask by file id.
 */
package cn.telbevo.pstch.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.ui.classzone.http.SaveFileTask;
import cn.telbevo.pstch.ui.home.adapter.MediaBrowseAdapter;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.view.viewpager.ViewPagerFixed;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

public class MediaBrowseActivity extends BaseActivity implements IDownloadListener {
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    private MediaBrowseAdapter adapter;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place, never reassigned.
     */
    private ArrayList<FileBean> list = new ArrayList<>();
    /**
     * Index of the page on screen; save2Local reads it to pick the file to save.
     */
    private int position = 0;
    private String taskId;

    public MediaBrowseActivity() {
        // Set once per instance from the clock, so every download this screen queues shares the
        // same task id.
        this.taskId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_media_browse;
    }


    /**
     * Only what == 0 is handled, and it closes the screen; the handler is passed to the adapter in
     * initEvent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onBackPressed();
                    break;
            }
        }
    };

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initEvent must run first, because it creates the adapter that initData notifies;
        // reversed, adapter would still be null there.
        initEvent();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.save_btn:
                PermissionsUtil.openSDPermissions(activity, isSuccess -> {
                    if (isSuccess) {
                        save2Local();
                    }
                });
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).init();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing position defaults to the first page.
        position = intent.getIntExtra("position", 0);
        ArrayList<FileBean> files = (ArrayList<FileBean>) intent.getSerializableExtra("files");
        // Without a file list there is nothing to show, so the screen closes.
        if (files == null) {
            onBackPressed();
        } else {
            list.clear();
            list.addAll(files);
            initTitleText(position);
            adapter.notifyDataSetChanged();
            // Passing false jumps straight to the start page with no scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    private void initTitleText(int position) {
        this.position = position;
        // Shows the one-based page against the total; for example, index 2 of 5 files gives 3/5.
        backBtn.setText("浏览" + (position + 1) + "/" + list.size());
    }

    private void initEvent() {
        adapter = new MediaBrowseAdapter(activity, list, handler);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                initTitleText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void save2Local() {
        FileBean bean = list.get(position);
        // file type 4 is a video
        if (bean.getFileType() == 4) {
            saveVideoToSD(bean);
        } else {
            String fileId = bean.getFileId();
            SaveFileTask.getInstance(activity).downfile(fileId);
        }
    }

    //保存视频到下载目录
    private void saveVideoToSD(FileBean bean) {
        // A zero size is refused with a toast before any download is queued.
        if (bean.getFileSize() == 0) {
            showToastMsg("该文件不能被保存");
            return;
        }
        // An empty file id falls back to the stored path; otherwise the id is turned into a URL.
        String url = TextUtils.isEmpty(bean.getFileId()) ? bean.getFilePath() : ImageUtil.fileIdToPath(bean.getFileId());
        // With no name, one is built from the MD5 of the URL, so repeated saves of the same URL
        // get the same name.
        String fileName = TextUtils.isEmpty(bean.getFileName()) ? Md5.getMD5(url) + "..MP4" : bean.getFileName();
        // The name is joined to the download folder, so a name that could point outside it is
        // refused.
        if (!isPlainFileName(fileName)) {
            showToastMsg("该文件不能被保存");
            return;
        }
        DownloadManager manager = DownloadManager.getInstnce(this);
        File file = new File(FileUtil.getUserDownloadPath(), fileName);
        manager.addTask(taskId, url, file.getAbsolutePath(), bean.getFileSize());
        showToastMsg("已添加到下载队列, 文件路径: " + file.getAbsolutePath());
    }

    /**
     * True only for a single path part: not "." or "..", with no slash or backslash, and unchanged
     * by File.getName. For example, "a/b.mp4" fails on the slash. name must not be null.
     */
    private static boolean isPlainFileName(String name) {
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    @Override
    public void onStartTask(String taskId) {

    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void onProgress(String taskId, long size) {

    }

    @Override
    public void onSuccess(String taskId) {

    }

    @Override
    public void onError(String taskId) {

    }
}
