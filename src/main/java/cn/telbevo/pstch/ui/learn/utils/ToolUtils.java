/*
 * Gathers shared constants and small static helpers for the learning screens. Audio files live
 * under INIT_PATH, which is fixed once at class load from FileUtil.getAppFilePath(). The public
 * path getters create their directory before returning it, and getGllAudioPath names each file by
 * the Md5 helper's digest of an id, taken through getCacheFileName. Bytes2Shorts turns raw audio
 * bytes into 16-bit samples: it pairs the bytes and hands each pair to getShort in the byte order
 * that testCPU reports for the device. The rest are independent helpers for dp conversion, version
 * lookup, a public IP query and timing labels read from the application's resources.
 */
package cn.telbevo.pstch.ui.learn.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.Md5;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/***************************
 * 工具类
 *
 **************************/
public class ToolUtils {
    public static final String HTTP = "http://";
    public static final String HOST = "192.168.56.1";
    public static final String UPDATE_URL = HTTP + "updates.example/apkdl.do?ver=newapp";
    public static final String URL_SPLITTER = "/";
    /**
     * Computed once when the class is first loaded, so every path built below shares the directory
     * FileUtil returned at that moment.
     */
    public static final String INIT_PATH = FileUtil.getAppFilePath() + "/.gululu";

    /**
     * In milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    public static final int CACHE_TIME = 60 * 60 * 1000;// 1小时
    public static final int THRESS_FOUR_age = 0;
    public static final int FOUR_FIVE_AGE = 1;
    public static final int FIVE_SIXE_AGE = 2;
    public static final int SIXE_SEVERN_AGE = 3;
    public static final int SEVEN_EIGHT_AGE = 4;
    /**
     * The all-ages id is 9, not 5, so the age ids do not form one contiguous range.
     */
    public static final int ALL_AGE = 9;
    public static final String QQAPP_ID = "QQ_APP_ID_PLACEHOLDER";
    public static final String WEIXINAPP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String MSR_API_ID = "MSR_API_ID_PLACEHOLDER";
    public static final String USER_SAVE_KEY = "user_key_save"; // 本地用户信息

    public static final int PLAY_MSG = 0x01; // 开始
    public static final int PAUSE_MSG = 0x02; // 暂停
    public static final int STOP_MSG = 0x03; // 停止
    public static final int CONTINUE_MSG = 0x04; // 继续
    public static final int PRIVIOUS_MSG = 0x05; // 上一曲
    public static final int NEXT_MSG = 0x06; // 下一曲
    public static final int PROGRESS_CHANGE = 0x07; // 进度
    public static final int PLAYING_MSG = 0x08; // 播放
    public static final int ADD_MUSIC = 0x09; // 添加音乐
    public static final int ADD_PLAY_TIME = 0x0a; // 计时
    public static final int INIT_MUSIC = 0x0b; // 初始化音乐

    public static final String NET_SETTING_INTENT = "android.settings.WIRELESS_SETTINGS";

    /**
     * QQ分享类型
     */
    public static final int QQ_SHARE_TYPE_QZONG = 0;
    /**
     * Derived from the previous type, so the two QQ share types are 0 and 1; the WEIXIN pair below
     * is built the same way.
     */
    public static final int QQ_SHARE_TYPE_FRIEND = QQ_SHARE_TYPE_QZONG + 1;
    /**
     * 微信分享类型
     */
    public static final int WEIXIN_SHARE_TYPE_FRIEND = 0;
    public static final int WEIXIN_SHARE_TYPE_QZONE = WEIXIN_SHARE_TYPE_FRIEND + 1;

    public static final int USER_READ_MODULE_OFFLINE = 0;
    public static final int USER_READ_MODULE_ONLINE = 1;

    public static final String PARAM_FLAG = "param_flag";

    public static final String INTENT_STORY_PARAM = "story_param";
    public static final String INTENT_TOPIC_PARAM = "topic_param";

    public static final int PARAM_FLAG_NEW_STORY = 0; // 最新内容
    public static final int PARAM_FLAG_HOT_STORY = 1; // 最热内容
    public static final int PARAM_FLAG_FREE_STORY = 2; // 免费内容

    /**
     * 年龄段label与id的对应关系
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<String, Integer> stateMap = new HashMap<>();

    public static final int PAGE_SIZE = 6;

    static {

        // Filled once at class load; stateMap.get returns null for any label not listed here.
        stateMap.put("3~4岁", THRESS_FOUR_age);
        stateMap.put("4~5岁", FOUR_FIVE_AGE);
        stateMap.put("5~6岁", FIVE_SIXE_AGE);
        stateMap.put("6~7岁", SIXE_SEVERN_AGE);
        stateMap.put("7~8岁", SEVEN_EIGHT_AGE);
        stateMap.put("全部", ALL_AGE);
    }


    // 音频存储路径
    private static String getSaveAudioPath() {
        // Ends with a separator so callers can append a file name directly.
        return INIT_PATH + File.separator + "audio" + File.separator;
    }

    // 临时文件目录
    private static String getTempAudioPath() {
        return INIT_PATH + File.separator + "temp" + File.separator;
    }

    /**
     * Calls FileUtil.makeDirs on every call before returning, so callers can write into the path
     * at once.
     */
    public static String getAudioPath() {
        String audioPath = getSaveAudioPath();
        FileUtil.makeDirs(audioPath);
        return audioPath;
    }

