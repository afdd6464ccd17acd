/*
 * Shows the images picked for sending a notice as rounded thumbnails loaded from local paths, with
 * a delete button reported through the child click listener.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知类 发送选择的图片列表
 */
@Deprecated
public class NotifySendImageAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public NotifySendImageAdapter(@Nullable List<FileBean> data) {
        super(R.layout.notify_item_send_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        //发送的图片
        RoundImageView imageView = helper.getView(R.id.image);
        // The image is loaded from its local file path through ImageUtil.nativeImageToPath rather
        // than from a fileId, with corner radius 16.
        imageView.setImageUrl(ImageUtil.nativeImageToPath(item.getFilePath()), 16.0F);
        helper.addOnClickListener(R.id.del_btn);
    }



}
