/*
 * Logs the user out once: execute() queues a worker on a small pool, and the worker only posts an
 * empty message to a main-looper Handler, so logOut() runs on the main thread. logOut() stops the
 * push service, blanks the stored token and client id, pops all activities, stops playback and
 * downloads, closes the IM client, and then opens LoginActivity. The isExecute flag blocks repeat
 * logouts until init() clears it and drops the singleton.
 */
package cn.telbevo.pstch.handle;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.priraren.framework.util.ActivityManager;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.im.ims.IMSClientBootstrap;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.belletor.im.IMSClientFactory;
import com.igexin.sdk.PushManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogoutTask {
    private static final int MAX_UPLOAD_NUM = 5;

    private static LogoutTask instance;
    private boolean isExecute = false;

    /**
     * Bound to the main looper, so logOut runs on the UI thread whichever thread posts; the
     * message contents are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logOut();
        }
    };

    /**
     * Five threads with a 2000-slot queue; idle threads expire after 30 seconds because the
     * constructor enables core timeout.
     */
    private ThreadPoolExecutor pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));

    private LogoutTask() {
        pool.allowCoreThreadTimeOut(true);
    }

    /**
     * Lazy and unsynchronized; after init() the next call builds a new instance with its own
     * handler and pool.
     */
    public static LogoutTask getInstance() {
        if (instance == null) {
            instance = new LogoutTask();
        }
        return instance;
    }

    public synchronized void execute() {
        // isExecute is set as soon as the first call is accepted, so calls made while a logout is
        // still queued are blocked as well.
        if (!isExecute) {
            isExecute = true;
            start();
        }
    }

    private void start() {
        LogoutThread thread = new LogoutThread();
        pool.execute(thread);
    }

    public void init() {
        isExecute = false;
        instance = null;
    }

    private void logOut(){
        isExecute = true;
        // 关闭个推推送
        PushManager.getInstance().stopService(BaseApplication.getInstance());
        SharePrefUtil.getInstance().put("token", "");
        SharePrefUtil.getInstance().put("appClientId", "");
        ActivityManager.getInstance().popAllActivity();

        // 停止所有播放
        stopStoryPlay();
        // 停止所有下载
        stopStorySown();

        // 关闭即时通信
        IMSClientFactory.getIMSClient().close();
        IMSClientBootstrap.getInstance().setActive(false);
        Log.d("关闭即时通信", "成功");

        // NEW_TASK is needed because the activity is started from the application context.
        Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    private void stopStoryPlay(){
        // 停止所有播放
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_STOP, null);
    }

    private void stopStorySown(){
        StoryUtil.allStopDownload(BaseApplication.getInstance());
    }

    /**
     * The pool calls run() directly, and run() only hands the work to the main-thread handler.
     */
    private class LogoutThread extends Thread{
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }
}
