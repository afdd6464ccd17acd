/*
 * Holds the client's endpoint addresses as string constants, grouped by feature. Two forms
 * coexist: complete URLs built as HTTPS + HOST + path, and bare paths starting with "/" that carry
 * no scheme or host and must be joined to a base such as APP_URL before use. Every value is a
 * compile-time constant expression, so classes that read these fields get the text inlined when
 * they are compiled and must be recompiled after an edit here. Some complete URLs, such as the
 * class-zone album ones and the join-class page, are written out as literal text rather than built
 * from HOST or WEBIM_HOST, so editing those bases does not change them.
 */
package cn.telbevo.pstch.constans;

/**
 * 接口相关访问常量
 */
public class HttpCommon {


    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    /**
     * HOST is a host name only, with no scheme, port or trailing slash, so each path appended to
     * it must begin with "/". The album URLs further down repeat this host as literal text instead
     * of referring to it.
     */
    public static final String HOST = "api.classapp.example"; //域名
    /**
     * TEST_HOST carries an explicit port after the colon and, like HOST, no scheme, so a base from
     * it is formed the same way, e.g. HTTPS + TEST_HOST. Every full URL below is tied to HOST or
     * to literal host text, so changing hosts means changing those references.
     */
    public static final String TEST_HOST = "test-api.classapp.example:6080"; //测试域名
    public static final String APP_URL = HTTPS + HOST;//接口前缀
    /**
     * WEBIM_HOST points at a separate host and has no trailing slash, so anything appended needs a
     * leading "/". URL_WECHAT_JOIN_CLASS spells out the same host itself rather than building on
     * this constant.
     */
    public static final String WEBIM_HOST = HTTPS + "im.classapp.example";//即时通讯模块接口前缀


    //绑定
    public static final String APP_BINDING_CLIENT_ID = "/app/clientbinding.do";//绑定clientId
    // 欢迎页广告
    public static final String APP_SPLASH_LIST = "/app/splashlist.do";
    //首页推荐
    public static final String HOME_ADSPOT_LIST = "/app/adspotlist.do";

    /*******************
     * 登录
     *******************/

    public static final String LOGIN_GET_CODE = "/login/getcode.do";//获取验证码
    /**
     * The login paths are bare and only form a request address once prefixed with a base such as
     * APP_URL.
     */
    public static final String LOGIN_CODE = "/login/loginbycode.do";//验证码登录
    public static final String LOGIN_PWD = "/login/applogin.do";//密码登录
    /**
     * Logout sits under /app rather than /login, so it shares a path family with the other /app
     * endpoints, not with the two login calls above.
     */
    public static final String LOGIN_OUT = "/app/logout.do";//退出登陆

    /*******************
     * 我
     *******************/
    public static final String ME_PERSON_INFO = HTTPS + HOST + "/app/user/info.do";//得到用户信息
    /**
     * From this group on most constants are complete URLs and are used as-is, with no prefix
     * added.
     */
    public static final String ME_PERSON_MODI = HTTPS + HOST + "/app/user/modi.do";//修改用户信息
    /**
     * HOMEWORK_SCHEDULE_LIST shares the /app/homeworkschedule family with NOTIFY_HOMEWORK_DELETE
     * further down, not the /app/homework family.
     */
    public static final String HOMEWORK_SCHEDULE_LIST = HTTPS + HOST + "/app/homeworkschedule/list.do";//获取时间
    /**
     * These two password paths are bare although their neighbours are complete URLs, so code using
     * them must add a base the way it does for the login paths.
     */
    public static final String USER_GET_CODE_BY_PSSWORD = "/app/user/pwdmodigetcode.do";//修改密码时，获取手机验证码
    public static final String USER_EDIT_PASSWORD = "/app/user/pwdmodi.do";//修改密码
    //成绩
    public static final String SCORE_SCHOOL_LIST = HTTPS + HOST + "/app/scm/orglist.do";//机构、机构班级列表
    /**
     * Exam list and exam detail both live under /app/scm alongside the institution list above.
     */
    public static final String SCORE_LIST = HTTPS + HOST + "/app/scm/schlist.do";//考试列表
    public static final String SCORE_DETAIL = HTTPS + HOST + "/app/scm/schdetail.do";//考试成绩详情
    //通讯录
    public static final String CONTACTS_AUTH_UNIT_LIST = HTTPS + HOST + "/app/unit/list.do";//授权单位列表
    /**
     * Teacher and student lists use /app/contacts, while the unit list above uses /app/unit, the
     * same family as the contact-management constants.
     */
    public static final String CONTACTS_TCH_LIST = HTTPS + HOST + "/app/contacts/tealist.do";//单位老师列表
    public static final String CONTACTS_STU_LIST = HTTPS + HOST + "/app/contacts/stulist.do";//单位学生列表

