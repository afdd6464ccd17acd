/*
 * Shows files picked for sending a notice, with one layout per FileBean item type: 3 file, 2
 * audio, 4 video. convert switches on the bean's own item type and takes the displayed name from
 * the last segment of its file path. Every row registers the del view for child clicks, and audio
 * rows also register the icon, so the host handles removal and playback.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 发送通知的 文件列表
 */
@Deprecated
public class NotifySendFileAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {
    public NotifySendFileAdapter(@Nullable List<FileBean> data) {
        super(data);
        // 3 文件, 2 语音, 4 视频
        addItemType(3, R.layout.notify_item_send_file);
        addItemType(2, R.layout.notify_item_send_audio);
        addItemType(4, R.layout.notify_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        switch (item.getItemType()) {
            case 3:
                // getFilePath must not be null, since new File(null) throws NullPointerException;
                // getName returns the part after the last separator.
                File file = new File(item.getFilePath());
                // An empty path gives an empty name, so the row falls back to "文件" and the generic
                // icon.
                if (!TextUtils.isEmpty(file.getName())) {
                    helper.setText(R.id.name, file.getName());
                    // Substring match where the first hit wins, so "notes.docx" gets the Word
                    // icon.
                    if (file.getName().contains(".doc")) {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
                    } else if (file.getName().contains(".xls")) {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
                    } else if (file.getName().contains(".pdf")) {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
                    } else if (file.getName().contains(".ppt")) {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
                    } else if (file.getName().contains(".txt")) {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
                    } else {
                        helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
                    }
                } else {
                    helper.setText(R.id.name, "文件");
                    helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
                }
                helper.addOnClickListener(R.id.del);
                break;
            case 2:
                File audio = new File(item.getFilePath());
                // Unlike files, audio has no fallback, so an empty path leaves the name blank.
                helper.setText(R.id.name, audio.getName());
                //显示播放进度条
                helper.setProgress(R.id.progress_bar, item.getProgress());
                //图标
                if (item.isPlay()) {
                    helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
                    helper.setGone(R.id.name, false);
                    helper.setGone(R.id.progress_bar, true);
                }else{
                    helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
                    helper.setGone(R.id.name, true);
                    helper.setGone(R.id.progress_bar, false);
                }
                helper.addOnClickListener(R.id.del);
                helper.addOnClickListener(R.id.icon);
                break;
            case 4:
                File videoFile = new File(item.getFilePath());
                helper.setText(R.id.name, videoFile.getName());
                helper.addOnClickListener(R.id.del);
                break;

        }
    }
}
