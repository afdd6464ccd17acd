/*
 * Lets the user report a class-zone message, identified by the "msgId" intent extra, by choosing
 * one of six reasons and writing a description. initData shows the reason labels in a three-column
 * grid. rtList is handed to the adapter, and rtClick and submit work on whatever radio buttons it
 * holds; the adapter calls rtClick on a tap. submit reads the checked button's tag as the reason
 * code and needs both a positive code and a non-empty description before calling the presenter.
 * resultSubmitComplan is the success callback: it shows a toast and leaves the screen through
 * onBackPressed.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.classzone.adapter.ComplainTextAdapter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneComplanPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneComplanView;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneComplanPresenter.class)
public class ClasszoneComplainActivity extends BaseActivity implements IClasszoneComplanView,
        ComplainTextAdapter.IComplainCallback {


    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.content_ed)
    EditText contentEd;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @PresenterVariable
    private ClasszoneComplanPresenter mPresenter;

    /**
     * Reason labels in display order; the adapter receives this list and lays out one choice per
     * entry.
     */
    private List<String> complains = new ArrayList<>();
    /**
     * Shared with the adapter; rtClick and submit only see the buttons held here, so while it is
     * empty no reason can be chosen and submit stops at the reason check.
     */
    private List<RadioButton> rtList = new ArrayList<>();
    private ComplainTextAdapter adapter;
    /**
     * Null if the caller did not put a "msgId" extra; it is passed to the presenter unchanged.
     */
    private String msgId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_complain;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {

        msgId = getIntent().getStringExtra("msgId");
        initData();
        initEvent();

    }

    private void initEvent() {
        titleView.setLeftClick(v -> {
            onBackPressed();
        });
    }

    private void initData() {

        // Six labels: fraud, obscene content, political rumour, marketing ads, common-sense
        // rumour, and other.
        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");

        // Three columns, so the six reasons fill two rows.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        adapter = new ComplainTextAdapter(this, complains, rtList);
        gridView.setLayoutManager(manager);
        gridView.setAdapter(adapter);

    }

    /**
     * Checks the clicked button and unchecks every other one in rtList, so at most one reason
     * stays selected; a view not in the list unchecks them all.
     */
    @Override
    public void rtClick(View view) {
        if (rtList != null && rtList.size() > 0) {
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton button = rtList.get(i);
                if (view == button) {
                    button.setChecked(true);
                } else {
                    button.setChecked(false);
                }
            }
        }
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        submit();
    }

    /**
     * 提交数据
     */
    private void submit() {

        // 0 means nothing is selected; if several buttons were checked, the last one in list order
        // wins.
        int reason = 0;
        List<RadioButton> radioButtons = rtList;
        for (RadioButton rt : radioButtons) {
            if (rt.isChecked()) {
                // The tag must hold an Integer reason code; a checked button whose code is 0 or
                // less counts as no choice.
                reason = (int) rt.getTag();
            }
        }

        if (reason <= 0) {
            showToastMsg("请选择投诉原因");
            return;
        }

        // Trimmed, so a description made only of spaces counts as empty.
        String content = contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastMsg("请填写投诉描述");
            return;
        }

        // The reason goes out as a decimal string, for example a tag of 3 becomes "3".
        mPresenter.classzoneComplain(msgId, String.valueOf(reason), content);

    }

    @Override
    public void resultSubmitComplan() {
        showToastMsg("提交成功!");
        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Hides the keyboard on both exit paths, the title back button and a successful submit.
        KeyboardUtils.hideKeyboard(contentEd);
        super.onBackPressed();

    }
}
