/*
 * Single entry point for the score template requests used by the presenters. One lazily created
 * instance holds an IScoreApi built by BaseApi.create, and each method forwards its arguments to
 * the matching IScoreApi call. It then returns that call's Observable after passing it through
 * observableInit.
 */
package cn.telbevo.pstch.ui.score.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;
import cn.telbevo.pstch.ui.score.http.interfaces.IScoreApi;

import io.reactivex.Observable;

import java.util.List;

public class ScoreApi extends BaseApi {
    private IScoreApi api;
    private static ScoreApi instance;

    /**
     * The request interface is built only here, once, for the single instance.
     */
    private ScoreApi() {
        api = create(IScoreApi.class);
    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static ScoreApi getInstance() {
        if (instance == null) {
            instance = new ScoreApi();
        }
        return instance;
    }

    /**
     * 学校列表（可见成绩单的学校列表）
     */
    public Observable<Data<List<School>>> scoreSchoolList() {
        return observableInit(api.scoreSchoolList());
    }

    /**
     * 根据学校ID获取成绩单
     */
    public Observable<Data<List<Score>>> scoreList(String orgId, String refTemplateId) {
        // The page size is always 20. refTemplateId comes from the caller, and the presenters pass
        // "0" or an empty value to ask for the first page.
        return observableInit(api.scoreList(orgId, refTemplateId, 20));// todo 分页可以设置一个较大的值?
    }

    /**
     * 根据成绩单id获取成绩单详情
     */
    public Observable<Data<Score>> scoreDetail(String templateId) {
        return observableInit(api.scoreDetail(templateId));
    }

    /**
     * Fetches the information shown before a template is published. Callers use it ahead of
     * scoreSendPub.
     */
    public Observable<Data<ScorePubPre>> scoreSendPubpre(String templateId) {
        return observableInit(api.scoreSendPubpre(templateId));
    }

    /**
     * The result is a raw Data with no typed payload, so callers only get the server's status and
     * message.
     */
    public Observable<Data> scoreSendPub(String templateId, String subjectIds, String beginTxt, String endTxt) {
        return observableInit(api.scoreSendPub(templateId, subjectIds, beginTxt, endTxt));
    }

    /**
     * Asks for the template's student and parent open status, keyed by templateId.
     */
    public Observable<Data<ScoreStuState>> scoreStuOpenInfo(String templateId) {
        return observableInit(api.scoreStuOpenInfo(templateId));
    }

    public Observable<Data<ScoreStuDetail>> scoreDetailStu(String templateId) {
        return observableInit(api.scoreDetailStu(templateId));
    }
}
