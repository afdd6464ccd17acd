/*
 * Loads the story topic list and a single topic's detail through LearnApi and reports results or
 * error messages to a StoryTopicView. Each request is composed with the view's bindLifecycle
 * transformer. The presenter holds no state besides the inherited mView.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.entity.StoryTopicDetailData;
import cn.telbevo.pstch.ui.learn.interfaces.StoryTopicView;

import java.util.List;

public class StoryTopicPresenter extends BasePresenter<StoryTopicView>{

    /**
     * Pages topics from lastId with a fixed count of 20; the list and isRefresh go to the view
     * without a result-code check.
     */
    public void learnTopicListRequest(String lastId, final boolean isRefresh) {
        LearnApi.getInstance().learnTopicListRequest(lastId, 20)
                .compose(mView.<Data<List<StoryTopic>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<StoryTopic>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<StoryTopic>> data) {
                        mView.resultStoryTopicList(data.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void learnTopicDetailRequest(String topicId) {
        LearnApi.getInstance().learnTopicDetailRequest(topicId)
                .compose(mView.<Data<StoryTopicDetailData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<StoryTopicDetailData>>(mView) {
                    @Override
                    public void onSuccess(Data<StoryTopicDetailData> data) {
                        // Only result code 1 passes the detail to the view. Any other code shows
                        // the server's result message as a toast, so a rejected request never
                        // reaches resultStoryTopicInfo.
                        if (1 == data.getResultCode()) {
                            mView.resultStoryTopicInfo(data.getData());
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
}
