/*
 * Shows one class album's pictures grouped by creation date, with pull-to-refresh, paging, a
 * management mode for moving or deleting pictures, album edit and delete, and queued uploads. Each
 * page from the presenter arrives in resultAlbumpictureList and is merged into hashMap and
 * dateSet. initPictureAdapter then rebuilds the shared list, sorts it and redraws the adapter.
 * Chosen image paths become offline records that are saved to the database and handed to the
 * upload service. Upload broadcasts trigger reloads and drive the animated queue icon. On leaving,
 * the caller gets an "onrefresh" flag telling it whether anything changed.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.adapter.ClassAlbumPictureAdapter;
import cn.telbevo.pstch.ui.classzone.bean.AlbumPictureBean;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumPic;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.mvp.AlbumPicPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IAlbumPicView;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneAlbumService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ClassAlbumPictureMenuPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 班级相册内相片展示界面
 *
 */
@CreatePresenter(presenter = {AlbumPicPresenter.class})

public class ClassAlbumPictureActivity extends BaseActivity implements IAlbumPicView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        ItemEmptyView.OnEmptyClickListener {

    // Request codes for startActivityForResult; onActivityResult switches on them to tell the
    // album edit, image pick and move results apart.
    public final int RESULT_EDIT_ALBUM = 101;//相册编辑请求
    public final int RESULT_SELECT_IMAGE = 102;//上传相片请求
    public final int RESULT_MOVE_PIC = 103; //照片移动请求

