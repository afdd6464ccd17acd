package cn.telbevo.pstch.ui.score.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 成绩单接口
 */
public interface IScoreApi {

    /**
     * 成绩单-学校列表
     */
    @POST("https://api.example/app/scm/orglist.do")
    Observable<Data<List<School>>> scoreSchoolList();

    /**
     * 成绩单-根据学校ID获取
     */
    @POST("https://api.example/app/scm/schlist.do")
    Observable<Data<List<Score>>> scoreList(@Query("orgId") String orgId, @Query("refTemplateId") String refTemplateId, @Query("pageSize") int pageSize);

    /**
     * 成绩单-详情
     */
    @POST("https://api.example/app/scm/schdetail.do")
    Observable<Data<Score>> scoreDetail(@Query("templateId") String templateId);

    /**
     * 成绩单-发布前信息
     */
    @POST("https://api.example/app/scm/pubpre.do")
    Observable<Data<ScorePubPre>> scoreSendPubpre(@Query("templateId") String templateId);

    /**
     * 成绩单-发布
     */
    @POST("https://api.example/app/scm/pub.do")
    Observable<Data> scoreSendPub(@Query("templateId") String templateId, @Query("subjectIds") String subjectIds,
                                  @Query("beginTxt") String beginTxt, @Query("endTxt") String endTxt);

    /**
     * 成绩单-学生家长开通情况
     */
    @POST("https://api.example/app/scm/stuopen.do")
    Observable<Data<ScoreStuState>> scoreStuOpenInfo(@Query("templateId") String templateId);

    /**
     * 成绩单-学生成绩详情
     */
    @POST("https://api.example/app/scm/studetail.do")
    Observable<Data<ScoreStuDetail>> scoreDetailStu(@Query("templateId") String templateId);
}
