/*
 * Lists the listening history read from the story database and lets the user play an entry,
 * download it, or select entries and delete them. The list is reloaded from the database on every
 * onResume. A broadcast receiver, registered in onCreateActivity and unregistered in onDestroy,
 * marks a story as downloaded when its download succeeds. The title bar's right button toggles an
 * edit mode that shows the bottom bar and makes item taps toggle checkMark instead of playing. In
 * that mode the bottom checkbox selects all entries and the bottom button deletes checked ones
 * from both the database and storyList, which is the adapter's own list and is changed in place.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.ui.learn.adapter.TiningStoryAdapter;
import cn.telbevo.pstch.ui.learn.db.StoryDbUtil;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.GllStoreDownloadDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//收听历史
public class TiningStoryActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.down_btn)
    TextView downBtn;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    TiningStoryAdapter adapter;
    /**
     * Shared with the adapter by reference; in the handlers below a checkMark of 1 means checked
     * and 0 means unchecked.
     */
    List<AllStory> storyList=new ArrayList<>();
    /**
     * Edit-mode flag; the adapter receives it through setEdit, so each change here is followed by
     * setEdit and a notify.
     */
    boolean isEdit=false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_learn_tining_story;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        //绑定
        bindController();
        // initDatas must run before setListener, which attaches handlers to the adapter that
        // initDatas creates.
        initDatas();
        setDatas();
        setListener();
    }

    public void bindController() {
        registerReceiver();
    }

    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing listed, edit mode is refused, so the bottom bar never opens over an
                // empty list.
                if(storyList.size()==0){
                    showToastMsg("没有收听音频");
                    return;
                }
                // The button's current text holds the mode: "编辑" means not editing, so a tap
                // switches it to "取消" and opens edit mode, and the reverse closes it.
                if("编辑".equals(titleView.getRightTextString())){
                    titleView.setRightText("取消");
                    openDelete();
                }else{
                    titleView.setRightText("编辑");
                    closeDelete();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllStory allStory = (AllStory) adapter.getItem(position);
                // In edit mode a tap toggles the entry's checkMark by dataId; entries whose mark
                // is neither 0 nor 1 ignore the tap.
                if(isEdit){
                    if(allStory.getCheckMark()==0){
                        selectStory(allStory.getDataId());
                    }else if(allStory.getCheckMark()==1){
                        unSelectStory(allStory.getDataId());
                    }
                }else{
                    // Outside edit mode the whole list is passed along with the tapped story for
                    // playback.
                    StoryUtil.playStroy(activity,storyList,allStory);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AllStory allStory = (AllStory) adapter.getItem(position);
                switch (view.getId()){
                    case R.id.down_btn:
                        // Only stories with downloadFlag 0 start a download; the receiver sets the
                        // flag to 1 on success, so a finished item does nothing here.
                        if(allStory.getDownloadFlag()==0){
                            boolean storeDownloadSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
                            // Downloads at once on Wi-Fi or when the stored switch is on;
                            // otherwise the dialog asks first.
                            if(NetworkUtils.isWifi(activity)||storeDownloadSwitch){
                                StoryUtil.addDownload(activity,allStory);
                            }else{
                                showPlayNetworkDownloadDialog(allStory);
                            }
                        }
                        break;
                }
            }
        });
    }

    public void initDatas() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        adapter = new TiningStoryAdapter(activity,storyList);
        adapter.setEdit(isEdit);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void setDatas() {
        initData();
    }

    @OnClick({R.id.checkbox, R.id.down_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                // The checkbox state is read after the click, so checking it marks all selectable
                // entries 1 and unchecking marks them 0.
                allSelectStory(((CheckBox)view).isChecked()?1:0);
                break;
            case R.id.down_btn:
                // This is the bottom bar's delete button; the row's own down_btn reaches the
                // adapter's child-click listener instead.
                allDelete();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list matches the database; onCreateActivity has already
        // loaded once through setDatas.
        initData();
    }

    //收听历史
    private void initData() {
        initAdapterData(StoryDbUtil.getInstance().queryTiningStoryList());
    }

    //初始化收听历史
    private void initAdapterData(List<AllStory> storyList) {
        // Refills the existing list instead of reassigning it, because the adapter holds this
        // instance; the parameter shadows the field, hence this.
        this.storyList.clear();
        this.storyList.addAll(storyList);
        // The edit button is enabled only when there is something to edit; an empty result
        // installs the empty view instead.
        if(this.storyList!=null&&this.storyList.size()>0){
            titleView.setRightEnabled(true);
            adapter.notifyDataSetChanged();
        }else{
            titleView.setRightEnabled(false);
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
    }

    private void initEmptyView(int resId){
        ItemEmptyView emptyView=new ItemEmptyView(activity);
        emptyView.initData(resId);
        // A new empty view is built on each call and replaces any earlier one.
        adapter.setEmptyView(emptyView);
    }

    private void showPlayNetworkDownloadDialog(AllStory story) {
        final GllStoreDownloadDialog dialog=new GllStoreDownloadDialog();
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(),"learn_story_tining");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // The done button downloads this story once; the cancel button also stores the
                    // switch as true before downloading, so later taps download without this
                    // dialog.
                    case R.id.normal_dialog_done:
                        StoryUtil.addDownload(activity,story);
                        break;
                    case R.id.normal_dialog_cancel:
                        SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                        StoryUtil.addDownload(activity,story);
                        break;
                }
                // Dismisses after either button; a click on any other view reaching this listener
                // only closes it.
                dialog.dismiss();
            }
        });
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        BroadcastUtils.registerReceiver(this, receiver, filter);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Matches by comparing the broadcast's taskId with each dataId; only the first match
            // is updated and only its row is redrawn.
            if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
                String dataId = intent.getStringExtra("taskId");
                for (int i = 0; i < storyList.size(); i++) {
                    AllStory story = storyList.get(i);
                    if(dataId.equals(story.getDataId())){
                        story.setDownloadFlag(1);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    };

    private void unRegReceiver() {
        BroadcastUtils.unregisterReceiver(this, receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in bindController, so the receiver stops updating the list
        // once the activity is gone.
        unRegReceiver();
    }

    private void openDelete(){
        isEdit=true;
        bottomLayout.setVisibility(View.VISIBLE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    private void closeDelete(){
        isEdit=false;
        bottomLayout.setVisibility(View.GONE);
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the matching story 1 and, in the same pass, checks whether any story is still 0 to set
     * the select-all box; with three entries where two are already 1, selecting the third ticks
     * it. Entries marked 2 do not keep the box unticked.
     */
    private void selectStory(String dataId) {
        boolean isAllSelect=true;
        for (AllStory story : storyList) {
            if(dataId.equals(story.getDataId())){
                story.setCheckMark(1);
            }
            if(story.getCheckMark()==0){
                isAllSelect=false;
            }
        }
        adapter.notifyDataSetChanged();
        checkbox.setChecked(isAllSelect);
    }

    private void unSelectStory(String dataId) {
        for (AllStory story : storyList) {
            if(dataId.equals(story.getDataId())){
                story.setCheckMark(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // Any deselection means not everything is selected, so the box is cleared without scanning
        // the list.
        checkbox.setChecked(false);
    }

    private void allSelectStory(int checkMark) {
        for (AllStory story : storyList) {
            // Entries with mark 2 keep it, so select-all never changes them.
            if(story.getCheckMark()!=2){
                story.setCheckMark(checkMark);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void allDelete() {
        if(storyList.size()==0){
            showToastMsg("没有可删除音频资源");
            return;
        }

        // Removes through the iterator so deleting while walking the list does not throw
        // ConcurrentModificationException; each checked story is deleted from the database before
        // leaving the list.
        Iterator<AllStory> iterator = storyList.iterator();
        while (iterator.hasNext()) {
            AllStory story = iterator.next();
            if(story.getCheckMark()==1){
                StoryDbUtil.getInstance().deleteTiningStory(story.getDataId());
                iterator.remove();
            }
        }

        // Leaves edit mode whatever was deleted; the notify in closeDelete also redraws the
        // shortened list.
        titleView.setRightText("编辑");
        closeDelete();
        if(storyList!=null&&storyList.size()>0){
            titleView.setRightEnabled(true);
        }else{
            titleView.setRightEnabled(false);
            initEmptyView(R.mipmap.icon_normal_null_data);
        }
    }
}
