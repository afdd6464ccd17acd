/*
 * Shows story search results as one mixed list: a titled block of at most three series rows plus a
 * "more" row, then a titled block of single stories that grows page by page. Results come either
 * as intent extras from the previous screen or from LearnSearchPresenter, which calls back
 * resultSearchList. A refresh rebuilds seriesList, storyList and entityList together, while
 * load-more only appends stories. entityList is the adapter's backing list, so each change to it
 * is followed by a notify call. A download-success broadcast, registered in onCreateActivity and
 * removed in onDestroy, marks the matching story row as downloaded.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.ui.learn.ItemDividerEntity;
import cn.telbevo.pstch.ui.learn.ItemTitleEntity;
import cn.telbevo.pstch.ui.learn.adapter.SearchResultAdapter;
import cn.telbevo.pstch.ui.learn.db.SearchKeywordsDbUtils;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.ItemStoryMore;
import cn.telbevo.pstch.ui.learn.entity.SeriesEntity;
import cn.telbevo.pstch.ui.learn.entity.StoryEntity;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;
import cn.telbevo.pstch.ui.learn.interfaces.LearnSearchView;
import cn.telbevo.pstch.ui.learn.mvp.LearnSearchPresenter;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.dialog.GllStoreDownloadDialog;
import cn.telbevo.pstch.xlog.XlogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事搜索结果界面
 *
 */
@CreatePresenter(presenter = LearnSearchPresenter.class)
public class StorySearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, LearnSearchView {

    /**
     * Current result page; onRefresh resets it to 1 and each load-more request increments it
     * before asking for the next page.
     */
    public int page = 1;

    @BindView(R.id.story_search_edit)
    EditText story_search_edit;

    @PresenterVariable
    LearnSearchPresenter presenter;

