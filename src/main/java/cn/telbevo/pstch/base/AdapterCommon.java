/*
 * Integer view-type constants for list adapters, grouped by screen and labelled with section
 * comments. Values are unique only within a group: 101 is TYPE_LEARN_HOME_HEAD,
 * TYPE_CLASSZONE_HEADER and TYPE_CONTACTS_UNIT_0, and 102 is also repeated across three groups.
 * One adapter can therefore mix constants only from groups whose values do not overlap.
 */
package cn.telbevo.pstch.base;

public class AdapterCommon {

    public static final int TYPE_TITLE = 1;  //标题
    public static final int TYPE_BOTTOM = 9;   //底部


    /**
     * Shares the value 100 with TYPE_CONTACTS_SCHOOL_0, so a contacts adapter cannot tell this
     * divider from a school row by view type alone.
     */
    public static final int TYPE_ITEM_DIVIDER = 100;  //分割线


    // 儿童故事社区首页条目类型
    public static final int TYPE_GLL_TITLE = 10;  //儿歌社区-标题 / 儿童故事社区-系列故事标题
    public static final int TYPE_GLL_STORY_MORE = 3;  //儿歌社区-更多（儿歌） / 儿童故事社区-更多（儿童故事）
    public static final int TYPE_GLL_RECOMMEND_STORY_SERIES = 24;  //儿歌社区-推荐儿童故事系列



    // 识字学习首页
    public static final int TYPE_LEARN_HOME_HEAD = 101;     // 头部布局（选班级，进课堂）
    public static final int TYPE_LEARN_HOME_FREE = 102;     // 免费班
    public static final int TYPE_LEARN_HOME_REFRESH = 103;  // 刷新课程布局
    public static final int TYPE_LEARN_HOME_TYPE = 104;     // 区域课程title
    public static final int TYPE_LEARN_HOME_MORE = 105;     // 区域课程

    public static final int TYPE_LEARN_STORY_SERIES = 106;     // 区域课程故事系列
    public static final int TYPE_LEARN_STORY_SIGN = 107;     // 区域课程故事签到



    // 班级圈模块
    public static final int TYPE_CLASSZONE_HEADER = 101;
    /**
     * Same values as TYPE_LEARN_HOME_HEAD and TYPE_LEARN_HOME_FREE, so class-zone and learn-home
     * rows cannot share one adapter.
     */
    public static final int TYPE_CLASSZONE_MSG = 102;



    // 通讯录
    public static final int TYPE_CONTACTS_SCHOOL_0 = 100;
    /**
     * Also 101, like the learn-home header and the class-zone header.
     */
    public static final int TYPE_CONTACTS_UNIT_0 = 101;


    public static final int TYPE_CONTACTS_CLASS_0 = 102;
    public static final int TYPE_CONTACTS_TEACHER_1 = 103;
    public static final int TYPE_CONTACTS_STUDENT_2 = 104;



     // 发通知模块

     public static final int TYPE_NOTIFY_ENCLOSURE_IMAGE = 301;
     public static final int TYPE_NOTIFY_ENCLOSURE_FILE = 302;
     public static final int TYPE_NOTIFY_TEMPLATE_TITLE = 303;
     public static final int TYPE_NOTIFY_TEMPLATE_CLASSIFY_KEYWORD = 304;

}
