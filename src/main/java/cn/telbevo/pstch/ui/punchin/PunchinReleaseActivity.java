/*
 * Lets a user compose and publish a punch-in task: a title, content text, up to nine images or one
 * video, receiving classes, a frequency and a start and end date. Picks made on other screens come
 * back through onActivityResult, keyed by the RESULT_SELECT_* request codes, and are kept in
 * fields (images, unitLit, templateId, startTime, endTime, frequency). submitPunchin later
 * validates those fields and packs them into a CreatePunchinTask for the presenter. The title
 * bar's right button checks connectivity first and asks for confirmation when not on Wi-Fi.
 * resultCreatePunchin is the presenter's callback; it clears the isSending guard and either opens
 * the task list or shows the error message.
 */
package cn.telbevo.pstch.ui.punchin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.boxing.util.BoxingUtil;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.InputFilterUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.constans.ConfigCommon;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.activity.ClasszoneUnitChooseActivity;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.punchin.base.PunchinBaseActivity;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.http.CreatePunchinTask;
import cn.telbevo.pstch.ui.punchin.mvp.PunchinPresenter;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.VideoRecorderUtil;
import cn.telbevo.pstch.util.timepicker.TimePickerUtil;
import cn.telbevo.pstch.view.PLEditText;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.adapter.FileGridRvAdapter;
import cn.telbevo.pstch.view.decoration.GridDividerItemDecoration;
import cn.telbevo.pstch.view.dialog.MediaSelectDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = PunchinPresenter.class)
public class PunchinReleaseActivity extends PunchinBaseActivity implements FileGridRvAdapter.IFileHandlerListener {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.video_btn)
    ImageButton videoBtn;
    @BindView(R.id.video_del)
    ImageView videoDel;
    @BindView(R.id.video_iv)
    ImageView videoIv;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.help_btn)
    TextView helpBtn;
    @BindView(R.id.mt_name_ed)
    EditText titleEd;
    @BindView(R.id.content_ed)
    PLEditText contentEd;
    @BindView(R.id.template_tv)
    TextView templateTv;
    @BindView(R.id.notify_ch)
    CheckBox notifyCh;
    @BindView(R.id.send_to_text)
    TextView sendToText;
    @BindView(R.id.send_to_layout)
    RelativeLayout sendToLayout;
    @BindView(R.id.frequency_layout)
    RelativeLayout frequencyLayout;
    @BindView(R.id.frequency_text)
    TextView frequencyText;
    @BindView(R.id.start_time_layout)
    RelativeLayout startTimeLayout;
    @BindView(R.id.start_time_text)
    TextView startTimeText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.end_time_layout)
    RelativeLayout endTimeLayout;
    @BindView(R.id.end_time_text2)
    TextView endTimeText2;

    @PresenterVariable
    PunchinPresenter presenter;

    /**
     * Caps both the grid adapter and each picker request: the picker is opened with this value
     * minus the files already held, so with 3 images it allows 6 more.
     */
    private final int MAX_IMAGE_COUNT = 9;
    /**
     * Request codes must be distinct because onActivityResult dispatches on them alone.
     */
    private final int RESULT_SELECT_IMAGE = 0;
    private final int RESULT_SELECT_VIDEO = 102;//视频
    private final int RESULT_SELECT_UNIT = 1;
    private final int RESULT_SELECT_TEMPLATE = 2;

    FileGridRvAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so each mutation is followed by setData or
     * notifyDataSetChanged. showVideo clears it before adding a video, and the video option is
     * refused while it holds any file.
     */
    List<FileBean> images = new ArrayList<>();

    /**
     * Chosen receiving classes; initIntentUnit replaces the contents wholesale, and the list is
     * passed back to the chooser as its "units" extra.
     */
    ArrayList<UnitInfo> unitLit = new ArrayList<>();
    private String unitId;
    /**
     * 1-based index of the chosen option in showFrequencyDialog; the default of 1 is the first
     * option.
     */
    private int frequency = 1;
    private String templateId;
    /**
     * Both dates are strings in TimeUtil.YYYYMMDD_FORMAT1. startTime is prefilled with today in
     * initView, while endTime stays null until picked, and submitPunchin requires it.
     */
    private String startTime;
    private String endTime;
    /**
     * Set just before the presenter call and cleared in resultCreatePunchin, so a second tap or a
     * confirmed dialog during a send does not create a duplicate task.
     */
    private boolean isSending = false;

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initView must run first: it creates the adapter and sets startTime, which the pickers
        // and handlers read.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Four columns, with the file grid capped at MAX_IMAGE_COUNT by the adapter.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(activity, 32, true);
        adapter = new FileGridRvAdapter(activity, this, MAX_IMAGE_COUNT);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setData(images);

        // Titles are limited to 20 characters, and the emoji filter from InputFilterUtil is
        // applied as well.
        titleEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), InputFilterUtil.getEmojiInputFilter()});

        startTime = TimeUtil.getTimeFormt(System.currentTimeMillis(), TimeUtil.YYYYMMDD_FORMAT1);
        startTimeText.setText(startTime);
    }

    private void initData() {
        // Read only by broadcastReceiverIntent, which copies it into the intent it builds.
        unitId = getIntent().getStringExtra("unitId");
    }

    private void initEvent() {
        titleView.setLeftClick((view) -> onBackPressed());

        // With no network a toast is shown and nothing is sent; on Wi-Fi the task is submitted
        // directly; on any other network the confirmation dialog's button calls submitPunchin
        // instead.
        titleView.setRightClick((view) -> {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showToastMsg("无网络, 请检查网络连接");
                return;
            }
            if (NetworkUtils.isWifi(activity)) {
                submitPunchin();
            } else {
                showNetworkDialog();
            }
        });

        // Plays only when the first file carries file type 4, the type showVideo assigns.
        videoBtn.setOnClickListener(view -> {
            if (images.size() > 0) {
                FileBean fileBean = images.get(0);
                if (fileBean.getFileType() == 4) {
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    intent.putExtra("filebean", fileBean);
                    startActivity(intent);
                }
            }
        });

        // Since a video is always the list's only file, clearing the list removes it and swaps the
        // grid back in.
        videoDel.setOnClickListener(view -> {
            images.clear();
            videoLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        });
    }

    @OnClick({R.id.template_tv, R.id.send_to_layout, R.id.frequency_layout, R.id.start_time_layout, R.id.end_time_layout, R.id.help_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_btn:
                gotoHelp();
                break;
            case R.id.start_time_layout:
                selectTime();
                break;
            case R.id.end_time_layout:
                endTime();
                break;
            case R.id.frequency_layout:
                showFrequencyDialog();
                break;
            case R.id.send_to_layout:
                // The current selection travels to the chooser; its reply is handled under
                // RESULT_SELECT_UNIT.
                Intent intent = new Intent(activity, ClasszoneUnitChooseActivity.class);
                intent.putExtra("units", unitLit);
                startActivityForResult(intent, RESULT_SELECT_UNIT);
                break;
            case R.id.template_tv:
                startActivityForResult(new Intent(activity, PunchinTemplateActivity.class), RESULT_SELECT_TEMPLATE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results are handled, and a cancelled recording is told; every other result is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_SELECT_IMAGE:
                    // Picked paths are appended to the existing images, never replacing them.
                    List<String> list = BoxingUtil.getResultPath(data);
                    if (list != null && list.size() > 0) {
                        showImages(list);
                    }
                    break;
                case RESULT_SELECT_UNIT:
                    // The returned selection replaces the previous one rather than merging with
                    // it.
                    ArrayList<UnitInfo> unityInfos = (ArrayList<UnitInfo>) data.getSerializableExtra("units");
                    initIntentUnit(unityInfos);
                    break;
                case RESULT_SELECT_TEMPLATE:
                    // A chosen template overwrites whatever title and content were typed, and its
                    // id is kept for submission.
                    PunchinTemplate template = (PunchinTemplate) data.getSerializableExtra("template");
                    if (template != null) {
                        templateId = template.getId();
                        titleEd.setText(template.getTitle());
                        contentEd.setText(template.getContent());
                    }

                    break;

                case RESULT_SELECT_VIDEO:
                    if (data != null) {
                        // result_type chooses where the path is read: 4001 reads "crop_path", 4002
                        // reads "output_path", and any other value is ignored.
                        int result_type = data.getIntExtra("result_type", 0);
                        if (result_type == 4001) {
                            String cropPath = data.getStringExtra("crop_path");
                            if (!TextUtils.isEmpty(cropPath)) {
                                // A file whose formatted size is at or above
                                // ConfigCommon.VIDEO_CROP_MAX_SIZE_MB is refused with a toast and
                                // never reaches showVideo.
                                double cropSize = NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(cropPath), 3);
                                if (cropSize >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                showVideo(cropPath);
                            }
                        } else if (result_type == 4002) {
                            String recorderPath = data.getStringExtra("output_path");
                            if (!TextUtils.isEmpty(recorderPath)) {
                                double cropSize = NativeFileUtil.FormatFileSize(NativeFileUtil.getNativeFileSize(recorderPath), 3);
                                if (cropSize >= ConfigCommon.VIDEO_CROP_MAX_SIZE_MB) {
                                    showToastMsg(String.format("短视频最大超过%smb", ConfigCommon.VIDEO_CROP_MAX_SIZE_MB));
                                    return;
                                }
                                showVideo(recorderPath);
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        showToastMsg("取消录制");
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == RESULT_SELECT_VIDEO) {
            showToastMsg("取消录制");
        }
    }

    private void selectTime() {
        // The picker opens at the current start date, or at 0 when none is set.
        long time = TextUtils.isEmpty(startTime) ? 0 : TimeUtil.dateStringToLong(startTime, TimeUtil.YYYYMMDD_FORMAT1);
        TimePickerUtil.getInstance().showPunchinTime(activity, time, date -> {
            String timeString = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDD_FORMAT1);
            // With no end date, any day is accepted. Otherwise a start later than the end is
            // refused, while an equal day is allowed; for example, with end on day 12, picking day
            // 13 toasts and keeps the old start, and picking day 12 is accepted.
            if (TextUtils.isEmpty(endTime)) {
                startTime = timeString;
            } else {
                long startDialogTime = TimeUtil.dateStringToLong(timeString, TimeUtil.YYYYMMDD_FORMAT1);
                long startTextTime = TimeUtil.dateStringToLong(endTime, TimeUtil.YYYYMMDD_FORMAT1);
                if (startDialogTime > startTextTime) {
                    showToastMsg("开始时间不能大于结束时间");
                    return;
                }
                startTime = timeString;
            }
            startTimeText.setText(startTime);

            // The period label is refreshed only once both dates exist, through calculateDate.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                endTimeText2.setText(String.format("打卡周期: %s天", calculateDate()));
            }
        });
    }

    private void endTime() {
        long time = TextUtils.isEmpty(endTime) ? 0 : TimeUtil.dateStringToLong(endTime, TimeUtil.YYYYMMDD_FORMAT1);
        TimePickerUtil.getInstance().showPunchinTime(activity, time, date -> {
            String timeString = TimeUtil.getTimeFormt(date.getTime(), TimeUtil.YYYYMMDD_FORMAT1);
            // Despite the names, textEndTime holds the current start and newStartTime the picked
            // end. An end before the start is refused, and the same day is accepted, giving a
            // period of 1 day. startTime is never empty here, because initView sets it and
            // selectTime only replaces it with formatted dates.
            long textEndTime = TimeUtil.dateStringToLong(startTime, TimeUtil.YYYYMMDD_FORMAT1);
            long newStartTime = TimeUtil.dateStringToLong(timeString, TimeUtil.YYYYMMDD_FORMAT1);
            if (newStartTime < textEndTime) {
                showToastMsg("结束时间不能小于开始时间");
                return;
            }
            endTime = timeString;
            endTimeText.setText(endTime);

            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                endTimeText2.setText(String.format("打卡周期: %s天", calculateDate()));
            }
        });
    }

    /**
     * Checks run in this order: title, content or at least one file, receiving classes, start
     * date, end date. The first failure shows its toast and returns, and isSending is set only
     * after all of them pass.
     */
    private void submitPunchin() {
        if (isSending) {
            return;
        }
        KeyboardUtils.hideKeyboard(contentEd);
        String title = titleEd.getText().toString();
        // A title of only spaces counts as empty, although the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(title.trim())) {
            showToastMsg("请输入打卡标题");
            return;
        }

        String content = contentEd.getText().toString();
        if (TextUtils.isEmpty(content.trim()) && images.size() == 0) {
            showToastMsg("请输入打卡任务内容或者选择资源");
            return;
        }

        if (unitLit.size() == 0) {
            showToastMsg("请选择接收班级");
            return;
        }

        if (TextUtils.isEmpty(startTime)) {
            showToastMsg("请选择打卡开始时间");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            showToastMsg("请选择打卡结束时间");
            return;
        }
        boolean flag = notifyCh.isChecked();

        // The notify checkbox becomes msgFlag 1 when checked and 0 otherwise. templateId stays
        // null unless a template was chosen.
        CreatePunchinTask task = CreatePunchinTask.getInstance(activity)
                .setTemplateld(templateId)
                .setTitle(title)
                .setContent(content)
                .setFiles(images)
                .setUnits(unitLit)
                .setFrequency(frequency)
                .setStartdate(startTime)
                .setEnddate(endTime)
                .setMsgFlag(flag ? 1 : 0);
        isSending = true;
        presenter.createPunchinTask(task);
    }

    @Override
    public void resultCreatePunchin(boolean result, String msg) {
        // Cleared on both outcomes, so a failed send can be retried from the same screen.
        isSending = false;
        if (result) {
            onResult();
        } else {
            showToastMsg(msg);
        }
    }

    @Override
    public void deleteFile(int position, FileBean bean) {
        // Matches by file path and stops at the first hit, so if two entries share a path only one
        // is removed.
        Iterator<FileBean> it = images.iterator();
        while (it.hasNext()) {
            FileBean hs = it.next();
            if (hs.getFilePath().equals(bean.getFilePath())) {
                it.remove();
                break;
            }
        }
        adapter.setData(images);
    }

    @Override
    public void addFile() {
        // The media dialog opens only when the permission callback reports it granted; a denial
        // does nothing.
        PermissionsUtil.openCameraPermissions(activity, isGrantd -> {
            if (isGrantd) {
                showMediaDialog();
            }
        });
    }

    private void showImages(List<String> imgList) {
        for (String path : imgList) {
            FileBean bean = new FileBean();
            bean.setFilePath(path);
            // Every picked image gets file type 1 and message type 11. The video bean in showVideo
            // uses type 4 instead.
            bean.setFileType(1);
            bean.setMsgType(11);
            images.add(bean);
        }
        adapter.setData(images);
    }

    private void showVideo(String videoPath) {
        if (!TextUtils.isEmpty(videoPath)) {
            FileBean mFileInfo = new FileBean();
            mFileInfo.setFilePath(videoPath);
            mFileInfo.setFileType(4);
            mFileInfo.setMsgType(11);
            // Any earlier files are dropped and the grid is hidden before the single video bean is
            // added, keeping the video as the list's only entry.
            images.clear();
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            images.add(mFileInfo);
            try {
                // A frame from the video is stored as a new MediaStore image, and its returned URI
                // is shown as the thumbnail. If insertImage returns null, Uri.parse throws and the
                // catch below skips the thumbnail.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                        ImageUtil.nativeVideoToPath(videoPath),
                        File.separator + "IMG _" + System.currentTimeMillis() + ".png", null);
                Uri uri = Uri.parse(path);
                videoIv.setImageURI(uri);
            } catch (Exception e) {
                // No thumbnail when the frame cannot be stored; the video itself stays selected.
                e.printStackTrace();
            }
            // Shown even when the thumbnail failed, so the play and delete buttons stay reachable.
            videoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initIntentUnit(ArrayList<UnitInfo> unityInfo) {
        unitLit.clear();
        unitLit.addAll(unityInfo);
        // One class shows its name; any other count shows a label with the count, for example 3
        // classes give "多个班级(3)".
        if (unitLit.size() == 1) {
            UnitInfo unitInfo = unitLit.get(0);
            sendToText.setText(unitInfo.getUnitName());
        } else {
            sendToText.setText("多个班级" + "(" + unitLit.size() + ")");
        }
    }

    private void showNetworkDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("非wifi网络, 可能会消耗更多的流量, 是否继续发布?");
        dialog.setOnClickListener(view -> {
            submitPunchin();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "submit_classzone");
    }

    private void onResult() {
        Intent intent = new Intent();
        intent.setClass(activity, PunchinTaskActivity.class);
        // CLEAR_TOP brings back an existing PunchinTaskActivity by closing whatever sits above it,
        // and this screen then finishes through onBackPressed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        onBackPressed();

    }

    private Intent broadcastReceiverIntent() {
        Intent intent = new Intent();
        intent.putExtra("unitId", unitId);
        return intent;
    }

    private void showMediaDialog() {
        MediaSelectDialog dialog = new MediaSelectDialog();
        dialog.show(getSupportFragmentManager(), "media");
        dialog.setItemTextGone();

        dialog.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.photo_btn:
                    // Asks only for the remaining slots: with 9 allowed and 4 held, the picker may
                    // return at most 5 paths.
                    BoxingUtil.openMultipleImage(activity, MAX_IMAGE_COUNT - images.size(), RESULT_SELECT_IMAGE);
                    dialog.dismiss();
                    break;
                case R.id.video_btn:
                    // A video must be the only file, so it is refused once any image or video is
                    // present.
                    if (images.size() > 0) {
                        showToastMsg("无法选择小视频");
                        return;
                    }
                    VideoRecorderUtil.videoRecorer(activity, RESULT_SELECT_VIDEO, 30);
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        });
    }

    private void showFrequencyDialog() {
        List<String> dialogItem = new ArrayList<>();
        dialogItem.add("每天");
        dialogItem.add("工作日");
        dialogItem.add("周末");

        NormalListDialog dialog = new NormalListDialog();
        dialog.show(getSupportFragmentManager(), "frequency");
        dialog.setItemData(dialogItem);
        dialog.setItemClickListener((position, item) -> {
            // Positions map to 1 for every day, 2 for workdays and 3 for weekends, matching the
            // order the items were added.
            frequency = position + 1;
            frequencyText.setText(item);
            dialog.dismiss();
        });
    }

    /**
     * Counts both ends of the range: with start on day 10 and end on day 12, the difference is 2 ×
     * 86,400,000 ms, which divides to 2, plus 1 gives 3. Equal dates give 1.
     */
    private int calculateDate() {
        Date newStartTime = TimeUtil.dateStringToDate(startTime, TimeUtil.YYYYMMDD_FORMAT1);
        Date newEndTime = TimeUtil.dateStringToDate(endTime, TimeUtil.YYYYMMDD_FORMAT1);
        long diff = newEndTime.getTime() - newStartTime.getTime();
        return (int) (diff / (1000 * 60 * 60 * 24)) + 1;
    }

    private void gotoHelp() {
        // Opens the help page in the in-app web screen, passing its title and address as extras.
        Intent intent = new Intent(activity, NormalWebActivity.class);
        intent.putExtra("title", "如何发打卡");
        intent.putExtra("url", "https://app.example/help/detail.do?helpId=36");
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.punchin_activity_release;
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the back handling, covering both the title-bar back button
        // and onResult's exit.
        super.onBackPressed();
        KeyboardUtils.hideKeyboard(contentEd);
    }
}
