/*
 * Binds each AllStory in the download queue to a row with name, state text, progress bar and two
 * buttons. Clicks on the buttons reach the adapter's child click listener. The state text and the
 * button label both come from downloadFlag.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.entity.AllStory;

/**
 * The download queue: each row shows its state (downloadFlag 1 start, 2 progress, 4 stopped,
 * 5 error, else waiting) and progress; down_btn pauses or resumes, del_btn deletes.
 */
public class DownloadingAdapter extends BaseQuickAdapter<AllStory, BaseViewHolder> {

    public DownloadingAdapter(Context context, List<AllStory> data) {
        super(R.layout.learn_item_downloading, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStory item) {
        String state;
        String button;
        // Example: flag 4 with progress 37 shows "已暂停 37%" and "开始". Flags 1 and 2 look the same,
        // and any other flag, such as 0 or 3, shows as waiting.
        switch (item.getDownloadFlag()) {
            case 1:
            case 2:
                state = "下载中 " + item.getProgress() + "%";
                button = "暂停";
                break;
            case 4:
                state = "已暂停 " + item.getProgress() + "%";
                button = "开始";
                break;
            case 5:
                state = "下载失败";
                button = "重试";
                break;
            default:
                state = "等待下载";
                button = "等待";
                break;
        }
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.progress_tv, state);
        helper.setProgress(R.id.progress_bar, item.getProgress());
        helper.setText(R.id.down_btn, button);
        helper.addOnClickListener(R.id.down_btn);
        helper.addOnClickListener(R.id.del_btn);
    }
}