    @BindView(R.id.title_progressbar)
    ProgressBar progressbar;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_icon)
    ImageView titleRightIcon;
    @BindView(R.id.title_right_icon2)
    ImageView titleRightIcon2;
    @BindView(R.id.title_left_icon)
    ImageButton titleLeftIcon;

    @BindView(R.id.album_picture_delete)
    LinearLayout albumPictureDelete;
    @BindView(R.id.album_picture_move)
    LinearLayout albumPictureMove;
    @BindView(R.id.album_picture_manager_menu)
    LinearLayout managerMenu;
    @BindView(R.id.album_upload_picture)
    LinearLayout uploadPicture;
    @BindView(R.id.ablum_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.ablum_detail_refresh)
    SwipeRefreshLayout refresh;


    @PresenterVariable
    AlbumPicPresenter presenter;

    // Read from the "class_album" extra. Its album id keys every request, and its defFlag decides
    // whether the album may be edited.
    private ClassAlbum classAlbum = null;
    // Target album returned by the album chooser after a move.
    private ClassAlbum moveNewAlbum = null;
    private UnitInfo unit = null;
    private ClassAlbumPictureMenuPopup menuPopup;

    private ClassAlbumPictureAdapter adapter;
    // The same instance is handed to the adapter, so it is cleared and refilled in place.
    // Assigning a new list would leave the adapter showing the old one.
    private List<AlbumPictureBean> list = new ArrayList<>();//返回的列表
    // Pictures gathered across pages, keyed by formatted creation date. dateSet holds the keys
    // that become groups when the list is rebuilt.
    private HashMap<String, List<FileBean>> hashMap = new HashMap<>();//重新加载列表
    private HashSet<String> dateSet = new HashSet<>();
    // Id of the last picture in the latest page, sent as the paging cursor on load-more. "0" asks
    // for the first page.
    private String refPicId = null;

    // Returned to the caller as "onrefresh" once the album, its pictures, its name or its upload
    // queue has changed.
    private boolean refreshFlag = false;
    // Kept from the edit result until the modify response, so the title changes only after the
    // server accepts the new name.
    private String albumNewName = null;//相册名字
    AnimationDrawable rocketAnimation;//上传相片的Logo动画

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_album_detail;
    }

    // Order matters. initView creates the adapter that initEven attaches listeners to, and
    // initData runs last because it sends the first request.
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEven();
        initData();
    }

    private void initView() {
        // The animation drawable is set as the background and read back, so offlineUpliadMark and
        // the receiver can start and stop it.
        titleRightIcon2.setBackgroundResource(R.drawable.animation_album_upload_picture);
        rocketAnimation = (AnimationDrawable) titleRightIcon2.getBackground();

        adapter = new ClassAlbumPictureAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
    }

    private void initData() {
        Intent intent = getIntent();
        classAlbum = (ClassAlbum) intent.getSerializableExtra("class_album");
        unit = (UnitInfo) intent.getSerializableExtra("unit");
        // If either extra is missing, only a toast is shown. No request is sent and the list stays
        // empty.
        if (classAlbum == null || unit == null) {
            showToastMsg("班级相册信息异常!");
            return;
        }
        // Sets the upload icon from the offline queue before the first page loads.
        offlineUpliadMark();
        initAlbumInfo();
    }

    private void initEven() {
        regReceiver();
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter.setOnLoadMoreListener(this);
        // Load-more stays off until a page returns at least 20 pictures.
        adapter.setEnableLoadMore(false);

        titleLeftIcon.setOnClickListener(view -> onBackPressed());
        titleRightIcon.setOnClickListener(view -> showMenuPopupWindow());
        titleRightIcon2.setOnClickListener(view -> startActivity(new Intent(activity, ClassAlbumQueueActivity.class)));
        // The right-hand text is shown only in management mode, and tapping it leaves that mode.
        titleRightText.setOnClickListener(view -> initEditState());
    }

    // The adapter shows this view while the list is empty. Tapping it reaches
    // onEmptyClickListener, which requests the first page again.
    private void initEmptyView(int resId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(resId);
        emptyView.setOnEmptyClickListener(this);
        adapter.setEmptyView(emptyView);
    }

    private void initAlbumInfo() {
        titleCenterText.setText(classAlbum.getName());
        titleRightIcon.setVisibility(View.VISIBLE);
        initMenuPopuWindow();
        // "0" requests the first page for this album.
        presenter.albumPicListRequest("0", classAlbum.getAlbumId());
    }

    // Collects every checked picture id into a JSON array; an empty string means nothing is
    // checked.
    private String initManagerPictureIds() {
        JSONArray picture = new JSONArray();
        Iterator<AlbumPictureBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            AlbumPictureBean picBean = iterator.next();
            List<FileBean> picList = picBean.getList();
            Iterator<FileBean> picIterator = picList.iterator();

            while (picIterator.hasNext()) {
                FileBean fileBean = picIterator.next();
                if (fileBean.isCheck()) {
                    picture.put(fileBean.getId());
                }
            }
        }
        // For example, checked ids a and b give ["a","b"]. When nothing is checked the result is
        // "", which the click handlers treat as "do nothing".
        return picture.length() == 0 ? "" : picture.toString();
    }

    // Removes the checked pictures from the shown groups before the server answers; a date group
    // left with no pictures is dropped as well.
    private void removeCheckedPictures() {
        Iterator<AlbumPictureBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            List<FileBean> picList = iterator.next().getList();
            Iterator<FileBean> picIterator = picList.iterator();
            while (picIterator.hasNext()) {
                if (picIterator.next().isCheck()) {
                    picIterator.remove();
                }
            }
            // A group whose pictures were all removed would otherwise show as an empty date
            // header.
            if (picList.size() <= 0) {
                iterator.remove();
            }
        }
    }

    /**
     * 处理相册列表数据
     */
    private void initAlbumPictureData(List<ClassAlbumPic> pictures) {
        // Each picture is appended to a copy of its date's list, and the copy replaces the map
        // entry. For example, page one with p1 and p2 on day D gives D -> [p1,p2], and a later p3
        // on D gives D -> [p1,p2,p3].
        for (ClassAlbumPic albumPic : pictures) {
            if (albumPic == null || albumPic.getFile() == null) {
                continue;
            }
            String createDate = TimeUtil.getTimeFormt(albumPic.getCreatedate(), TimeUtil.YYYYMMDD_FORMAT1);
            List<FileBean> picList = new ArrayList<>();
            // A date seen for the first time, or one whose list is empty, is added to dateSet.
            // Since it is a set, adding a date again changes nothing.
            if (hashMap.get(createDate) == null || hashMap.get(createDate).size() <= 0) {
                dateSet.add(createDate);
            } else {
                picList.addAll(hashMap.get(createDate));
            }
            FileBean fileBean = albumPic.getFile();
            // The file takes the picture record's id, which is what initManagerPictureIds later
            // collects for move and delete.
            fileBean.setId(albumPic.getId());
            picList.add(fileBean);
            hashMap.put(createDate, picList);
        }
        initPictureAdapter();
    }

    private void initPictureAdapter() {
        // The list is rebuilt from the map on every call. Empty keys and empty groups are skipped,
        // and Collections.sort uses AlbumPictureBean's natural ordering.
        list.clear();
        Iterator<String> iterator = dateSet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (TextUtils.isEmpty(key) || hashMap.get(key) == null || hashMap.get(key).size() <= 0) {
                continue;
            }
            AlbumPictureBean picBean = new AlbumPictureBean();
            picBean.setTitle(key);
            picBean.setList(hashMap.get(key));
            list.add(picBean);
        }
        Collections.sort(list);
        adapter.notifyDataSetChanged();
    }


    /**
     * 相册管理菜单
     */
    private void initMenuPopuWindow() {
        // The popup receives defFlag too. Here a defFlag of 0 blocks editing with a toast instead
        // of opening AlbumSetUpActivity.
        menuPopup = new ClassAlbumPictureMenuPopup(activity, classAlbum.getDefFlag());
        menuPopup.setOnAlbumEditListener(() -> {

            if (classAlbum.getDefFlag() == 0) {
                showToastMsg("该相册不能编辑！");
            } else {
                Intent intent = new Intent(activity, AlbumSetUpActivity.class);
                intent.putExtra("album_set_up_title", "编辑相册");
                intent.putExtra("album_set_up_name", classAlbum.getName());
                startActivityForResult(intent, RESULT_EDIT_ALBUM);
            }
            menuPopup.dismiss();
        });

        /**
         * 照片管理
         */
        menuPopup.setOnAlbumManagerListener(() -> {
            // Management mode shows the bottom move/delete bar and swaps the menu icon for the
            // text button. The adapter flag switches the items into selectable mode.
            managerMenu.setVisibility(View.VISIBLE);
            titleRightIcon.setVisibility(View.GONE);
            titleRightText.setVisibility(View.VISIBLE);
            adapter.setFlag(true);
            menuPopup.dismiss();
        });

        /**
         * 相册删除
         */
        menuPopup.setOnAlbumDeleteListener(() -> {
            menuPopup.dismiss();
            albumDeleteDialog();
        });
    }

    // Reverses management mode and redraws every item so the selection state disappears.
    private void initEditState() {
        titleRightIcon.setVisibility(View.VISIBLE);
        titleRightText.setVisibility(View.GONE);
        managerMenu.setVisibility(View.GONE);
        adapter.setFlag(false);
        adapter.notifyDataSetChanged();
    }

    private void showMenuPopupWindow() {
        // While any upload records remain in the offline database, the menu refuses to open, so
        // album edit, management and delete can't start during uploads.
        if (ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum().size() > 0) {
            showToastMsg("文件上传中, 无法操作");
            return;
        }
        menuPopup.showPopupWindow(titleCenterText);
    }

    @OnClick({R.id.album_picture_move, R.id.album_picture_delete, R.id.album_upload_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 照片移动
             */
            case R.id.album_picture_move:
                // With nothing checked, the chooser is not opened.
                String ids = initManagerPictureIds();
                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                Intent intent = new Intent(activity, ClasszoneChooseAlbumActivity.class);
                // The chooser gets the unit id, the current album id and the picture ids. It
                // returns the ids under "album_move_ids", which onActivityResult forwards to the
                // move request.
                intent.putExtra("qid", classAlbum.getqId());
                intent.putExtra("album_move_albumid", classAlbum.getAlbumId());
                intent.putExtra("album_move_ids", ids);
                startActivityForResult(intent, RESULT_MOVE_PIC);
                break;
            /**
             * 照片删除
             */
            case R.id.album_picture_delete:
                String pictureIds = initManagerPictureIds();
                if (TextUtils.isEmpty(pictureIds)) {
                    return;
                }
                showPhotoDeleteDialog(pictureIds);
                break;
            /**
             * 上传照片
             */
            case R.id.album_upload_picture:
                // The picked images come back through onActivityResult under RESULT_SELECT_IMAGE.
                BoxingUtil.openMultipleImage(ClassAlbumPictureActivity.this, 30, RESULT_SELECT_IMAGE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In management mode, back only leaves that mode. Otherwise the activity finishes and
        // passes refreshFlag to the caller.
        if (adapter != null && adapter.isFlag()) {
            initEditState();
        } else {
            Intent data = new Intent();
            data.putExtra("onrefresh", refreshFlag);
            setResult(RESULT_OK, data);
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Clears both the pull-to-refresh spinner and the load-more footer.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        presenter.albumPicListRequest("0", classAlbum.getAlbumId());
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues after the last picture of the previous page.
        presenter.albumPicListRequest(refPicId, classAlbum.getAlbumId());
    }


    @Override
    public void resultAlbumDelete(Data data) {
        // A result code of 1 is taken as success. The menu icon is hidden during management mode,
        // so this delete can only start outside it, and onBackPressed here finishes with
        // refreshFlag set.
        if (data.getResultCode() == 1) {
            refreshFlag = true;
            onBackPressed();
        }
    }

    @Override
    public void resultAlbumModi(Data data) {
        // The title changes only when the server accepts and a non-empty name was entered.
        if (data.getResultCode() == 1 && !TextUtils.isEmpty(albumNewName)) {
            titleCenterText.setText(albumNewName);
            refreshFlag = true;
        }
    }

    @Override
    public void resultAlbumPictureDelete(Data data) {
        // The list was already trimmed when the delete was confirmed, so success only sets the
        // flag and redraws.
        if (data.getResultCode() == 1) {
            refreshFlag = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resultAlbumpictureList(boolean isEmpty, List<ClassAlbumPic> lists) {
        // When isEmpty is true, hashMap, dateSet and list are cleared before merging, so this page
        // replaces earlier data instead of adding to it.
        if (lists != null) {
            if (isEmpty) {
                hashMap.clear();
                dateSet.clear();
                list.clear();
            }
            // A page of 20 or more pictures may have more after it. A shorter page turns load-more
            // off.
            if (lists.size() >= 20) {
                adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
            // The last id becomes the next cursor, and an empty page resets it to "0".
            refPicId = lists.size() > 0 ? lists.get(lists.size() - 1).getId() : "0";
            initAlbumPictureData(lists);
        } else {
            // A null result with isEmpty set shows the empty-album image.
            if (isEmpty) {
                initEmptyView(R.mipmap.class_album_picture_null);
            }
        }
        // Runs for every response, so both spinners always stop.
        refresh.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultAlbumPictureMove(String data) {
        // After a move, the first page is requested again.
        refreshFlag = true;
        onRefresh();
    }

    @Override
    public void onErrorView(int eventFlag, String msg) {
        // Events with a flag of 0 or below are ignored. With pictures already on screen only a
        // toast appears, and otherwise the network-error image replaces the list.
        if (eventFlag <= 0) {
            return;
        }
        if (list != null && list.size() > 0) {
            showToastMsg(msg);
        } else {
            initEmptyView(R.mipmap.network_error_image);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three requests.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_EDIT_ALBUM:
                albumNewName = data.getStringExtra("album_name");
                String albumDis = data.getStringExtra("album_discrip");
                // Sends the new name and description. The title changes later, in resultAlbumModi.
                presenter.albumModiRequest(classAlbum.getAlbumId(), albumNewName, "" + albumDis);
                break;
            case RESULT_SELECT_IMAGE:
                // Each picked path becomes one offline record. tempId adds the index to the
                // current time, so a batch started at T with three paths gets T, T+1 and T+2 and
                // the ids differ even within one millisecond.
                BoxingUtil.getResultPath(activity, data, paths -> {
                    ArrayList<ClassAlbumOffline> uploadAlbumList = new ArrayList<>();
                    // With no paths, nothing is stored and no service is started.
                    if (paths == null || paths.size() <= 0) {
                        return;
                    }
                    String albumId = classAlbum.getAlbumId();
                    String albumName = classAlbum.getName();
                    for (int index = 0; index < paths.size(); index++) {
                        String filePath = paths.get(index);
                        ClassAlbumOffline offline = new ClassAlbumOffline();
                        offline.setTempId(String.valueOf(System.currentTimeMillis() + index));
                        offline.setAlbumId(albumId);
                        offline.setAlbumName(albumName);
                        offline.setqId(unit.getqId());
                        offline.setqName(unit.getUnitName());
                        offline.setCareteDate(System.currentTimeMillis());
                        offline.setSendState(0);
                        FileBean fileBean = new FileBean();
                        fileBean.setFilePath(filePath);
                        fileBean.setFileType(1);
                        fileBean.setMsgType(14);
                        fileBean.setAlbumId(albumId);
                        offline.setFileBean(fileBean);
                        uploadAlbumList.add(offline);
                    }
                    // Records are stored before the service starts. That makes showMenuPopupWindow
                    // refuse and offlineUpliadMark show the queue icon until the database is empty
                    // again.
                    ClassAlbumOfflineDbUtil.getInstance().insertMultiAlbum(uploadAlbumList);
                    Intent intent = new Intent(activity, ClasszoneAlbumService.class);
                    intent.putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_TASK);
                    intent.putExtra("classAlbums", uploadAlbumList);
                    startService(intent);
                    showToastMsg("已加入上传队列");
                });
                break;
            case RESULT_MOVE_PIC:
                // The target album and ids come from the chooser's result.
                moveNewAlbum = (ClassAlbum) data.getSerializableExtra("album_move_album");
                String pictureIds = data.getStringExtra("album_move_ids");
                presenter.albumPicMoveRequest(moveNewAlbum.getAlbumId(), pictureIds);
                // The moved pictures are removed from the list now, so management mode can end;
                // resultAlbumPictureMove then reloads from the first page.
                removeCheckedPictures();
                initEditState();
                break;
        }

    }

    //注册通知
    private void regReceiver() {
        // Covers the three upload events handled by the receiver below.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_FINISH);
        intentFilter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE);
        intentFilter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_STATE);
        BroadcastUtils.registerReceiver(this, receiver, intentFilter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String qid = intent.getStringExtra("qId");
            // Only a finish for this unit's qId reloads the first page and rechecks the queue.
            // Finishes for other units are ignored.
            if (ReceiverCommon.CLASSALBUM_UPLOAD_FINISH.equals(action)) {
                if (unit.getqId().equals(qid)) {
                    onRefresh();
                    offlineUpliadMark();
                }
            } else if (ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE.equals(action)) {
                // The first progress event shows the queue icon and starts the animation. Later
                // events change nothing while it is visible.
                if (titleRightIcon2.getVisibility() != View.VISIBLE) {
                    titleRightIcon2.setVisibility(View.VISIBLE);
                    rocketAnimation.start();
                }
            } else if (ReceiverCommon.CLASSALBUM_UPLOAD_STATE.equals(action)) {
                // A state change rechecks the queue and shows or hides the icon.
                offlineUpliadMark();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with regReceiver, which runs from onCreateActivity.
        BroadcastUtils.unregisterReceiver(this, receiver);
    }

    @Override
    public void showLoading() {

        // The title spinner appears only while nothing is listed, so refreshes and load-more over
        // existing pictures don't show it.
        if (list.size() == 0) {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        progressbar.setVisibility(View.GONE);
    }

    /**
     * 离线发送队列标记
     */
    private void offlineUpliadMark() {
        // Empty queue with the icon shown means uploads just finished, so the icon is hidden, the
        // animation stopped and refreshFlag set. A non-empty queue shows the icon and starts it.
        if (ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum().size() == 0) {
            if (titleRightIcon2.getVisibility() == View.VISIBLE) {
                titleRightIcon2.setVisibility(View.GONE);
                if (rocketAnimation.isRunning()) {
                    rocketAnimation.stop();
                }
                refreshFlag = true;
            }
        } else {
            if (titleRightIcon2.getVisibility() != View.VISIBLE) {
                titleRightIcon2.setVisibility(View.VISIBLE);
                rocketAnimation.start();
            }
        }
    }

    @Override
    public void onEmptyClickListener() {
        onRefresh();
    }

    /**
     * 相册删除
     */
    private void albumDeleteDialog() {
        // Confirming sends the album delete, and resultAlbumDelete then finishes the activity on
        // success.
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该相冊吗?");
        dialog.setOnClickListener(view -> {
            presenter.albumDeleteRequest(classAlbum.getAlbumId());
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "class_album_delete");
    }

    // pictureIds is the JSON array string from initManagerPictureIds, captured by the confirm
    // listener.
    private void showPhotoDeleteDialog(String pictureIds) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该照片吗?");
        dialog.setOnClickListener(view -> {
            // Confirming sends the request, removes the chosen pictures from the list and leaves
            // management mode.
            presenter.albumPicDeleteRequest(pictureIds);
            removeCheckedPictures();
            initEditState();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "class_pic_delete");
    }

}
