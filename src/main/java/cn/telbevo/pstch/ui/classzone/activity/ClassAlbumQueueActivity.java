/*
 * Shows the offline class-album upload tasks stored in the local database, lets the user retry or
 * delete single tasks or start all of them, and keeps the list current from service broadcasts.
 * onCreateActivity builds the list view, hooks up clicks, loads the rows from
 * ClassAlbumOfflineDbUtil, then registers the receiver. Uploads run in ClasszoneAlbumService,
 * which is started with a flag extra. The service reports back through state, progress and finish
 * broadcasts keyed by tempId, and these update or remove entries in the shared list the adapter
 * displays.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.adapter.ClassAlbumQueueAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneAlbumService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalListDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 班级圈-相册离线任务管理
 */
public class ClassAlbumQueueActivity extends BaseActivity {

  @BindView(R.id.title_view)
  TitleBarView titleView;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  private ClassAlbumQueueAdapter adapter;
  /**
   * The adapter is built over this same list instance, so every change must be made in place
   * (clear, addAll, remove) and followed by a notify call, never by reassigning the field.
   */
  private List<ClassAlbumOffline> list = new ArrayList<>();

  @Override
  public int getLayoutRes() {
    return R.layout.activity_class_album_queue;
  }

  @Override
  public void onCreateActivity(@Nullable Bundle savedInstanceState) {
    // initView must run before initEvent and initData because both use the adapter it creates; the
    // receiver is registered last, after the list is filled.
    initView();
    initEvent();
    initData();
    regReceiver();
  }

  private void initView() {
    titleView.setRightText("全部上传");
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayout.VERTICAL));
    adapter = new ClassAlbumQueueAdapter(list);
    recyclerView.setAdapter(adapter);
    initEmptyView(R.mipmap.icon_normal_null_data);
  }

  private void initEvent() {
    titleView.setLeftClick(view -> onBackPressed());
    titleView.setRightClick(view -> allStartUpload());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassAlbumOffline task = (ClassAlbumOffline) adapter.getItem(position);
        if (task != null) showItemDialog(task);
      }
    });
  }

  private void initData() {
    list.clear();
    // Replaces any previous contents with every offline album row the database holds.
    list.addAll(ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum());
    adapter.notifyDataSetChanged();
    iniTitleRightClick();
  }

  /**
   * Enables the upload-all title button only while at least one task is listed, so an empty queue
   * leaves it disabled; it is rechecked after loading and after each removal.
   */
  private void iniTitleRightClick(){
    if(list != null && list.size() > 0){
      titleView.setRightEnabled(true);
    }else {
      titleView.setRightEnabled(false);
    }
  }

  /**
   * 显示单个item可操作的弹出框
   */
  private void showItemDialog(ClassAlbumOffline task) {
    // The retry entry is offered only for tasks whose send state is above 2, while every task gets
    // the delete entry.
    List<String> data = new ArrayList<>();
    if(task.getSendState() > 2){
      data.add("重新上传");
    }
    data.add("删除");
    NormalListDialog dialog = new NormalListDialog();
    dialog.setItemData(data);
    dialog.setItemClickListener((position, msg) -> {
      if ("重新上传".equals(msg)) {
        // Retry hands this single task to the service as an extra, together with the
        // add-single-task flag; the list entry stays and is updated by later broadcasts.
        Intent intent = new Intent(activity,ClasszoneAlbumService.class);
        intent.putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_SIGN_TASK);
        intent.putExtra("upload_sign_file",task);
        startService(intent);
      } else if ("删除".equals(msg)) {
        // Delete removes the row from the database first, then the matching entry from the
        // on-screen list.
        ClassAlbumOfflineDbUtil.getInstance().deleteAlbumByTempId(task.getTempId());
        deleteUploadOffline(task.getTempId());
      }
      dialog.dismiss();
    });
    dialog.show(getSupportFragmentManager(), "class_album_queue_upload");
  }

  /**
   * 全部上传
   */
  private void allStartUpload() {
    Intent intent = new Intent(activity,ClasszoneAlbumService.class);
    // Only the offline-task flag is sent, with no task extra, unlike the single retry path.
    intent.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
    startService(intent);
  }

  BroadcastReceiver receiver = new BroadcastReceiver() {
    /**
     * 广播接收器
     */
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Each branch finds the entry by tempId in a linear scan and stops at the first match; a
      // tempId that matches nothing leaves the list untouched.
      if(ReceiverCommon.CLASSALBUM_UPLOAD_STATE.equals(action)){
        String tempId = intent.getStringExtra("tempId");
        // A missing state extra reads as 0.
        int state = intent.getIntExtra("state", 0);
        for (ClassAlbumOffline task:list) {
          if(task.getTempId().equals(tempId)){
            task.setSendState(state);
            adapter.notifyDataSetChanged();
            break;
          }
        }
      }else if(ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE.equals(action)){
        String tempId = intent.getStringExtra("tempId");
        int progress = intent.getIntExtra("progress", 0);
        // Progress is stored on every update, but the list is redrawn only when the state first
        // switches to 2, so progress-only updates do not call notifyDataSetChanged here.
        for (ClassAlbumOffline task:list) {
          if(task.getTempId().equals(tempId)){
            task.setProgress(progress);
            // 2: uploading
            if(task.getSendState() != 2){
              task.setSendState(2);
              adapter.notifyDataSetChanged();
            }
            break;
          }
        }
      }else if(ReceiverCommon.CLASSALBUM_UPLOAD_FINISH.equals(action)){
        String tempId = intent.getStringExtra("tempId");
        // A finished upload is removed from the list only; this handler does not touch the
        // database.
        deleteUploadOffline(tempId);
      }
    }
  };

  private void regReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_FINISH);
    filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE);
    filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_STATE);
    // Listens for the three upload actions named in ReceiverCommon, registered through
    // BroadcastUtils.
    BroadcastUtils.registerReceiver(activity,receiver,filter);
  }

  private void unRegRecviver(){
    if(receiver != null){
      BroadcastUtils.unregisterReceiver(activity,receiver);
    }
  }

  /**
   * 删除任务
   */
  private void deleteUploadOffline(String tempId) {
    // Removes at most the first entry whose tempId matches, using the iterator so the list is not
    // changed under a for-each loop, then refreshes the view and the title button; if no entry
    // matches, nothing happens.
    Iterator<ClassAlbumOffline> iterator = list.iterator();
    while (iterator.hasNext()) {
      ClassAlbumOffline task = iterator.next();
      if (task.getTempId().equals(tempId)) {
        iterator.remove();
        adapter.notifyDataSetChanged();
        iniTitleRightClick();
        break;
      }
    }
  }

  /**
   * 设置空列表view
   */
  private void initEmptyView(int icon) {
    ItemEmptyView emptyView = new ItemEmptyView(activity);
    emptyView.initData(icon);
    adapter.setEmptyView(emptyView);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After this call, upload broadcasts no longer reach this list.
    unRegRecviver();
  }
}
