/*
 * Shows a selected class unit's albums in a pull-to-refresh list and queues picked photos for
 * upload to the first album. On creation it asks the unit presenter for units.
 * resultClasszoneUnitAuth picks the first unit, initUnit sets the title and calls onRefresh, and
 * the album presenter answers in resultAlbumList or onErrorView. The isRefresh flag, shared by
 * these callbacks, lets only one list request run at a time. Picked photos are stored as offline
 * records and handed to ClasszoneAlbumService, while a broadcast receiver and offlineUpliadMark
 * keep an animated queue icon shown as long as the offline table holds records.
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
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import cn.telbevo.pstch.ui.classzone.adapter.ClassAlbumAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClassAlbumOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.mvp.AlbumPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IAlbumView;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneAlbumService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.mvp.ClasszoneUnitPresenter;
import cn.telbevo.pstch.ui.contacts.mvp.IClasszoneUnitView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;
import cn.telbevo.pstch.view.popupwindow.ClassAlbumMenuPopup;
import cn.telbevo.pstch.view.popupwindow.ClasszoneUnitPopup;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {AlbumPresenter.class, ClasszoneUnitPresenter.class})
public class ClassAlbumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IAlbumView, IClasszoneUnitView, ItemEmptyView.OnEmptyClickListener {

    // Request codes for startActivityForResult and the image picker; onActivityResult switches on
    // them, so the three values must stay distinct.
    public final int RESULT_EDIT_ALBUM = 101;
    public final int RESULT_ALBUM_REFRESH = 102;
    public final int RESULT_SELECT_IMAGE = 103;

    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.title_left_icon)
    ImageButton titleLeftIcon;
    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_text_mark)
    ImageView titleTextMark;
    @BindView(R.id.title_progressbar)
    ProgressBar progressbar;
    @BindView(R.id.title_right_icon2)
    ImageView titleRightIcon2;
    @BindView(R.id.title_right_icon)
    ImageView titleRightIcon;
    @BindView(R.id.class_ablum_recycle)
    RecyclerView recycle;
    @BindView(R.id.class_ablum_refresh)
    SwipeRefreshLayout refresh;

    @PresenterVariable
    AlbumPresenter presenter;
    @PresenterVariable
    ClasszoneUnitPresenter unitPresenter;

    // The currently selected unit. It stays null until resultClasszoneUnitAuth delivers a
    // non-empty list, and onRefresh sends nothing while it is null.
    UnitInfo unitInfo = null;
    private List<UnitInfo> unitList = new ArrayList<>();

    // Backing list handed to the adapter, so it is changed in place and followed by
    // notifyDataSetChanged rather than replaced.
    List<ClassAlbum> albumList = new ArrayList<>();
    private String albumId = null;

    ClassAlbumAdapter adapter;

    // True while an album list request is in flight. It is set in onRefresh and cleared in
    // resultAlbumList and onErrorView, so a second pull during a request only stops the spinner.
    private boolean isRefresh = false;

    ClasszoneUnitPopup unitPopup;
    private ClassAlbumMenuPopup menuPopup;

    // Frame animation taken from the queue icon's background; it is started and stopped together
    // with that icon's visibility.
    AnimationDrawable rocketAnimation;//动画

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_album;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run before initEven, because initEven registers the item listener on the
        // adapter that initData creates.
        initData();
        initEven();
        // Registered once here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_FINISH);
        filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE);
        filter.addAction(ReceiverCommon.CLASSALBUM_UPLOAD_STATE);
        BroadcastUtils.registerReceiver(this, receiver, filter);
    }

    private void initData() {
        titleCenterText.setText("班级相册");
        titleRightIcon2.setBackgroundResource(R.drawable.animation_album_upload_picture);
        // The animation is read from the background just set, and it must exist before
        // offlineUpliadMark below checks it.
        rocketAnimation = (AnimationDrawable) titleRightIcon2.getBackground();
        adapter = new ClassAlbumAdapter(albumList);
        adapter.setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.addItemDecoration(new RecyclerviewItemDivider(activity, 1));
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);

        // Shows the queue icon at once if offline upload records remain from earlier.
        offlineUpliadMark();

        // The units arrive asynchronously in resultClasszoneUnitAuth, which then loads the first
        // unit's albums.
        unitPresenter.classzoneUnitAuth(false);
        initPopupWindow();
        initMenuPopuWindow();
    }

    private void initEven() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        // If the view binding already set a click listener on this icon, this call replaces it,
        // since a View holds one click listener. onViewClicked has no case for this icon.
        titleRightIcon2.setOnClickListener(v -> {
            startActivity(new Intent(activity, ClassAlbumQueueActivity.class));
        });
        // The position indexes albumList directly, in the same order the adapter shows. The
        // picture screen may return an "onrefresh" flag, which onActivityResult handles.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(activity, ClassAlbumPictureActivity.class);
            intent.putExtra("class_album", albumList.get(position));
            intent.putExtra("unit", unitInfo);
            startActivityForResult(intent, RESULT_ALBUM_REFRESH);
        });
    }

    private void initPopupWindow() {
        unitPopup = new ClasszoneUnitPopup(activity, unitList, false);
        // Picking a unit switches to it and reloads its albums through initUnit.
        unitPopup.setOnClickItemListener((info, position) -> {
            initUnit(info);
            unitPopup.dismiss();
        });
    }

    private void showSchoolChoose() {
        // Only reached when unitList is non-empty, by which time unitInfo has been set from it.
        unitPopup.setQid(unitInfo.getqId());
        unitPopup.showPopupWindow(titleView);
    }

    /**
     * 初始化菜单popup
     */
    private void initMenuPopuWindow() {
        menuPopup = new ClassAlbumMenuPopup(activity);
        menuPopup.setOnAlbumUploadListener(() -> {
            // The picked images come back to onActivityResult under RESULT_SELECT_IMAGE.
            BoxingUtil.openMultipleImage(activity, 30, RESULT_SELECT_IMAGE);
            menuPopup.dismiss();
        });
        menuPopup.setOnAlbumSetUPListener(() -> {
            Intent intent = new Intent(activity, AlbumSetUpActivity.class);
            intent.putExtra("album_set_up_title", "新建相册");
            // The new album's name and description come back to onActivityResult, which sends the
            // add request.
            startActivityForResult(intent, RESULT_EDIT_ALBUM);
            menuPopup.dismiss();
        });
    }


    @OnClick({R.id.title_left_icon, R.id.title_center_text, R.id.title_text_mark, R.id.title_right_icon2, R.id.title_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_icon:
                finish();
                break;
            case R.id.title_center_text:
            case R.id.title_text_mark:
                // The unit chooser is shown only after at least one unit has loaded.
                if (unitList.size() > 0) {
                    showSchoolChoose();
                }
                break;
            case R.id.title_right_icon:
                menuPopup.showPopupWindow(titleCenterText);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化空页面
     */
    private void initEmptyView(int errorCode) {
        // errorCode is a drawable resource id that callers choose to show either the empty-album
        // or the network-error image. A click on the view calls onEmptyClickListener, which
        // retries.
        ItemEmptyView view = new ItemEmptyView(activity);
        view.initData(errorCode);
        view.setOnEmptyClickListener(this);
        adapter.setEmptyView(view);
    }

    private void initUnit(UnitInfo unit) {
        this.unitInfo = unit;
        titleCenterText.setText(unitInfo.getUnitName());
        onRefresh();
    }


    @Override
    public void showLoading() {
        // The full-screen loading state appears only while albums or units are still empty.
        // Otherwise only the small title progress bar shows, so a refresh keeps the current list
        // visible.
        if (albumList.size() == 0 || unitList.size() == 0) {
            super.showLoading();
        }
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        refresh.setRefreshing(false);
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Example: a swipe while a request is running, or before any unit is chosen, only hides
        // the spinner and sends nothing.
        if (!isRefresh && unitInfo != null) {
            isRefresh = true;
            presenter.albumListRequest(unitInfo.getqId());
        } else {
            refresh.setRefreshing(false);
        }
    }


    @Override
    public void resultAlbumAdd(Data data) {
        onRefresh();
    }

    @Override
    public void resultAlbumList(List<ClassAlbum> datas) {
        albumList.clear();
        // A null result shows the empty image only when it answers a refresh. A non-null empty
        // list just clears the items.
        if (datas != null) {
            albumList.addAll(datas);
        } else if (isRefresh) {
            initEmptyView(R.mipmap.class_album_null);
        }
        isRefresh = false;
        refresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorView(int statue, String msg) {
        isRefresh = false;
        // Status 2 clears the list and shows the empty image. Above 2, existing albums stay and a
        // toast shows msg, while an empty list gets the network-error image. Other statuses only
        // reset the flag.
        if (statue == 2) {
            albumList.clear();
            initEmptyView(R.mipmap.class_album_null);
            adapter.notifyDataSetChanged();
        } else if (statue > 2) {
            if (albumList != null && albumList.size() > 0) {
                showToastMsg(msg);
            } else {
                initEmptyView(R.mipmap.network_error_image);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_EDIT_ALBUM:
                    String name = data.getStringExtra("album_name");
                    String discrip = data.getStringExtra("album_discrip");
                    if (unitInfo != null) {
                        // Appending "" passes a String even when the extra is absent, in which
                        // case it is the text "null".
                        presenter.albumAddRequest(unitInfo.getqId(), name, discrip + "");
                    }
                    break;
                case RESULT_ALBUM_REFRESH:
                    boolean onrefresh = data.getBooleanExtra("onrefresh", false);
                    if (onrefresh) {
                        onRefresh();
                    }
                    break;
                case RESULT_SELECT_IMAGE:
                    BoxingUtil.getResultPath(activity, data, (paths) -> {
                        List<FileBean> fileBeans = new ArrayList<>();
                        // New photos always go to the first album in the list, so nothing is
                        // queued while albumList is empty. A non-empty list only comes from a
                        // request made with unitInfo set.
                        if (paths != null && paths.size() > 0 && albumList.size() > 0) {
                            albumId = albumList.get(0).getAlbumId();
                            String albumName = albumList.get(0).getName();
                            ArrayList<ClassAlbumOffline> classAblums = new ArrayList<>();

                            for (int i = 0; i < paths.size(); i++) {
                                String filePath = paths.get(i);
                                ClassAlbumOffline classAblum = new ClassAlbumOffline();
                                // Time plus index keeps temp ids distinct within one batch: at
                                // 1000 ms, three paths give "1000", "1001" and "1002".
                                classAblum.setTempId(String.valueOf(System.currentTimeMillis() + i));
                                classAblum.setAlbumId(albumId);
                                classAblum.setAlbumName(albumName);
                                classAblum.setqId(unitInfo.getqId());
                                classAblum.setqName(unitInfo.getUnitName());
                                classAblum.setCareteDate(System.currentTimeMillis());
                                classAblum.setSendState(0);
                                FileBean fileBean = new FileBean();
                                fileBean.setFilePath(filePath);
                                fileBean.setFileType(1);
                                fileBean.setMsgType(14);
                                fileBean.setAlbumId(albumId);
                                fileBeans.add(fileBean);
                                classAblum.setFileBean(fileBean);
                                classAblums.add(classAblum);
                            }
                            // Records are stored before the service starts, so the queue icon
                            // logic, which reads this table, sees them.
                            ClassAlbumOfflineDbUtil.getInstance().insertMultiAlbum(classAblums);
                            Intent intent = new Intent(activity, ClasszoneAlbumService.class);
                            intent.putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_TASK);
                            intent.putExtra("classAlbums", classAblums);
                            startService(intent);
                            showToastMsg("已加入上传队列");
                        }
                    });
                    break;
            }
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String taskId = intent.getStringExtra("taskId");
            // The actions are built at run time, so they are compared rather than switched on.
            if (ReceiverCommon.CLASSALBUM_UPLOAD_FINISH.equals(action)) {
                    // A finished upload reloads the list and hides the icon once no offline
                    // records remain.
                    onRefresh();
                    List<ClassAlbumOffline> offlines = ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum();
                    if (offlines.size() == 0) {
                        titleRightIcon2.setVisibility(View.GONE);
                        if (rocketAnimation.isRunning())
                            rocketAnimation.stop();
                    }
            } else if (ReceiverCommon.CLASSALBUM_UPLOAD_PROGRESS_UPDATE.equals(action)) {
                    // Only the first progress update shows and starts the icon, so later updates
                    // do not restart the animation.
                    if (titleRightIcon2.getVisibility() != View.VISIBLE) {
                        titleRightIcon2.setVisibility(View.VISIBLE);
                        rocketAnimation.start();
                    }
            } else if (ReceiverCommon.CLASSALBUM_UPLOAD_STATE.equals(action)) {
                    // A state change re-reads the offline table to decide the icon.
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
        // Pairs with the registration in onCreateActivity.
        BroadcastUtils.unregisterReceiver(this, receiver);
    }

    private void offlineUpliadMark() {
        List<ClassAlbumOffline> offlines = ClassAlbumOfflineDbUtil.getInstance().queryAllAlbum();
        if (offlines.size() == 0) {
            // Each branch acts only when visibility disagrees with the record count, so repeated
            // calls neither restart nor re-stop the animation.
            if (titleRightIcon2.getVisibility() == View.VISIBLE) {
                titleRightIcon2.setVisibility(View.GONE);
                if (rocketAnimation.isRunning())
                    rocketAnimation.stop();
            }
        } else {
            if (titleRightIcon2.getVisibility() != View.VISIBLE) {
                titleRightIcon2.setVisibility(View.VISIBLE);
                rocketAnimation.start();
            }
        }
    }

    @Override
    public void resultClasszoneUnitAuth(List<School> schoolAuth, List<UnitInfo> unitInfos) {
        if (unitInfos != null && unitInfos.size() > 0) {
            unitList.clear();
            unitList.addAll(unitInfos);
            // Choosing the first unit triggers the first album request through initUnit.
            initUnit(unitList.get(0));
        } else {
            // With no units, unitInfo stays null, so later refreshes send nothing.
            initEmptyView(R.mipmap.class_album_null);
        }
    }

    @Override
    public void onEmptyClickListener() {
        // Retry from the empty view. Like a swipe, it does nothing while unitInfo is null or a
        // request is running.
        onRefresh();
    }
}
