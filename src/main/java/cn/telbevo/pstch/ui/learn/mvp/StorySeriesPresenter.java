/*
 * Issues story-series requests through LearnApi and passes each answer to a StorySeriesView. Each
 * method composes its request with the view's bindLifecycle transformer, then subscribes a
 * BaseObserver. On success the observer calls one view method, and on failure it shows the error
 * message with showToastMsg. The presenter keeps no state beyond the inherited mView.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;
import cn.telbevo.pstch.ui.learn.interfaces.StorySeriesView;

import java.util.List;

public class StorySeriesPresenter extends BasePresenter<StorySeriesView> {

    /**
     * Loads the stories of a series, sending a fixed count of 20 with the request. isRefresh is
     * not used here; it is passed back unchanged so the view knows which load the list answers.
     */
    public void learnSeriesListRequest(String seriesId, boolean isRefresh) {
        LearnApi.getInstance()
                .learnSeriesListRequest(seriesId, 20)
                .compose(mView.<Data<List<AllStory>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<AllStory>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<AllStory>> data) {
                        // The list is handed over without checking the result code, unlike the
                        // series info request below.
                        mView.resultStorySeriesList(data.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void learnSeriesInfoRequest(String seriesId) {
        LearnApi.getInstance().learnSeriesInfoRequest(seriesId)
                .compose(mView.<Data<SeriesStoryData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<SeriesStoryData>>(mView) {
                    @Override
                    public void onSuccess(Data<SeriesStoryData> data) {
                        // Only result code 1 delivers the info. Any other code, such as 0, shows
                        // the server's result message instead, so the view never receives data
                        // from a rejected request.
                        if (1 == data.getResultCode()) {
                            mView.resultStorySeriesInfo(data.getData());
                        } else {
                            mView.showToastMsg(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * isShowProgress is carried through to the view callback unchanged; lastId and the count of 20
     * go to LearnApi.
     */
    public void learnSeriesReplyRequest(String storyId, String lastId, boolean isShowProgress) {
        LearnApi.getInstance().learnSeriesReplyRequest(storyId, lastId, 20)
                .compose(mView.<Data<List<LearnComment>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<LearnComment>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<LearnComment>> data) {
                        mView.resultStorySeriesReply(data.getData(), isShowProgress);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
}
