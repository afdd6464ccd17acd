/*
 * Prepares a score sheet for sending and submits it. The scoreId from the launching intent drives
 * one presenter request, and resultScorePubPre then fills the title, the red unopened count, a
 * three-column subject grid and the two text boxes. list backs the grid, and selectList holds the
 * checked subjects; the click handler, the preview builder and sendScore all read or change both.
 * Each subject toggle or keystroke rebuilds the notice preview. The right title button sends the
 * selection, and resultScorePub closes the screen with RESULT_OK.
 */
package cn.telbevo.pstch.ui.score;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.score.adapter.ScoreSendSubjectAdapter;
import cn.telbevo.pstch.ui.score.base.ScoreBaseActivity;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreSubject;
import cn.telbevo.pstch.ui.score.mvp.ScoreMainPresenter;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ScoreSendActivity
 * @Describe 成绩单发送
 */
@CreatePresenter(presenter = ScoreMainPresenter.class)
public class ScoreSendActivity extends ScoreBaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.send_user_layout)
    RelativeLayout sednUserLayout;
    @BindView(R.id.notice_text)
    TextView noticeText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.begin_ed)
    EditText beginEd;
    @BindView(R.id.end_ed)
    EditText endEd;
    @BindView(R.id.open_remind)
    TextView openRemind;

    @PresenterVariable
    private ScoreMainPresenter mainPresenter;

    /**
     * list is the adapter's backing list, so it is cleared and refilled in place and never
     * reassigned; selectList holds references to the same objects, which lets a toggled item be
     * removed from it.
     */
    private List<ScoreSubject> list = new ArrayList<>();
    private List<ScoreSubject> selectList = new ArrayList<>();

    /**
     * Null if the intent carried no extra; the empty checks below rely on that.
     */
    private String scoreId;

    private ScoreSendSubjectAdapter subjectAdapter;

    /**
     * The order matters: initEvent attaches a listener to subjectAdapter, which initView creates,
     * and initData comes last because its callback writes into views that are already wired.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        subjectAdapter = new ScoreSendSubjectAdapter(list);
        recyclerView.setAdapter(subjectAdapter);
    }

    private void initEvent() {

        titleView.setLeftClick((View v) -> {
            onBackPressed();
        });
        titleView.setRightClick((View v) -> {
            sendScore();
        });
        // Without a scoreId there is nothing to show, so the screen closes instead.
        sednUserLayout.setOnClickListener(v -> {
            if (TextUtils.isEmpty(scoreId)) {
                onBackPressed();
                return;
            }
            Intent intent = new Intent(activity, ScoreStuOpenActivity.class);
            intent.putExtra("scoreId", scoreId);
            startActivity(intent);
        });
        // Unchecking removes the item from selectList and checking appends it, so selectList
        // follows click order, not grid order; the sent ids and the preview use that order.
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScoreSubject item = (ScoreSubject) adapter.getItem(position);
            if (item.isCheck()) {
                item.setCheck(false);
                selectList.remove(item);
            } else {
                item.setCheck(true);
                selectList.add(item);
            }
            subjectAdapter.notifyDataSetChanged();
            builderSendText();
        });

        // onTextChanged also fires when setDetail calls setText, so server-provided text refreshes
        // the preview too.
        beginEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                builderSendText();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        endEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                builderSendText();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initData() {
        scoreId = getIntent().getStringExtra("scoreId");
        // The request is asynchronous; its answer arrives in resultScorePubPre.
        mainPresenter.scoreSendPubpre(scoreId);
    }

    private void sendScore() {
        // An empty selection is rejected with a toast and nothing is sent.
        if (selectList.size() == 0) {
            showToastMsg("请选择发送科目");
            return;
        }
        String beginTxt = beginEd.getText().toString();
        String endTxt = endEd.getText().toString();
        // Joins the ids with commas and trims the last one, e.g. ids 5 and 7 build "5,7," and
        // become "5,7".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (ScoreSubject scoreSubject : selectList) {
            builder.append(String.format("%s,", scoreSubject.getSubjectId()));
        }
        String s = builder.toString();
        if (s.length() > 1) {
            s = s.substring(0, s.length() - 1);
        }
        mainPresenter.scoreSendPub(scoreId, s, beginTxt, endTxt);
    }

    @Override
    public void resultScorePubPre(ScorePubPre pre) {
        // A null result means nothing loaded, so the screen closes.
        if (pre == null) {
            onBackPressed();
            return;
        }
        setDetail(pre);
    }

    private void setDetail(ScorePubPre pre) {
        // Clearing first keeps a repeated callback from duplicating subjects.
        list.clear();
        selectList.clear();
        titleName.setText(pre.getTemplateName());
        // The span is used only for its drawing: the unopened count shows in red without an
        // underline, and its onClick is empty.
        SpannableString str = new SpannableString(String.valueOf(pre.getNoSignNum()));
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

        String s = String.format("已开通的%s名学生家长将收到短信提醒\n", pre.getOpenNum());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        builder.append("未开通的");
        builder.append(str);
        builder.append("名学生家长则无法收到短信提醒");
        openRemind.setText(builder);

        List<ScoreSubject> subjectList = pre.getSubjectList();
        // Every subject starts checked, so by default all of them are sent.
        for (ScoreSubject scoreSubject : subjectList) {
            scoreSubject.setCheck(true);
            list.add(scoreSubject);
            selectList.add(scoreSubject);
        }
        subjectAdapter.notifyDataSetChanged();

        String beginTxt = pre.getBeginTxt();
        // Server texts replace the box contents only when non-empty; an empty one leaves whatever
        // the user typed.
        if (!TextUtils.isEmpty(beginTxt)) {
            beginEd.setText(beginTxt);
        }
        String endTxt = pre.getEndTxt();
        if (!TextUtils.isEmpty(endTxt)) {
            endEd.setText(endTxt);
        }
        // Covers the case where neither box was set, so the preview still shows the selected
        // subjects.
        builderSendText();

    }

    /**
     * The preview is the begin text, then each selected name followed by "xx, ", then the end
     * text, with no extra separators: begin "Hi", Math and Art, end "Bye" gives "HiMathxx, Artxx,
     * Bye".
     */
    private void builderSendText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String begin = beginEd.getText().toString();
        String end = endEd.getText().toString();
        builder.append(begin);
        for (ScoreSubject scoreSubject : selectList) {
            builder.append(String.format("%sxx, ", scoreSubject.getSubjectName()));
        }
        builder.append(end);
        noticeText.setText(builder);
    }

    @Override
    public void resultScorePub(Data data) {
        // Calls super.onBackPressed directly, so this class's override does not run; RESULT_OK
        // lets the caller reload.
        setResult(Activity.RESULT_OK, null);
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The keyboard call runs before the screen closes.
        KeyboardUtils.hideKeyboard(beginEd);
        super.onBackPressed();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.socre_activity_send;
    }
}
