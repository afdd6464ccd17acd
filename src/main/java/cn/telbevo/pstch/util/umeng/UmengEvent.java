/*
 * Holds the event ID strings reported to Umeng analytics, grouped by screen, and a single helper
 * that sends one of them.
 */
package cn.telbevo.pstch.util.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengEvent {
    //tab第一界面
    public static final String TAB_ZONE = "zone";
    /**
     * Each value is sent as-is as the event ID, so renaming a string starts a new event in the
     * reports.
     */
    public static final String ZONE_MISSION = "zoneMission";
    public static final String ZONE_CAMERA = "zoneCamera";
    //tab第二界面
    public static final String TAB_MATERIAL = "material";
    // 集体备课首页
    public static final String MATERIAL_DOWNLOAD = "materialDownload";
    public static final String MATERIAL_LATELY = "materialLately";
    public static final String MATERIAL_COLLECTION = "materialCollection";
    public static final String MATERIAL_HOME_SERCH = "materialSerch";
    //集体备课搜索页面
    public static final String MATERIAL_SEACH_INPUT = "SeachInput";
    public static final String MATERIAL_SEACH_RECOMMEND = "SeachRecommend";
    public static final String MATERIAL_SEACH_HIS = "SeachHis";

    // home界面
    public static final String HOME_STULEAVE = "homeStuleave";
    public static final String HOME_STUSIGN = "homeStuSign";
    public static final String HOME_SENDHW = "homeSendHW";
    public static final String HOME_HWORK = "homeHWork";
    public static final String HOME_NOTICE = "homeNotice";
    public static final String HOME_SCORE = "homeScore";
    public static final String HOME_COLLEAGUE = "homeColleague";
    public static final String HOME_ALBUM = "homeAlbum";
    public static final String HOME_MEETING = "homeMeeting";
    public static final String HOME_SENDNOTICE = "homeSendNotice";
    public static final String HOME_MISSION = "homeMission";
    public static final String HOME_ADD = "homeADD";
    public static final String HOME_STUDENT = "homeStudent";
    public static final String HOME_SCHOOL_NOTICE = "homeSchoolNotice";

    /**
     * Passes the context and ID straight to MobclickAgent.onEvent and does not check the ID.
     */
    public static void onEvent(Context context,String eventId) {
        MobclickAgent.onEvent(context,eventId);
    }




}