    //消息（通知、请假）

    public static final String NOTICE_LIST = HTTPS + HOST + "/app/msg/list.do";//列表
    //通知
    public static final String NOTIFY_NOTICE_DETAIL = HTTPS + HOST + "/app/msg/detail.do";//通知详情
    /**
     * Create, detail, delete, remind and confirm all sit under /app/msg, the same family as
     * NOTICE_LIST.
     */
    public static final String NOTIFY_NOTICE_CREATE = HTTPS + HOST + "/app/msg/create.do";//新建通知
    public static final String NOTIFY_NOTICE_DELETE = HTTPS + HOST + "/app/msg/del.do";//删除
    public static final String NOTIFY_NOTICE_REMIND = HTTPS + HOST + "/app/msg/remind.do";//提醒
    /**
     * URL paths are case-sensitive, so the capital M in confirmMsg must be kept exactly as
     * written.
     */
    public static final String NOTIFY_NOTICE_CONFIRMSG = HTTPS + HOST + "/app/msg/confirmMsg.do";//确认
    //请假
    public static final String ATTEND_LEAVE_LIST = HTTPS + HOST + "/app/attendleave/list.do";//列表
    public static final String ATTEND_LEAVE_REPLY = HTTPS + HOST + "/app/attendleave/reply.do";//批准

    //通知新模板
    public static final String NOTIFY_TEMPLATE_NEW = HTTPS + HOST + "/app/mtMsg/query.do";//全部模板
    /**
     * Every template constant shares the /app/mtMsg family, whose capital M must likewise be
     * preserved.
     */
    public static final String NOTIFY_TEMPLATE_NEW_CLASSIFY_SORT = HTTPS + HOST + "/app/mtMsg/type.do";//模板分类
    public static final String NOTIFY_TEMPLATE_NEW_CLASSIFY_SMS = HTTPS + HOST + "/app/mtMsg/querybytype.do";//通过分类或热点话题查询模板
    public static final String NOTIFY_TEMPLATE_SEARCH_HOTWORDS = HTTPS + HOST + "/app/mtMsg/hotword.do";//获取热点话题
    public static final String NOTIFY_TEMPLATE_SEARCH_KEYWORDS = HTTPS + HOST + "/app/mtMsg/title.do";//模糊查询标题
    public static final String NOTIFY_TEMPLATE_SEARCH_CONTENT_BY_KEYWORDS = HTTPS + HOST + "/app/mtMsg/querybysearchword.do";//全文搜索
    /**
     * Searching by hot-topic id uses querybyhotword, whereas querybytype above takes either a
     * category or a hot topic.
     */
    public static final String NOTIFY_TEMPLATE_SEARCH_CONTENT_BY_HOTWORDSID = HTTPS + HOST + "/app/mtMsg/querybyhotword.do";//根据热点话题id搜索模板


    //考勤
    public static final String ATTEND_MONTH_STAT = HTTPS + HOST + "/app/attend/monthstat.do";//月统计
    public static final String ATTEND_DAY_STAT = HTTPS + HOST + "/app/attend/daystat.do";//日统计
    public static final String ATTEND_STU_DETAIL = HTTPS + HOST + "/app/attend/detailbystu.do";//按学生
    public static final String ATTEND_TYPE_DETAIL = HTTPS + HOST + "/app/attend/detailbytype.do";//按类型
    /**
     * Attendance photos go to their own upload endpoint under /app/attend rather than the generic
     * FILE_UPLOAD.
     */
    public static final String ATTEND_BASIC_PHOTO = HTTPS + HOST + "/app/attend/basicPicUpload.do";//考勤照片上传
    public static final String ATTEND_OPEN_CARD = HTTPS + HOST + "/app/attend/cardbinging.do";//开通刷卡

