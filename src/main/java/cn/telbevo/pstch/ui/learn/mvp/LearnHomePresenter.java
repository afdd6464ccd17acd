/*
 * Loads four sets of data for the learn home page from the shared LearnApi instance: resource
 * sections, the latest-played list, the liked-story list and the search keyword string. Each
 * request goes through the view's bindLifecycle transformer. Its success payload is passed
 * unchanged to the matching LearnView callback, and any error message goes to showToastMsg. The
 * requests keep no state here and can be issued in any order. Each one dereferences mView when it
 * is called, so a view must be attached first.
 */
package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeData;
import cn.telbevo.pstch.ui.learn.interfaces.LearnView;

import java.util.List;

public class LearnHomePresenter extends BasePresenter<LearnView> {

    /**
     * 学习主页
     */
    public void learnHomeRequest() {
        // The list inside Data is passed to resultResourceHome with no null or empty check here,
        // so the view decides how to show a missing list.
        LearnApi.getInstance().learnHomeRequest()
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<List<LearnHomeData>>>(mView) {
            @Override
            public void onSuccess(Data<List<LearnHomeData>> data) {
                mView.resultResourceHome(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // Only the message is shown; the numeric error code is ignored.
                mView.showToastMsg(msg);

            }
        });
    }

    /**
     * 学习主页-最新热播列表
     */
    public void learnLatestListRequest() {
        LearnApi.getInstance().learnLatestListRequest()
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<List<LearnData>>>(mView) {
            @Override
            public void onSuccess(Data<List<LearnData>> data) {
                mView.resultLearnLatestHome(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToastMsg(msg);

            }
        });
    }

    /**
     * 学习主页-喜爱故事
     */
    public void learnLikeHomeRequest() {
        LearnApi.getInstance().learnLikeHomeRequest()
                .compose(mView.bindLifecycle()).subscribe(new BaseObserver<Data<List<LearnData>>>(mView) {
            @Override
            public void onSuccess(Data<List<LearnData>> data) {
                mView.resultLearnLikeHome(data.getData());
            }

            @Override
            public void onError(int code, String msg) {
                mView.showToastMsg(msg);

            }
        });
    }

    /**
     * The keywords arrive as one comma-separated string and are forwarded unsplit;
     * LearnSearchPresenter makes the same request for the search screen.
     */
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
}
