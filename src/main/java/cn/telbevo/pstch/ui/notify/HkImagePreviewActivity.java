/*
 * Pages through the FileBean images passed in the intent and lets the user open the current one in
 * IMGEditActivity. The edit button first asks for storage permission. downfile then looks up a
 * cached local copy of the image, copies it into the user file folder and starts the editor with a
 * fresh temp output path stored in imageEditTemp. Each edit that returns RESULT_OK with an
 * existing output file adds that path to tempList. Every exit through onBackPressed returns
 * tempList as the "images" extra with RESULT_OK, including the one triggered by handler message 0.
 */
package cn.telbevo.pstch.ui.notify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.adapter.MediaBrowseAdapter;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.view.viewpager.ViewPagerFixed;

import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.util.ArrayList;

import me.minetsh.imaging.IMGEditActivity;

public class HkImagePreviewActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.edit_btn)
    TextView editBtn;
    /**
     * Request code for the editor, checked together with imageEditTemp in onActivityResult.
     */
    private final int RESULT_IMAGE_EDIT = 0;

    private MediaBrowseAdapter adapter;
    private ArrayList<FileBean> list = new ArrayList<FileBean>();
    /**
     * Index of the page on screen, kept current by initTitleText. save2Local uses it to pick the
     * file to edit.
     */
    private int position = 0;
    /**
     * Output path of the edit in progress; an empty value means no edit is pending. It is cleared
     * on page change and after a recorded result.
     */
    private String imageEditTemp = "";
    /**
     * Paths of every finished edit in this session, returned to the caller on exit.
     */
    private ArrayList<String> tempList = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initEvent must run first because it creates and attaches the adapter that initData
        // notifies after filling the list.
        initEvent();
        initData();
    }

    @OnClick({R.id.back_btn, R.id.edit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.edit_btn:
                // The copy step writes into the user file folder, so nothing starts until storage
                // permission is granted. A denial does nothing.
                PermissionsUtil.openSDPermissions(activity, granted -> {
                    if (granted) {
                        save2Local();
                    }
                });
                break;
        }
    }

    /**
     * 初始化标题栏
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(titleLayout)
                .init();
    }

    private void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);

        ArrayList<FileBean> files = (ArrayList<FileBean>) intent.getSerializableExtra("files");
        // Without the files extra there is nothing to show, so the screen closes at once and still
        // returns an empty images list.
        if (files == null) {
            onBackPressed();
            return;
        }
        list.clear();
        list.addAll(files);

        initTitleText(position);
        adapter.notifyDataSetChanged();
        // The title is set explicitly above rather than left to the page-change listener. false
        // here jumps to the start page without scrolling.
        viewPager.setCurrentItem(position, false);
    }

    private void initTitleText(int pos) {
        position = pos;
        // The counter is 1-based; for example, pos 2 with 5 files reads 浏览3/5.
        backBtn.setText("浏览" + (pos + 1) + "/" + list.size());
    }

    private void initEvent() {
        adapter = new MediaBrowseAdapter(activity, list, handler);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page drops any pending edit path, so an editor result arriving
                // afterwards is not recorded.
                imageEditTemp = "";
                initTitleText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void save2Local() {
        downfile(list.get(position).getFileId());
    }

    /**
     * 复制缓存中的图片并进入编辑
     */
    public void downfile(String fileId) {
        String url = ImageUtil.fileIdToPath(fileId);
        String showUrl = url + "&imgsize=m";// ui显示
        String imgPath = ImageUtil.frescoImageCachePath(url + "&imgsize=l");

        // Cached variants are tried in order: the large size (&imgsize=l), then the medium size
        // shown in the pager (&imgsize=m), then the bare url. The bare url is tried only when it
        // is not a file/get.do?fileId= address.
        if (TextUtils.isEmpty(imgPath)) {
            imgPath = ImageUtil.frescoImageCachePath(showUrl);
            if (TextUtils.isEmpty(imgPath) && !url.contains("file/get.do?fileId=")) {
                imgPath = ImageUtil.frescoImageCachePath(url);
            }
        }

        // No cached copy means the image has not finished loading, so editing is refused with a
        // toast.
        if (imgPath == null || imgPath.length() <= 0) {
            showToastMsg("图片未加载完, 无法编辑");
            return;
        }

        // The editor works on a copy named by getFileName, not on the cache file. A failed copy
        // gives the same toast as a missing image.
        String newFielPath = FileUtil.getUserFilePath() + "/" + getFileName();
        File inFile = new File(imgPath);
        File outFile = new File(newFielPath);
        if (FileUtil.copyFile(inFile, outFile)) {
            gotoImageEdit(newFielPath);
        } else {
            showToastMsg("图片未加载完, 无法编辑");
        }
    }

    private void gotoImageEdit(String newFielPath) {
        // The timestamped output name keeps successive edits from overwriting each other in the
        // temp folder.
        imageEditTemp = FileUtil.getAppTempPath() + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(activity, IMGEditActivity.class);
        intent.putExtra("IMAGE_URI", Uri.parse(newFielPath));
        intent.putExtra("IMAGE_SAVE_PATH", imageEditTemp);
        startActivityForResult(intent, RESULT_IMAGE_EDIT);
    }

    public String getFileName() {
        // Spaces and colons in the TimeUtil.Now() text become underscores so the result can serve
        // as a file name.
        String name = "IMG_YBT_" + TimeUtil.Now().replace(' ', '_').replace(':', '_');
        name += ".jpg";
        return name;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The adapter is given this handler. Message 0 closes the screen through the same path
            // as the back button, so the result is still set.
            if (msg.what == 0) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The existence check skips an editor that reports OK without writing output.
            // Otherwise the path is shown, recorded once, and the pending slot is cleared.
            if (requestCode == RESULT_IMAGE_EDIT && !TextUtils.isEmpty(imageEditTemp)) {
                File file = new File(imageEditTemp);
                if (file.exists()) {
                    showToastMsg(imageEditTemp);
                    tempList.add(imageEditTemp);
                    imageEditTemp = "";
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller always receives the list of edited paths,
        // even when it is empty.
        onResult();
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.image_activity_hk_preview;
    }

    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("images", tempList);
        setResult(RESULT_OK, intent);
    }
}