    //作业
    public static final String HOMEWORK_LIST = HTTPS + HOST + "/app/homework/list.do";//作业列表
    //通讯录管理
    public static final String MANAGER_CONTACT_DELETE = HTTPS + HOST + "/app/unit/condel.do";//删除成员
    /**
     * Member and student management share /app/unit with CONTACTS_AUTH_UNIT_LIST.
     */
    public static final String MANAGER_CONTACT_ADD = HTTPS + HOST + "/app/unit/conadd.do";//添加老师
    public static final String MANAGER_CONTACT_OPEN = HTTPS + HOST + "/app/unit/conopen.do";//限制老师操作
    public static final String MANAGER_STU_LIST = HTTPS + HOST + "/app/unit/stulist.do";//学生表
    public static final String MANAGER_STU_ADD = HTTPS + HOST + "/app/unit/stuadd.do";//添加学生
    public static final String MANAGER_STU_MODI = HTTPS + HOST + "/app/unit/stumodi.do";//修改学生
    public static final String MANAGER_STU_INFO = HTTPS + HOST + "/app/unit/stuinfo.do";//学生资料
    /**
     * MANAGER_STU_DETAIL resolves to /app/unit/studel.do.
     */
    public static final String MANAGER_STU_DETAIL = HTTPS + HOST + "/app/unit/studel.do";//删除学生


    //文件上传
    public static final String FILE_UPLOAD = HTTPS + HOST + "/app/file/upload.do";//上传文件
    /**
     * FILE_GET sits beside FILE_UPLOAD under /app/file.
     */
    public static final String FILE_GET = HTTPS + HOST + "/app/file/get.do";//获得上传图片

    //发通知、发作业、发会议
    public static final String NOTIFY_MEETING_CREATE = HTTPS + HOST + "/app/meeting/create.do";
    /**
     * NOTIFY_MEETING_LIST is a bare path, unlike the other meeting constants, so it needs a base
     * prefix; putting the full-URL meeting constants through that same prefixing would double the
     * host.
     */
    public static final String NOTIFY_MEETING_LIST = "/app/meeting/list.do";
    public static final String NOTIFY_MEETING_DETAIL = HTTPS + HOST + "/app/meeting/detail.do";
    public static final String NOTIFY_MEETING_REPLY = HTTPS + HOST + "/app/meeting/reply.do";
    public static final String NOTIFY_MEETING_CANCEL = HTTPS + HOST + "/app/meeting/cancel.do";
    public static final String NOTIFY_HOMEWORK_CREATE = HTTPS + HOST + "/app/homework/create.do";
    public static final String NOTIFY_HOMEWORK_DETAIL = HTTPS + HOST + "/app/homework/detail.do";
    /**
     * NOTIFY_HOMEWORK_CONTENT uses /app/homeworkcorrect, the family of the correction constants
     * below, not /app/homework.
     */
    public static final String NOTIFY_HOMEWORK_CONTENT = HTTPS + HOST + "/app/homeworkcorrect/detail.do";// 课业详情包含ppt课本内容
    public static final String NOTIFY_HOMEWORK_REMIND = HTTPS + HOST + "/app/homework/remind.do";//催作业
    /**
     * Homework deletion goes through /app/homeworkschedule, the same family as
     * HOMEWORK_SCHEDULE_LIST.
     */
    public static final String NOTIFY_HOMEWORK_DELETE = HTTPS + HOST + "/app/homeworkschedule/del.do";//删除作业
    /**
     * Submitting and cancelling a correction are separate endpoints under /app/homeworkcorrect.
     */
    public static final String NOTIFY_HOMEWORK_TCH_CORRECT_SUBMIT = HTTPS + HOST + "/app/homeworkcorrect/correct.do";//老师批阅
    public static final String NOTIFY_HOMEWORK_TCH_CORRECT_CANCEL = HTTPS + HOST + "/app/homeworkcorrect/cancel.do";//老师撤销批阅
    public static final String NOTIFY_HOMEWORK_CORRECT_TEMPLATE = HTTPS + HOST + "/app/homeworkcorrect/template.do";//老师批作业模板

    //消息设置
    public static final String ME_SETTING_REMINDER_SAVE = HTTPS + HOST + "/app/user/remindersave.do";//消息提醒设置

