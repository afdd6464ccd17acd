/*
 * Shows a home list of story sections and lets the user open, play or search stories from it. On
 * start it first shows the home list cached in shared preferences, then asks LearnHomePresenter
 * for fresh data. resultResourceHome rebuilds entities, the list the adapter draws from, and flags
 * sections of type 3 and 6. A delayed follow-up request then fills those two sections through
 * resultLearnLatestHome and resultLearnLikeHome. Taps on items go to learnJumpByType, which opens
 * a screen or asks StorySignInfoPresenter for one story; that story is played when it arrives.
 */
package cn.telbevo.pstch.ui.learn.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.base.ImmersionBaseFragment;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.learn.activity.DownloadHomeActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryCollectActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySearchActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicDetailActivity;
import cn.telbevo.pstch.ui.learn.activity.TiningStoryActivity;
import cn.telbevo.pstch.ui.learn.adapter.LearnceHomeAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeDataEntity;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.interfaces.ILearnJump;
import cn.telbevo.pstch.ui.learn.interfaces.LearnView;
import cn.telbevo.pstch.ui.learn.interfaces.StorySignInfoView;
import cn.telbevo.pstch.ui.learn.mvp.LearnHomePresenter;
import cn.telbevo.pstch.ui.learn.mvp.StorySignInfoPresenter;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.UrlUtils;
import cn.telbevo.pstch.util.floatPermission.FloatWindowManager;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.util.umeng.UmengEvent;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {LearnHomePresenter.class, StorySignInfoPresenter.class})
public class LearnFragment extends ImmersionBaseFragment implements LearnView, StorySignInfoView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ILearnJump {


