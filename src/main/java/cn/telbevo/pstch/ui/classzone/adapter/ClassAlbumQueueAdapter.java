/*
 * Lists queued offline album uploads. Each row shows a preview from the local file path, the
 * target class name, the album name in book-title brackets, and a status line. The status comes
 * from sendState: 0 is waiting, 2 is uploading, and any value above 2 is failed.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumOffline;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassAlbumQueueAdapter extends BaseQuickAdapter<ClassAlbumOffline, BaseViewHolder> {

    public ClassAlbumQueueAdapter(@Nullable List<ClassAlbumOffline> data) {
        super(R.layout.classzone_item_album_queue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbumOffline item) {

        LoadImageView icon_iv = helper.getView(R.id.image_iv);
        // The preview loads from the local file path, not from a server file id.
        icon_iv.setImageUrl(ImageUtil.nativeImageToPath(item.getFileBean().getFilePath()));
        helper.setText(R.id.class_name_tv, "上传到"+item.getqName());
        helper.setText(R.id.album_name_tv, "相册《"+item.getAlbumName()+"》");

        // sendState 1 and negative values match no branch, so the status text and color keep
        // whatever the reused row last showed.
        if (item.getSendState() == 0){
            helper.setText(R.id.state_tv, "等待中...");
            helper.setTextColor(R.id.state_tv, UiUtils.getColor(R.color.gray_999999));
        }else if (item.getSendState() == 2){
            helper.setText(R.id.state_tv, "上传中...");
            helper.setTextColor(R.id.state_tv, UiUtils.getColor(R.color.gray_999999));
        }else if (item.getSendState() > 2){
            // Failure is the only state drawn in red; waiting and uploading are both gray.
            helper.setText(R.id.state_tv, "上传失败");
            helper.setTextColor(R.id.state_tv, UiUtils.getColor(R.color.red_ff3333));
        }


    }
}