    //压缩文件上传日志
    public static final String APP_UPLOAD_LOG_ERROR = "/app/apperror.do";
    //版本更新
    public static final String APP_VERSION_UPDATE = "/app/newversion.do";//版本更新

    public static final String APP_HEADER_PIC_BY_USERID = HTTPS + HOST + "/app/user/avatar/";//通过用户userId获取头像

    //打卡
    //统计
    public static final String PUNCHIN_TASK_STAT = "/app/clock/stat.do";
    //获取打卡消息列表
    public static final String PUNCHIN_MSG_LIST = "/app/clockmsg/list.do";
    //打卡消息详情
    public static final String PUNCHIN_MSG_DETAIL = "/app/clockmsg/detail.do";
    //删除打卡消息
    public static final String PUNCHIN_MSG_DEL = "/app/clockmsg/del.do";
    //打卡点赞添加接口
    public static final String PUNCHIN_MSG_ZAN = "/app/clockmsg/zanadd.do";
    //批量点赞
    public static final String PUNCHIN_MSG_ZAN_BATCH = "/app/clockmsg/zanbatch.do";
    //打卡点赞删除接口
    public static final String PUNCHIN_MSG_ZAN_DEL = "/app/clockmsg/zandel.do";
    //打卡评论添加接口
    public static final String PUNCHIN_MSG_REPLY = "/app/clockmsg/replyadd.do";
    //打卡评论删除接口
    public static final String PUNCHIN_MSG_REPLY_DEL = "/app/clockmsg/replydel.do";
    //【举报】打卡消息接口
    public static final String PUNCHIN_MSG_COMPLAIN = "/app/clockmsg/complain.do";
    //用户排名接口
    public static final String PUNCHIN_USER_RANKING = "/app/clockuser/rank.do";
    //用户打卡信息（首页）
    public static final String PUNCHIN_USER_HOME = "/app/clockuser/home.do";
    //新建打卡任务
    public static final String PUNCHIN_TASK_CREATE = "/app/clock/create.do";
    //打卡列表
    public static final String PUNCHIN_TASK_LIST = "/app/clock/list.do";
    //删除打卡任务
    public static final String PUNCHIN_TASK_DEL = "/app/clock/del.do";
    //打卡详情
    public static final String PUNCHIN_TASK_DETAIL = "/app/clock/detail.do";
    //打卡提醒
    public static final String PUNCHIN_TASK_REMIND = "/app/clock/remind.do";
    //打卡任务模板
    public static final String PUNCHIN_TASK_TEMPLATE = "/app/clocktemplate/list.do";
    //圈子消息列表
    public static final String CLASSZONE_MSG_LIST = "/app/qmsg/list.do";
    //我的圈子消息列表
    public static final String CLASSZONE_MSG_LIST_ME = "/app/qmsg/mylist.do";
    //获取圈子消息详情
    public static final String CLASSZONE_MSG_DETAIL = "/app/qmsg/detail.do";
    //删除圈子消息
    public static final String CLASSZONE_MSG_DELETE = "/app/qmsg/del.do";
    //获取相册列表
    public static final String CLASSZONE_ALBUM_LIST = "https://api.classapp.example/app/qalbum/list.do";
    //删除相册
    public static final String CLASSZONE_ALBUM_DELETE = "https://api.classapp.example/app/qalbum/del.do";
    //添加相册
    public static final String CLASSZONE_ALBUM_ADD = "https://api.classapp.example/app/qalbum/add.do";
    //修改相册
    public static final String CLASSZONE_ALBUM_MODI = "https://api.classapp.example/app/qalbum/modi.do";
    //相册内图片列表
    public static final String CLASSZONE_ALBUM_PICLIST = "https://api.classapp.example/app/qalbum/piclist.do";
    //相册内图片添加
    public static final String CLASSZONE_ALBUM_PICADD = "https://api.classapp.example/app/qalbum/picadd.do";
    //相册内图片删除
    public static final String CLASSZONE_ALBUM_PICDEL = "https://api.classapp.example/app/qalbum/picdel.do";
    //相册内图片移动
    public static final String CLASSZONE_ALBUM_PICMOV = "https://api.classapp.example/app/qalbum/picmov.do";
    //圈子点赞
    public static final String CLASSZONE_MSG_ZAN_ADD = "/app/qmsg/zanadd.do";
    //圈子取消点赞
    public static final String CLASSZONE_MSG_ZAN_DEL = "/app/qmsg/zandel.do";
    //圈子消息回复添加
    public static final String CLASSZONE_MSG_REPLIE_ADD = "/app/qmsg/replyadd.do";
    //圈子消息回复删除
    public static final String CLASSZONE_MSG_REPLIE_DEL = "/app/qmsg/replydel.do";
    //发布圈子消息
    public static final String CLASSZONE_CREATE_MSG = "/app/qmsg/add.do";
    //圈子“举报”接口
    public static final String CLASSZONE_MSG_COMPLAIN = "/app/qmsg/complain.do";
    //我关联的圈子列表接口
    public static final String CLASSZONE_MY_RELATED_LIST = "/app/q/myrelated.do";
    //我关联相关的圈子取消关联接口
    public static final String CLASSZONE_MY_RELATED_DELETE = "/app/q/myrelateddel.do";
    // 圈子管理权限
    //获取手机通讯录授权单位列表
    public static final String CONTACTS_UNIT_LIST_AUTH = "/app/q/unitlist.do";
    //获取圈子用户列表接口
    public static final String CLASSZONE_MANAGER_USER_LIST = "/app/q/userlist.do";
    //修改圈子用户管理权限接口
    public static final String CLASSZONE_MANAGER_USER_SET_AUTH = "/app/q/userset.do";
    //修改谁可以查看其他人的评论权限接口
    public static final String CLASSZONE_MANAGER_COMMENT_SET_AUTH = "/app/q/modi.do";
    //知道你错了
    public static final String LEARN_HOME_PAGE = HTTPS + HOST + "/app/gsw/homepage.do";//知道你错了首页
    /**
     * Every story-learning constant lives under /app/gsw on the main host and is a complete URL.
     */
    public static final String LEARN_HOME_TYPE = HTTPS + HOST + "/app/gsw/category.do";//知道你错了首页类型
    public static final String LEARN_HOME_LIKE = HTTPS + HOST + "/app/gsw/storymylike.do";//知道你错了猜您喜欢
    public static final String LEARN_HOME_LIKE_SET = HTTPS + HOST + "/app/gsw/myword.do";//知道你错了更新爱好下拉
    public static final String LEARN_HOME_LIKE_SAVE = HTTPS + HOST + "/app/gsw/mywordsub.do";//知道你错了保存我的爱好
    public static final String LEARN_HOME_SERIES = HTTPS + HOST + "/app/gsw/serieslist.do";//知道你错了系列
    public static final String LEARN_HOME_HOT = HTTPS + HOST + "/app/gsw/hotstorylist.do";//知道你错了热播
    public static final String LEARN_LATEST_STORY = HTTPS + HOST + "/app/gsw/lateststorylist.do";//知道你错了最新故事
    /**
     * journal.do backs the random wake-up feature, per its comment.
     */
    public static final String LEARN_CALL_SLEEP = HTTPS + HOST + "/app/gsw/journal.do";//知道你错了随机叫醒
    /**
     * Story detail, reply list and reply actions all take the same /app/gsw base as the rest of
     * this group.
     */
    public static final String LEARN_DETAIL = HTTPS + HOST + "/app/gsw/storyinfo.do";//知道你错了详情
    public static final String LEARN_TOPIC_LIST = HTTPS + HOST + "/app/gsw/topiclist.do";//知道你错了专题列表
    public static final String LEARN_TOPIC_DETAIL = HTTPS + HOST + "/app/gsw/topicinfo.do";//知道你错了专题详情
    public static final String LEARN_REPLY_LIST = HTTPS + HOST + "/app/gsw/storyreplylist.do";//知道你错了故事回复列表
    public static final String LEARN_REPLY_STORY = HTTPS + HOST + "/app/gsw/replyadd.do";//故事回复添加
    public static final String LEARN_REPLY_STORY_COMPLAIN = HTTPS + HOST + "/app/gsw/replycomplain.do";//故事回复举报
    public static final String LEARN_REPLY_STORY_DEL = HTTPS + HOST + "/app/gsw/replydel.do";//故事回复删除
    public static final String LEARN_STORY_DOWN_LOG = HTTPS + HOST + "/app/gsw/downlog.do";//故事下载记录
    /**
     * seriescontent.do serves series summary content for display in a web view, per its comment.
     */
    public static final String LEARN_SERIES_DIGEST_WEB = HTTPS + HOST + "/app/gsw/seriescontent.do";//故事系列摘要/综述内容的webView
    public static final String LEARN_SERIES_COLLECT = HTTPS + HOST + "/app/gsw/collect.do";//系列的收藏
    public static final String LEARN_SERIES_COLLECT_LIST = HTTPS + HOST + "/app/gsw/collectlist.do";//系列的收藏列表
    public static final String LEARN_SEARCH_WORD = HTTPS + HOST + "/app/gsw/searchwords.do";//关键字、话题词
    public static final String LEARN_HOME_SERIES_INFO = HTTPS + HOST + "/app/gsw/seriesinfo.do";//系列详情
    public static final String LEARN_SEARCH_LIST = HTTPS + HOST + "/app/gsw/searchlist.do";//搜索故事
    /**
     * Sharing uses three parallel endpoints: storyseries for a series, storytopic for a topic and
     * story for a single story.
     */
    public static final String LEARN_SERIES_SHARE = HTTPS + HOST + "/app/gsw/storyseries.do";//系列分享接口
    public static final String LEARN_HOME_SERIES_REPLY = HTTPS + HOST + "/app/gsw/seriesreplylist.do";//系列回复列表
    public static final String LEARN_TOPIC_SHARE = HTTPS + HOST + "/app/gsw/storytopic.do";//专题分享接口
    public static final String LEARN_STORY_SHARE = HTTPS + HOST + "/app/gsw/story.do";//故事分享接口
    public static final String LEARN_SEARCH_RECOMMEND = HTTPS + HOST + "/app/gsw/recommendstory.do";//推荐故事

