/*
 * Hosts the main screen: a four-tab bottom navigation bar backed by four fragments, plus the
 * startup work that runs alongside it. onCreateActivity runs its steps in a fixed order: register
 * the push-broadcast receiver, start the push SDK, fill the fragment list, and build the tabs from
 * it. It then asks for permissions, loads ads, reads the intent, starts background services and
 * starts the IM client. Red hint points on the tabs are recomputed by tabMark from shared
 * preferences and the class-zone message store. That happens on resume, on each page change and on
 * each custom push broadcast. Deep links arrive as an "htmlUri" extra, either at creation or
 * through onNewIntent.
 */
package cn.telbevo.pstch.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.SysUtils;
import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.constans.ConfigCommon;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.im.ims.IMSClientBootstrap;
import cn.telbevo.pstch.push.db.NewMsgMarkUtil;
import cn.telbevo.pstch.push.service.DemoIntentService;
import cn.telbevo.pstch.push.service.DemoPushService;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneVideoReleaseActivity;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.fragments.ClasszoneFragment;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneAlbumService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneMsgService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.fragments.HomeFragment;
import cn.telbevo.pstch.ui.home.mvp.HomePresenter;
import cn.telbevo.pstch.ui.home.mvp.IVersionView;
import cn.telbevo.pstch.ui.home.mvp.VersionPresenter;
import cn.telbevo.pstch.ui.home.services.VersionUpdateService;
import cn.telbevo.pstch.ui.learn.fragments.LearnFragment;
import cn.telbevo.pstch.ui.learn.service.StoryDownService;
import cn.telbevo.pstch.ui.me.fragments.MeFragment;
import cn.telbevo.pstch.ui.notice.SchoolNoticeActivity;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.util.umeng.UmengEvent;

import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.next.easynavigation.view.EasyNavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * resultVersionUpdate is this class's IVersionView callback for the version check that
 * initPermissions requests through mPresenter.
 */
@CreatePresenter(presenter = {VersionPresenter.class, HomePresenter.class})
public class HomeActivity extends BaseActivity implements IVersionView {

    // Filled by HomeActivity_ViewBinding from R.id.navigation_bar; every tab selection and hint
    // point in this class goes through it.
    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;
    @PresenterVariable
    private VersionPresenter mPresenter;
    @PresenterVariable
    private HomePresenter homePresenter;
    // Assigned only in regReceive, which listens for connectivity and Wi-Fi state changes.
    private BroadcastReceiver networkReceiver;

