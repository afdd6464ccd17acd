/*
 * Lets the user compose a class zone post from text and up to 30 images, pick one or more units to
 * send it to, and hand it off for sending. On creation the image grid is set up, image paths from
 * the launching intent are added, and a unit is preselected from the stored class zone qId. The
 * title bar's right button checks the network, then content and units, and asks for confirmation
 * on non-Wi-Fi networks before calling submitClasszone. That method builds a ClasszoneMsg, writes
 * it to the offline database, broadcasts a list refresh and starts ClasszoneMsgService with it.
 * The images list and the unitLit list are shared by the adapter callbacks, the result handler and
 * submission.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.boxing.util.BoxingUtil;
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
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.FileGridRvAdapter;
import cn.telbevo.pstch.view.decoration.GridDividerItemDecoration;
import cn.telbevo.pstch.view.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @describe  Class Zone 发布Logic
 */

public class ClasszoneReleaseActivity extends BaseActivity implements FileGridRvAdapter.IFileHandlerListener{
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.content_ed)
    PLEditText contentEd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.send_to_text)
    TextView sendToText;

    @BindView(R.id.notify_ch)
    CheckBox notifyCh;

    @BindView(R.id.comment_ch)
    CheckBox commentCh;
    @BindView(R.id.send_to_layout)
    RelativeLayout sendToLayout;

    FileGridRvAdapter adapter;
    /**
     * This cap is given both to the grid adapter and, minus the images already chosen, to the
     * image picker.
     */
    private final int MAX_IMAGE_COUNT = 30;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * image picker result apart from the unit chooser result.
     */
    private final int RESULT_SELECT_IMAGE = 0;
    private final int RESULT_SELECT_UNIT = 1;

    /**
     * Selected units. The first entry supplies the qId stamped on every file and the fallback qId
     * in the refresh broadcast.
     */
    ArrayList<UnitInfo> unitLit = new ArrayList<>();
    /**
     * Picked images. Every change to this list is followed by adapter.setData(images) to redraw
     * the grid.
     */
    List<FileBean> images = new ArrayList<>();

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Four columns per row, with 32 passed as the divider size.
        GridLayoutManager layoutManager = new GridLayoutManager(activity,4);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity, 32, true);
        adapter = new FileGridRvAdapter(activity,this, MAX_IMAGE_COUNT);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setData(images);
    }

    private void initData() {
        // Expects an ArrayList<String> of file paths under "images"; a missing or empty extra adds
        // nothing.
        ArrayList<String> listData = (ArrayList<String>) getIntent().getSerializableExtra("images");
        if(null != listData && listData.size() > 0){
            showImages(listData);
        }
        // The stored qId preselects a unit only when the auth database returns a unit for it with
        // a non-empty qId.
        String qId = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.CLASSZONE_QID, "");
        if(!TextUtils.isEmpty(qId)){
            UnitInfo unitInfo = UnitInfoAuthDbUtil.getInstance().queryUnitByQid(qId);
            if(null != unitInfo && !TextUtils.isEmpty(unitInfo.getqId())){
                unitLit.add(unitInfo);
                sendToText.setText(unitInfo.getUnitName());
            }
        }
    }

    private void initEvent() {
        titleView.setLeftClick(e->onBackPressed());

        // Runs the checks in this order: the network first, then content and units, then Wi-Fi
        // goes straight to submit while other networks get a confirm dialog.
        titleView.setRightClick(e->{
            if(!NetworkUtils.isNetworkAvailable(activity)){
                showToastMsg("无网络, 请检查网络连接");
                return;
            }
            if(!checkSendState()){
                return;
            }
            if(NetworkUtils.isWifi(activity)){
                submitClasszone();
            }else {
                showNetworkDialog();
            }
        });
    }

    @OnClick(R.id.send_to_layout)
    public void onViewClicked() {
        Intent intent = new Intent(activity, ClasszoneUnitChooseActivity.class);
        // The current selection is passed along so the chooser starts from it.
        intent.putExtra("units",unitLit);
        startActivityForResult(intent,RESULT_SELECT_UNIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from either screen leaves the state unchanged.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case RESULT_SELECT_IMAGE:
                showLoading();
                // The picker result is turned into paths, which the callback appends to images
                // through showImages.
                BoxingUtil.getResultPath(activity, data,s->showImages(s));
                hideLoading();
                break;
            case RESULT_SELECT_UNIT:
                // The chooser's list replaces the whole current selection rather than adding to
                // it.
                initIntentUnit((ArrayList<UnitInfo>) data.getSerializableExtra("units"));
                break;
            default:
                break;
        }
    }
    private boolean checkSendState() {
        // Whitespace-only text counts as empty. A post needs either text or at least one image,
        // and at least one unit.
        if(TextUtils.isEmpty(contentEd.getText().toString().trim()) && (images.size() == 0)){
            showToastMsg("请输入班级圈内容或者选择图片");
            return false;
        }
        if(unitLit.size() == 0){
            showToastMsg("请选择班级");
            return false;
        }
        return true;
    }
    /**
     * 提交班级圈
     */

    private void submitClasszone() {
        String content = contentEd.getText().toString();
        // The same checks are repeated here, so submitClasszone enforces them itself whichever
        // path calls it.
        if(TextUtils.isEmpty(content.trim()) && (images.size() == 0)){
            showToastMsg("请输入班级圈内容或者选择图片");
            return;
        }
        if(unitLit.size() == 0){
            showToastMsg("请选择班级");
            return;
        }
        // Collects the qIds in selection order, so index 0 matches unitLit.get(0).
        List<String> qIds = new ArrayList<>();
        for (UnitInfo unitInfo:unitLit){
            qIds.add(unitInfo.getqId());
        }
        KeyboardUtils.hideKeyboard(contentEd);
        ClasszoneMsg classzoneMsg = new ClasszoneMsg();
        classzoneMsg.setPersonName(SharePrefUtil.getInstance().getTeacherName());
        classzoneMsg.setMsgType(msgType());
        classzoneMsg.setAvatarId("0");
        classzoneMsg.setCreatedate(System.currentTimeMillis());
        classzoneMsg.setCreatorId(SharePrefUtil.getInstance().getUserId());
        classzoneMsg.setTempId(String.valueOf(System.currentTimeMillis()));
        classzoneMsg.setContent(content);
        // A checked box stores 1 and an unchecked box stores 0, for both flags.
        classzoneMsg.setMsgFlag(notifyCh.isChecked() ? 1 : 0);
        classzoneMsg.setCommentFlag(commentCh.isChecked() ? 1 : 0);
        classzoneMsg.setFiles(images);
        classzoneMsg.setqIds(qIds);
        classzoneMsg.setSendState(0);

        // Every file is tagged with the first unit's qId, even when several units are selected.
        for(FileBean bean : images){
            bean.setqId(qIds.get(0));
        }

        // The message is stored offline first, then the list is told to refresh, then the service
        // receives the same object with FLAG_ADD_TASK.
        ClasszoneMsgOfflineDbUtil.getInstance().insertMsg(classzoneMsg);

        //通知刷新
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CLASSZONE_REFRESH_LIST, broadcastReceiverIntent());

        Intent intent = new Intent(activity, ClasszoneMsgService.class);
        intent.putExtra("flag", ClasszoneServiceCommon.FLAG_ADD_TASK);
        intent.putExtra("classzoneMsg", classzoneMsg);
        startService(intent);
        // The screen closes at once; sending continues in ClasszoneMsgService.
        onBackPressed();


    }

    private String msgType() {
        // Any attached image makes the post "news"; a text-only post is "text".
        if(images.size() > 0){
            return "news";
        }else {
            return "text";
        }
    }

    /**
     * Carries the currently shown class zone qId if it is among the selected units, otherwise the
     * first selected unit's qId. For example, stored B with [A, B] selected sends B, while [A, C]
     * sends A.
     */
    private Intent broadcastReceiverIntent() {
        Intent intent = new Intent();
        String classZoneQId = SharePrefUtil.getInstance().getClaszoneQid();
        boolean isCurrent = false;
        for(UnitInfo unitInfo : unitLit){
            if(unitInfo.getqId().equals(classZoneQId)){
                isCurrent = true;
                break;
            }
        }
        intent.putExtra("qId", isCurrent ? classZoneQId : unitLit.get(0).getqId());
        return intent;
    }

    @Override
    public void deleteFile(int position, FileBean fileBean) {
        // Removes only the first image whose path equals the given bean's path, so one of two
        // duplicate paths stays.
        Iterator<FileBean> iterator = images.iterator();
        while (iterator.hasNext()){
            if(iterator.next().getFilePath().equals(fileBean.getFilePath())){
                iterator.remove();
                break;
            }
        }
        adapter.setData(images);
    }

    @Override
    public void addFile() {
        // The picker opens only after the permission is granted, and asks for the slots left: with
        // 12 images chosen, up to 18 more.
        PermissionsUtil.openCameraPermissions(activity, granted -> {
            if(granted){
                BoxingUtil.openMultipleImage(activity, MAX_IMAGE_COUNT - images.size(), RESULT_SELECT_IMAGE);
            }
        });
    }

    private void showImages(List<String> selectedPathList){
        // Each path becomes a FileBean with file type 1 and msg type 1 and is appended, with no
        // duplicate check.
        for(String imagePath : selectedPathList){
            FileBean fileBean = new FileBean();
            fileBean.setFilePath(imagePath);
            fileBean.setFileType(1);
            fileBean.setMsgType(1);
            images.add(fileBean);
        }
        adapter.setData(images);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_release;
    }

    private void initIntentUnit(ArrayList<UnitInfo> units){
        unitLit.clear();
        unitLit.addAll(units);
        // One unit shows its name; any other count, including zero, shows the multiple-classes
        // label with the count, such as "(3)".
        if(unitLit.size() == 1){
            UnitInfo unitInfo = unitLit.get(0);
            sendToText.setText(unitInfo.getUnitName());
        }else {
            sendToText.setText("多个班级(" + unitLit.size() + ")");
        }
    }

    private void showNetworkDialog(){
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("非wifi网络, 可能会消耗更多的流量, 是否继续发布?");
        // Confirming the dialog runs submitClasszone, which validates again before building the
        // message.
        dialog.setOnClickListener(view-> submitClasszone());
        dialog.show(getSupportFragmentManager(), "submit_classzone");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the back handling, so it does not stay up over the previous
        // screen.
        KeyboardUtils.hideKeyboard(contentEd);
    }
}
