/*
 * Adds a story to the user's collection or removes it, and loads the paged collection list,
 * reporting each outcome to StoryCollectView. A failed collect request reaches
 * resultStoryCollectFail, which does nothing unless the view overrides it.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import android.text.TextUtils;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.interfaces.StoryCollectView;

import java.util.List;

public class LearnStoryCollectPresenter extends BasePresenter<StoryCollectView> {

    /**
     * Arguments are forwarded in order as operType, dataType and dataId.
     */
    public void learnCollectRequest(int type, int storyType, String storyId) {
        LearnApi.getInstance().learnCollectRequest(type, storyType, storyId).compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultStoryCollect(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.resultStoryCollectFail();
                    }
                });


    }

    public void learnCollectListRequest(int type, String refId) {
        // Page size is fixed at 20; refId is the id of the last item already loaded and marks
        // where the next page starts.
        LearnApi.getInstance().learnCollectListRequest(type, refId, 20)
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<List<AllStory>>>(mView) {

            @Override
            public void onSuccess(Data<List<AllStory>> data) {
                // A null or empty refId means the first page, so clear is true. A refId of "57",
                // for example, gives false, and the page is appended.
                mView.resultStoryCollectList(TextUtils.isEmpty(refId), data.getData());

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }
}
