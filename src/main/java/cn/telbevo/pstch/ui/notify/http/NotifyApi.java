/*
 * Gives the notification, meeting, homework-correction and SMS-template screens one shared entry
 * point to the server. getInstance lazily builds a single NotifyApi, whose constructor asks
 * BaseApi's create for an INotifyApi implementation. Every other public method forwards its
 * arguments to one INotifyApi call and passes the resulting Observable through BaseApi's
 * observableInit before returning it. The five notice-list methods differ only in the fixed
 * status, destUserType and inbox values they add, so callers pick a mailbox by method rather than
 * by numbers. The only state is the api field and the static instance.
 */
package cn.telbevo.pstch.ui.notify.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notice.bean.HomeworkContent;
import cn.telbevo.pstch.ui.notice.bean.HomeworkData;
import cn.telbevo.pstch.ui.notice.bean.NoticeData;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;
import cn.telbevo.pstch.ui.notify.bean.Meeting;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.http.interfaces.INotifyApi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Query;

public class NotifyApi extends BaseApi {
    /**
     * Set once in the constructor and shared by every request method below.
     */
    INotifyApi api;
    /**
     * Stays null until the first getInstance call.
     */
    static NotifyApi instance;

    public static NotifyApi getInstance() {
        // The first call builds the instance; later calls skip this and return the same object, so
        // every caller reuses the INotifyApi built in the constructor.
        if (instance == null) {
            instance = new NotifyApi();
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private NotifyApi() {
        // create comes from BaseApi and supplies the INotifyApi implementation that every method
        // below calls.
        api = create(INotifyApi.class);
    }

    /**
     * 新建通知
     */
    public Observable<Data> createNoticeMsg(String msgJson) {
        // msgJson is sent as the msgJson query parameter, so the whole JSON text travels
        // URL-encoded in the request address rather than in a POST body.
        return observableInit(api.createNoticeMsg(msgJson));
    }

    /**
     * 获取定时箱列表
     */
    public Observable<Data<NoticeData>> timingNoticeList(String refMsgId) {
        // Sends status 1, destUserType 2 and inbox 0 to the same list endpoint that noticeList
        // uses; only status differs from the outbox call below, which sends 2.
        return observableInit(api.timingNoticeList(refMsgId,1,2,0));
    }

    /**
     * 获取发件箱列表
     */
    public Observable<Data<NoticeData>> noticeList(String refMsgId) {
        // Same endpoint and parameters as timingNoticeList but with status 2; e.g. refMsgId "abc"
        // yields refMsgId=abc&status=2&destUserType=2&inbox=0.
        return observableInit(api.noticeList(refMsgId,2,2,0));
    }

    /**
     *  校园通知中心-收件箱
     */
    public Observable<Data<NoticeData>> schoolNoticeInboxList(String refMsgId) {
        // The only list call that sends inbox 1; its status 2 and destUserType 0 match
        // schoolNoticeOutboxList, so inbox alone separates the two.
        return observableInit(api.noticeList(refMsgId,2,0,1));
    }

    /**
     *  校园通知中心-发件箱
     */
    public Observable<Data<NoticeData>> schoolNoticeOutboxList(String refMsgId) {
        // Differs from noticeList only in destUserType, which is 0 here and 2 there.
        return observableInit(api.noticeList(refMsgId,2,0,0));
    }

    /**
     *  校园通知中心-定时箱
     */
    public Observable<Data<NoticeData>> schoolNoticeTimingList(String refMsgId) {
        // Status 1 with destUserType 0, the school-center counterpart of timingNoticeList, which
        // sends destUserType 2.
        return observableInit(api.noticeList(refMsgId,1,0,0));
    }

    /**
     * 获取通知详情
     */
    public Observable<Data<NotifyDetail>> notifyDetailRequest(String msgId, int status) {
        // status is passed through unchanged; Retrofit drops a null msgId from the query instead
        // of sending it as text.
        return observableInit(api.notifyDetailRequest(msgId,status));
    }

    /**
     * 催促老师阅读通知
     */
    public Observable<Data> notifyReminderRequest(String msgId, String unitId) {
        // Both ids go out as the msgId and unitId query parameters, and either one left null is
        // omitted.
        return observableInit(api.notifyReminderRequest(msgId,unitId));
    }

    /**
     * 删除或取消已发布的通知
     */
    public Observable<Data> notifyDeleteRequest(String msgId, int status) {
        return observableInit(api.notifyDeleteRequest(msgId,status));
    }

    /**
     * 教师对通知，作业进行确认
     */
    public Observable<Data> notifyConfirMsgRequest(String msgId) {
        return observableInit(api.notifyConfirMsgRequest(msgId));
    }

    /**
     * 教师创建会议
     */
    public Observable<Data> createMeetingMsg(String meetingParamJson) {
        // As with createNoticeMsg, the meeting JSON is sent URL-encoded as a single query
        // parameter, so a larger payload makes a longer URL.
        return observableInit(api.createMeetingMsg(meetingParamJson));
    }

    /**
     * 会议列表
     */
    public Observable<Data<List<Meeting>>> meetingList(int pageNum) {
        // pageNum is the only parameter. The interface declares this endpoint by a relative path,
        // so Retrofit resolves it against the base URL of the instance it was built with.
        return observableInit(api.meetingList(pageNum));
    }

    /**
     * 会议详情
     */
    public Observable<Data<Meeting>> meetingDetailRequest(String meetingId) {
        return observableInit(api.meetingDetailRequest(meetingId));
    }

    /**
     * 取消会议
     */
    public Observable<Data> meetingCancelRequest(String meetingId) {
        return observableInit(api.meetingCancelRequest(meetingId));
    }

    /**
     * 设置参与状态
     */
    public Observable<Data> meetingReplyRequest(String meetingId, int status) {
        // status is forwarded unchanged and is not range-checked here.
        return observableInit(api.meetingReplyRequest(meetingId,status));
    }

    /**
     * 创建作业
     */
    public Observable<Data> createHomeWorkMsg(String homeworkParamJson) {
        // homeworkParamJson travels in the query string like the other create calls.
        return observableInit(api.createHomeWorkMsg(homeworkParamJson));
    }

    /**
     * 作业列表
     */
    public Observable<Data<HomeworkData>> homeworkList(String refWorkId) {
        return observableInit(api.homeworkList(refWorkId));
    }

    /**
     * 作业详情
     */
    public Observable<Data<Homework>> homeworkDetailRequest(String workId) {
        return observableInit(api.homeworkDetailRequest(workId));
    }

    /**
     * 催促家长提交作业
     */
    public Observable<Data> homeworkReminderRequest(String workId, String unitId) {
        return observableInit(api.homeworkReminderRequest(workId,unitId));
    }

    /**
     * 删除批改作业
     */
    public Observable<Data> homeworkDeleteRequest(String scheduleId) {
        return observableInit(api.homeworkDeleteRequest(scheduleId));
    }

    /**
     * 作业批改
     */
    public Observable<Data<HomeworkContent>> homeworkContent(String workId, String stuId) {
        // workId and stuId go out together as two query parameters, and the reply's data holds one
        // HomeworkContent.
        return observableInit(api.homeworkContent(workId, stuId));
    }

    /**
     * 获取已批改列表
     */
    public Observable<Data<List<Homework>>> homeworkScheduleList(String refWorkId) {
        return observableInit(api.homeworkScheduleList(refWorkId));
    }

    /**
     * 老师提交批改内容
     */
    public Observable<Data> homeworkCorrectSubmit(String workStuId, String content, String excellence, String fileIds) {
        // Forwards to homeworkTchCorrectSubmit, whose name differs from this method's. All four
        // strings, including fileIds, are sent as query parameters in the order given.
        return observableInit(api.homeworkTchCorrectSubmit(workStuId, content, excellence, fileIds));
    }

    /**
     * 老师撤销已经批改的作业
     */
    public Observable<Data> homeworkTchCorrectCancel(String workTeaId) {
        // Takes workTeaId, which is a different id from the workStuId that homeworkCorrectSubmit
        // sends.
        return observableInit(api.homeworkTchCorrectCancel(workTeaId));
    }

    /**
     * 老师获取批改内容模板
     */
    public Observable<Data<List<HkCorrectTemplate>>> homeworkTchCorrectTemplate() {
        return observableInit(api.homeworkTchCorrectTemplate());
    }

    /**
     * 根据类型获取短信模板列表
     */
    public Observable<Data<List<TemplateNewBean>>> smsTemplateQueryRequest(int type, int pageNum, int pageSize) {
        // pageNum and pageSize pass through unchanged, so paging is left to the caller; e.g. type
        // 1, pageNum 2 and pageSize 20 are sent as those three query values.
        return observableInit(api.smsTemplateQueryRequest(type,pageNum,pageSize));
    }

    /**
     * 获取系统短信模版分类列表
     */
    public Observable<Data<List<TemplateClassifySort>>> smsTemplateSortQueryRequest() {
        return observableInit(api.smsTemplateSortQueryRequest());
    }

    /**
     * 根据分类获取短信模版列表
     */
    public Observable<Data<List<TemplateNewBean>>> smsTemplateQueryBySortRequest(String typeId, int pageNum, int pageSize) {
        // typeId is a String here, unlike the int type of smsTemplateQueryRequest, and paging is
        // passed through the same way.
        return observableInit(api.smsTemplateQueryBySortRequest(typeId,pageNum,pageSize));
    }

    /**
     * 获取热门搜索列表
     */
    public Observable<Data<List<TemplateHotwords>>> smsHotWordQueryRequest( int pageNum, int pageSize) {
        // Only paging values are sent, and the reply lists TemplateHotwords.
        return observableInit(api.smsHotWordQueryRequest(pageNum,pageSize));
    }

    /**
     * 获取标题搜索列表
     */
    public Observable<Data<List<TemplateKeywords>>> smsTemplateTitleQueryRequest(@Query("keyword")String keyword) {
        // keyword is sent to the title endpoint with no paging, unlike the other template
        // searches.
        return observableInit(api.smsTemplateTitleQueryRequest(keyword));
    }

    /**
     * 输入搜索词-搜索短信模版列表
     */
    public Observable<Data<List<TemplateNewBean>>> smsTemplateQueryBySearchWordRequest(String searchword, int pageNum, int pageSize) {
        // Free-text search: Retrofit URL-encodes searchword as the searchword query value.
        return observableInit(api.smsTemplateQueryBySearchWordRequest(searchword,pageNum,pageSize));
    }

    /**
     * 根据热词搜索短信模板列表
     */
    public Observable<Data<List<TemplateNewBean>>> smsTemplateQueryByHotWordRequest(String hotwordId, int pageNum, int pageSize) {
        // Searches by hot-word id rather than by text, with paging passed through as in the other
        // template queries.
        return observableInit(api.smsTemplateQueryByHotWordRequest(hotwordId,pageNum,pageSize));
    }
}
