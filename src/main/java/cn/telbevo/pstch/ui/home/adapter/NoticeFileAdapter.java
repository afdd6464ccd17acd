/*
 * Lists a notice's attachments in a RecyclerView through BaseMultiItemQuickAdapter, which picks a
 * layout from each FileBean's item type: 1 image, 2 audio, 3 generic file, 4 video. convert
 * switches on that type and calls a binder that fills the icon, the name and a status label. For
 * files and audio the label depends on whether FileUtil.nativeFileCheck finds a local copy and on
 * the bean's download progress, so binding an item again after its progress changes updates the
 * label.
 */
package cn.telbevo.pstch.ui.home.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeFileAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {

    public NoticeFileAdapter(List<FileBean> data) {
        super(data);
        /*
         * 添加不同的布局
         * 第一个参数即为要添加的布局的type类型
         * 第二个参数即为布局
         * */
        addItemType(1, R.layout.notify_item_show_image);
        addItemType(3, R.layout.notify_item_send_file);
        addItemType(2, R.layout.notify_item_send_audio);
        addItemType(4, R.layout.notify_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                initEnclosureImageHolder(helper, item);
                break;
            case 2:
                initEnclosureAudioHolder(helper, item);
                break;
            case 4:
                initEnclosureVideoHolder(helper, item);
                break;
            case 3:
                initEnclosureFileHolder(helper, item);
                break;
                default:
                    break;
        }
    }

    private void initEnclosureImageHolder(BaseViewHolder helper, FileBean item) {
        // Images always load from the server ID with a corner radius of 16; setGone with false
        // hides the delete button, and its child click is still registered with the adapter.
        RoundImageView iv = helper.getView(R.id.image);
        iv.setImageUrl(ImageUtil.fileIdImageToPath(item.getFileId()), 16.0F);
        helper.setGone(R.id.del_btn, false);
        helper.addOnClickListener(R.id.del_btn);
    }

    private void initEnclosureFileHolder(BaseViewHolder helper, FileBean item) {
        // The first matching substring picks the icon, checked in the order doc, xls, pdf, ppt,
        // txt; because contains is used rather than an ending check, "a.docx" gets the Word icon
        // and "x.pdf.txt" gets the PDF icon.
        if (item.getFileName().contains(".doc")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
        }else if (item.getFileName().contains(".xls")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
        }else if (item.getFileName().contains(".pdf")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
        }else if (item.getFileName().contains(".ppt")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
        }else if (item.getFileName().contains(".txt")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
        }else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        }
        // A local copy takes precedence over progress: a file already on disk shows 查看 (view) even
        // when its progress is above 0; otherwise progress above 0 shows "downloading" and 0 shows
        // "tap to download".
        if (FileUtil.nativeFileCheck(item)) {
            helper.setText(R.id.del, "查看");
        } else if (item.getProgress() > 0) {
            helper.setText(R.id.del, "下载中...");
        } else {
            helper.setText(R.id.del, "点击下载");
        }
        helper.setText(R.id.name, item.getFileName());
    }

    private void initEnclosureAudioHolder(BaseViewHolder helper, FileBean item) {
        // Progress is set before the branch so the bar is current whichever view is shown; while
        // playing, the bar takes the name's place, and otherwise the name takes the bar's place.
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
        // Uses the same precedence as for files: a local copy first, then progress above 0, then
        // the download prompt.
        if (FileUtil.nativeFileCheck(item)) {
            helper.setText(R.id.del, "查看");
        } else if (item.getProgress() > 0) {
            helper.setText(R.id.del, "下载中...");
        } else {
            helper.setText(R.id.del, "点击下载");
        }
        helper.setText(R.id.name, item.getFileName());
    }

    private void initEnclosureVideoHolder(BaseViewHolder helper, FileBean item) {
        // Video items are always labelled as viewable, without checking for a local file.
        helper.setText(R.id.del, "查看");
        helper.setText(R.id.name, item.getFileName());
    }
}
