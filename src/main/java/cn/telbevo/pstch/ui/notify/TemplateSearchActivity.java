/*
 * Runs a template search screen. It shows hot words in a grid, sends a suggestion query on every
 * non-blank edit of the input, and fetches paged template results either by a keyword (typed or
 * picked) or by a hot-word id. Requests go through the presenter. Results come back through the
 * INotifyTemplateView callbacks, which copy items into the lists behind the three adapters and
 * switch which of four panels is visible: suggestions, results, error layout and hot words.
 * Tapping a result hands its content and id back to the caller.
 */
package cn.telbevo.pstch.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.notify.adapter.TemplateHotwordsAdapter;
import cn.telbevo.pstch.ui.notify.adapter.TemplateKeywordsAdapter;
import cn.telbevo.pstch.ui.notify.adapter.TemplateNewRecommendAdapter;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.http.interfaces.ButtonPressonListener;
import cn.telbevo.pstch.ui.notify.mvp.INotifyTemplateView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyTemplatePresenter;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = NotifyTemplatePresenter.class)
public class TemplateSearchActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        INotifyTemplateView,
        ButtonPressonListener {
    @PresenterVariable
    NotifyTemplatePresenter presenter;

    @BindView(R.id.template_search_back)
    ImageButton backBtn;
    @BindView(R.id.template_search_sbtn)
    EditText inputEd;
    @BindView(R.id.search_btn)
    TextView searchBtn;

    @BindView(R.id.template_search_lv)
    RecyclerView searchLv;
    @BindView(R.id.template_search_keyword_lv)
    RecyclerView keywordsLv;
    @BindView(R.id.template_search_error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.template_search_hot_btn)
    ImageButton hotBtn;
    @BindView(R.id.template_search_hot_gv)
    GridView hotGv;
    @BindView(R.id.template_search_hot_layout)
    LinearLayout hotLayout;

    TemplateHotwordsAdapter hotwordsAdapter;
    TemplateKeywordsAdapter keywordsAdapter;
    TemplateNewRecommendAdapter templateAdapter;
    /**
     * Page size sent with every hot-word and template query; initSearchResult treats a result page
     * shorter than this as the last one.
     */
    int pageSize = 20;
    /**
     * 1-based page number of hot words to ask for next. It advances after every hot-word result,
     * so each press of the hot button fetches the following page.
     */
    int hotwordsCount = 1;
    /**
     * 1-based page of template results to fetch next. It is reset to 1 whenever a new search
     * starts and advanced only when a full page arrives.
     */
    int templateCount = 1;
    /**
     * These lists are handed to the adapters in initDatas and are only cleared and refilled
     * afterwards, never reassigned.
     */
    List<TemplateHotwords> hotwordsList = new ArrayList<>();
    List<TemplateKeywords> keywordsList = new ArrayList<>();
    List<TemplateNewBean> templateList = new ArrayList<>();

    /**
     * The active search. Each search path nulls the other field, so at most one is set at a time,
     * and refresh and load-more repeat whichever one is non-empty.
     */
    String keywords = null;
    String hotwords = null;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Listeners are attached to the adapters, so initDatas must create the adapters before
        // setListener runs.
        initDatas();
        setListener();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notify_template_search;
    }

    /**
     * Builds each adapter over its backing list, attaches it to its view, then asks for the first
     * page of hot words.
     */
    private void initDatas() {
        hotwordsAdapter = new TemplateHotwordsAdapter( activity,hotwordsList);
        hotGv.setAdapter(hotwordsAdapter);

        templateAdapter = new TemplateNewRecommendAdapter(templateList);
        searchLv.setLayoutManager(new LinearLayoutManager(activity));
        searchLv.setAdapter(templateAdapter);

        keywordsAdapter = new TemplateKeywordsAdapter(keywordsList);
        keywordsLv.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerviewItemDivider divider = new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL);
        keywordsLv.addItemDecoration(divider);
        keywordsLv.setAdapter(keywordsAdapter);

        doTemplateHotwords();
    }
    public void setListener() {
        inputEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String title = s.toString();
                // Whitespace-only text sends no query and leaves the visible panels unchanged.
                if (!"".equals(title.trim())) {
                    doTemplateKeywords(title);
                }
            }
        });

        keywordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TemplateKeywords tempKeyWords = (TemplateKeywords) adapter.getItem(position);
                if (!TextUtils.isEmpty(tempKeyWords.title)) {
                    // Picking a suggestion starts a fresh keyword search from page 1. templateList
                    // is cleared but the adapter is not notified until the result arrives.
                    keywords = tempKeyWords.title;
                    hotwords = null;
                    templateList.clear();
                    templateCount = 1;
                    doTemplateSearchKeywordContent();
                }
            }
        });
        hotGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridView gView = (GridView) parent;
                TemplateHotwords hotwords = (TemplateHotwords) gView.getItemAtPosition(position);
                if (hotwords != null) {
                    keywords = null;
                    // The local hotwords shadows the field, so the field is reached through
                    // TemplateSearchActivity.this. It stores the hot-word id, not its title.
                    TemplateSearchActivity.this.hotwords = hotwords.hotWordId;
                    templateList.clear();
                    templateCount = 1;
                    doTemplateSearchHotWordContent();
                }
            }
        });
        // The activity's own onLoadMoreRequested handles paging of the result list.
        templateAdapter.setOnLoadMoreListener(this);
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Reads templateList by position, relying on the adapter showing that same list in
                // order. onPress then returns the choice and closes the screen.
                TemplateNewBean template = templateList.get(position);
                onPress(template.getMsgContent(),template.getTemplateId());
            }
        });
    }

    @OnClick({R.id.template_search_back, R.id.search_btn, R.id.template_search_hot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.template_search_back:
                onBackPressed();
                break;
            case R.id.search_btn:
                String s_keywords = inputEd.getText().toString();
                if (!TextUtils.isEmpty(s_keywords.trim())) {
                    // The untrimmed text is kept as the keyword; only the blank check trims it.
                    keywords = s_keywords;
                    hotwords = null;
                    templateList.clear();
                    // Unlike the suggestion and hot-word taps, this path notifies the adapter
                    // right after clearing, so old results vanish before the query returns.
                    templateAdapter.notifyDataSetChanged();
                    templateCount = 1;
                    doTemplateSearchKeywordContent();
                } else {
                    // Blank input shows a prompt and sends no query.
                    showToastMsg("请输入关键字");
                }
                break;
            case R.id.template_search_hot_btn:
                // Asks for the next hot-word page, because hotwordsCount has already been advanced
                // by each earlier result.
                doTemplateHotwords();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Hides the keyboard before the activity finishes; onPress also leaves through here.
        hideKeyBoard(inputEd);
        super.onBackPressed();
    }

    /**
     * 打开键盘
     */
    private void showKeyBoard() {
        inputEd.requestFocus();
        KeyboardUtils.showKeyboard(inputEd);
    }

    /**
     * 关闭键盘
     */
    private boolean hideKeyBoard(View mEdit) {
        KeyboardUtils.hideKeyboard(mEdit);
        return true;
    }

    /**
     * 热词
     */
    private void doTemplateHotwords() {
        presenter.smsHotWordQueryRequest(hotwordsCount,pageSize);
    }
    /**
     * 搜索联想词
     */
    private void doTemplateKeywords(String keyword) {
        presenter.smsTemplateTitleQueryRequest(keyword);
    }

    /**
     * 按热词搜索
     */
    private void doTemplateSearchHotWordContent() {
        presenter.smsTemplateQueryByHotWordRequest(hotwords,templateCount,pageSize);
    }

    /**
     * 按关键字搜索
     */
    private void doTemplateSearchKeywordContent() {
        presenter.smsTemplateQueryBySearchWordRequest(keywords,templateCount,pageSize);
    }
    @Override
    public void showLoading() {
        // The base loading indicator appears only while no hot words are held. Once the grid has
        // items, later queries run without it.
        if (hotwordsList.size() == 0) {
            super.showLoading();
        }
    }
    @Override
    public void onRefresh() {
        // Starts the active search over at page 1. With neither a keyword nor a hot word set, the
        // list is cleared but nothing is requested.
        templateList.clear();
        templateCount = 1;
        if (!TextUtils.isEmpty(keywords)) {
            doTemplateSearchKeywordContent();
        }
        if (!TextUtils.isEmpty(hotwords)) {
            doTemplateSearchHotWordContent();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Repeats the active search with templateCount, which initSearchResult advanced after the
        // last full page.
        if (!TextUtils.isEmpty(keywords)) {
            doTemplateSearchKeywordContent();
        }
        if (!TextUtils.isEmpty(hotwords)) {
            doTemplateSearchHotWordContent();
        }
    }
    /**
     * ----------------------------------------------
     * INotifyTemplateView methods
     * ----------------------------------------------
     */

    @Override
    public void resultsmsTemplateQuery(List<TemplateNewBean> data) {
        initSearchResult(data);
    }

    @Override
    public void resultsmsHotWordQuery(List<TemplateHotwords> data) {
        initHotwords(data);
        // The counter moves even when the page was empty or null.
        hotwordsCount++;
    }

    @Override
    public void resultsmsTemplateSortQuery(List<TemplateClassifySort> data) {
    }

    @Override
    public void resultsmsTemplateTitleQuery(List<TemplateKeywords> data) {
        initKeywords(data);
    }

    @Override
    public void onPress(String msgContent,String templateId) {
        // Returns the content under "data" and the template id under "t_id" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("data", msgContent);
        intent.putExtra("t_id",templateId);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    private void initHotwords(List<TemplateHotwords> hotwordsResult) {
        // An empty or null page leaves the previous hot words on screen. A non-empty page replaces
        // them with clones.
        if (hotwordsResult != null && hotwordsResult.size() > 0) {
            hotwordsList.clear();
            for (TemplateHotwords hotwords : hotwordsResult) {
                hotwordsList.add(hotwords.clone());
            }
            hotwordsAdapter.notifyDataSetChanged();
        }
    }

    private void initKeywords(List<TemplateKeywords> result) {
        // Suggestions are replaced only by a non-empty result, so an empty reply keeps the
        // previous suggestions in keywordsList.
        if (result != null && result.size() > 0) {
            keywordsList.clear();
            for (TemplateKeywords templateKeywords : result) {
                keywordsList.add(templateKeywords.clone());
            }
            keywordsAdapter.notifyDataSetChanged();
        }
        // Whenever keywordsList still holds items the suggestion list is shown. Only when it is
        // empty does the hot-word panel come back.
        if (null != keywordsList && keywordsList.size() > 0) {
            keywordsLv.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        } else {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchResult(List<TemplateNewBean> result) {
        hideKeyBoard(inputEd);
        if (result != null && result.size() > 0) {
            // With pageSize 20, a page of 20 advances templateCount and keeps load-more on. A page
            // of 7 is taken as the last, so load-more is turned off and the page number stays.
            if (result.size() < pageSize) {
                templateAdapter.setEnableLoadMore(false);
            } else {
                templateCount++;
                templateAdapter.setEnableLoadMore(true);
            }
            // Items are appended, so every new search clears templateList before asking for page
            // 1.
            for (TemplateNewBean newRecommend : result) {
                templateList.add(newRecommend.clone());
            }
        } else {
            templateAdapter.setEnableLoadMore(false);
        }
        // Ends the adapter's current load-more round whether or not items came back.
        templateAdapter.loadMoreComplete();
        templateAdapter.notifyDataSetChanged();
        // With no results at all, the error layout and the hot-word panel are both shown.
        if (null != templateList && templateList.size() > 0) {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
        } else {
            keywordsLv.setVisibility(View.GONE);
            searchLv.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            hotLayout.setVisibility(View.VISIBLE);
        }
    }
}