    //=================反馈与建议=================
    public static final String URL_SETTING_HELP = HTTPS + HOST + "/help/list.do";//帮助摘要
    //微信通讯录接入
    public static final String URL_WECHAT_JOIN_CLASS = HTTPS + "im.classapp.example/h5/stuAddUnit.do";
    //圈子
    public static final String URL_QUAN_LICENSE = HTTPS + HOST + "/intro/quanlicense.do";//圈子协议
    //通知
    public static final String URL_NOTICE_HELP = HTTPS + HOST + "/help/notify.do";//帮助与问题
    //作业
    public static final String URL_HOMEWORK_HELP = HTTPS + HOST + "/help/homework.do";//帮助与问题
    //会议
    public static final String URL_MEETING_HELP = HTTPS + HOST + "/help/meeting.do";//帮助与问题

    /**
     * These help links already carry a query string, so any extra parameter must be appended with
     * "&", not "?"; the pages differ only by their helpId value.
     */
    public static final String URL_CREATE_PUNCHIN_HELP = HTTPS + HOST + "/help/detail.do?helpId=36";//打卡帮助
    public static final String URL_CREATE_LEAVE_HELP = HTTPS + HOST + "/help/detail.do?helpId=32";//请假帮助
    //协议
    public static final String URL_GROUP_LICENSE = HTTPS + HOST + "/intro/grouplicense.do";
    /**
     * User and group agreements are served from /intro, like URL_QUAN_LICENSE above.
     */
    public static final String URL_USER_LICENSE = HTTPS + HOST + "/intro/userlicense.do";
    //成绩
    public static final String URL_SEND_SCORE_HELP = HTTPS + HOST + "/help/detail.do?helpId=31";
    /**
     * The privacy text and the second user agreement use the same /help/detail.do endpoint as the
     * help pages, selected only by helpId.
     */
    public static final String URL_USER_PRIVACY_LICENSE = HTTPS + HOST + "/help/detail.do?helpId=34";
    public static final String URL_USER_LICENSE2 = HTTPS + HOST + "/help/detail.do?helpId=33";
    public static final String URL_SELECT_GOOD_HOMEWORK = HTTPS + HOST + "/help/detail.do?helpId=41";
    /**
     * Share icons are static .png files at the host root rather than .do endpoints, so they are
     * fetched as plain images.
     */
    public static final String SHARE_HOMEWORK_ICON_URL = HTTPS + HOST + "/homework.png";
    public static final String SHARE_NOTICE_ICON_URL = HTTPS + HOST + "/notifymsg.png";


}
