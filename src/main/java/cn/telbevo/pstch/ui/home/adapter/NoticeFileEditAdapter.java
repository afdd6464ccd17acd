/*
 * Shows the attachments being put together for a notice, using the same type-to-layout scheme as
 * NoticeFileAdapter except for a separate image layout. Each binder takes the displayed name from
 * the bean's local file path. It also registers child clicks: del_btn for images, delete and icon
 * for audio, and delete for files and video. The host tells these apart by view ID through the
 * adapter's child-click listener.
 */
package cn.telbevo.pstch.ui.home.adapter;

import android.text.TextUtils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

public class NoticeFileEditAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {

    public NoticeFileEditAdapter(List<FileBean> data) {
        super(data);
        /*
         * 添加不同的布局
         * 第一个参数即为要添加的布局的type类型
         * 第二个参数即为布局
         * */
        addItemType(1, R.layout.notify_item_send_image);
        addItemType(3, R.layout.notify_item_send_file);
        addItemType(2, R.layout.notify_item_send_audio);
        addItemType(4, R.layout.notify_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                imageHolder(helper, item);
                break;
            case 2:
                audioHolder(helper, item);
                break;
            case 4:
                videoHolder(helper, item);
                break;
            case 3:
                fileHolder(helper, item);
                break;
            default:
                break;
        }
    }

    private void imageHolder(BaseViewHolder helper, FileBean group) {
        RoundImageView iv = helper.getView(R.id.image);
        String path = group.getFilePath();
        String fileId = group.getFileId();
        // Without a file ID the picture loads from the local path through nativeImageToPath.
        if (TextUtils.isEmpty(fileId)) {
            iv.setImageUrl(ImageUtil.nativeImageToPath(path), 16.0F);
        } else {
            // The server URL is used as a format pattern with "&imgsize=m" as its argument; if the
            // pattern has no format specifier, String.format ignores the extra argument and the
            // URL stays the same.
            iv.setImageUrl(String.format(ImageUtil.fileIdImageToPath(fileId), "&imgsize=m"), 16.0F);
        }
        helper.addOnClickListener(R.id.del_btn);
    }

    private void audioHolder(BaseViewHolder helper, FileBean item) {
        // The name is the last path segment, e.g. /sdcard/rec/voice.amr shows voice.amr; the play
        // state switches between bar and name the same way as in NoticeFileAdapter.
        helper.setText(R.id.name, new File(item.getFilePath()).getName());
        helper.setProgress(R.id.progress_bar, item.getProgress());
        if (item.isPlay()) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
            helper.setGone(R.id.name, false);
            helper.setGone(R.id.progress_bar, true);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
            helper.setGone(R.id.name, true);
            helper.setGone(R.id.progress_bar, false);
        }
        // Both the label and the icon report child clicks, so the host can handle them differently
        // by ID.
        helper.addOnClickListener(R.id.del);
        helper.addOnClickListener(R.id.icon);
    }

    private void videoHolder(BaseViewHolder helper, FileBean item) {
        // As with audio, only the file name is shown, and only the delete label reports clicks.
        helper.setText(R.id.name, new File(item.getFilePath()).getName());
        helper.addOnClickListener(R.id.del);
    }

    private void fileHolder(BaseViewHolder helper, FileBean item) {
        File file = new File(item.getFilePath());
        // An empty path gives an empty name, which falls back to the generic label 文件 (file) and
        // the generic icon.
        if (!TextUtils.isEmpty(file.getName())) {
            helper.setText(R.id.name, file.getName());
            // Uses the same first-match substring order as NoticeFileAdapter: doc, xls, pdf, ppt,
            // txt, and otherwise the generic icon.
            if (file.getName().contains(".doc")) {
                helper.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
            }else if (file.getName().contains(".xls")) {
                helper.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
            }else if (file.getName().contains(".pdf")) {
                helper.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
            }else if (file.getName().contains(".ppt")) {
                helper.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
            }else if (file.getName().contains(".txt")) {
                helper.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
            }else {
                helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
            }
        } else {
            helper.setText(R.id.name, "文件");
            helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        }
        helper.addOnClickListener(R.id.del);
    }
}
