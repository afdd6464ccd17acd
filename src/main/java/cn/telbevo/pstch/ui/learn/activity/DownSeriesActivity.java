/*
 * Lists the downloaded stories of one series, which arrives as the "series" intent extra, under a
 * header built from that series. The stories are read from StoryDbUtil into the shared entityList,
 * which the adapter displays directly, so every reload or reorder is an in-place change to that
 * list followed by notifyDataSetChanged. The sort toggle reverses the list and records the order
 * in reversed, which each reload applies again. Deleting a story through the confirm dialog
 * removes it from the database and reloads the list. Tapping a row plays the whole displayed list,
 * starting at that story. When the list has become empty, pressing back returns RESULT_OK to the
 * caller.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownSeriesActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.logo_iv)
    RoundImageView logoIv;
    @BindView(R.id.story_num_tv)
    TextView storyNumTv;
    @BindView(R.id.logo_layout)
    RelativeLayout logoLayout;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sentence_tv)
    TextView sentenceTv;
    @BindView(R.id.more_btn)
    Button moreBtn;
    @BindView(R.id.down_num_tv)
    TextView downNumTv;
    @BindView(R.id.sort_iv)
    ImageView sortIv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Read from the intent in initDatas and may be null, in which case setDatas leaves the header
     * empty and loads no stories.
     */
    AllStory series;
    AllStoryAdapter adapter;

    /**
     * The adapter is built over this same list object, so rows change only by mutating it and then
     * calling notifyDataSetChanged; replacing the reference would leave the adapter showing the
     * old list.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();
    /**
     * True when the latest load found at least one story. It starts true, so if no load ever ran,
     * back sets no result.
     */
    private boolean flag = true;
    /**
     * The user's chosen order, kept apart from the list so that a reload from the database can
     * apply it again.
     */
    private boolean reversed = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initDatas must run first, because it creates the adapter that setDatas fills and that
        // setListener attaches click handlers to.
        initDatas();
        setDatas();
        setListener();
    }
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because initData only ever adds AllStoryEntity objects to the
                // list.
                AllStoryEntity entity = (AllStoryEntity) adapter.getItem(position);
                AllStory story = entity.getStory();
                // Only the delete child view is handled; clicks on any other child view do
                // nothing.
                switch (view.getId()) {
                    case R.id.del_btn:
                        // A row with no story opens no dialog.
                        if (story != null) {
                            String storyId=story.getDataId();
                            showDelStoreDialog(storyId);
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStoryEntity entity= (AllStoryEntity) adapter.getItem(position);
                // Plays the full current list, not just the tapped story; see initPlayQueue.
                initPlayQueue(entity.getStory());
            }
        });
    }
    public void initDatas() {
        series = (AllStory) getIntent().getSerializableExtra("series");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // The divider is added once here, so the recycler view never gets more than one.
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayout.VERTICAL));
        adapter = new AllStoryAdapter(activity, entityList);
        adapter.setShowDel(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void setDatas() {
        if (series != null) {
            logoIv.setImageUrl(series.getImgurl(),16.0F);
            nameTv.setText(series.getName());
            storyNumTv.setText(series.getStorynum());
            sentenceTv.setText(series.getSentence());
            // The list is loaded only when a series is present, because the query needs its id.
            initData();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_down_serirs;
    }

    @OnClick({R.id.more_btn, R.id.sort_layout})
    public void onViewClicked(View view) {
        // Both ids get this handler from the binding class, which wraps each one in a debounced
        // listener.
        switch (view.getId()) {
            case R.id.more_btn:
                intentDownSeriesMore();

                break;
            case R.id.sort_layout:
                sorting();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        // Rows come back in the database's order; any reversal is applied afterwards in this
        // method.
        List<AllStory> list = StoryDbUtil.getInstance().queryDownStoryBySeriesId(series.getDataId());
        // The count comes from the query result, so 3 stored stories show 3 whether or not the
        // list is reversed.
        downNumTv.setText("已下载" + list.size() + "个音频");
        entityList.clear();
        for (AllStory story : list) {
            // Every row uses view type 107.
            AllStoryEntity entity = new AllStoryEntity(107, story);
            entityList.add(entity);
        }
        // The list was rebuilt in database order, so the saved order has to be applied again.
        // Otherwise a reload after a delete would quietly undo the user's sort.
        if (reversed) {
            Collections.reverse(entityList);
        }
        // entityList is never null, since the field is initialised at declaration. flag becomes
        // false when the series has no downloads left, for example after the last one is deleted.
        if (entityList != null && entityList.size() > 0) {
            flag = true;
        }else{
            flag=false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        if(!flag){
            // Sends RESULT_OK with an empty intent only when the list is empty, so the caller can
            // tell that the series no longer has downloads.
            setResult(RESULT_OK,new Intent());
        }
        super.onBackPressed();
    }

    /**
     * 排序
     */
    private void sorting() {
        // The current mode is read from the label text. Any text other than "正序", including the
        // layout's starting text, goes to the else branch.
        String text = sortTv.getText().toString().trim();
        if ("正序".equals(text)) {
            sortTv.setText("倒序");
            sortIv.setImageResource(R.mipmap.gll_story_sort_2);
        } else {
            sortTv.setText("正序");
            sortIv.setImageResource(R.mipmap.gll_story_sort_1);
        }
        // The label and reversed flip together. The list is reversed in place rather than
        // reloaded, because it is already in the opposite order.
        reversed = !reversed;
        Collections.reverse(entityList);
        adapter.notifyDataSetChanged();
    }

    private void intentDownSeriesMore() {
        Intent intent = new Intent(activity, SeriesDownMoreActivity.class);
        intent.putExtra("seriesId", series.getDataId());
        startActivity(intent);
    }

    /**
     * 初始化播放列表
     *
     * @param story
     */
    private void initPlayQueue(AllStory story) {
        List<AllStory> queueList = new ArrayList<>();
        // The queue follows the displayed order, so a reversed list also plays in reverse.
        for (int i = 0; i < entityList.size(); i++) {
            AllStoryEntity entity = (AllStoryEntity) entityList.get(i);
            queueList.add(entity.getStory());
        }
        // Passes the whole queue together with the tapped story.
        StoryUtil.playStroy(activity, queueList, story);
    }

    /**
     * Shows a cancellable confirm dialog. Only done_btn deletes; cancel_btn, or dismissing the
     * dialog outside it, leaves the data unchanged.
     */
    private void showDelStoreDialog(final String storeId) {
        final NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除此音频吗?");
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "learn_down_series_delete");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel_btn:
                        dialog.dismiss();
                        break;
                    case R.id.done_btn:
                        // The database delete must come before initData, because the reload
                        // re-queries, recounts and updates flag from what is stored.
                        StoryDbUtil.getInstance().deleteDownloadStory(storeId);
                        initData();
                        dialog.dismiss();
                        break;
                }
            }
        });
    }
}
