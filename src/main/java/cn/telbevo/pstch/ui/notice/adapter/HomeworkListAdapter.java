/*
 * Binds homework rows in one of two modes chosen by status. Status 2 shows sent homework with its
 * send time and a detail area; any other value shows scheduled homework with a delete button and
 * its planned send time. Rows with attachments get a nested four-column grid of files, rebuilt on
 * every bind, with media files first. Tapping a file opens the media browser or the video player,
 * or hands audio and other files to the IHomeworkApi set through setHomeworkApi. Clicks on
 * show_detail_rl and del_btn go to the item-child click listener of the adapter's owner.
 */
package cn.telbevo.pstch.ui.notice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notify.http.interfaces.IHomeworkApi;
import cn.telbevo.pstch.util.PermissionsUtil;
import cn.telbevo.pstch.util.TimeUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 作业适配器<br>
 */
public class HomeworkListAdapter extends BaseQuickAdapter<Homework, BaseViewHolder> {
    private int status;
    /**
     * Receives taps on audio files and other file types, so it must be set before such a file is
     * tapped.
     */
    private IHomeworkApi homeworkApi;
    /**
     * Used to start activities; the video case casts it to Activity, so an Activity must be passed
     * here.
     */
    private Context context;

    public HomeworkListAdapter(List<Homework> data, int status, Context context) {
        super(R.layout.homework_item_layout, data);
        this.status = status;
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Homework item) {
        helper.setText(R.id.tag_tv, "作业");
        helper.setText(R.id.send_to_tv, "发给：");
        helper.setText(R.id.dest_info, item.getDestInfo());
        helper.setText(R.id.notice_title,item.getName());
        helper.setText(R.id.notice_content, item.getContent());
        // setGone shows the view when given true; content made only of spaces counts as empty and
        // hides the text.
        helper.setGone(R.id.notice_content, !TextUtils.isEmpty(item.getContent().trim()));

        if (item.getAttachfile() == 1) {
            showFile(item, helper);
            // Only attachfile == 1 shows the file grid; any other value hides it.
            helper.setGone(R.id.file_layout, true);
        } else {
            helper.setGone(R.id.file_layout, false);
        }
        if (item.getConfirmFlag() == 0){
            helper.setGone(R.id.check_tag_tv, false);
            helper.setText(R.id.confir_tv,"无需提交");
            helper.setTextColor(R.id.confir_tv, UiUtils.getColor(R.color.gray_999999));
        }else {
            helper.setText(R.id.confir_tv,"去批改");
            helper.setTextColor(R.id.confir_tv,UiUtils.getColor(R.color.green_01d867));
            // Shows submissions against recipients; for example, submitNum 3 and destPersonNum 40
            // give "3/40人".
            helper.setText(R.id.check_tag_tv,String.format("%d/%d人",item.getSubmitNum(),item.getDestPersonNum()));
            helper.setGone(R.id.check_tag_tv, true);
        }
        // Both branches set every toggled view, since a recycled row keeps the visibility from its
        // last bind.
        if (status == 2) {
            helper.setGone(R.id.show_detail_rl,true);
            helper.setGone(R.id.homework_time_rl,false);
            helper.setGone(R.id.del_btn,false);
            helper.setGone(R.id.send_time_tv,true);
            helper.setText(R.id.send_time_tv,TimeUtil.messageMainShowDate(item.getCreatedate()));
        }else {
            helper.setGone(R.id.del_btn, true);
            helper.setGone(R.id.show_detail_rl,false);
            helper.setGone(R.id.homework_time_rl,true);
            helper.setGone(R.id.send_time_tv,false);
            helper.setText(R.id.time_tv,String.format("将于 %s 发送",TimeUtil.getTimeFormt(item.getSenddate(),TimeUtil.MMDDHHMM_FORMAT1)));
        }
        // Routes taps on these two views to the owner's item-child click listener.
        helper.addOnClickListener(R.id.show_detail_rl);
        helper.addOnClickListener(R.id.del_btn);
    }

