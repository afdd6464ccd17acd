/*
 * Loads one score template for IScoreDetailView. scoreDetail fetches the template itself and
 * scoreDetailStu fetches the student score detail. Each request is bound to the view lifecycle. On
 * success the unwrapped payload goes to the view, and on failure the error message is shown as a
 * toast.
 */
package cn.telbevo.pstch.ui.score.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;
import cn.telbevo.pstch.ui.score.http.ScoreApi;

public class ScoreDetailPresenter extends BasePresenter<IScoreDetailView> {

    public void scoreDetail(String id) {

        // This observer is created without the view, unlike the one in scoreDetailStu.
        ScoreApi.getInstance().scoreDetail(id)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Score>>() {

                    @Override
                    public void onSuccess(Data<Score> data) {
                        mView.resultScoreDetail(data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * The scoreId argument is sent to the server as the templateId query parameter.
     */
    public void scoreDetailStu(String scoreId) {
        ScoreApi.getInstance().scoreDetailStu(scoreId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ScoreStuDetail>>(mView) {
                    @Override
                    public void onSuccess(Data<ScoreStuDetail> data) {
                        mView.resultScoreStuDetail(data.getData());
                    }

                    @Override
                    public void onError(int resultCode, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

}
