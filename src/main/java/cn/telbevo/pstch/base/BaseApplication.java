/*
 * Application entry point that initialises the app's SDKs one after another in onCreate: block
 * monitoring, Fresco, sharing, analytics, the image picker, short video, crash handling, and last
 * the Xlog native libraries. It also gives the framework the base API URL and the OkHttp
 * interceptors for its HTTP client. Because this runs before any activity is created, the native
 * Xlog libraries are loaded before BaseActivity.onResume first opens the log appender.
 */
package cn.telbevo.pstch.base;

import android.os.Build;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.crash.CrashConfig;
import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.http.Interceptors.TokenInterceptor;
import cn.telbevo.pstch.http.Interceptors.UserAgentInterceptor;
import cn.telbevo.pstch.push.service.DemoIntentService;
import cn.telbevo.pstch.push.service.DemoPushService;
import cn.telbevo.pstch.ui.home.CrashMainActivity;
import cn.telbevo.pstch.ui.home.LaunchActivity;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.aliyun.sys.AlivcSdkCore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.github.moduth.blockcanary.BlockCanary;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class BaseApplication extends FApplication {

    /**
     * 可以设置是否为网络播放状态 （ 录音模块 ）
     */
    public static boolean isNetworkPlay = false;


    @Override
    public void onCreate() {
        super.onCreate();
        initLeakCanary();
        initFresco();
        initShare();
        initUmeng();
        initImagePicker();
        initAliShortVideo();
        initCrash();
        loadXlogSO();
    }

    @Override
    public String initRetrofitUrl() {
        return "https://api.example";
    }

    /**
     * Builds a new list on each call. The user-agent interceptor gets the device and version
     * string from getPhoneMode.
     */
    @Override
    public List<Interceptor> initOkHttpInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new TokenInterceptor());
        interceptors.add(new UserAgentInterceptor(getPhoneMode()));
        return interceptors;
    }

    private void initShare(){
        MobSDK.init(this);
    }

    private void initGetui(){
        PushManager.getInstance().initialize(getInstance(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(getInstance(), DemoIntentService.class);
    }

    private void initUmeng(){
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Installs and starts BlockCanary, which watches the main thread for stalls, despite this
     * method's name.
     */
    private void initLeakCanary() {
        BlockCanary.install(this, new AppBlockCanaryContext()).start();
    }

    /**
     * Fresco fetches through the framework's shared OkHttp client. Downsampling lets decoding
     * shrink large images toward the view size, and the resize-and-rotate option also applies to
     * network images. This must finish before any Fresco view, such as RoundImageView, is
     * inflated.
     */
    private void initFresco() {
        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, OkhttpUtil.getOkhttpClient())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(this, config);
    }

    /**
     * 初始化boxing图片多选框架
     */
    private void initImagePicker(){
        BoxingUtil.boxingInit();
    }

    /**
     * 阿里云短视频相关初始化
     */
    private void initAliShortVideo(){
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        AlivcSdkCore.register(getInstance());
        AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug);
    }

    /**
     * 初始化闪退信息
     */
    private void initCrash(){
        // Configures the crash screen: it shows error details, offers a restart button that opens
        // LaunchActivity, shows CrashMainActivity as the error screen, tracks activity history,
        // and sets a 2000 ms minimum gap between handled crashes.
        CrashConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher_foreground)
                .restartActivity(LaunchActivity.class)
                .errorActivity(CrashMainActivity.class)
                .apply();
    }

    /**
     * The Java literal "\\" is one backslash. For example, model "Pixel 3", release "10" and
     * version code 25 give Pixel 3\10\25.
     */
    private String getPhoneMode(){
        return Build.MODEL + "\\" + Build.VERSION.RELEASE + "\\" + AppUtils.getAppVersioCode();
    }

    /**
     * The C++ runtime is loaded first so it is already present when marsxlog, which depends on it,
     * loads.
     */
    private void loadXlogSO(){
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }
}
