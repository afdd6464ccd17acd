/*
 * Plays one video handed over as a serialized FileBean under the "filebean" intent extra, and can
 * queue a remote copy of it for download. onCreateActivity works out the play address from the
 * bean. initView then shows the save button only for non-local addresses, and startPlay sets up
 * the IjkVideoView with a cache-enabled PlayerConfig, a thumbnail controller and that address. The
 * player is paused, resumed and released along with the activity, and it gets the back key first.
 * The bean, url and downloadManager fields are set once during creation and are read later by the
 * save click.
 */
package cn.telbevo.pstch.ui.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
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
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.util.dkplayer.MyStandardVideoController;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.barlibrary.ImmersionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 类描述：视频播放
 */
public class VideoPlayActivity extends BaseActivity implements IDownloadListener {

    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Set in onCreateActivity; later methods can use it without a null check because a missing
     * extra finishes the activity before initView runs.
     */
    private FileBean bean;
    /**
     * Fixed when the activity instance is built, so every save click on the same screen passes
     * this same ID to the download manager.
     */
    private String taskId = String.valueOf(System.currentTimeMillis()); //任务ID
    private String url;
    private DownloadManager downloadManager;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        bean = (FileBean) getIntent().getSerializableExtra("filebean");
        // Without the extra there is nothing to play, so the activity closes and returns before
        // initView touches any view.
        if (bean == null) {
            finish();
            return;
        }
        // A server file ID wins over the local path: a non-empty ID goes through
        // ImageUtil.fileIdToPath, otherwise the bean's file path is played as it is.
        url = TextUtils.isEmpty(bean.getFileId()) ?
                bean.getFilePath() : ImageUtil.fileIdToPath(bean.getFileId());
        initView();
    }

    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.save_btn:
                saveVideoToSD();
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).init();
    }

    private void initView() {
        downloadManager = DownloadManager.getInstnce(this);
        // Saving is offered only for addresses that ImageUtil.isNativeImagePath does not treat as
        // local.
        if (!ImageUtil.isNativeImagePath(url)) {
            saveBtn.setVisibility(View.VISIBLE);
        } else {
            saveBtn.setVisibility(View.GONE);
        }
        startPlay(url);
    }

    private void startPlay(String url) {
        // This is a static field, so permission to play on mobile data holds for every
        // IjkVideoView in the process from this call on.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .build();
        ijkVideoView.setUrl(getPlayMusicPath(url));

        MyStandardVideoController controller = new MyStandardVideoController(activity);
        if (ImageUtil.isNativeImagePath(url)) {
            // For a local video, the Bitmap from ImageUtil.nativeVideoToPath is inserted into the
            // MediaStore images under a time-stamped title, and the content URI that comes back
            // feeds the thumbnail; insertImage returns null when it fails, and then no thumbnail
            // is set.
            String uri = MediaStore.Images.Media.insertImage(getContentResolver(), ImageUtil.nativeVideoToPath(url),
                    File.separator + "IMG _" + System.currentTimeMillis() + ".png", null);
            if (uri != null) {
                controller.getThumb().setImageUrl(Uri.parse(uri));
            }
        } else {
            controller.getThumb().setImageUrl(ImageUtil.urlVideoThumbToPath(url));
        }

        // Config and controller are attached before start, so the first playback already uses the
        // cache and the custom controller.
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();
    }

    private void saveVideoToSD() {
        // A size of zero is refused with a toast, because the size is also passed to the download
        // task.
        if (bean.getFileSize() == 0) {
            showToastMsg("该文件不能被保存");
            return;
        }
        // Only the last path component of the bean's name is kept, e.g. a/b/clip.mp4 becomes
        // clip.mp4; an empty name, "." or ".." falls back to the MD5 of the url with the suffix
        // added below.
        String fileName = TextUtils.isEmpty(bean.getFileName()) ? null : new File(bean.getFileName()).getName();
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = Md5.getMD5(url) + "..MP4";
        }
        File file = new File(FileUtil.getUserDownloadPath(), fileName);
        //添加任务到下载管理器
        downloadManager.addTask(taskId, url, file.getAbsolutePath(), bean.getFileSize());

        // The toast only reports that the task was queued and where it will be written, not that
        // the download finished.
        showToastMsg("已添加到下载队列, 文件路径: " + file.getAbsolutePath());
    }

    private byte[] nativeFileToByte(String path) {
        Bitmap bitmap = ImageUtil.nativeVideoToPath(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return out.toByteArray();
    }

    private String getPlayMusicPath(String path) {
        if (ImageUtil.isNativeImagePath(path)) {
            return Uri.parse("file://" + path).toString();
        }
        return path;
    }

    @Override
    public void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player handles the back key first; the activity closes only when the player reports
        // that it did not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStartTask(String taskId) {

    }

    @Override
    public void onStopTask(String taskId) {

    }

    @Override
    public void onProgress(String taskId, long currentProgress) {

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSuccess(String s) {

    }
}
