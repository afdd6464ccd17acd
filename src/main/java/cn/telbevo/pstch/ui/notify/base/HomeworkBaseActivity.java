/*
 * Shared behaviour for homework screens that open a notice's attachments: audio is played, images
 * previewed, video played and documents opened. Audio and documents are first looked for in the
 * local download folder by file name. When absent, they are queued with DownloadManager under
 * their file id and recorded in taskIdMap; initAudioFile and initFileMore do not play or open them
 * after queuing. Playback uses the single AudioPlayUtil instance, whose listener writes play state
 * and progress back into the FileBean and refreshes the adapter. The IHomeworkView result
 * callbacks are left empty for subclasses to override.
 */
package cn.telbevo.pstch.ui.notify.base;

import android.content.Intent;
import android.util.Log;

import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileEditAdapter;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notice.bean.HomeworkContent;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;
import cn.telbevo.pstch.ui.notify.mvp.IHomeworkView;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des: 作业页面基类
 */

public abstract class HomeworkBaseActivity extends NotifyDetailBaseActivity implements IHomeworkView, IDownloadListener {

    protected DownloadManager manager = DownloadManager.getInstnce(activity);
    /**
     * Beans queued for download, keyed by file id. downloadFile passes that same id to addTask as
     * the task id, so a task id leads back to its bean. A repeated request for the same id
     * replaces the earlier entry.
     */
    protected HashMap<String, FileBean> taskIdMap = new HashMap<>();

    /**
     * Toggles playback. If the file is local and this bean is marked playing, it stops. If it is
     * local but not playing, any current clip is stopped first, since there is one shared player,
     * and this one starts. If it is not local, the download is only queued.
     */
    public void initAudioFile(int position, FileBean pathbean, NoticeFileAdapter fileAdapter) {
        if (FileUtil.nativeFileCheckAndDel(pathbean)) {
            //本地存在
            if (pathbean.isPlay()) {
                stopAudioPlay();
            } else {
                stopAudioPlay();
                audioPlay(position, pathbean, fileAdapter);
            }
        } else {
            downloadFile(position, pathbean);
        }

    }

    /**
     * Opens a local document at the same download path that downloadFile writes to; otherwise the
     * document is queued for download.
     */
    public void initFileMore(int position, FileBean pathbean) {
        if (FileUtil.nativeFileCheckAndDel(pathbean)) {
            //本地存在
            FileUtil.openFile(activity, FileUtil.fileDownloadPath(pathbean.getFileName()));
        } else {
            downloadFile(position, pathbean);
        }

    }


    /**
     * Plays from the download path derived from the file name, where downloadFile saves it. The
     * listener refreshes only the row at position, so position must still index pathbean in
     * fileAdapter; a null adapter just skips the refresh.
     */
    public void audioPlay(final int position, final FileBean pathbean, final NoticeFileAdapter fileAdapter) {
        AudioPlayUtil.getInstance().setDataSource(FileUtil.fileDownloadPath(pathbean.getFileName())).setPlayListener((isPlay, progress) -> {
            Log.e(TAG, "audioPlay: " + isPlay + " : " + progress);
            pathbean.setIsPlay(isPlay);
            pathbean.setProgress(progress);
            if (fileAdapter != null) {
                fileAdapter.notifyItemChanged(position);
            }
        }).onStartPlay();

    }

    /**
     * Same as audioPlay, but it reads the bean's own file path rather than a downloaded copy, for
     * attachments in the edit adapter.
     */
    public void nviteAudioPlay(final int position, final FileBean pathbean, final NoticeFileEditAdapter fileAdapter) {
        AudioPlayUtil.getInstance().setDataSource(pathbean.getFilePath()).setPlayListener((isPlay, progress) -> {
            pathbean.setIsPlay(isPlay);
            pathbean.setProgress(progress);
            if (fileAdapter != null) {
                fileAdapter.notifyItemChanged(position);
            }
        }).onStartPlay();
    }

    public void stopAudioPlay() {
        AudioPlayUtil.getInstance().onStopPlay();
    }


    /**
     * Only file type 1 entries are passed to MediaBrowseActivity; when none remain, no screen
     * opens. position is forwarded to the extras as given.
     */
    public void gotoImagePreview(final int position, final List<FileBean> images) {
        List<FileBean> imgFile = new ArrayList<>();
        //过滤图片
        for (FileBean fileBean : images) {
            if (fileBean.getFileType() == 1) {
                imgFile.add(fileBean);
            }
        }

        if (imgFile.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, MediaBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("files", (ArrayList<FileBean>) imgFile);
        startActivity(intent);
    }

    public void gotoAudioPlay(final int position, final FileBean pathbean, final NoticeFileAdapter fileAdapter) {
        PermissionsUtil.openSDPermissions(activity, granted -> initAudioFile(position, pathbean, fileAdapter));
    }

    public void gotoDocPreview(final int position, final FileBean pathbean) {
        PermissionsUtil.openSDPermissions(activity, granted -> initFileMore(position, pathbean));
    }

    public void gotoVideoPlay(final int position, final FileBean file) {
        PermissionsUtil.openSDPermissions(activity, granted -> {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("filebean", file);
            startActivity(intent);
        });
    }


    /**
     * The bean is recorded before the task is queued, so it is already in taskIdMap when the
     * manager reports on that id. The URL comes from the file id and the target path from the file
     * name, so beans with the same name share one local path.
     */
    private void downloadFile(final int position, final FileBean pathbean) {
        taskIdMap.put(pathbean.getFileId(), pathbean);
        String url = ImageUtil.fileIdToPath(pathbean.getFileId());
        String fileName = FileUtil.fileDownloadPath(pathbean.getFileName());
        manager.addTask(pathbean.getFileId(), url, fileName, pathbean.getFileSize());
    }


    //作业模板定义
    @Override
    public void resultHomeworkCorrectTemplate(final List<HkCorrectTemplate> data) {

    }

    //发送作业批改结果
    @Override
    public void resultHomeworkCorrectSubmit(boolean succ, String msg) {

    }

    //取消作业
    @Override
    public void resultHomeworkCorrectCancel(boolean succ, String msg) {

    }

    //发送作业提醒
    @Override
    public void resultHomeworkRemind(boolean succ, String msg) {

    }

    //作业详情
    @Override
    public void resultHomeworkDetail(final Homework data) {

    }

    //作业内容
    @Override
    public void resultHomeworkContent(final HomeworkContent data) {

    }

    //作业列表
    @Override
    public void resultHomeworkList(int grade, final List<Homework> data, boolean isRefresh) {

    }

    //作业日程列表
    @Override
    public void resultHomeworkScheduleList(final List<Homework> data, boolean isRefresh) {

    }
}
