/*
 * Turns view requests for SMS notice templates, template categories, hot words and title keywords
 * into NotifyApi calls, and hands the unwrapped list results back to INotifyTemplateView. Each
 * method follows the same path: fetch from the NotifyApi singleton, bind the stream to the view's
 * lifecycle, and subscribe with a BaseObserver built on the view. On success data.getData() goes
 * to a result callback, and on failure the error message goes to a toast. Four methods report to
 * resultsmsTemplateQuery: the paged, by-category, by-search-word and by-hot-word queries. The view
 * therefore has to remember which query it last issued in order to read the list correctly.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.http.NotifyApi;

import java.util.List;

/**
 * Holds no state of its own and reads mView at call time. A view must be attached before any
 * request runs, because bindLifecycle is invoked on it at once.
 */
public class NotifyTemplatePresenter extends BasePresenter<INotifyTemplateView> {

    /**
     * Fetches one page of templates filtered by status, passing page, per_page and status to the
     * API unchanged. No paging or merging happens here, and the list is forwarded as received.
     */
    public void smsTemplateQueryRequest(int page,int per_page,int status) {
        // bindLifecycle is applied before subscribing, so the view's lifecycle governs the
        // subscription.
        NotifyApi.getInstance().smsTemplateQueryRequest(page, per_page, status)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateNewBean>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateNewBean>> data) {
                        mView.resultsmsTemplateQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code is dropped and only the message reaches the user. No
                        // result callback runs on failure.
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Loads the category list in one unpaged request and reports it through its own callback.
     */
    public void smsTemplateSortQueryRequest() {
        NotifyApi.getInstance().smsTemplateSortQueryRequest()
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateClassifySort>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateClassifySort>> data) {
                        mView.resultsmsTemplateSortQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Uses the same paging as smsTemplateQueryRequest but is scoped by a category id instead of a
     * status. Its results share the general template callback.
     */
    public void smsTemplateQueryBySortRequest(String id, int page, int per_page) {
        NotifyApi.getInstance().smsTemplateQueryBySortRequest(id, page, per_page)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateNewBean>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateNewBean>> data) {
                        mView.resultsmsTemplateQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Pages hot words only, and the result goes to a callback separate from the template lists.
     */
    public void smsHotWordQueryRequest(int page,int per_page) {
        NotifyApi.getInstance().smsHotWordQueryRequest(page,per_page)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateHotwords>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateHotwords>> data) {
                        mView.resultsmsHotWordQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Looks up keyword matches for a title without paging. It feeds resultsmsTemplateTitleQuery
     * rather than the template list callback.
     */
    public void smsTemplateTitleQueryRequest(String title) {
        NotifyApi.getInstance().smsTemplateTitleQueryRequest(title)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateKeywords>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateKeywords>> data) {
                        mView.resultsmsTemplateTitleQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void smsTemplateQueryBySearchWordRequest(String search, int page, int per_page) {
        NotifyApi.getInstance().smsTemplateQueryBySearchWordRequest(search, page, per_page)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateNewBean>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateNewBean>> data) {
                        mView.resultsmsTemplateQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }


    /**
     * Takes the same (search, page, per_page) arguments and uses the same callback as the
     * search-word query. The two differ only in which NotifyApi endpoint they call.
     */
    public void smsTemplateQueryByHotWordRequest(String search, int page, int per_page) {
        NotifyApi.getInstance().smsTemplateQueryByHotWordRequest(search, page, per_page)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<TemplateNewBean>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<TemplateNewBean>> data) {
                        mView.resultsmsTemplateQuery(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
