/*
 * Shows, per student, how a score sheet was sent. scoreId from the intent loads a detail whose
 * status picks the summary wording and whether the publish button shows. A header row of subjects
 * inside titleScrollview and a vertical list of student rows, each with its own horizontal scroll
 * view, form a table. The content adapter's offset is the shared horizontal position: header
 * scrolls write it and push it to every row, and vertical scrolls reapply it. Row gestures are
 * forwarded to the header, and a successful send reloads the data and makes this screen return
 * RESULT_OK.
 */
package cn.telbevo.pstch.ui.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.adapter.ScoreDetailContentAdapter;
import cn.telbevo.pstch.ui.score.adapter.ScoreDetailTitleAdapter;
import cn.telbevo.pstch.ui.score.base.ScoreBaseActivity;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;
import cn.telbevo.pstch.ui.score.bean.ScoreSubject;
import cn.telbevo.pstch.ui.score.bean.StudentSubject;
import cn.telbevo.pstch.ui.score.mvp.IScoreDetailView;
import cn.telbevo.pstch.ui.score.mvp.ScoreDetailPresenter;
import cn.telbevo.pstch.view.CustomHorizontalScrollView;
import cn.telbevo.pstch.view.TitleBarView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ClassName ScoreStuDetailActivity
 * @Describe 成绩单发送情况-按姓名列表
 */
