/*
 * Lets the user report a punch-in message: six reasons shown as radio buttons in a three-column
 * grid, plus free text, are sent with the msgId extra to PunchinPresenter.punchinComplain. rtList
 * is handed to ComplainTextAdapter, and the adapter reports taps through rtClick, which keeps one
 * button checked. submit needs a checked button whose tag is a positive int and text that is not
 * blank. On success the screen shows a toast and leaves through onBackPressed, which hides the
 * keyboard first.
 */
package cn.telbevo.pstch.ui.punchin;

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
import cn.telbevo.pstch.ui.classzone.adapter.ComplainTextAdapter;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: (打卡消息投诉)
 */
@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinComplainActivity extends PunchinBaseActivity implements ComplainTextAdapter.IComplainCallback {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.content_ed)
    EditText contentEd;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @PresenterVariable
    private PunchinPresenter mPresenter;

    private List<String> complains = new ArrayList<>();
    /**
     * Shared with the adapter; rtClick and submit read the buttons from it.
     */
    private List<RadioButton> rtList = new ArrayList<>();
    private ComplainTextAdapter adapter;
    private String msgId;

    @Override
    public void onCreateActivity(@Nullable Bundle bundle) {
        msgId = getIntent().getStringExtra("msgId");
        initData();
        initEvent();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_complain;
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        submit();
    }

    private void initEvent() {
        titleView.setLeftClick(view -> onBackPressed());
    }

    private void initData() {
        complains.add("欺诈信息");
        complains.add("淫秽信息");
        complains.add("政治谣言");
        complains.add("营销广告");
        complains.add("常识性谣言");
        complains.add("其他");

        GridLayoutManager layoutManager = new GridLayoutManager(activity,3);
        // The type sent is read from each button's tag, not from the index of these labels.
        adapter = new ComplainTextAdapter(this, complains, rtList);
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
    }

    @Override
    public void rtClick(View v) {
        // Checks the tapped button and unchecks every other one by object identity, which gives a
        // single choice across the whole grid.
        if (rtList != null && rtList.size() > 0) {
            for (int i=0; i<rtList.size(); i++) {
                RadioButton rt = rtList.get(i);
                if (v == rt) {
                    rt.setChecked(true);
                } else {
                    rt.setChecked(false);
                }
            }
        }
    }

    private void submit() {
        int type = 0;
        for(RadioButton radioButton : rtList){
            boolean checked = radioButton.isChecked();
            if(checked) {
                // The tag must hold an Integer or this cast fails; with no checked button, or a
                // tag of 0 or less, type stays 0 and submit stops.
                type = (int) radioButton.getTag();
            }
        }
        if (type <= 0) {
            showToastMsg("请选择投诉原因");
            return;
        }

        String content = contentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            showToastMsg("请填写投诉描述");
            return;
        }
        // The reason type goes to the presenter as a decimal string.
        mPresenter.punchinComplain(msgId,String.valueOf(type), content);
    }

    @Override
    public void resultPunchinSubmitComplan(){
        showToastMsg("提交成功!");
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, whether the exit comes from the back key, the title
        // bar or a successful submit.
        KeyboardUtils.hideKeyboard(contentEd);
        super.onBackPressed();
    }
}
