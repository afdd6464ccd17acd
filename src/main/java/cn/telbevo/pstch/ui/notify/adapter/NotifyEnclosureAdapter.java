/*
 * Shows the attachments at the bottom of a message detail page, with one row layout per item type.
 * The constructor maps type codes to layouts, convert dispatches on the holder's view type, and
 * one init method per type fills the row from the FileBean inside an EnclosureFileEntity. Every
 * item must therefore be an EnclosureFileEntity, or the cast in the init method throws
 * ClassCastException. Taps on the image delete button and on the audio icon reach the host through
 * the adapter's child click listener.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.notify.bean.EnclosureFileEntity;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 消息详情页底部附件列表
 */
public class NotifyEnclosureAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public NotifyEnclosureAdapter(List<MultiItemEntity> data) {
        super(data);
        // 1 图片, 3 文件, 2 语音, 4 视频
        addItemType(1, R.layout.notify_item_show_image);
        addItemType(3, R.layout.notify_item_send_file);
        addItemType(2, R.layout.notify_item_send_audio);
        addItemType(4, R.layout.notify_item_send_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's type code; a code outside 1 to 4 matches no branch
        // here and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                initEnclosureImageHolder(helper, item);
                break;
            case 3:
                initEnclosureFileHolder(helper, item);
                break;
            case 2:
                initEnclosureAudioHolder(helper, item);
                break;
            case 4:
                initEnclosureVideoHolder(helper, item);
                break;
        }
    }

    /***************图片赋值********************/
    private void initEnclosureImageHolder(BaseViewHolder helper, final MultiItemEntity item) {
        FileBean fileBean = ((EnclosureFileEntity) item).getFileBean();
        //图片
        RoundImageView imageView = helper.getView(R.id.image);
        // Images are loaded by fileId through ImageUtil.fileIdImageToPath, with corner radius 16.
        imageView.setImageUrl(ImageUtil.fileIdImageToPath(fileBean.getFileId()), 16.0F);
        helper.setGone(R.id.del_btn,false);
        helper.addOnClickListener(R.id.del_btn);
    }

    /**************文件赋值*******************/
    private void initEnclosureFileHolder(BaseViewHolder helper, MultiItemEntity item) {
        FileBean fileBean = ((EnclosureFileEntity) item).getFileBean();
        // Matches by substring and the first hit wins: "plan.docx" hits ".doc" for the Word icon,
        // and "a.pdf.txt" gets the PDF icon because ".pdf" is tested before ".txt".
        if (fileBean.getFileName().contains(".doc")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_word_icon);
        } else if (fileBean.getFileName().contains(".xls")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_excel_icon);
        } else if (fileBean.getFileName().contains(".pdf")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_pdf_icon);
        } else if (fileBean.getFileName().contains(".ppt")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_ppt_icon);
        } else if (fileBean.getFileName().contains(".txt")) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_file_txt_icon);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.notify_select_file_icon);
        }

        // The action label has three states: "查看" when FileUtil.nativeFileCheck accepts the bean,
        // otherwise "下载中..." when progress is above 0, otherwise "点击下载".
        if (FileUtil.nativeFileCheck(fileBean)) {
            helper.setText(R.id.del, "查看");
        } else {
            if (fileBean.getProgress() > 0) {
                helper.setText(R.id.del, "下载中...");
            } else {
                helper.setText(R.id.del, "点击下载");
            }
        }
        helper.setText(R.id.name, fileBean.getFileName());
    }

    /**************语音消息赋值*******************/
    private void initEnclosureAudioHolder(BaseViewHolder helper, MultiItemEntity item) {
        FileBean fileBean = ((EnclosureFileEntity) item).getFileBean();
        //显示播放进度条
        helper.setProgress(R.id.progress_bar, fileBean.getProgress());
        //播放状态图标
        if (fileBean.isPlay()) {
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_ing_icon);
            helper.setGone(R.id.name, false);
            helper.setGone(R.id.progress_bar, true);
        }else{
            helper.setImageResource(R.id.icon, R.mipmap.notify_audio_play_icon);
            helper.setGone(R.id.name, true);
            helper.setGone(R.id.progress_bar, false);
        }

        if (FileUtil.nativeFileCheck(fileBean)) {
            helper.setText(R.id.del, "查看");
        } else {
            if (fileBean.getProgress() > 0) {
                helper.setText(R.id.del, "下载中...");
            } else {
                helper.setText(R.id.del, "点击下载");
            }
        }
        helper.setText(R.id.name, fileBean.getFileName());
        // Lets the host react to taps on the play icon through the child click listener.
        helper.addOnClickListener(R.id.icon);

    }

    /**************视频消息赋值*******************/
    private void initEnclosureVideoHolder(BaseViewHolder helper, MultiItemEntity item) {
        FileBean fileBean = ((EnclosureFileEntity) item).getFileBean();
        // Video rows always read "查看", with no download check, unlike file and audio rows.
        helper.setText(R.id.del, "查看");
        helper.setText(R.id.name, fileBean.getFileName());
    }
}