@CreatePresenter(presenter = ScoreDetailPresenter.class)
public class ScoreStuDetailActivity extends ScoreBaseActivity implements IScoreDetailView, ScoreDetailContentAdapter.OnContentScrollListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.detail_layout)
    RelativeLayout detailLayout;
    @BindView(R.id.top_left_title)
    TextView topLeftTitle;
    @BindView(R.id.title_scrollview)
    CustomHorizontalScrollView titleScrollview;
    @BindView(R.id.title_rv)
    RecyclerView titleRv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @PresenterVariable
    private ScoreDetailPresenter presenter;

    private String scoreId;
    /**
     * Request code for ScoreSendActivity, matched in onActivityResult.
     */
    private final int RESULT_SEND = 0;

    /**
     * Set once a send succeeds; from then on, leaving this screen reports RESULT_OK to its caller.
     */
    private boolean isRefresh = false;

    /**
     * Kept so that a reload can remove the old listener first; otherwise each reload would stack
     * one more.
     */
    private RecyclerView.OnScrollListener contentScrollListener;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initData() {
        scoreId = getIntent().getStringExtra("scoreId");
        presenter.scoreDetailStu(scoreId);
    }

    private void initEvent() {
        titleView.setLeftClick(v -> {
            onBackPressed();
        });
        // This button is shown only when status is 2.
        titleView.setRightClick(v -> {
            if (TextUtils.isEmpty(scoreId)) {
                onBackPressed();
                return;
            }
            Intent intent = new Intent(activity, ScoreSendActivity.class);
            intent.putExtra("scoreId", scoreId);
            startActivityForResult(intent, RESULT_SEND);
        });
        detailLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(scoreId)) {
                onBackPressed();
                return;
            }
            Intent intent = new Intent(activity, ScoreStuOpenActivity.class);
            intent.putExtra("scoreId", scoreId);
            startActivity(intent);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_score_stu_detail;
    }

    @Override
    public void resultScoreStuDetail(ScoreStuDetail scoreStuDetail) {
        detail(scoreStuDetail);
    }

    private void detail(ScoreStuDetail scoreStuDetail) {
        titleView.setTitleText(scoreStuDetail.getTemplateName());
        titleView.setRightText("发布成绩");
        // Status 2 shows the publish button; any other status hides it.
        titleView.setRightTextVisiaility(scoreStuDetail.getStatus() == 2 ? View.VISIBLE : View.GONE);

        // The span only colours the unopened count red without an underline; its onClick is empty.
        SpannableString str = new SpannableString(String.valueOf(scoreStuDetail.getNoSignNum()));
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red_ef3f2f));//字体颜色
                ds.setUnderlineText(false); //去掉下划线

            }
        }, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String allNum;
        // Status 1 reads "at sending, N students not opened"; any other status reads "M students
        // in all, N not opened", e.g. 40 and 5 give "成绩单共40名学生, 其中5名未开通".
        if (scoreStuDetail.getStatus() == 1) {
            allNum = "成绩单发送时, 有";
        } else {
            allNum = String.format("成绩单共%s名学生, 其中", scoreStuDetail.getAllNum());
        }
        builder.append(allNum);
        builder.append(str);
        String unOpen;
        if (scoreStuDetail.getStatus() == 1) {
            unOpen = "名学生未开通";
        } else {
            unOpen = "名未开通";
        }
        builder.append(unOpen);
        detailTv.setText(builder);

        setTitleRecyclerViewData(scoreStuDetail.getSubjectlist());
        setContentRecyclerView(scoreStuDetail.getStulist());
    }

    /**
     * Builds a new manager and adapter on each load, so a reload replaces the header entirely.
     */
    private void setTitleRecyclerViewData(List<ScoreSubject> data) {
        LinearLayoutManager titleMgr = new LinearLayoutManager(ScoreStuDetailActivity.this);
        titleMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRv.setLayoutManager(titleMgr);
        RecyclerView.Adapter titleAdapter = new ScoreDetailTitleAdapter(data);
        titleRv.setAdapter(titleAdapter);
    }

    private void setContentRecyclerView(List<StudentSubject> data) {
        LinearLayoutManager contentMgr = new LinearLayoutManager(ScoreStuDetailActivity.this);
        recyclerView.setLayoutManager(contentMgr);
        recyclerView.setHasFixedSize(true);
        // Each load makes a new content adapter, and the listeners below capture it, so they
        // always act on the current rows.
        ScoreDetailContentAdapter contentAdapter = new ScoreDetailContentAdapter(activity, data);
        recyclerView.setAdapter(contentAdapter);
        contentAdapter.setOnContentScrollListener(this);
        // 下面两个监听保证标题的ScrollView与内容列表每一行的ScrollView左右同步
        if (contentScrollListener != null) {
            recyclerView.removeOnScrollListener(contentScrollListener);
        }
        // On each vertical scroll, every row holder the adapter reports is set to the stored
        // offset, so rows that scroll into view line up with the header.
        recyclerView.addOnScrollListener(contentScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<BaseViewHolder> baseViewHolders = contentAdapter.getMViewHolderList();
                if (baseViewHolders != null) {
                    for (int i = 0, bound = baseViewHolders.size(); i < bound; i++) {
                        CustomHorizontalScrollView scrollView = baseViewHolders.get(i).getView(R.id.title_scrollview);
                        scrollView.scrollTo(contentAdapter.getOffestX(), 0);
                    }
                }
            }
        });

        // The header is the source of the horizontal position: x is stored in the adapter first,
        // so rows bound later can use it, and then every listed row is scrolled to x.
        titleScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView,
                                             int x, int y,
                                             int oldX, int oldY) {
                contentAdapter.setOffestX(x);
                List<BaseViewHolder> baseViewHolders = contentAdapter.getMViewHolderList();
                if (baseViewHolders != null) {
                    for (int i = 0, bound = baseViewHolders.size(); i < bound; i++) {
                        CustomHorizontalScrollView s = baseViewHolders.get(i).getView(R.id.title_scrollview);
                        s.scrollTo(x, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onScroll(MotionEvent event) {
        // A row's gesture is replayed on the header, whose scroll listener then moves all rows;
        // the null check covers calls after the views are unbound.
        if (null != titleScrollview) {
            titleScrollview.onTouchEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful send reloads the table; a cancelled one changes nothing.
        switch (requestCode) {
            case RESULT_SEND:
                if (resultCode == Activity.RESULT_OK) {
                    isRefresh = true;
                    presenter.scoreDetailStu(scoreId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Once any send has succeeded, the caller is told with RESULT_OK.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }


}
