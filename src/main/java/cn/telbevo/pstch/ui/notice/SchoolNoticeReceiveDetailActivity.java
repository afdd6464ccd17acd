/*
 * Shows one received school notice and lets the reader open its attachments and mark it as read.
 * On creation it reads msgId, userConfirm and status from the intent, sets up a four-column
 * attachment grid, and asks NoticePresenter for the detail, which comes back in
 * resultNoticeDetail. Tapping an attachment opens an image browser, a video player, an external
 * viewer or the audio player, depending on the row type. If no local copy exists, it starts a
 * DownloadManager task instead; the download callbacks then find the row through taskIdMap and
 * update the FileBean's progress. Confirming the "mark as read" dialog sends a request whose
 * result sets refreshFlag, and that flag is returned to the caller on back press.
 */
package cn.telbevo.pstch.ui.notice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.download.DownloadManager;
import cn.telbevo.pstch.file.interfaces.IDownloadListener;
import cn.telbevo.pstch.provider.YBTProviderUtil;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.notice.bean.Notice;
import cn.telbevo.pstch.ui.notify.adapter.NotifyEnclosureAdapter;
import cn.telbevo.pstch.ui.notify.base.NotifyDetailBaseActivity;
import cn.telbevo.pstch.ui.notify.bean.EnclosureFileEntity;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.bean.NotifyTeacher;
import cn.telbevo.pstch.ui.notify.mvp.INoticeView;
import cn.telbevo.pstch.ui.notify.mvp.NoticePresenter;
import cn.telbevo.pstch.util.AudioPlayUtil;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@CreatePresenter(presenter = {NoticePresenter.class})
public class SchoolNoticeReceiveDetailActivity extends NotifyDetailBaseActivity implements
    INoticeView, IDownloadListener {

  @BindView(R.id.title_view)
  TitleBarView titleView;
  @BindView(R.id.teacher_name_time_text)
  TextView teacherNameTime;
  @BindView(R.id.notice_content_text)
  TextView noticeContent;
  @BindView(R.id.notify_detail_enclosure_title)
  TextView enclosureTitle;
  @BindView(R.id.notify_detail_enclosure_recycle)
  RecyclerView enclosureRecycle;
  // Adapter over enclosureList. Its item view type is the 1–4 type used when the rows are built.
  NotifyEnclosureAdapter enclosureAdapter;
  // Holds only image files. Each image is put at index 0 of both this list and enclosureList, so
  // image rows share the same positions in both lists.
  private List<FileBean> images = new ArrayList<>();
  private List<MultiItemEntity> enclosureList = new ArrayList<>();
  // Becomes true only after a successful mark-as-read. It is sent back as the "onrefresh" extra.
  private boolean refreshFlag = false;

  @BindView(R.id.notify_shcool_receive_detail_reader)
  TextView readerMark;

  @PresenterVariable
  NoticePresenter presenter;
  // Only the exact string "1" enables the "mark as read" button. A null, empty or other value
  // shows the disabled "read" state.
  private String userConfirm = null;
  private String msgId = null;
  private int status = 0;
  private HashMap<String, ArrayList<NotifyTeacher>> studentMap = new HashMap<>();


  //文件操作
  DownloadManager manager;
  //任务ID -> position+1
  HashMap<String, Integer> taskIdMap = new HashMap<>();
  @Override
  public int getLayoutRes() {
    return R.layout.activity_notify_school_receive_detail;
  }

  @Override
  public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    // initData must run first, because it creates enclosureAdapter, and initEven attaches
    // listeners to that adapter.
    initData();
    initEven();
  }

  private void initData() {
    manager = DownloadManager.getInstnce(activity);
    Intent intent = getIntent();
    msgId = intent.getStringExtra("msgId");
    userConfirm = intent.getStringExtra("userConfirm");
    status = intent.getIntExtra("status", 0);
    titleView.setTitleText("通知详情");
    enclosureRecycle.setNestedScrollingEnabled(false);
    enclosureAdapter = new NotifyEnclosureAdapter(enclosureList);

    // This local GridLayoutManager hides the DownloadManager field of the same name for the rest
    // of the method.
    GridLayoutManager manager = new GridLayoutManager(activity, 4);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Image rows take one of four spans and every other type takes all four. For example, five
        // images and one PDF lay out as four images, then one image, then the PDF on a full row.
        return enclosureAdapter.getItemViewType(position) != 1 ? 4 : 1;
      }
    });
    enclosureRecycle.setAdapter(enclosureAdapter);
    enclosureRecycle.setLayoutManager(manager);

    // The answer arrives asynchronously in resultNoticeDetail, which fills the views.
    presenter.notifyDetailRequest(msgId, status);
  }

  private void initEven() {
    titleView.setLeftClick(view -> onBackPressed());
    //复制文字
    noticeContent.setOnLongClickListener(view -> {
      String content = noticeContent.getText().toString();
      if (!TextUtils.isEmpty(content)) {
        copyTextDialog(activity, content);
        return true;
      }
      return false;
    });
    //附件查看
    enclosureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because resultNoticeDetail only ever adds EnclosureFileEntity rows.
        FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
        switch (adapter.getItemViewType(position)) {
            case 1:
              PermissionsUtil.openSDPermissions(activity, granted -> {
                Intent intent = new Intent(activity, MediaBrowseActivity.class);
                // The adapter position doubles as the index into images, because image rows occupy
                // the first positions in the same order.
                intent.putExtra("position", position);
                intent.putExtra("files", (ArrayList)images);
                startActivity(intent);
              });
                break;
            case 3:
              PermissionsUtil.openSDPermissions(activity, granted -> {
                initFileMore(position, fileBean);
              });
                break;
            case 4:
              PermissionsUtil.openSDPermissions(activity, granted -> {
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("filebean", fileBean);
                startActivity(intent);
              });
              break;
            case 2:
              PermissionsUtil.openSDPermissions(activity, granted -> {
                initAudioFile(position, fileBean);
              });
                break;
        }
      }
    });

    enclosureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a tap on the icon toggles playback: it stops when the file is playing and starts
        // otherwise.
        if (view.getId() == R.id.icon){
          FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
          if (fileBean.isPlay()){
            stopAudioPlay();
          } else {
            audioPlay(position, fileBean);
          }
        }
      }
    });
  }

  private void initAudioFile(int position, FileBean fileBean) {
    // A local copy that passes the check is played at once. Otherwise it is downloaded, and the
    // user taps again after onSuccess.
    if (FileUtil.nativeFileCheckAndDel(fileBean)){
      audioPlay(position, fileBean);
    }else {
      downloadEnclosureFile(position, fileBean);
    }
  }

  //本地文件存在则用其他应用打开，否则下载
  private void initFileMore(int position, FileBean fileBean) {
    if (FileUtil.nativeFileCheckAndDel(fileBean)) {
      try {
        String filePath = FileUtil.fileDownloadPath(fileBean.getFileName());
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A file:// uri throws FileUriExposedException on API 24+; the app's provider shares it.
        Uri uri = FileProvider.getUriForFile(this, YBTProviderUtil.provider(), file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Matching is by substring anywhere in the path, and ".docx" is tested before ".doc". Both
        // map to msword; "a.pptx" matches ".ppt"; "a.xls" falls through to text/plain.
        if (filePath.contains(".docx")) {
          intent.setDataAndType(uri, "application/msword");
        } else if (filePath.contains(".xlsx")) {
          intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (filePath.contains(".pdf")) {
          intent.setDataAndType(uri, "application/pdf");
        } else if (filePath.contains(".doc")) {
          intent.setDataAndType(uri, "application/msword");
        } else if (filePath.contains(".ppt")) {
          intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else {
          intent.setDataAndType(uri, "text/plain");
        }
        startActivity(intent);
      } catch (Exception e) {
        showToastMsg("没有找到打开该文件的应用程序");
      }
    } else {
      downloadEnclosureFile(position, fileBean);
    }
  }

  //音频播放
  private void audioPlay(int position, FileBean fileBean) {
    // The play listener writes the playing state and position into the FileBean and redraws that
    // row, so the adapter shows live progress.
    AudioPlayUtil.getInstance().setDataSource(FileUtil.fileDownloadPath(fileBean.getFileName()))
        .setPlayListener((isPlay, currentPosition) -> {
          fileBean.setIsPlay(isPlay);
          fileBean.setProgress(currentPosition);
          enclosureAdapter.notifyItemChanged(position);
        }).onStartPlay();
  }

  //停止播放
  private void stopAudioPlay(){
    AudioPlayUtil.getInstance().onStopPlay();
  }

  private void downloadEnclosureFile(int position, FileBean fileBean) {
    // A later download of the same fileId overwrites the stored position. Position 0 is stored as
    // 1, so the callbacks' "> 0" test holds.
    taskIdMap.put(fileBean.getFileId(), position+1);
    String destPath = FileUtil.fileDownloadPath(fileBean.getFileName());
    // The source is derived from the file id, and the destination is the same download path that
    // the local-file checks use.
    manager.addTask(fileBean.getFileId(),
        ImageUtil.fileIdToPath(fileBean.getFileId()), destPath, fileBean.getFileSize());
  }

  @Override
  public void resultNoticeDetail(NotifyDetail noticeDetail) {
    // Signature and the formatted send date, separated by four spaces.
    teacherNameTime.setText(noticeDetail.getSignature() + "    " + TimeUtil
        .getTimeFormt(noticeDetail.getSenddate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1));

    if (TextUtils.isEmpty(noticeDetail.getContent())) {
      noticeContent.setVisibility(View.GONE);
    } else {
      noticeContent.setVisibility(View.VISIBLE);
      noticeContent.setText(noticeDetail.getContent());
    }

    /**
     * Attachfile 两种取值都显示附件标题
     */
    if (noticeDetail.getAttachfile() == 1) {
      enclosureTitle.setVisibility(View.VISIBLE);
    } else {
      enclosureTitle.setVisibility(View.VISIBLE);
    }

    // The list is rebuilt on each result. Images are inserted at the front, so they end up grouped
    // at the top in reverse order of arrival; types 2–4 are appended in order and any other type
    // is skipped.
    enclosureList.clear();
    if (noticeDetail.getFiles() != null && noticeDetail.getFiles().size() > 0) {
      enclosureTitle.setVisibility(View.VISIBLE);
      for (FileBean fileBean : noticeDetail.getFiles()) {
        if (fileBean.getFileType() == 1) {//图片类型文件
          images.add(0, fileBean);
          enclosureList.add(0, new EnclosureFileEntity(1, fileBean));
        } else if (fileBean.getFileType() == 2) {
          // Audio rows start in the not-playing state whatever the server sent.
          fileBean.setPlay(false);
          enclosureList.add(new EnclosureFileEntity(2, fileBean));
        } else if (fileBean.getFileType() == 3) {
          enclosureList.add(new EnclosureFileEntity(3, fileBean));
        } else if (fileBean.getFileType() == 4) {
          enclosureList.add(new EnclosureFileEntity(4, fileBean));
        } else {
          continue;
        }
      }
    } else {
      enclosureTitle.setVisibility(View.GONE);
    }
    // A full refresh is used because rows were both inserted and appended.
    enclosureAdapter.notifyDataSetChanged();

    //confirmFlag 为 1 时显示已读标记
    if (noticeDetail.getConfirmFlag() == 1){
      readerMark.setVisibility(View.VISIBLE);
      if (TextUtils.isEmpty(userConfirm) || !"1".equals(userConfirm)){
        readerMark.setText("已读");
        readerMark.setTextColor(UiUtils.getColor(R.color.gray_999999));
        readerMark.setEnabled(false);
      } else {
        readerMark.setText("标记已读");
        readerMark.setTextColor(UiUtils.getColor(R.color.green_01d867));
        readerMark.setEnabled(true);
      }
    } else {
      readerMark.setVisibility(View.GONE);
    }
  }

  @Override
  public void resultNoticeReminder(Data data) {
    // Result code 1 is success. The marker switches to its disabled "read" state without reloading
    // the detail.
    if (1 == data.getResultCode()) {
      refreshFlag = true;
      readerMark.setText("已读");
      readerMark.setTextColor(UiUtils.getColor(R.color.gray_999999));
      readerMark.setEnabled(false);
    } else {
      showToastMsg(data.getResultMsg());
    }
  }

  @Override
  public void onBackPressed() {
    // Playback is stopped before leaving so audio does not go on after the screen closes.
    stopAudioPlay();
    Intent intent = new Intent();
    intent.putExtra("onrefresh", refreshFlag);
    // RESULT_OK is returned even if nothing changed; onrefresh tells the caller whether to reload.
    setResult(RESULT_OK, intent);
    super.onBackPressed();
  }

  @OnClick(R.id.notify_shcool_receive_detail_reader)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.notify_shcool_receive_detail_reader:
        // Despite its name, showDeleteNoticeDialog asks the user to confirm marking the notice as
        // read.
        showDeleteNoticeDialog();
        break;
    }
  }

  private void showDeleteNoticeDialog() {
    NormalDialog dialog = new NormalDialog();
    dialog.setContentText("确定要标记为已读?");
    dialog.setOnClickListener(view -> {
      // The request is sent before the dialog closes. Its outcome comes back in
      // resultNoticeReminder.
      presenter.notifyConfirMsgRequest(msgId);
      dialog.dismiss();
    });
    dialog.show(getSupportFragmentManager(), "notice_receive_reader");
  }


  @Override
  public void resultNoticeList(int page, List<Notice> noticeList, boolean isLoadMore) {
    //无用
  }

  @Override
  public void onStartTask(String taskId) {
    // Decodes the stored position+1. For example, 3 maps back to row 2.
    if (taskIdMap.get(taskId)> 0){
      int position = taskIdMap.get(taskId)-1;
      ((EnclosureFileEntity) enclosureList.get(position)).getFileBean().setProgress(1);
      enclosureAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void onStopTask(String taskId) {

  }

  @Override
  public void onSuccess(String taskId) {
    if (taskIdMap.get(taskId)> 0){
      int position = taskIdMap.get(taskId)-1;
      FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
      File file = new File(FileUtil.fileDownloadPath(fileBean.getFileName()));
      if (file.exists() && file.isFile()){
        // Progress 101, past 100, marks the download as complete. onError resets it to 0.
        fileBean.setProgress(101);
        enclosureAdapter.notifyItemChanged(position);
      } else {
        // A path that exists but is not a regular file is deleted, and the row is left unchanged.
        if (file.exists())
          file.delete();
      }
    }
  }

  @Override
  public void onError(String taskId) {
    if (taskIdMap.get(taskId)> 0){
      int position = taskIdMap.get(taskId)-1;
      FileBean fileBean = ((EnclosureFileEntity) enclosureList.get(position)).getFileBean();
      // The progress is reset so the row looks not-downloaded again, and the user is told which
      // file failed.
      fileBean.setProgress(0);
      enclosureAdapter.notifyItemChanged(position);
      showToastMsg(fileBean.getFileName() + "文件下载失败");
    }
  }

  @Override
  public void onProgress(String taskId, long loaded) {

  }
}