    @BindView(R.id.resource_home_favor)
    ImageButton favor;
    @BindView(R.id.resource_home_search)
    TextView search;
    @BindView(R.id.resource_home_history)
    ImageButton history;
    @BindView(R.id.resource_home_loaddown)
    ImageButton loaddown;
    @BindView(R.id.resource_home_recycle)
    RecyclerView recycle;
    @BindView(R.id.resource_home_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @PresenterVariable
    LearnHomePresenter presenter;

    @PresenterVariable
    StorySignInfoPresenter storySignInfoPresenter;


    // entities is the same list object the adapter was built with, so every change to it must be
    // followed by a notify call on the adapter; assigning a new list here would leave the adapter
    // drawing the old one.
    LearnceHomeAdapter adapter;
    List<MultiItemEntity> entities = new ArrayList<>();
    Unbinder unbinder;
    private Handler handler = new Handler();
    // Set in resultResourceHome when a type-3 section arrives and cleared when its contents
    // arrive, so the delayed requests only fetch what is still missing; isExistsLink does the same
    // for type 6.
    private boolean isExistsLatest = false;
    private boolean isExistsLink = false;

    public static LearnFragment newInstance() {
        return new LearnFragment();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar and keeps the layout clear of the system bars for this screen.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        // The fragment itself is passed as the ILearnJump, so the adapter's item taps arrive in
        // learnJumpByType.
        adapter = new LearnceHomeAdapter(getActivity(), entities, this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(manager);
        // The cached JSON is the list saved by the last successful resultResourceHome, so the
        // screen has content before the network answers.
        String catch_learn_stroy = SharePrefUtil.getInstance().getLearnStoryHome();
        if (!TextUtils.isEmpty(catch_learn_stroy)) {
            List<LearnHomeData> homeDatas = GsonUtil.getInstance().toListObject(catch_learn_stroy, LearnHomeData.class);
            resultResourceHome(homeDatas);
        }
        onRefresh();
        // position indexes entities directly; tapping the refresh text of a type-3 section
        // re-requests the latest list, and of a type-6 section the like list, with the replies
        // landing in the matching result method.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.resource_home_refresh_text) {
                    LearnHomeData message = ((LearnHomeDataEntity) entities.get(position)).getMessage();
                    if (message.getType() == 3) {
                        presenter.learnLatestListRequest();
                    } else if (message.getType() == 6) {
                        presenter.learnLikeHomeRequest();
                    }
                }
            }
        });
        onRefresh();
        presenter.learnSearchWordListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource;
    }

    private void initSearchInput(String word) {
        search.setText(word);
    }

    private void requestPermission() {
        //先判断是否有权限
        FloatWindowManager.getInstance().applyOrShowFloatWindow(getActivity(), (content, result) -> {
            applyPermissionDialog(content, result);
        });
    }

    // Each time the fragment becomes visible it schedules any still-missing section requests and
    // checks the notification switch.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            posDelayedNet();
            initNotifition();
        }
    }

    // Stops both the pull-to-refresh spinner and the adapter's load-more footer, whichever of them
    // started the request.
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    // Clears the stored learn refresh mark and broadcasts the refresh event before requesting the
    // home data, whose reply arrives in resultResourceHome.
    @Override
    public void onRefresh() {
        SharePrefUtil.getInstance().put(SpKEY.PUSH_CONFIG_KEY.PUSH_LEARN_MARK_REFRESH, false);
        BroadcastUtils.sendBroadcastValue(getActivity(), ReceiverCommon.PUSH_HOME_MARK_REFRESH,
                "push_home_mark_refresh", "refresh");
        presenter.learnHomeRequest();
    }


    private void doStoryInfoRequest(String id) {
        storySignInfoPresenter.learnSingleDetailRequest(id);
    }


    // The word is stored under "learn_search_common" and shown as the text of the search bar.
    @Override
    public void resultSearchWordList(String word) {
        SharePrefUtil.getInstance().put("learn_search_common", word);
        initSearchInput(word);
    }

    // A null or empty list leaves the cache, entities and flags untouched and only stops the
    // spinner. Otherwise sections with null data are skipped and the rest map to item types: 0 to
    // 102, 1 to 101, 3 and 6 to 103, any other type to 105. For example sections of types 0, 3 and
    // 2 become items 102, 103 and 105 and set isExistsLatest.
    @Override
    public void resultResourceHome(List<LearnHomeData> list) {
        if (list != null && list.size() > 0) {
            SharePrefUtil.getInstance().saveLearnStoryHome(GsonUtil.getInstance().toJson(list));
            entities.clear();
            for (LearnHomeData data : list) {
                if (data.getData() != null) {
                    if (data.getType() == 0) {
                        entities.add(new LearnHomeDataEntity(102, data));
                    } else if (data.getType() == 1) {
                        entities.add(new LearnHomeDataEntity(101, data));
                    } else {
                        if (data.getType() == 3) {
                            isExistsLatest = true;
                        }
                        if (data.getType() == 6) {
                            isExistsLink = true;
                        }
                        if (data.getType() != 3 && data.getType() != 6) {
                            entities.add(new LearnHomeDataEntity(105, data));
                        } else {
                            entities.add(new LearnHomeDataEntity(103, data));
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        refreshLayout.setRefreshing(false);

        // Two seconds later the missing type-3 and type-6 contents are requested, but only if the
        // fragment is still visible at that moment.
        if (entities.size() > 0) {
            handler.postDelayed(() -> {
                if (isExistsLatest && getUserVisibleHint()) {
                    presenter.learnLatestListRequest();
                }
                if (isExistsLink && getUserVisibleHint()) {
                    presenter.learnLikeHomeRequest();
                }
            }, 2000L);
        }
    }

    // Clears the flag first, then puts the list into the first section of type 3 in place and
    // redraws only that row. The cast holds because resultResourceHome adds only
    // LearnHomeDataEntity items. i counts positions alongside the iterator so it matches the
    // adapter row; with no type-3 section nothing is redrawn.
    @Override
    public void resultLearnLatestHome(List<LearnData> list) {
        isExistsLatest = false;
        Iterator<MultiItemEntity> iterator = entities.iterator();
        int i = -1;
        while (iterator.hasNext()) {
            i++;
            MultiItemEntity moss = iterator.next();
            LearnHomeData message = ((LearnHomeDataEntity) moss).getMessage();
            if (message.getType() == 3) {
                message.getData().clear();
                message.getData().addAll(list);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    // Same steps as resultLearnLatestHome, for the section of type 6.
    @Override
    public void resultLearnLikeHome(List<LearnData> list) {
        isExistsLink = false;
        Iterator<MultiItemEntity> iterator = entities.iterator();
        int i = -1;
        while (iterator.hasNext()) {
            i++;
            MultiItemEntity moss = iterator.next();
            LearnHomeData message = ((LearnHomeDataEntity) moss).getMessage();
            if (message.getType() == 6) {
                message.getData().clear();
                message.getData().addAll(list);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    // The single story is wrapped in a one-item list and passed as both the play list and the
    // story to start with.
    @Override
    public void resultStorySignInfo(AllStory storyDanYi) {
        List<AllStory> list = new ArrayList<>();
        list.add(storyDanYi);
        StoryUtil.playStroy(getActivity(), list, list.get(0));
    }

    // Type 0 opens the web screen with data passed through UrlUtils.toLoginUrl. Type 1 requests
    // that story's details, which are played in resultStorySignInfo. Type 2 opens the series
    // screen with data as its id. Type 3 opens the topic screen with a StoryTopic that carries
    // only that id. Any other type does nothing.
    @Override
    public void learnJumpByType(int type, String name, String extra, String data) {
        switch (type) {
            case 0:
                Intent intent = new Intent(getActivity(), NormalWebActivity.class);
                intent.putExtra("url", UrlUtils.toLoginUrl(data));
                startActivity(intent);
                break;
            case 1:
                doStoryInfoRequest(data);
                break;
            case 2:
                Intent intent1 = new Intent(getActivity(), StorySeriesInfoActivity.class);
                intent1.putExtra("id", data);
                startActivity(intent1);
                break;
            case 3:
                StoryTopic storyTopic = new StoryTopic();
                storyTopic.setId(data);
                Intent intent2 = new Intent(getActivity(), StoryTopicDetailActivity.class);
                intent2.putExtra("bean", storyTopic);
                startActivity(intent2);
                break;
            default:
        }

    }

    @Override
    public void resultSignReplyStory(String token) {

    }

    @Override
    public void resultSignStoryReplyDelete(Data data) {

    }

    @Override
    public void resultStoryReplyComplain(Data data) {

    }

    @Override
    public void resultStorySignComment(List<LearnComment> list, boolean clear) {

    }


    // Each header button logs its analytics event before starting its screen.
    @OnClick({R.id.resource_home_favor, R.id.resource_home_search, R.id.resource_home_history, R.id.resource_home_loaddown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resource_home_favor:
                UmengEvent.onEvent(mActivity, "materialCollection");
                startActivity(new Intent(getActivity(), StoryCollectActivity.class));
                break;
            case R.id.resource_home_search:
                UmengEvent.onEvent(mActivity, "materialSerch");
                startActivity(new Intent(getActivity(), StorySearchActivity.class));
                break;
            case R.id.resource_home_history:
                UmengEvent.onEvent(mActivity, "SeachHis");
                startActivity(new Intent(getActivity(), TiningStoryActivity.class));
                break;
            case R.id.resource_home_loaddown:
                UmengEvent.onEvent(mActivity, "materialDownload");
                startActivity(new Intent(getActivity(), DownloadHomeActivity.class));
                break;
            default:
                break;
        }
    }

    // The dialog is shown only when the app's notification switch is off.
    private void initNotifition() {
        if (!SysUtils.checkMsgNoticeSwitch(getActivity())) {
            showNotifitionNoticeDialog();
        }
    }

    // A dialog with one button; pressing it passes true back to FloatWindowManager through the
    // result callback, then closes the dialog.
    private void applyPermissionDialog(String content, FloatWindowManager.OnConfirmResult result) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(content);
        dialog.setLeftVisible(false);
        dialog.setRightText("去设置");
        dialog.setOnClickListener(v -> {
            result.confirmResult(true);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "show_float_activity");
    }


    // The dialog closes in finally, so it goes away even when opening the app settings throws
    // NameNotFoundException.
    private void showNotifitionNoticeDialog() {
        NormalDialog dialog = new NormalDialog();

        dialog.setContentText("请打开消息通知权限, 可以看到顶部播放器!");
        dialog.setRightText("去设置");
        dialog.setLeftVisible(false);
        dialog.setOnClickListener(v -> {
            try {
                SysUtils.gotoAppSetting(getActivity());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "notifitiaon_dialog");
    }

    // Same follow-up as in resultResourceHome, but after 500 ms. Nothing is scheduled while
    // entities is empty, and visibility is checked again when the task runs.
    private void posDelayedNet() {
        if (entities.size() > 0) {
            handler.postDelayed(() -> {
                if (isExistsLatest && getUserVisibleHint()) {
                    presenter.learnLatestListRequest();
                }
                if (isExistsLink && getUserVisibleHint()) {
                    presenter.learnLikeHomeRequest();
                }
            }, 500L);
        }
    }

    @Override
    public void showLoading() {

    }
}
