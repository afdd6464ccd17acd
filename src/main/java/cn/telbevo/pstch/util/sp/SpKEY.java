/*
 * Holds the preference key names used by SharePrefUtil, grouped into nested interfaces whose
 * fields are implicit constants. CONFIG_KEY and LEARN_CONFIG_KEY hold fixed names shared by all
 * users. USER_CONFIG_KEY and PUSH_CONFIG_KEY prefix each key with the user id they fetch from
 * SharePrefUtil when first initialized, so that prefix does not change while the interface stays
 * loaded.
 */
package cn.telbevo.pstch.util.sp;

public class SpKEY {

    // User configuration information
    public interface CONFIG_KEY {
        String USER_MOBILE = "userMobile";

        String USER_ID = "userId";

        String USER_TOKEN = "token";

        String TCH_NAME = "teacherName";

        String NICK_NAME = "nickName";

        String APP_FIRST_LAUNCH = "appFirstLaunch";

        String APP_LOGIN_ID = "appLoginId";

        String APP_LAUNCH_PRIVACY_ID = "appPrivacyId";

        String APP_CLIENT_ID = "appClientId";

        String APP_LAUNCH_AD_ID = "appLaunchAdId";

        String APP_LAUNCH_AD_JSON = "appLaunchAdJson";

        String APP_VERSION_CODE = "appVersionCode";

        String APP_VERSION_UPDATE_TIME= "appVersionUpdateTime";

        String GOOD_HOMEWORK = "goodHomework";

        /**
         * Guide keys use underscore names unlike the camel-case ones above; they carry no user
         * prefix and so are shared across logins.
         */
        String GUIDE_SEND_NOTICE = "guide_send_notice";
        String GUIDE_SEND_MEETING = "guide_send_meeting";
        String GUIDE_SEND_NOTICE_SIGN = "guide_send_notice_sign";
        String GUIDE_SEND_HOMEWORK = "guide_send_homework";
    }


    public interface USER_CONFIG_KEY {

        /**
         * Read once when USER_CONFIG_KEY is initialized; a later saveLoginInfo with another id
         * leaves the keys below unchanged.
         */
        String userId = SharePrefUtil.getInstance().getUserId();

        /**
         * Plain concatenation: with user id 42 this key is 42_qid, while CLASSZONE_MANAGER_AUTH
         * becomes 42classzone_manager_auth with no separator.
         */
        String CLASSZONE_QID = userId + "_qid";

        String CLASSZONE_QUAN_INFO = userId + "_quan_";

        String CLASSZONE_UNIT_UPDATE_TIME = userId + "_classzone_unit_update_time";

        String CLASSZONE_MANAGER_AUTH = userId + "classzone_manager_auth"; //好友圈权限

        String CLASSZONE_NEW_MSG = userId + "classzone_new_mag";  //新圈新消息

        String MESSAGE_NEW_REMINDER = userId + "message_new_reminder";

        String MESSAGE_NEW_VOICE = userId + "message_new_voice";

        String MESSAGE_NEW_VIBRATION = userId + "message_new_vibration";

        String MESSAGE_NEW_DISTURB = userId + "message_new_disturb";

        String HOME_BANNER_DATA = userId + "home_banner_data";

        String NOTIFY_CONTENT_NOTICE = userId + "notify_content_notice";

        String NOTIFY_CONTENT_HOMEWORK = userId + "notify_content_homework";

        String HOMEWORK_TCH_CORRECT_TEMPLATE = userId + "homework_tch_correct_template";

        String HOMEWORK_TCH_CORRECT_TEMPLATE_TIME = userId + "homework_tch_correct_template_time";
    }

    //Learn configuration information
    public interface LEARN_CONFIG_KEY {
        String IS_GLLPLAY_TOP = "IS_GLLPLAY_TOP"; //是否常驻顶部

        String GLL_STORY_TIMING = "ybt_gll_story_timing";

        /**
         * Written together with GLL_STORY_TIMING_TIME by saveGllPlayTimingType.
         */
        String GLL_STORY_TIMING_TYPE = "timing_type";

        String GLL_STORY_TIMING_TIME = "timing_time";

        String GLL_STORY_NETWORK_PLAY = "story_network_play";

        String GLL_STORY_NETWORK_DOWNLOAD = "story_download_play";

        String GLL_STORY_LATEST_MARK = "story_latest_mark";

        String GLL_STORY_LATELY_TINING = "story_lately_tining";

        String LEARN_SEARCH_COMMON = "learn_search_common"; //公用搜索

        String LEARN_STORY_HOME = "learn_story_home";//故事馆首页
    }

    //Push configuration information
    public interface PUSH_CONFIG_KEY {
        /**
         * A separate copy of the user id, set when PUSH_CONFIG_KEY is first initialized, so its
         * prefix can differ from USER_CONFIG_KEY's if the saved id changes between the two
         * initializations.
         */
        String userId = SharePrefUtil.getInstance().getUserId();

        String PUSH_CLASSZONE_MARK_UNIT = userId + "pust_classzone_mark_unit";

        String PUSH_CLASSZONE_MARK_RELATION = userId + "pust_classzone_mark_relation";

        String PUSH_LEARN_MARK_REFRESH = userId + "pust_learn_mark_refresh";  //学习页刷新

        String PUSH_HOME_MARK_SCHOOL_NOTIFY = userId + "pust_home_mark_school_notify"; //园务通知

        String PUSH_HOME_MARK_MEETING = userId + "pust_home_mark_meeting";

        String PUSH_ATTENDANCE_MARK_LEAVE = userId + "pust_attendance_mark_leave"; //请假
    }


}
