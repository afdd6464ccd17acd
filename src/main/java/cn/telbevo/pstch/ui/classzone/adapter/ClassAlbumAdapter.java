/*
 * Shows one row per ClassAlbum: a cover built from the album's file, the album name, and its count
 * in full-width parentheses. When the album has no file, the cover URL stays empty.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassAlbumAdapter extends BaseQuickAdapter<ClassAlbum, BaseViewHolder> {

    public ClassAlbumAdapter(@Nullable List<ClassAlbum> data) {
        super(R.layout.classzone_item_class_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAlbum item) {

        RoundImageView roundImageView = helper.getView(R.id.ablum_icon);
        FileBean file = item.getFile();
        // Stays empty when the album has no file, and that empty URL is still passed to the image
        // view.
        String url = "";
        if (file != null) {// 相册内有图片
            // Type 4 files use the video thumbnail URL for the cover, and every other type uses
            // the image URL.
            if (file.getFileType() == 4){
                url = ImageUtil.fileIdVideoThumbToPath(file.getFileId());
            } else {
                url = ImageUtil.fileIdImageToPath(file.getFileId());
            }
        }
        roundImageView.setImageUrl(url, 16.0F);

        helper.setText(R.id.album_name, item.getName());
        // The count is wrapped in full-width parentheses, so 12 becomes "（12）".
        helper.setText(R.id.album_picture_number, "（" + item.getNum() + "）");
    }
}
