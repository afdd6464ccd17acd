/*
 * Shows a ranking board for one check-in id that arrives in the launching intent. On create it
 * styles the title bar, attaches the list adapter and click handlers, then asks the presenter for
 * rankings. When the presenter calls back resultPunchinRanking, the first three entries fill fixed
 * header slots and the rest go into the list that backs the RecyclerView adapter. Header slots and
 * list rows both open the user home screen with the stored clockId and the entry's stuId. The
 * empty view's retry repeats the same presenter request, and error codes above 100 hide the header
 * and show a network-error image.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinRankingAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.PunchinRankRuleDialog;
import cn.telbevo.pstch.view.emptyview.ItemEmptyView;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜单
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinRankingActiviy extends PunchinBaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;

    @BindView(R.id.rank_header)
    RelativeLayout rankHeader;

    @BindView(R.id.ranking_head_iv2)
    CircleImageView rankingHeadIv2;
    @BindView(R.id.ranking_num2)
    TextView rankingNum2;
    @BindView(R.id.ranking_name_tv2)
    TextView rankingNameTv2;
    @BindView(R.id.ranking_score_tv2)
    TextView rankingScoreTv2;
    @BindView(R.id.top_layout2)
    RelativeLayout topLayout2;

    @BindView(R.id.ranking_head_iv1)
    CircleImageView rankingHeadIv1;
    @BindView(R.id.ranking_num1)
    TextView rankingNum1;
    @BindView(R.id.ranking_name_tv1)
    TextView rankingNameTv1;
    @BindView(R.id.ranking_score_tv1)
    TextView rankingScoreTv1;
    @BindView(R.id.top_layout1)
    RelativeLayout topLayout1;

    @BindView(R.id.ranking_head_iv3)
    CircleImageView rankingHeadIv3;
    @BindView(R.id.ranking_num3)
    TextView rankingNum3;
    @BindView(R.id.ranking_name_tv3)
    TextView rankingNameTv3;
    @BindView(R.id.ranking_score_tv3)
    TextView rankingScoreTv3;
    @BindView(R.id.top_layout3)
    RelativeLayout topLayout3;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private PunchinRankingAdapter adapter;
    /**
     * The adapter holds this same list object, so resultPunchinRanking changes it in place and
     * then notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private List<PunchinRanking> list = new ArrayList<>();

    /**
     * Read once in initData and reused for retries and for the extras passed to the user home
     * screen; it is null when the intent has no "clockId" extra.
     */
    private String clockId;

    @PresenterVariable
    private PunchinPresenter mPresenter;

    /**
     * The order is required: initView creates the adapter, initEvent then registers a listener on
     * it, and only then does initData start the request whose callback fills the adapter.
     */
    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.green_08d26c)
                .transparentNavigationBar().init();
    }

    /**
     * 初始化view
     */
    private void initView() {
        titleView.setRightTextColor(UiUtils.getColor(R.color.white));
        titleView.setRightBackgroudColor(UiUtils.getColor(R.color.transparent));
        titleView.setTitleTextColor(UiUtils.getColor(R.color.white));
        titleView.setRightText("规则");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PunchinRankingAdapter(list);
        recyclerView.setAdapter(adapter);
        // Installs the placeholder image that shows while the list is still empty, before any
        // result has arrived.
        initEmptyView(R.mipmap.punchin_empty_msg_icon);
    }

    private void initEvent() {
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> rankRuleDialog());
        // The lambda's adapter parameter hides the field, and gotoPunchinUserHome ignores a null
        // item.
        adapter.setOnItemClickListener((adapter, view, position) -> gotoPunchinUserHome((PunchinRanking) adapter.getItem(position)));
    }

    private void initData() {
        clockId = getIntent().getStringExtra("clockId");
        mPresenter.punchinUserRanking(clockId);
    }

    @Override
    public void onErrorView(int requstCode, String errorMsg) {
        super.onErrorView(requstCode, errorMsg);
        // The two checks are independent: code 2 closes the screen, and any code above 100 hides
        // the header and replaces the empty view with the network-error image, which keeps the
        // retry click.
        if (requstCode == 2) {
            onBackPressed();
        }
        if (requstCode > 100) {
            rankHeader.setVisibility(View.GONE);
            initEmptyView(R.mipmap.network_error_image);
        }
    }

    private void gotoPunchinUserHome(PunchinRanking punchinRanking) {

        if (punchinRanking == null) {
            return;
        }
        Intent intent = new Intent(activity, PunchinUserHomeActivity.class);
        intent.putExtra("clockId", clockId);
        intent.putExtra("stuId", punchinRanking.getStuId());
        startActivity(intent);
    }

    @Override
    public void resultPunchinRanking(List<PunchinRanking> resultData) {
        // Cleared first so that a repeat call, such as a retry from the empty view, replaces the
        // rows instead of adding to them.
        list.clear();
        if (resultData != null && resultData.size() > 0) {
            for (int i = 0; i < resultData.size(); i++) {
                PunchinRanking punchinRanking = resultData.get(i);

                // Index picks the slot. For example, with 5 results, indices 0, 1 and 2 fill
                // header slots 1, 2 and 3, and indices 3 and 4 become the only 2 list rows.
                if (i == 0) {
                    rankingNum1.setVisibility(View.VISIBLE);
                    topView(punchinRanking.getSeq(), topLayout1, punchinRanking, rankingHeadIv1, rankingNameTv1, rankingScoreTv1);
                } else if (i == 1) {
                    rankingNum2.setVisibility(View.VISIBLE);
                    topView(punchinRanking.getSeq(), topLayout2, punchinRanking, rankingHeadIv2, rankingNameTv2, rankingScoreTv2);
                } else if (i == 2) {
                    rankingNum3.setVisibility(View.VISIBLE);
                    topView(punchinRanking.getSeq(), topLayout3, punchinRanking, rankingHeadIv3, rankingNameTv3, rankingScoreTv3);
                } else {
                    list.add(punchinRanking);
                }
            }
            // With data present, the empty view's children are removed so that no placeholder
            // image appears below the header, for example when exactly 3 results leave the list
            // empty.
            initEmptyView();
            rankHeader.setVisibility(View.VISIBLE);
        } else {
            rankHeader.setVisibility(View.GONE);
            initEmptyView(R.mipmap.punchin_empty_msg_icon);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills one header slot with the avatar, using a default image as fallback, plus the name and
     * score. It sets the slot's click listener on every refresh, replacing the previous one.
     */
    private void topView(int seq, RelativeLayout topLayout, PunchinRanking punchinRanking, CircleImageView headIv, TextView nameTv, TextView scoreTv) {
        headIv.setImageUrl(punchinRanking.getAvatar(), R.mipmap.head_portrait_icon);
        nameTv.setText(punchinRanking.getStuName());
        scoreTv.setText(punchinRanking.getScore());
        topLayout.setOnClickListener(v ->
                gotoPunchinUserHome(punchinRanking));
    }

    /**
     * Builds a new empty view on each call and gives it to the adapter in place of the old one;
     * its click reruns the ranking request with the stored clockId.
     */
    private void initEmptyView(int imageId) {
        ItemEmptyView emptyView = new ItemEmptyView(activity);
        emptyView.initData(imageId);
        emptyView.setOnEmptyClickListener(() -> mPresenter.punchinUserRanking(clockId));
        adapter.setEmptyView(emptyView);
    }

    private void rankRuleDialog() {
        PunchinRankRuleDialog punchinRankRuleDialog = new PunchinRankRuleDialog();
        punchinRankRuleDialog.show(getSupportFragmentManager(), "rank_rule_delete");
    }

    private void initEmptyView() {
        // Assumes the adapter's empty-view container is a FrameLayout, and clears it only when the
        // adapter reports an empty-view count above zero.
        FrameLayout emptyLayout = (FrameLayout) adapter.getEmptyView();
        if (emptyLayout != null && adapter.getEmptyViewCount() > 0) {
            emptyLayout.removeAllViews();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_ranking;
    }
}
