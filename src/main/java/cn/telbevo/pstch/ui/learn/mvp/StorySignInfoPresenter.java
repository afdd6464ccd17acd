/*
 * Serves a single-story screen: fetching the story, paging its replies, posting a reply, deleting
 * a reply and filing a complaint. Each request goes through LearnApi, is composed with the view's
 * bindLifecycle transformer, and on success reaches one StorySignInfoView callback. Failure
 * handling differs by request: the reply list shows the message through ToastUtils, while the
 * other four requests have empty error handlers, so the view gets no callback when they fail.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.interfaces.StorySignInfoView;

import java.util.List;

public class StorySignInfoPresenter extends BasePresenter<StorySignInfoView> {

    /**
     * The story data is passed on as received, without checking the result code.
     */
    public void learnSingleDetailRequest(String storyId) {
        LearnApi.getInstance().learnSingleDetailRequest(storyId)
                .compose(mView.<Data<AllStory>>bindLifecycle())
                .subscribe(new BaseObserver<Data<AllStory>>(mView){
                    @Override
                    public void onSuccess(Data<AllStory> data) {
                        mView.resultStorySignInfo(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }


    /**
     * Pages the reply list from lastId with a fixed count of 20. isRefresh is final so the
     * anonymous observer can read it, and it comes back unchanged with the list.
     */
    public void learnSignleReplyListRequest(String storyId, String lastId, final boolean isRefresh) {
        LearnApi.getInstance().learnSingleReplyListRequest(storyId, lastId, 20)
                .compose(mView.<Data<List<LearnComment>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<LearnComment>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<LearnComment>> data) {
                        mView.resultStorySignComment(data.getData(), isRefresh);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Errors are shown with ToastUtils directly, not through the view's
                        // showToastMsg as in the other presenters.
                        ToastUtils.show(errorMsg);
                    }
                });
    }

    /**
     * Posts replyContent for storyId together with mentionUserId; the String payload of the answer
     * goes to the view unchanged.
     */
    public void learnSignReplyStoryRequest(String storyId, String mentionUserId, String replyContent) {
        LearnApi.getInstance().learnSignReplyStoryRequest(storyId, mentionUserId, replyContent)
                .compose(mView.<Data<String>>bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(mView) {
                    @Override
                    public void onSuccess(Data<String> data) {
                        mView.resultSignReplyStory(data.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Uses the raw Data type, so the whole response, including its result code and message,
     * reaches the view, and the view decides whether the delete succeeded.
     */
    public void learnSignStoryReplyDeleteRequest(String storyId, String commentId) {
        LearnApi.getInstance().learnSignStoryReplyDeleteRequest(storyId, commentId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultSignStoryReplyDelete(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * As with the delete request, the raw Data response goes to the view. category, replyTo,
     * uploadId and complaintReason are forwarded to LearnApi in the same order.
     */
    public void learnStoryReplyComplainRequest(int category, String replyTo, String uploadId, String complaintReason) {
        LearnApi.getInstance().learnStoryReplyComplainRequest(category, replyTo, uploadId, complaintReason)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultStoryReplyComplain(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }
}
