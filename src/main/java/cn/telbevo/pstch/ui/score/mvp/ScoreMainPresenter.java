/*
 * Drives the score list screen. Each public method sends one ScoreApi request and binds it to the
 * view lifecycle. On success it hands the unwrapped payload to the matching IScoreMainView
 * callback, and any failure is shown as a toast. scoreListByAuth chains two requests: it loads the
 * visible schools, then loads the first school's score templates. scoreList loads one school's
 * list and works out from refTemplateId whether the view should replace its items. Publishing
 * takes two steps, scoreSendPubpre for the pre-publish info and scoreSendPub for the publish
 * itself.
 */
package cn.telbevo.pstch.ui.score.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.exceptions.ApiException;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;
import cn.telbevo.pstch.ui.score.http.ScoreApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 成绩单列表
 */

public class ScoreMainPresenter extends BasePresenter<IScoreMainView> {


    /**
     * bindLifecycle is applied after flatMap, so it covers both the school request and the score
     * list request.
     */
    public void scoreListByAuth() {
        //先获取成绩单学校列表 再获取成绩单列表
        ScoreApi.getInstance().scoreSchoolList()
                .flatMap(data -> {
                    // The school list reaches the view before the emptiness check, so the view
                    // receives it even when it is null or empty.
                    List<School> schools = data.getData();
                    mView.resultSchool(schools);
                    // Only the first school is queried, and refTemplateId is "0", which asks for
                    // the first page.
                    if (schools != null && schools.size() > 0) {
                        //访问第一个学校的
                        return ScoreApi.getInstance().scoreList(schools.get(0).getOrgId(), "0");
                    } else {
                        // A null or empty school list becomes an ApiException with the server's
                        // result message. The chain then ends in onError, that message is toasted
                        // and no score list is requested.
                        return Observable.error(new ApiException(data.getResultMsg()));
                    }
                })
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Score>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<Score>> data) {
                        // Always true here, because this chain only ever requests the first page.
                        mView.resultScoreList(true, data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });


    }

    public void scoreList(String orgId, String refTemplateId) {
        ScoreApi.getInstance().scoreList(orgId, refTemplateId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Score>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<Score>> data) {
                        // Example: a refTemplateId of null, "" or "0" gives clear true, while "42"
                        // gives false.
                        boolean clear = TextUtils.isEmpty(refTemplateId) || "0".equals(refTemplateId);
                        mView.resultScoreList(clear, data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void scoreSendPubpre(String scoreId) {
        ScoreApi.getInstance().scoreSendPubpre(scoreId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ScorePubPre>>(mView) {
                    @Override
                    public void onSuccess(Data<ScorePubPre> data) {
                        mView.resultScorePubPre(data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * subjectIds, beginTxt and endTxt are passed to the server unchanged as query parameters.
     */
    public void scoreSendPub(String scoreId, String subjectIds, String beginTxt, String endTxt) {
        ScoreApi.getInstance().scoreSendPub(scoreId, subjectIds, beginTxt, endTxt)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The whole Data is passed on, because the publish call has no typed
                        // payload.
                        mView.resultScorePub(data);
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void scoreStuOpenInfo(String scoreId) {
        ScoreApi.getInstance().scoreStuOpenInfo(scoreId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ScoreStuState>>(mView) {
                    @Override
                    public void onSuccess(Data<ScoreStuState> data) {
                        mView.resultScoreStuState(data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
