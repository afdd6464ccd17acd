/*
 * Builds the post from one video file and a list of target classes, which starts as the class
 * saved as current in SharePrefUtil when the local database knows it. Tapping the target row sends
 * the list to ClasszoneUnitChooseActivity and replaces it with the result. submit checks the
 * network and the targets, fills a ClasszoneMsg, stores it offline, broadcasts a list refresh and
 * starts the service with the message, then closes the screen while the upload goes on in the
 * service.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgOfflineDbUtil;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneMsgService;
import cn.telbevo.pstch.ui.classzone.services.ClasszoneServiceCommon;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.FileGridRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a recorded short video (extra "video", its local path) to one or more classes. Like
 * ClasszoneReleaseActivity it stores the post offline and hands it to ClasszoneMsgService, which
 * uploads the file and then sends the post.
 */
public class ClasszoneVideoReleaseActivity extends BaseActivity implements FileGridRvAdapter.IFileHandlerListener {
    /**
     * Request code for the class chooser, checked in onActivityResult.
     */
    private static final int RESULT_SELECT_UNIT = 1;

    /**
     * Target classes; sent to the chooser and swapped for its result.
     */
    private final ArrayList<UnitInfo> units = new ArrayList<>();
    private final List<FileBean> files = new ArrayList<>();
    private EditText contentEd;
    private TextView sendToText;
    private CheckBox commentCh;
    private CheckBox notifyCh;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_release;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The single file of the post; its type codes go to the service as set here, and the path
        // is null if the extra is missing.
        FileBean video = new FileBean();
        video.setFilePath(getIntent().getStringExtra("video"));
        video.setFileType(4);
        video.setMsgType(1);
        files.add(video);

        TitleBarView titleView = findViewById(R.id.title_view);
        contentEd = findViewById(R.id.content_ed);
        sendToText = findViewById(R.id.send_to_text);
        commentCh = findViewById(R.id.comment_ch);
        notifyCh = findViewById(R.id.notify_ch);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        FileGridRvAdapter adapter = new FileGridRvAdapter(activity, this, 1);
        recyclerView.setAdapter(adapter);
        adapter.setData(files);

        // If the current class is unknown or has an empty qId, the list starts empty and submit
        // refuses until a class is chosen.
        UnitInfo current = UnitInfoAuthDbUtil.getInstance().queryUnitByQid(SharePrefUtil.getInstance().getClaszoneQid());
        if (current != null && !TextUtils.isEmpty(current.getqId())) {
            units.add(current);
            sendToText.setText(current.getUnitName());
        }
        titleView.setLeftClick(v -> onBackPressed());
        titleView.setRightClick(v -> submit());
        findViewById(R.id.send_to_layout).setOnClickListener(v -> {
            Intent intent = new Intent(activity, ClasszoneUnitChooseActivity.class);
            // Passing the current list lets the chooser pre-check it.
            intent.putExtra("units", units);
            startActivityForResult(intent, RESULT_SELECT_UNIT);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the targets unchanged.
        if (resultCode != RESULT_OK || requestCode != RESULT_SELECT_UNIT) {
            return;
        }
        units.clear();
        units.addAll((ArrayList<UnitInfo>) data.getSerializableExtra("units"));
        // One class shows its name; three classes show the multi-class label with (3).
        sendToText.setText(units.size() == 1 ? units.get(0).getUnitName() : "多个班级(" + units.size() + ")");
    }

    private void submit() {
        // Checked first, so nothing is stored or sent while offline.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToastMsg("无网络, 请检查网络连接");
            return;
        }
        if (units.isEmpty()) {
            showToastMsg("请选择班级");
            return;
        }
        List<String> qIds = new ArrayList<>();
        for (UnitInfo unit : units) {
            qIds.add(unit.getqId());
        }
        // The file carries only the first target's qId; the message carries all of them.
        files.get(0).setqId(qIds.get(0));
        KeyboardUtils.hideKeyboard(contentEd);
        ClasszoneMsg msg = new ClasszoneMsg();
        msg.setPersonName(SharePrefUtil.getInstance().getTeacherName());
        msg.setMsgType("video");
        msg.setAvatarId("0");
        msg.setCreatedate(System.currentTimeMillis());
        msg.setCreatorId(SharePrefUtil.getInstance().getUserId());
        // tempId and createdate read the clock separately and may differ by a millisecond.
        msg.setTempId(String.valueOf(System.currentTimeMillis()));
        msg.setContent(contentEd.getText().toString());
        msg.setMsgFlag(notifyCh.isChecked() ? 1 : 0);
        msg.setCommentFlag(commentCh.isChecked() ? 1 : 0);
        msg.setFiles(files);
        msg.setqIds(qIds);
        msg.setSendState(0);
        // Order: the offline row is written, then the refresh broadcast goes out, then the service
        // starts.
        ClasszoneMsgOfflineDbUtil.getInstance().insertMsg(msg);

        String currentQid = SharePrefUtil.getInstance().getClaszoneQid();
        Intent refresh = new Intent();
        // The list to refresh: the current class if it is a target, else the first target; current
        // A with targets [B, A] gives A, with [B, C] gives B.
        refresh.putExtra("qId", qIds.contains(currentQid) ? currentQid : qIds.get(0));
        // Sent from the application context and limited to this package by BroadcastUtils.
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_REFRESH_LIST, refresh);

        Intent intent = new Intent(activity, ClasszoneMsgService.class);
        // The service reads the flag and the message from these extras.
        intent.putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_TASK);
        intent.putExtra("classzoneMsg", msg);
        startService(intent);
        // Closes right after starting the service; the activity does not wait for the upload.
        finish();
    }

    /** The video is the post: removing it drops the post. */
    @Override
    public void deleteFile(int position, FileBean fileBean) {
        finish();
    }

    /** Never offered: the grid holds its one video and no add button. */
    @Override
    public void addFile() {
    }
}
