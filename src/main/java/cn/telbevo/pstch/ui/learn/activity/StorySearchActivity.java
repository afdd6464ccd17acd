/*
 * Drives the story search screen: what the user types enables the search controls, and a search
 * can start from the Enter key, the search button or a saved history chip. Each search stores its
 * keyword in the local history and then asks the presenter for results. Those results come back
 * through the LearnSearchView callbacks. A non-empty result opens StorySearchResultActivity for a
 * result, while an empty one shows a "not found" banner built from the shared keyword field.
 * Recommended series fill the RecyclerView through the shared list and adapter, and the history
 * section is rebuilt from the database when the screen starts and when the result screen returns.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.ItemTitleEntity;
import cn.telbevo.pstch.ui.learn.adapter.SearchResultAdapter;
import cn.telbevo.pstch.ui.learn.db.SearchKeywordsDbUtils;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.Keywords;
import cn.telbevo.pstch.ui.learn.entity.RecommendSeriesEntity;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;
import cn.telbevo.pstch.ui.learn.interfaces.LearnSearchView;
import cn.telbevo.pstch.ui.learn.mvp.LearnSearchPresenter;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.umeng.UmengEvent;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = LearnSearchPresenter.class)
public class StorySearchActivity extends BaseActivity implements LearnSearchView {

    @PresenterVariable
    LearnSearchPresenter presenter;

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_edit_del)
    ImageButton searchEditDel;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.top_tv)
    TextView topTv;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.flowlayout_story_search_history)
    FlowLayout flowHistory;
    @BindView(R.id.story_search_history_del)
    TextView historyDel;
    @BindView(R.id.story_search_history_layout)
    LinearLayout historyLayout;
    /**
     * Created once in initDatas over the list field. resultSearchRecommend changes that list in
     * place and then notifies the adapter, so the list instance must not be replaced.
     */
    SearchResultAdapter adapter;
    List<MultiItemEntity> list = new ArrayList<>();
    /**
     * Must stay equal to the literal 4 passed to startActivityForResult in resultSearchList,
     * because onActivityResult only reacts to this code.
     */
    private final int REQUEST_CODE_SEARCH_LIST = 4;
    /**
     * Set by the Enter key, the search button or a history chip before initRequestSearchStory
     * reads it; initNotSearchData also prints it, so it must hold the searched term when results
     * arrive.
     */
    private String keyword = null;
    /**
     * In-memory copy of the stored history for scope "1"; it is refilled by initSearchKeyword and
     * emptied together with the database rows when history is deleted.
     */
    List<Keywords> keywordsList = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Order matters: initDatas creates the adapter that setListener attaches to, and setDatas
        // sends requests whose callbacks write into list and adapter.
        bindController();
        initDatas();
        setDatas();
        setListener();
    }

    public void bindController() {
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes input of only spaces count as empty, so the clear button hides
                // and search is disabled.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    searchEditDel.setVisibility(View.GONE);
                    searchBtn.setEnabled(false);
                } else {
                    searchEditDel.setVisibility(View.VISIBLE);
                    searchBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for ACTION_UP makes one Enter press trigger one search instead of one
                // for the press and another for the release.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String editStr = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(editStr)) {
                        showToastMsg("请输入搜索关键字");
                    } else {
                        keyword = editStr;
                        initRequestSearchStory();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still runs its
                // own handling of Enter.
                return false;
            }
        });
    }

    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                UmengEvent.onEvent(activity, "SeachRecommend");
                int type = adapter1.getItemViewType(i);
                // Only rows of view type 24 open a screen; clicks on any other row, such as the
                // title row, just log the analytics event above.
                if (type == 24) {
                    RecommendSeriesEntity entity = (RecommendSeriesEntity) adapter1.getItem(i);
                    AllStory story = entity.getStory();
                    Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
                    // The series screen receives the story's data id under the key "id".
                    intent.putExtra("id", story.getDataId());
                    startActivity(intent);
                }
            }
        });
    }


    public void initDatas() {
        // History is loaded before the adapter is built, so the history section is laid out
        // independently of the recommendation list.
        initSearchKeyword();
        adapter = new SearchResultAdapter(activity, list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setDatas() {
        SharePrefUtil prefUtil = SharePrefUtil.getInstance();
        // A non-empty saved value under "learn_search_common" pre-fills the box. Otherwise the
        // presenter fetches a word list, and resultSearchWordList puts it in the box. The
        // recommendation request below is sent in both cases.
        String searchIntput = prefUtil.get("learn_search_common", "");
        if (TextUtils.isEmpty(searchIntput)) {
            presenter.learnSearchWordListRequest();
        }else{
            initSearchInput(searchIntput);
        }
        presenter.learnSearchRecommendRequest();
    }

    @OnClick({R.id.search_edit_del, R.id.back_btn, R.id.search_btn, R.id.story_search_history_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_edit_del:
                // Setting empty text fires onTextChanged, which hides this clear button and
                // disables the search button.
                initSearchInput("");
                break;
            case R.id.back_btn:
                 onBackPressed();
                break;
            case R.id.search_btn:
                // An empty trimmed text still reaches initRequestSearchStory, which shows the
                // empty-keyword toast instead of searching.
                keyword = searchEdit.getText().toString().trim();
                UmengEvent.onEvent(activity, "SeachInput");
                initRequestSearchStory();
                break;
            case R.id.story_search_history_del: // 删除历史搜索记录
                // The view, the in-memory list and the stored rows for scope "1" are cleared
                // together so the three stay in step.
                historyLayout.setVisibility(View.GONE);
                flowHistory.removeAllViews();
                keywordsList.clear();
                SearchKeywordsDbUtils.deleteKeywords(this, "1");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(searchEdit);
    }

    private void initRequestSearchStory() {
        // The keyword is saved to history before the request is made, so it is kept even when the
        // search finds nothing. The history chips themselves are only rebuilt by
        // initSearchKeyword, at start-up and when the result screen returns.
        if (!TextUtils.isEmpty(keyword)) {
            // 有关键字 请求
            SearchKeywordsDbUtils.installKeywords(activity, keyword, "1");
            presenter.learnSearchListRequest(keyword, 0, 1);
        } else {
            showToastMsg("搜索关键字不能为空");
        }
    }

    private void initSearchInput(String str) {
        searchEdit.setText(str);
    }

    private void initSearchKeyword() {
        // The list is cleared before adding, so repeated calls replace the history rather than
        // appending duplicates.
        keywordsList.clear();
        keywordsList.addAll(SearchKeywordsDbUtils.queryAllKeywords(this, "1"));
        // The section is shown only when at least one stored keyword exists.
        if (keywordsList != null && keywordsList.size() > 0) {
            addSearchKeyView();
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void addSearchKeyView() {
        // Old chips are removed first, so calling this again after a reload does not duplicate
        // them. Chips are added in the order the query returned.
        flowHistory.removeAllViews();
        for (final Keywords wordName : keywordsList) {
            View view = getLayoutInflater().inflate(R.layout.learn_item_story_classify_content, null);
            TextView textView = (TextView) view.findViewById(R.id.name);
            textView.setText(wordName.getKeyName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEvent.onEvent(activity, "SeachHis");
                    // Each chip captures its own Keywords entry, so a click searches that chip's
                    // word and not the latest typed text.
                    keyword = wordName.getKeyName();
                    initRequestSearchStory();
                }
            });
            flowHistory.addView(view);
        }
    }

    private void initNotSearchData() {
        topLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("暂时没有找到 ");
        // The keyword is wrapped as #"…"# followed by a space; for example, keyword cat gives the
        // banner "暂时没有找到 #"cat"# 相关的音频...".
        SpannableString spannable1 = new SpannableString("#\"" + keyword + "\"# ");
        // The span covers the whole wrapped keyword, including the quotes, hashes and trailing
        // space, so only that middle part gets the search_not_title_text_green style.
        spannable1.setSpan(new TextAppearanceSpan(activity, R.style.search_not_title_text_green),
                0, spannable1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannable1);
        builder.append("相关的音频...");
        topTv.setText(builder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH_LIST) {
            // RESULT_OK from the result screen shows the not-found banner. History is reloaded for
            // any result code, so keywords saved by searches made on the way show up as chips.
            if (resultCode == RESULT_OK) {
                initNotSearchData();
            }
            initSearchKeyword();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_story_search_new;
    }

    @Override
    public void resultSearchWordList(String words) {
        initSearchInput(words);
    }

    @Override
    public void resultSearchRecommend(List<AllStory> storys) {
        /*热播系列音频*/
        list.clear();
        if (storys != null && storys.size() > 0) {
            list.add(new ItemTitleEntity("热播系列音频", 10));
            for (int i = 0; i < storys.size(); i++) {
                RecommendSeriesEntity entity = new RecommendSeriesEntity(i,storys.get(i));
                list.add(entity);
            }
        }
        // Ends any pending load-more state on the adapter before the full refresh.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultSearchList(boolean refresh, StorySearchData list) {
        if (list != null) {
            // A result counts as found when either the series list or the story list is non-empty;
            // null lists count as empty.
            if ((list.getSerialList() != null && list.getSerialList().size() > 0)
                    || (list.getStoryList() != null && list.getStoryList().size() > 0)) {
                // The banner from an earlier failed search is hidden before the result screen
                // opens.
                topLayout.setVisibility(View.GONE);
                Intent intent = new Intent(activity, StorySearchResultActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("series", list.getSerialList());
                intent.putExtra("sign", list.getStoryList());
                // Request code 4 matches REQUEST_CODE_SEARCH_LIST, so returning from this screen
                // goes through onActivityResult.
                startActivityForResult(intent, 4);
            } else {
                initNotSearchData();
            }
        } else {
            initNotSearchData();
        }
    }
}