    private void showFile(Homework item, BaseViewHolder helper) {
        List<FileBean> list = new ArrayList<>();
        // Declared as ArrayList so putExtra can carry it as a Serializable.
        ArrayList<FileBean> allMediaList = new ArrayList<>();
        List<FileBean> mediaList = new ArrayList<>();
        List<FileBean> allList = new ArrayList<>();

        NoticeFileAdapter rvAdapter = new NoticeFileAdapter(list);
        initView(rvAdapter, helper);

        List<FileBean> files = item.getFiles();
        for (FileBean fileBean : files){
            // Files with fileType 1 go to mediaList and all others to allList, so list ends up
            // holding media first, each group in its original order.
            if (fileBean.getFileType() == 1) {
                mediaList.add(fileBean);
            } else {
                allList.add(fileBean);
            }
        }

        list.clear();
        allMediaList.clear();
        list.addAll(mediaList);
        list.addAll(allList);
        allMediaList.addAll(mediaList);
        // list was filled after the adapter was created over it, so initFile must notify the
        // adapter.
        initFile(list, helper, rvAdapter);
        baseInitEvent(list,rvAdapter, allMediaList);

    }
    protected void initFile(List<FileBean> list, BaseViewHolder helper, NoticeFileAdapter rvAdapter) {
        if (list.size() > 0) {
            rvAdapter.notifyDataSetChanged();
            helper.setGone(R.id.file_rv,true);
        } else {
            helper.setGone(R.id.file_rv,false);
        }
    }
    private void baseInitEvent(List<FileBean> list,NoticeFileAdapter rvAdapter , ArrayList<FileBean> allMediaList) {
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileBean fileBean = (FileBean) adapter.getItem(position);
            if (fileBean == null) {
                return;
            }
            int itemViewType = adapter.getItemViewType(position);
            switch (itemViewType) {
                case 1:
                    // There is nothing to browse when no media file exists.
                    if (allMediaList.size() == 0) {
                        break;
                    }
                    Intent intent = new Intent(context, MediaBrowseActivity.class);
                    // position is the index in list; because media files lead list, it matches the
                    // same file's index in allMediaList for those leading entries.
                    intent.putExtra("position", position);
                    intent.putExtra("files", allMediaList);
                    context.startActivity(intent);
                    break;

                case 2:
                    homeworkApi.initAudioFile(list,position, fileBean, (NoticeFileAdapter)adapter);
                    break;

                case 3:
                    homeworkApi.initFileMore(list,position, fileBean, (NoticeFileAdapter)adapter);
                    break;

                case 4:
                    // The player starts from the permission callback, so it opens only when that
                    // callback runs.
                    PermissionsUtil.openSDPermissions((Activity) context, granted -> {
                        Intent intentv = new Intent(context, VideoPlayActivity.class);
                        intentv.putExtra("filebean", fileBean);
                        context.startActivity(intentv);
                    });
                    break;

                default:
                    break;
            }
        });
    }
    private void initView(NoticeFileAdapter rvAdapter, BaseViewHolder helper) {
        // In the four-span grid, type 1 items take one span (four to a row) and every other type
        // takes all four (one per row). For example, three images and a document give a row of
        // three followed by a full-width row.
        final int size = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = rvAdapter.getItemViewType(position);
                return 1 == type ? 1 : size;
            }
        });
        ((RecyclerView)helper.getView(R.id.file_rv)).setAdapter(rvAdapter);
        ((RecyclerView)helper.getView(R.id.file_rv)).setLayoutManager(gridLayoutManager);
    }

    public IHomeworkApi getHomeworkApi() {
        return homeworkApi;
    }

    public void setHomeworkApi(IHomeworkApi homeworkApi) {
        this.homeworkApi = homeworkApi;
    }
}