    // Request code matched in onActivityResult for a recorded or cropped video result.
    private final int RESULT_SELECT_VIDEO = 102;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        regCustomReceiver();
        initGetui();
        // initFragment must run before initTabs, because initTabs hands the filled fragments list
        // to the navigation bar.
        initFragment();
        initTabs();
        initPermissions();
        homePresenter.loadAdList();
        initData();
        // initIms parses the stored user id as an int, so a numeric id must already be saved when
        // this activity is created.
        initIms();
        //请求忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both battery helpers need API 23, hence the version guard; the system prompt appears
            // only while the app is not yet exempt.
            boolean ignoring = isIgnoringBatteryOptimizations();
            if (!ignoring) {
                requestIgnoreBatteryOptimizations();
            }
        }
    }


    private void initData() {
        Intent intent = getIntent();
        // Default 0 is the first tab. Here the position only lights a hint point and does not
        // select the tab, unlike in onNewIntent.
        int position = intent.getIntExtra("position", 0);
        String pushId = intent.getStringExtra("push_receive_qid");
        // A non-empty push id is stored through saveClasszoneQid; an empty or absent id leaves the
        // stored value untouched.
        if (!TextUtils.isEmpty(pushId)) {
            SharePrefUtil.getInstance().saveClasszoneQid(pushId);
        }
        navigationBar.setHintPoint(position, true);
        // LaunchActivity hands a deep link over on a cold start too, not only through onNewIntent.
        Uri htmlUri = intent.getParcelableExtra("htmlUri");
        if (htmlUri != null) htmlToApp(htmlUri);
        startUploadTask();
        initXlogUpload();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so this activity, its
        // fragments and its receiver stay alive. super.onKeyDown is not called, so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Default -1 means no tab was requested. A deep link takes priority over position, and an
        // intent carrying neither leaves the current tab as it is.
        int position = intent.getIntExtra("position", -1);
        Uri htmlUri = intent.getParcelableExtra("htmlUri");
        if (htmlUri != null) {
            htmlToApp(htmlUri);
        } else if (position > -1) {
            navigationBar.selectTab(position);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result types apply the same size check before opening the release screen; they
        // differ only in the extra that holds the path. Any other type, or RESULT_OK without data,
        // does nothing.
        if (requestCode == RESULT_SELECT_VIDEO) {
            if (resultCode == RESULT_OK && data != null) {
                int resultType = data.getIntExtra("result_type", 0);
                if (resultType == 4001) {
                    String localPath = data.getStringExtra("crop_path");
                    if (!TextUtils.isEmpty(localPath)) {
                        long nativeFileSize = NativeFileUtil.getNativeFileSize(localPath);
                        // The byte count is formatted by NativeFileUtil.FormatFileSize and
                        // compared with ConfigCommon.VIDEO_CROP_MAX_SIZE_MB. A file at or above
                        // that limit gets a toast and is not sent.
                        double sizeNum = NativeFileUtil.FormatFileSize(nativeFileSize, 3);
                        if (sizeNum >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                            showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                            return;
                        }
                        gotoSendClasszoneVideo(localPath);
                    }
                } else if (resultType == 4002) {
                    String localPath = data.getStringExtra("output_path");
                    if (!TextUtils.isEmpty(localPath)) {
                        long nativeFileSize = NativeFileUtil.getNativeFileSize(localPath);
                        double sizeNum = NativeFileUtil.FormatFileSize(nativeFileSize, 3);
                        if (sizeNum >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                            showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                            return;
                        }
                        gotoSendClasszoneVideo(localPath);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                showToastMsg("取消录制");
            }
        }
    }

    /**
     * 应用页面跳转处理
     */
    private void htmlToApp(Uri htmlUri) {
        // The home tab is selected first so the target screen opens over it. String.valueOf turns
        // a missing type into "null", so the switch never sees a null string and simply matches no
        // case.
        navigationBar.selectTab(0);
        String type = htmlUri.getQueryParameter("type");
        switch (String.valueOf(type)) {
            //学校通知页面
            case "schoolNotice":
                gotoActivity(SchoolNoticeActivity.class);
                break;
        }
    }

    private void initPermissions() {
        // The callback's result is not read, so the version check starts whenever PermissionsUtil
        // invokes the callback.
        PermissionsUtil.openSDPermissions(activity, result -> {
            mPresenter.versionUpdate(false);
        });
    }

    // The order here fixes the tab indices: 0 home, 1 class zone, 2 learn, 3 me. tabText, both
    // icon arrays, tabMark and onPageSelected all use those indices.
    List<Fragment> fragments = new ArrayList<>();

    private void initFragment() {
        // Cleared first so that a repeated call does not append a second set of fragments.
        fragments.clear();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ClasszoneFragment.newInstance());
        fragments.add(LearnFragment.newInstance());
        fragments.add(MeFragment.newInstance());
    }


    // Kept the same length and order as fragments and the two icon arrays, since each index stands
    // for one tab.
    private String[] tabText = {"首页", "班级圈", "学习", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.home_tab_main_normal_icon
            , R.mipmap.home_tab_classzone_normal_icon
            , R.mipmap.home_tab_study_normal_icon
            , R.mipmap.home_tab_me_normal_icon};
    //选中时icon
    private int[] selectIcon = {R.mipmap.home_tab_main_press_icon
            , R.mipmap.home_tab_classzone_press_icon
            , R.mipmap.home_tab_study_press_icon
            , R.mipmap.home_tab_me_press_icon};

    private void initTabs() {
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(30)
                .tabTextSize(10)
                .hintPointSize(9)
                .hintPointLeft(-10)
                .hintPointTop(-6)
                .normalTextColor(UiUtils.getColor(R.color.tab_font_normal))
                .selectTextColor(UiUtils.getColor(R.color.tab_font_press))
                .canScroll(true)
                .build();

        // Each page change refreshes all hint points. Landing on index 1, the class-zone tab, also
        // records the "zone" event through UmengEvent.
        navigationBar.getmViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabMark();
                if (i == 1) {
                    UmengEvent.onEvent(activity, "zone");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void gotoSendClasszoneVideo(String path) {
        Intent intent = new Intent(activity, ClasszoneVideoReleaseActivity.class);
        intent.putExtra("video", path);
        startActivity(intent);
    }

    @Override
    public void resultVersionUpdate(Version data) {
        // A null Version gives nothing to compare and is ignored.
        if (data != null) {
            int appVersioCode = AppUtils.getAppVersioCode();
            String appVersionName = AppUtils.getAppVersionName();
            int versionCode = data.getVersionCode();
            // Only a strictly higher server versionCode counts. Example: installed 10, server 12,
            // on Wi-Fi with no verified APK on disk, so the service downloads in the background.
            // The same case on mobile data, or with the APK already verified, opens
            // VersionUpdateActivity instead.
            if (versionCode > appVersioCode) {
                //更新APP
                if (isAutoInstall(data) || !NetworkUtils.isWifi(activity)) {
                    showVersionUpdate(data);
                } else {
                    gotoVersionService(data);
                }
            }
        }
    }

    private void showVersionUpdate(Version version) {
        Intent intent = new Intent(activity, VersionUpdateActivity.class);
        intent.putExtra("version", version);
        startActivity(intent);
    }

    private void gotoVersionService(Version version) {
        Intent intent = new Intent(activity, VersionUpdateService.class);
        intent.putExtra("version", version);
        // Reached only on Wi-Fi without a verified APK, and the service is always told
        // isAutoInstall false from here.
        intent.putExtra("isAutoInstall", false);
        startService(intent);
    }

    private boolean isAutoInstall(Version data) {
        // The APK path is derived from versionName. A file there counts only if its MD5 equals the
        // server's md5code, so a partial or stale download fails the check.
        String apkPath = FileUtil.createApkPath(data.getVersionName());
        File file = new File(apkPath);
        return file.exists() && Md5.checkFileMD5(file, data.getMd5code());
    }


    private void initGetui() {
        // The push service and the intent service are registered with the push SDK each time this
        // activity is created.
        PushManager.getInstance().initialize(activity, DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(activity, DemoIntentService.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up flags and unread counts that changed while this
        // activity was not in front.
        tabMark();
    }

    private void tabMark() {
        // Tab 0 shows a point when any of the three push flags is set; a missing key reads as
        // false.
        if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_SCHOOL_NOTIFY, false)
                || SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_HOME_MARK_MEETING, false)
                || SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_ATTENDANCE_MARK_LEAVE, false)) {
            navigationBar.setHintPoint(0, true);
        } else {
            navigationBar.setHintPoint(0, false);
        }
        boolean msgShow = false;
        // Tab 1 shows a point if any class-zone unit has an unread count above zero. The loop
        // stops at the first such unit, and a null or empty list leaves the point off.
        List<UnitInfo> classZoneUnit = UnitInfoAuthDbUtil.getInstance().queryAllClasszoneUnit();
        if (classZoneUnit != null && classZoneUnit.size() > 0) {
            for (int i = 0; i < classZoneUnit.size(); i++) {
                UnitInfo unitInfo = classZoneUnit.get(i);
                long msgSum = NewMsgMarkUtil.selectMsgSumByMsgId(activity, unitInfo.getqId());
                if (msgSum > 0) {
                    msgShow = true;
                    break;
                }
            }
        }
        navigationBar.setHintPoint(1, msgShow);

        // Tab 2 follows the learn-refresh flag alone.
        if (SharePrefUtil.getInstance().get(SpKEY.PUSH_CONFIG_KEY.PUSH_LEARN_MARK_REFRESH, false)) {
            navigationBar.setHintPoint(2, true);
        } else {
            navigationBar.setHintPoint(2, false);
        }

        // Tab 3 shows a point when the stored appVersionCode is above the installed code. Example:
        // stored 12 and installed 10 lights it. The default is the installed code, so an absent
        // key shows no point.
        int appVersionCode = SharePrefUtil.getInstance().get("appVersionCode", AppUtils.getAppVersioCode());
        int appVersionNow = AppUtils.getAppVersioCode();
        boolean isNewVersion = appVersionCode > appVersionNow;
        navigationBar.setHintPoint(3, isNewVersion);
    }

    private void initCacheFile() {
        FileUtil.createFileDirs(FileUtil.getAppFileUserPath());
        FileUtil.createFileDirs(FileUtil.getUserDownloadPath());
        FileUtil.createFileDirs(FileUtil.getUserFilePath());
        FileUtil.createFileDirs(FileUtil.getUserDownloadVoicePath());
    }

    @Override
    protected void onDestroy() {
        // The push broadcast receiver is removed before the activity is torn down.
        unRegReceive();
        super.onDestroy();
    }

    private void regReceive() {
        // On any connectivity or Wi-Fi broadcast with a network present and a stored token and
        // user id, this starts three services. The two class-zone services get the offline-task
        // flag and StoryDownService gets ALL_START_TASK. Without a network nothing is started.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String netType = NetworkUtils.getCurrentNetType(context);
                if ("null".equals(netType)) {
                    //无网络,不需要操作上传列表
                } else {
                    //netType有链接 ,需要连接wifi,和移动数据进行操作
                    String userToken = SharePrefUtil.getInstance().getUserToken();
                    String userId = SharePrefUtil.getInstance().getUserId();
                    if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(userId)) {
                        Intent intentMsg = new Intent(context, ClasszoneMsgService.class);
                        intentMsg.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
                        context.startService(intentMsg);

                        Intent intentUpload = new Intent(context, ClasszoneAlbumService.class);
                        intentUpload.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
                        context.startService(intentUpload);

                        Intent downIntent = new Intent(activity, StoryDownService.class);
                        downIntent.putExtra("flag", DownloadCommon.Service.ALL_START_TASK);
                        startService(downIntent);
                    }
                }

            }
        };

        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntent.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mIntent.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, mIntent);
    }

    private void unRegReceive() {
        unCustomRecviver();
    }


    private void regCustomReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverCommon.PUSH_ATTENDANCE);
        intentFilter.addAction(ReceiverCommon.PUSH_NOTICE);
        intentFilter.addAction(ReceiverCommon.PUSH_CLASSZONE);
        intentFilter.addAction(ReceiverCommon.PUSH_STORY);
        intentFilter.addAction(ReceiverCommon.PUSH_HOME_MARK_REFRESH);
        // Registered through BroadcastUtils and removed through the same helper in
        // unCustomRecviver. The receiver field is initialized with its instance, so it already
        // exists here even though it is declared further down.
        BroadcastUtils.registerReceiver(activity, receiver, intentFilter);
    }

    private void unCustomRecviver() {
        if (receiver != null) {
            BroadcastUtils.unregisterReceiver(activity, receiver);
        }
    }

    // Every action in the filter leads to the same tabMark refresh; the separate branches only
    // mirror the actions registered in regCustomReceiver.
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.PUSH_NOTICE)
                    || action.equals(ReceiverCommon.PUSH_ATTENDANCE)) {
                tabMark();
            } else if (action.equals(ReceiverCommon.PUSH_CLASSZONE)) {
                tabMark();
            } else if (action.equals(ReceiverCommon.PUSH_STORY)) {
                tabMark();
            } else if (action.equals(ReceiverCommon.PUSH_HOME_MARK_REFRESH)) {
                tabMark();
            }
        }
    };

    private void startUploadTask() {
        //开启上传图片
        Intent intentMsg = new Intent(activity, ClasszoneMsgService.class);
        intentMsg.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
        startService(intentMsg);


        Intent intentUpload = new Intent(activity, ClasszoneAlbumService.class);
        intentUpload.putExtra("flag", ClasszoneServiceCommon.FLAG_OFFILNE_TASK);
        startService(intentUpload);

        // No flag extra is sent here, whereas the network receiver sends
        // DownloadCommon.Service.ALL_START_TASK to the same service.
        Intent downIntent = new Intent(activity, StoryDownService.class);
        startService(downIntent);

    }


    private void initXlogUpload() {
        // Returns early when the named service is already running, so a repeated creation does not
        // deliver another start command.
        if (SysUtils.isServiceRunning(activity, "cn.telbevo.pstch.xlog.services.XlogUploadService"))
            return;
        Intent intentMsg = new Intent();
        intentMsg.setAction("cn.pstch.service.XLOG_UPLOAD");
        // setPackage limits the action-only intent to this app; since Android 5.0, startService
        // rejects implicit service intents.
        intentMsg.setPackage(getPackageName());
        startService(intentMsg);
    }

    /**
     * 初始化IMS
     */
    private void initIms() {
        String userId = SharePrefUtil.getInstance().getUserId();
        String userToken = SharePrefUtil.getInstance().getUserToken();
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric id, so a saved
        // numeric user id is a precondition here.
        int uid = Integer.parseInt(userId);
        // The host list is a JSON array string, handed with state 1 to IMSClientBootstrap.init
        // along with the uid and token.
        String zookeeperHosts = "[{\"host\":\"im.app.example\", \"port\":1111}]";
        int state = 1;
        IMSClientBootstrap.getInstance().init(this, uid, userToken, zookeeperHosts, state);

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        // A null PowerManager is treated as not ignoring optimizations, which leads
        // onCreateActivity to show the request.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            // Opens the system prompt for this package. Any failure to start it, such as no
            // activity handling the action, is caught and printed.
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