    public static String getGllAudioPath(String gllId) {
        // The file name is the digest from getCacheFileName, so the same gllId always maps to the
        // same file in the audio directory.
        File gllAudioFile = new File(getAudioPath(), getCacheFileName(gllId));
        return gllAudioFile.getAbsolutePath();
    }

    public static String getTempPath() {
        // Builds the same temp path as getTempAudioPath but also creates the directory.
        String path = INIT_PATH + File.separator + "temp" + File.separator;
        FileUtil.makeDirs(path);
        return path;
    }

    /**
     * Takes everything from the last dot to the end, dot included: "a/b.mp3" gives ".mp3". A null
     * or empty url, or one with no dot, falls back to ".amr".
     */
    public static String getFilenNameType(String url) {
        int index = -1;
        if (!TextUtils.isEmpty(url)) {
            index = url.lastIndexOf(".");
            if (index >= 0) {
                return url.substring(index, url.length());
            }
        }
        return ".amr";
    }

    /**
     * 通过URL缓存文件名
     *
     * @param url
     * @return
     */
    public static String getCacheFileName(String url) {
        // Null and empty urls both give an empty name without reaching the Md5 helper.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return Md5.getMD5(url);
    }


    /*
     * 根据高低位获取short
     */
    public static short getShort(byte[] buf, boolean bBigEnding) {
        // Folds the bytes into r eight bits at a time, with the first byte highest when bBigEnding
        // is true and the last byte highest otherwise: {0x12, 0x34} gives 0x1234 big-endian and
        // 0x3412 little-endian. The & 0x00ff stops a negative byte from sign-extending over bits
        // already placed. With more than two bytes, only the last two folded in survive in the
        // short. An empty array returns 0.
        short r = 0;
        if (bBigEnding) {
            for (int i = 0; i < buf.length; i++) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        }

        return r;
    }

    /**
     * @param byteData 读取的录音片段
     * @return 返回short数组
     * @说明 byte[] to short[]（2 个byte合成1个short）
     */
    public static short[] Bytes2Shorts(byte[] byteData) {
        // Integer division drops a trailing odd byte: a 5-byte array yields 2 shorts, built from
        // bytes 0-1 and 2-3.
        short[] shortData = new short[byteData.length / 2];
        for (int i = 0; i < shortData.length; i++) {
            byte[] temp = new byte[2];
            for (int m = 0; m < temp.length; m++) {
                //先高后低 在进行合并
                temp[m] = byteData[i * 2 + m];
            }
            // Each pair is combined in the device's native order, so {0x01, 0x02} becomes 0x0102
            // on a big-endian device and 0x0201 on a little-endian one.
            shortData[i] = getShort(temp, testCPU());
        }
        return shortData;
    }

    /**
     * 判断cpu结构是否是大结尾
     *
     * @return
     */
    public static boolean testCPU() {
        // True only when the native order is BIG_ENDIAN.
        ByteOrder order = ByteOrder.nativeOrder();
        if (ByteOrder.BIG_ENDIAN == order) {
            return true;
        } else {
            return false;
        }
    }

    public static String getLocalIp() {
        String ip = null;
        try {
            // Fetches a page over plain HTTP and takes the text between the first '[' and the next
            // ']' as the address.
            URL url = new URL(HTTP + "iframe.ip138.com/ic.asp");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                if (connection.getResponseCode() == 200) {
                    InputStream in = connection.getInputStream();
                    StringBuilder builder = new StringBuilder();
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(
                                in, "utf-8"));
                        String strTemp = "";
                        while (null != (strTemp = reader.readLine())) {
                            builder.append(strTemp + "\n");
                        }
                    } finally {
                        in.close();
                    }
                    // indexOf gives -1 when '[' is missing, so index becomes 0 and the index > 0
                    // test rejects it; for "x[abc]y" the result is "abc".
                    int index = builder.indexOf("[") + 1;
                    int end = builder.indexOf("]", index);
                    if (index > 0 && end >= 0) {
                        ip = builder.substring(index, end);
                    }
                }
            } finally {
                // Runs in finally, so the connection is released whether or not the code was 200
                // or reading failed. Every error path and every missing-bracket path returns ip as
                // null.
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ip;

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8 px, where a plain cast would give 7.
        return (int) (dp * scale + 0.5f);
    }

    public static String getVersion(Context context) {
        PackageManager pMgr = context.getPackageManager();
        // Returned unchanged when the package lookup throws NameNotFoundException.
        String versionName = "最新版本";
        try {
            versionName = pMgr.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String gllStoryTiming(int timing) {
        // Codes 0 to 6 each select a string resource through BaseApplication.getInstance(), so
        // that instance must be set. Any other code keeps this default label.
        String timingText = "不启用";

        switch (timing) {
            case 0:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.not_setting_text);
                break;
            case 1:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.thirty_text);
                break;
            case 2:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.fourty_text);
                break;
            case 3:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.sixty_text);
                break;
            case 4:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.three_text);
                break;
            case 5:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.five_text);
                break;
            case 6:
                timingText = BaseApplication.getInstance().getResources().getString(R.string.ten_text);
                break;
        }
        return timingText;
    }
}
