/*
 * Wraps a shared-preference store in a lazily created singleton, with typed save and read pairs
 * for login details, names, class-zone data, story playback settings and the privacy consent flag.
 * Each read passes a default, so a key never saved comes back as an empty string, zero or false.
 * Class-zone keys carry the user id read when USER_CONFIG_KEY is first initialized, so
 * saveLoginInfo should run before any class-zone method.
 */
package cn.telbevo.pstch.util.sp;

import android.content.Context;

import cn.telbevo.pstch.util.sp.SpKEY.CONFIG_KEY;
import cn.telbevo.pstch.util.sp.SpKEY.LEARN_CONFIG_KEY;
import cn.telbevo.pstch.util.sp.SpKEY.USER_CONFIG_KEY;

/**
 * SharedPreference capsulation
 * User configuration information and other data.
 */
public class SharePrefUtil extends SharePrefBaseUtil {

    /**
     * Created on the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the only way to obtain it.
     */
    private static SharePrefUtil instance;
    private SharePrefUtil(){}

    public static SharePrefUtil getInstance() {
        if (instance == null) {
            instance = new SharePrefUtil();
        }

        return instance;
    }

    /**
     * save login info
     * @param userMobile
     * @param userId
     * @param token
     */
    public void saveLoginInfo(String userMobile, String userId, String token) {
        // Login fields go through saveObject rather than put, and the getters below read them back
        // with an empty-string default.
        saveObject(CONFIG_KEY.USER_MOBILE, userMobile);
        saveObject(CONFIG_KEY.USER_ID, userId);
        saveObject(CONFIG_KEY.USER_TOKEN, token);
    }

    /**
     * save user' name info
     * @param tchName
     * @param nickName
     */
    public void saveUserInfo(String tchName, String nickName) {
        saveObject(CONFIG_KEY.TCH_NAME, tchName);
        saveObject(CONFIG_KEY.NICK_NAME, nickName);
    }

    /**
     * get user id
     * @return
     */
    public String getUserId() {
        return get(CONFIG_KEY.USER_ID, "");
    }

    /**
     * get user token
     * @return
     */
    public String getUserToken() {
        return get(CONFIG_KEY.USER_TOKEN, "");
    }

    /**
     * get teacher name
     * @return
     */
    public String getTeacherName() {
        return get(CONFIG_KEY.TCH_NAME, "");
    }

    /**
     * get user nike name
     * @return
     */
    public String getNickName() {
        return get(CONFIG_KEY.NICK_NAME, "");
    }

    /**
     * get login mobile no
     * @return
     */
    public String getLoginMobile() {
        return get(CONFIG_KEY.USER_MOBILE, "");
    }

    /**
     * Stored under the user-prefixed class-zone key, so each user id keeps its own value, read
     * back by getClaszoneQid.
     */
    public void saveClasszoneQid(String qid) {
        put(USER_CONFIG_KEY.CLASSZONE_QID, qid);
    }

    public String getClaszoneQid() {
        return get(USER_CONFIG_KEY.CLASSZONE_QID, "");
    }

    /**
     * The grade code is appended to the user-prefixed base key, so with user id 42 and grade code
     * 3 the key is 42_quan_3, one entry per grade.
     */
    public void saveClasszoneQuanInfo(String gradeCode, String info) {
        put(USER_CONFIG_KEY.CLASSZONE_QUAN_INFO + gradeCode, info);
    }

    public String getClasszoneQuanInfo(String gradeCode) {
        return get(USER_CONFIG_KEY.CLASSZONE_QUAN_INFO + gradeCode, "");
    }

    public void saveClasszoneUnitUpdateTime(long updateTime) {
        put(USER_CONFIG_KEY.CLASSZONE_UNIT_UPDATE_TIME, updateTime);
    }

    /**
     * Returns the stored update time, or 0 when none was saved under the current prefix.
     */
    public long isClasszoneUnitUpdateTime() {
        return get(USER_CONFIG_KEY.CLASSZONE_UNIT_UPDATE_TIME, 0L);
    }

    public void saveLearnStoryHome (String json) {
        put(LEARN_CONFIG_KEY.LEARN_STORY_HOME, json);
    }

    public String getLearnStoryHome () {
        return get (LEARN_CONFIG_KEY.LEARN_STORY_HOME, "");
    }

    //保存
    public void saveGllPlayTimingType(Context context, int timingtype, long timingtime) {
        // Type and time are written as two separate keys and read back one at a time; each
        // defaults to zero when missing.
        put(LEARN_CONFIG_KEY.GLL_STORY_TIMING_TYPE, timingtype);
        put(LEARN_CONFIG_KEY.GLL_STORY_TIMING_TIME, timingtime);
    }

    //读取
    public int getGllPlayTimingType (Context context) {
        return get(LEARN_CONFIG_KEY.GLL_STORY_TIMING_TYPE, 0);
    }

    public long getGllPlayTimingTime (Context context) {
        return get(LEARN_CONFIG_KEY.GLL_STORY_TIMING_TIME, 0L);
    }

    public void saveStorePlaySwitch(boolean isOpenConfig) {
        put(LEARN_CONFIG_KEY.GLL_STORY_NETWORK_PLAY, isOpenConfig);
    }

    /**
     * Reads through the base class's get overload that takes a Context, unlike the key-only reads
     * used elsewhere here.
     */
    public boolean getStorePlaySwitch(Context context) {
        return get(context, LEARN_CONFIG_KEY.GLL_STORY_NETWORK_PLAY, false);
    }

    public void saveStoreDownloadSwitch(boolean isOpenConfig) {
        put(LEARN_CONFIG_KEY.GLL_STORY_NETWORK_DOWNLOAD, isOpenConfig);
    }

    public boolean getStoreDownloadSwitch(Context context) {
        return get(context, LEARN_CONFIG_KEY.GLL_STORY_NETWORK_DOWNLOAD, false);
    }

    public void saveStoreLatelyTiningMark(boolean isOpenConfig) {
        put(LEARN_CONFIG_KEY.GLL_STORY_LATELY_TINING, isOpenConfig);
    }

    public boolean getStoreLatelyTiningMark() {
        return get(LEARN_CONFIG_KEY.GLL_STORY_LATELY_TINING, false);
    }

    /**
     * The consent flag uses an unprefixed key, so it is shared by every user of the device and
     * reads false until saved.
     */
    public void saveUserPrivacy(boolean isAgree) {
        put(CONFIG_KEY.APP_LAUNCH_PRIVACY_ID, isAgree);
    }

    public boolean getUserPrivacy() {
        return get(CONFIG_KEY.APP_LAUNCH_PRIVACY_ID,false);
    }

}
