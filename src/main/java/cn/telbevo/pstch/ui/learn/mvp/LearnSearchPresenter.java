/*
 * Drives the story search screen by loading three things from LearnApi: the keyword string, the
 * recommended stories and paged search results. Each payload goes to its LearnSearchView callback,
 * and failures are shown as a toast message. No state is shared between calls, so they may run in
 * any order.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;
import cn.telbevo.pstch.ui.learn.interfaces.LearnSearchView;

import java.util.List;

public class LearnSearchPresenter extends BasePresenter<LearnSearchView> {


    public void learnSearchWordListRequest() {
        LearnApi.getInstance().learnSearchWordListRequest()
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<String>>(mView) {
                    @Override
                    public void onSuccess(Data<String> data) {
                        mView.resultSearchWordList(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }


    /**
     * Recommendations take no parameters and come back as one unpaged list.
     */
    public void learnSearchRecommendRequest() {
        LearnApi.getInstance().learnSearchRecommendRequest()
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<List<AllStory>>>(mView) {

            @Override
            public void onSuccess(Data<List<AllStory>> data) {
                mView.resultSearchRecommend(data.getData());

            }

            @Override
            public void onError(int code, String msg) {
                mView.showToastMsg(msg);

            }
        });

    }


    /**
     * keyword, type and page are sent as query parameters without checks. The observer captures
     * page, so the callback knows which page this response belongs to.
     */
    public void learnSearchListRequest(String keyword, int type, int page) {
        LearnApi.getInstance().learnSearchListRequest(keyword, type, page)
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<StorySearchData>>(mView) {

            @Override
            public void onSuccess(Data<StorySearchData> data) {
                // Page 1 marks a fresh search and sets clear to true, so earlier results are
                // dropped. Page 2 or later gives false, and the results are added to the current
                // list.
                mView.resultSearchList(page == 1, data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToastMsg(msg);
            }
        });

    }

}