    @BindView(R.id.story_search_edit_del)
    ImageButton editDel;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.search_result_rv)
    RecyclerView rv;
    SearchResultAdapter adapter;

    /**
     * Full series results, kept even though only three get rows, so the type-3 "more" row can pass
     * the whole list to StorySearchResultSeriesActivity.
     */
    private ArrayList<AllStory> seriesList = new ArrayList<>();
    /**
     * All story results loaded so far; the whole list is passed to StoryUtil.playStroy together
     * with the tapped story.
     */
    private ArrayList<AllStory> storyList = new ArrayList<>();

    /**
     * Backing list of the adapter, mixing title, series, "more", divider and story rows; the
     * adapter is built on this same list, so it is changed in place and never replaced.
     */
    private List<MultiItemEntity> entityList = new ArrayList<>();

    /**
     * Current keyword: set from the "keyword" extra, overwritten from the edit box on Enter, and
     * reused for paging and as the title of the full series screen.
     */
    String text;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_story_search_result;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        registerReceiver();
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
        // initDatas must run before setListener, because setListener attaches listeners to the
        // adapter that initDatas creates.
        bindController();
        initDatas();
        setListener();
    }

    @OnClick({R.id.story_search_edit_del, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.story_search_edit_del:
                // Clearing the text fires the TextWatcher, which hides this delete button again.
                story_search_edit.setText("");
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    public void bindController() {
        story_search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is visible only while the box holds text, e.g. shown after
                // typing "a" and gone once the box is emptied.
                if (s.toString().length() > 0) {
                    editDel.setVisibility(View.VISIBLE);
                } else {
                    editDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //软件盘搜索键监听
        story_search_edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    text = story_search_edit.getText().toString();
                    // Blank or whitespace-only input, e.g. "  ", shows a prompt and starts no
                    // search.
                    if (TextUtils.isEmpty(text.trim())) {
                        showToastMsg("请输入搜索关键字");
                        return false;
                    }
                    onRefresh();
                }
                // Returning false leaves the key event unconsumed, so the edit box still handles
                // Enter itself.
                return false;
            }
        });
    }

    public void setListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are told apart by view type: 3 opens the full series list, 106 is a series
                // row opened by its data id, 107 is a single story that starts playback; other
                // types do nothing.
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 3:
                        Intent intent = new Intent(activity, StorySearchResultSeriesActivity.class);
                        intent.putExtra("title", text);
                        // Sends the whole seriesList, not only the three rows shown here.
                        intent.putExtra("SeriesList", seriesList);
                        startActivity(intent);
                        break;
                    case 106:
                        SeriesEntity seriesEntity = (SeriesEntity) adapter.getItem(position);
                        AllStory story = seriesEntity.getStory();
                        Intent intentSer = new Intent(activity, StorySeriesInfoActivity.class);
                        intentSer.putExtra("id", story.getDataId());
                        startActivity(intentSer);
                        break;
                    case 107:
                        StoryEntity storyEntity = (StoryEntity) adapter.getItem(position);
                        AllStory allStory = storyEntity.getStory();
                        StoryUtil.playStroy(activity, storyList, allStory);
                        break;
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.down_btn:
                        StoryEntity storyEntity = (StoryEntity) adapter.getItem(position);
                        AllStory story = storyEntity.getStory();
                        // Only stories with download flag 0 start a download; any other flag makes
                        // the button do nothing.
                        if (story.getDownloadFlag() == 0) {
                            boolean saveSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
                            // The confirmation dialog appears only off Wi-Fi while the stored
                            // download switch is off; on Wi-Fi, or once the switch is on, the
                            // download starts at once.
                            if (!NetworkUtils.isWifi(activity) && !saveSwitch) {
                                showPlayNetworkDownloadDialog(story);
                            } else {
                                StoryUtil.addDownload(activity, story);
                            }
                        }
                        break;
                }

            }
        });
    }

    public void initDatas() {
        // The adapter wraps entityList itself, so rows added below appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new SearchResultAdapter(activity, entityList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnLoadMoreListener(this, rv);
        rv.setAdapter(adapter);

        Intent intent = getIntent();
        text = intent.getStringExtra("keyword");
        // Results handed over by the caller under "series" and "sign"; when both are missing or
        // empty the screen searches for the keyword itself.
        ArrayList<AllStory> series = (ArrayList<AllStory>) intent.getSerializableExtra("series");
        ArrayList<AllStory> sign = (ArrayList<AllStory>) intent.getSerializableExtra("sign");
        if (series != null && series.size() > 0) {
            seriesList.clear();
            seriesList.addAll(series);
            entityList.add(new ItemTitleEntity("系列音频", 10));
            //只显示三个
            for (int i = 0; i < seriesList.size(); i++) {
                // Only the first three series get rows; at index 3 one "more" row is added and the
                // loop stops, so 5 series give a title, 3 series rows and 1 more row, while
                // exactly 3 series give no more row.
                if (i == 3) {
                    entityList.add(new ItemStoryMore());
                    break;
                } else {
                    AllStory story = seriesList.get(i);
                    SeriesEntity seriesEntity = new SeriesEntity(story);
                    entityList.add(seriesEntity);
                }
            }
        }
        if (sign != null && sign.size() > 0) {
            storyList.clear();
            storyList.addAll(sign);
            entityList.add(new ItemTitleEntity("单个音频", 10));

            for (int i = 0; i < storyList.size(); i++) {
                AllStory story = storyList.get(i);
                StoryEntity storyEntity = new StoryEntity(story);
                entityList.add(storyEntity);
            }
            // Paging is switched on whenever passed-in stories exist, whatever their count.
            adapter.setEnableLoadMore(true);
        }
        // Setting the keyword also fires the TextWatcher, showing the delete button when the
        // keyword is not empty.
        story_search_edit.setText(text);
        // An empty list means nothing usable was passed in, so a first-page search is sent;
        // otherwise the passed results are drawn.
        if (entityList == null || entityList.size() <= 0) {
            onRefresh();
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    private void onRefresh() {
        // Resetting page to 1 and sending request kind 0 asks for a fresh first page; the keyword
        // is also stored through SearchKeywordsDbUtils before the request goes out.
        page = 1;
        SearchKeywordsDbUtils.installKeywords(this, text, "1");
        presenter.learnSearchListRequest(text, 0, page);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(story_search_edit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first, so after the first page the next request asks for page 2 with kind 1.
        page++;
        presenter.learnSearchListRequest(text, 1, page);
    }


    @Override
    public void resultSearchList(boolean isRefresh, StorySearchData data) {
        // A null result closes the screen, reporting RESULT_OK to the caller.
        if (data == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            // A refresh drops all earlier results and rebuilds every section; a load-more keeps
            // them and only appends stories.
            if (isRefresh) {
                seriesList.clear();
                storyList.clear();
                entityList.clear();

                List<AllStory> seriesData = data.getSerialList();
                List<AllStory> storyData = data.getStoryList();

                initSearchData(seriesData, storyData);
            } else {
                List<AllStory> storyData = data.getStoryList();
                loadmoreSearchData(storyData);
            }
        }
    }


    private void initSearchData(List<AllStory> seriesData, List<AllStory> storyData) {
        if (seriesData != null && seriesData.size() > 0) {
            seriesList.addAll(seriesData);
            entityList.add(new ItemTitleEntity("系列音频", 10));
            // 只显示三个
            for (int i = 0; i < seriesList.size(); i++) {

                if (i == 3) {
                    entityList.add(new ItemStoryMore());
                    break;
                } else {
                    AllStory allStory = seriesList.get(i);

                    SeriesEntity seriesEntity = new SeriesEntity(allStory);
                    entityList.add(seriesEntity);
                }
            }
            // A divider row closes the series section before the stories.
            entityList.add(new ItemDividerEntity());
        }
        if (storyData != null && storyData.size() > 0) {
            storyList.addAll(storyData);
            entityList.add(new ItemTitleEntity("音频", 10));

            for (int i = 0; i < storyList.size(); i++) {
                AllStory allStory = storyList.get(i);
                StoryEntity storyEntity = new StoryEntity(allStory);
                entityList.add(storyEntity);
            }
        }
        // Paging stays on only when 10 or more stories arrived; e.g. 10 stories enable load-more,
        // while 7 or none disable it, treating a short page as the last.
        adapter.setEnableLoadMore(storyData != null && storyData.size() >= 10);
        adapter.notifyDataSetChanged();
    }

    private void loadmoreSearchData(List<AllStory> storyData) {
        if (storyData != null && storyData.size() > 0) {
            // New stories go into storyList and get rows appended after the existing ones, so a
            // play request sees every loaded story.
            storyList.addAll(storyData);
            for (int i = 0; i < storyData.size(); i++) {
                AllStory allStory = storyData.get(i);
                StoryEntity storyEntity = new StoryEntity(allStory);
                entityList.add(storyEntity);
            }
        }
        // Same page-size rule as initSearchData: an empty or short page ends paging.
        adapter.setEnableLoadMore(storyData != null && storyData.size() >= 10);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreateActivity and closes the page log opened there.
        unRegReceiver();
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_SEARCH_RESULT);
    }

    /**
     * Both dialog buttons start the download; the cancel button also saves the download switch as
     * on, so later downloads off Wi-Fi skip this dialog. The dialog is dismissed after either
     * click.
     */
    private void showPlayNetworkDownloadDialog(final AllStory story) {
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog();
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "learn_story_search_result");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_cancel:
                        SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                        StoryUtil.addDownload(activity, story);
                        break;
                    case R.id.normal_dialog_done:
                        StoryUtil.addDownload(activity, story);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only download-success broadcasts are received.
        intentFilter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(this, receiver, intentFilter);
    }

    /**
     * The recommendation and keyword-list callbacks have no effect on this screen.
     */
    @Override
    public void resultSearchRecommend(List<AllStory> searchStories) {
    }

    @Override
    public void resultSearchWordList(String keywords) {
    }

    @Override
    public void onLoadState() {
        super.onLoadState();
        // Also ends the adapter's load-more state, so a further page can be requested.
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while no results are listed; with results on
        // screen, paging and new searches run without it.
        if (seriesList.size() == 0 && storyList.size() == 0) {
            super.showLoading();
        }
    }

    private void unRegReceiver() {
        BroadcastUtils.unregisterReceiver(this, receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finds the first story row (type 107) whose data id equals the broadcast taskId, sets
            // its download flag to 1 and redraws only that row; other row types are skipped, and
            // no match changes nothing.
            if (intent.getAction().equals(DownloadCommon.Receiver.SUCCESS)) {
                String taskId = intent.getStringExtra("taskId");
                for (int i = 0; i < entityList.size(); i++) {
                    int itemType = entityList.get(i).getItemType();
                    if (itemType == 107) {
                        StoryEntity entity = (StoryEntity) entityList.get(i);
                        if (entity != null) {
                            AllStory story = entity.getStory();
                            if (taskId.equals(story.getDataId())) {
                                story.setDownloadFlag(1);
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                }
            }
        }
    };
}
