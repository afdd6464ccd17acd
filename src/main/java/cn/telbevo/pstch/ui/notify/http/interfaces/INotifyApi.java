/*
 * Declares the server endpoints that NotifyApi calls as a Retrofit interface, where each method
 * maps to one POST request and every argument is attached as a query parameter rather than a body.
 * Each call returns an RxJava Observable whose payload is wrapped in Data, untyped for action
 * calls and typed with the bean the reply carries otherwise. timingNoticeList and noticeList point
 * at the same list endpoint with identical parameters, so they differ only in name. Every method
 * except meetingList gives a full address; meetingList gives a path that Retrofit resolves against
 * the configured base URL.
 */
package cn.telbevo.pstch.ui.notify.http.interfaces;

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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface INotifyApi {
    /**
     * 新建通知
     */
    @POST("https://api.schoolnotes.example/app/msg/create.do")
    Observable<Data> createNoticeMsg(@Query("msgJson") String msgJson);
    /**
     * 定时箱
     */
    @POST("https://api.schoolnotes.example/app/msg/list.do")
    Observable<Data<NoticeData>> timingNoticeList(@Query("refMsgId") String refMsgId, @Query("status") int status,
                                                   @Query("destUserType") int destUserType, @Query("inbox") int inbox);
    /**
     * 获取发件箱列表
     */
    @POST("https://api.schoolnotes.example/app/msg/list.do")
    Observable<Data<NoticeData>> noticeList(@Query("refMsgId") String refMsgId, @Query("status") int status,
                                       @Query("destUserType") int destUserType, @Query("inbox") int inbox);

    /**
     * 获取通知详情
     */
    @POST("https://api.schoolnotes.example/app/msg/detail.do")
    Observable<Data<NotifyDetail>> notifyDetailRequest(@Query("msgId") String msgId, @Query("status") int status);

    /**
     * 催促老师阅读通知
     */
    @POST("https://api.schoolnotes.example/app/msg/remind.do")
    Observable<Data> notifyReminderRequest(@Query("msgId") String msgId, @Query("unitId") String unitId);

    /**
     * 删除或取消已发布的通知
     */
    @POST("https://api.schoolnotes.example/app/msg/del.do")
    Observable<Data> notifyDeleteRequest(@Query("msgId") String msgId, @Query("status") int status);

    /**
     * 教师对通知，作业进行确认
     */
    @POST("https://api.schoolnotes.example/app/msg/confirmMsg.do")
    Observable<Data> notifyConfirMsgRequest(@Query("msgId") String msgId);

    /**
     * 教师创建会议
     */
    @POST("https://api.schoolnotes.example/app/meeting/create.do")
    Observable<Data> createMeetingMsg(@Query("meetingParamJson") String meetingParamJson);

    /**
     * 会议列表
     */
    @POST("/app/meeting/list.do")
    Observable<Data<List<Meeting>>> meetingList(@Query("pageNum") int pageNum);

    /**
     * 会议详情
     */
    @POST("https://api.schoolnotes.example/app/meeting/detail.do")
    Observable<Data<Meeting>> meetingDetailRequest(@Query("meetingId") String meetingId);

    /**
     * 取消会议
     */
    @POST("https://api.schoolnotes.example/app/meeting/cancel.do")
    Observable<Data> meetingCancelRequest(@Query("meetingId") String meetingId);

    /**
     * 设置参与状态
     */
    @POST("https://api.schoolnotes.example/app/meeting/reply.do")
    Observable<Data> meetingReplyRequest(@Query("meetingId") String meetingId, @Query("status") int  status);

    /**
     * 创建作业
     */
    @POST("https://api.schoolnotes.example/app/homework/create.do")
    Observable<Data> createHomeWorkMsg(@Query("homeworkParamJson") String homeworkParamJson);

    /**
     * 作业列表
     */
    @POST("https://api.schoolnotes.example/app/homework/list.do")
    Observable<Data<HomeworkData>> homeworkList(@Query("refWorkId") String refWorkId);

    /**
     * 作业详情
     */
    @POST("https://api.schoolnotes.example/app/homework/detail.do")
    Observable<Data<Homework>> homeworkDetailRequest(@Query("workId") String workId);

    /**
     * 催促家长提交作业
     */
    @POST("https://api.schoolnotes.example/app/homework/remind.do")
    Observable<Data> homeworkReminderRequest(@Query("workId") String workId, @Query("unitId") String unitId);

    /**
     * 删除批改作业
     */
    @POST("https://api.schoolnotes.example/app/homeworkschedule/del.do")
    Observable<Data> homeworkDeleteRequest(@Query("scheduleId") String scheduleId);

    /**
     * 作业批改
     */
    @POST("https://api.schoolnotes.example/app/homeworkcorrect/detail.do")
    Observable<Data<HomeworkContent>> homeworkContent(@Query("workId") String workId, @Query("stuId") String stuId);

    /**
     * 获取已批改列表
     */
    @POST("https://api.schoolnotes.example/app/homeworkschedule/list.do")
    Observable<Data<List<Homework>>> homeworkScheduleList(@Query("refWorkId") String refWorkId);

    /**
     * 老师提交批改内容
     */
    @POST("https://api.schoolnotes.example/app/homeworkcorrect/correct.do")
    Observable<Data> homeworkTchCorrectSubmit(@Query("workStuId") String workStuId, @Query("content") String content, @Query("excellence") String excellence, @Query("fileIds") String fileIds);

    /**
     * 老师撤销已经批改的作业
     */
    @POST("https://api.schoolnotes.example/app/homeworkcorrect/cancel.do")
    Observable<Data> homeworkTchCorrectCancel(@Query("workTeaId") String workTeaId);

    /**
     * 老师获取批改内容模板
     */
    @POST("https://api.schoolnotes.example/app/homeworkcorrect/template.do")
    Observable<Data<List<HkCorrectTemplate>>> homeworkTchCorrectTemplate();

    /**
     * 根据类型获取短信模板列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/query.do")
    Observable<Data<List<TemplateNewBean>>> smsTemplateQueryRequest(@Query("type") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取系统短信模版分类列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/type.do")
    Observable<Data<List<TemplateClassifySort>>> smsTemplateSortQueryRequest();

    /**
     * 根据分类获取短信模版列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/querybytype.do")
    Observable<Data<List<TemplateNewBean>>> smsTemplateQueryBySortRequest(@Query("typeId") String typeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取热门搜索列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/hotword.do")
    Observable<Data<List<TemplateHotwords>>> smsHotWordQueryRequest( @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取标题搜索列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/title.do")
    Observable<Data<List<TemplateKeywords>>> smsTemplateTitleQueryRequest(@Query("keyword") String keyword);

    /**
     * 输入搜索词-搜索短信模版列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/querybysearchword.do")
    Observable<Data<List<TemplateNewBean>>> smsTemplateQueryBySearchWordRequest(@Query("searchword") String searchword, @Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    /**
     * 根据热词搜索短信模板列表
     */
    @POST("https://api.schoolnotes.example/app/mtMsg/querybyhotword.do")
    Observable<Data<List<TemplateNewBean>>> smsTemplateQueryByHotWordRequest(@Query("hotwordId") String hotwordId, @Query("pageNum") int pageNum,@Query("pageSize") int pageSize);
}
