/*
 * Edits an album's name and description: shows the title and name from the launching Intent,
 * enables the title bar's confirm button only while the name has text, and on confirm returns the
 * trimmed name and description with RESULT_OK and finishes.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.view.TitleBarView;

public class AlbumSetUpActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.album_set_up_name)
    EditText albumName;
    @BindView(R.id.album_set_up_delete)
    ImageView delete;
    @BindView(R.id.album_discrip_content)
    EditText discripContent;
    @BindView(R.id.album_discrip_delete)
    ImageView discripDelete;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_album_set_up;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Listeners are attached before initData fills the fields, so setting the initial name
        // already runs the name watcher.
        initEven();
        initData();
    }

    private void initData() {
        Intent extras = getIntent();
        // Either extra may be absent, in which case getStringExtra returns null.
        String title = extras.getStringExtra("album_set_up_title");
        String name = extras.getStringExtra("album_set_up_name");
        titleView.setTitleText(title);
        albumName.setText(name);
        titleView.setRightText("确定");
        // Confirm starts disabled, and the name watcher turns it on only when the name text
        // changes again.
        titleView.setRightEnabled(false);
    }

    private void initEven() {
        titleView.setLeftClick(v -> onBackPressed());

        titleView.setRightClick(v -> {
            // The name is trimmed before the check, so a name of only spaces is ignored and the
            // screen stays open even though the button may be enabled.
            String name = albumName.getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                Intent intent = new Intent();
                intent.putExtra("album_name", name);
                intent.putExtra("album_discrip", discripContent.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        albumName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed text, so spaces alone enable confirm and show the clear
                // icon.
                if (TextUtils.isEmpty(s.toString())) {
                    titleView.setRightEnabled(false);
                    delete.setVisibility(View.GONE);
                } else {
                    titleView.setRightEnabled(true);
                    delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.album_set_up_delete, R.id.album_discrip_delete})
    public void onViewClicked(View view) {
        // Clearing the name field fires its watcher, which then disables confirm and hides the
        // name's clear icon.
        switch (view.getId()) {
            case R.id.album_set_up_delete:
                albumName.setText("");
                break;
            case R.id.album_discrip_delete:
                discripContent.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard tied to the name field before closing, and the title bar's back
        // button also routes here.
        KeyboardUtils.hideKeyboard(albumName);
        super.onBackPressed();
    }
}
