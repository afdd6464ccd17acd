/*
 * Lays out a post's images in cells whose sizes come from the screen width. No more than normalNum
 * cells are shown, and when there are more images the last cell overlays "+N" for the rest. A post
 * with a single image is sized from the "width,height" fileParam, or drawn as a square when that
 * param is missing. Images without a file id load from their local path, and the rest load from
 * the server image URL.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.ImageUtil;

import java.util.List;

/**
 * Des : 班级圈图片
 */
public class ClasszoneImageAdapter extends BaseAdapter {

    Context context;
    List<FileBean> imageFiles;

    int totalWidth = 0;
    int gap = 0;
    int normalWH = 0;
    /**
     * The default is replaced by the constructor argument.
     */
    int normalNum = 9;

    /**
     * The spacing is in dp and is turned into pixels as gap.
     */
    int imageSpacing = 6;
    int singW = 0;


    public ClasszoneImageAdapter(Context context, List<FileBean> imageFiles, int normalNum) {
        this.context = context;
        this.imageFiles = imageFiles;
        this.normalNum = normalNum;

        int windowW = WindowUtils.getScreenWidth(context);
        // Screen width minus 15dp of margin on each side. At 1080px width and 3x density this is
        // 1080 - 90 = 990.
        totalWidth = windowW - DimenUtils.dp2px(15.0F) * 2;
        gap = DimenUtils.dp2px(imageSpacing);

        // One third of the width left after two gaps. With gap 18 this is (990 - 36) / 3 = 318.
        singW = (totalWidth - gap * 2) / 3;

        // totalWidth is reused here as the screen width minus one cell (1080 - 318 = 762), and
        // this value drives single-image sizing. normalWH is two cells plus a gap, 654.
        totalWidth = windowW - singW;
        normalWH = singW * 2 + gap;

    }

    @Override
    public int getCount() {
        // Caps the count at normalNum, so 12 images with a cap of 9 give 9 cells.
        if (imageFiles.size() <= normalNum) {
            return imageFiles.size();
        }

        return normalNum;
    }

    @Override
    public Object getItem(int position) {
        return imageFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.classzone_item_image_adapter, null);
            holder = new Holder();
            holder.iv = (LoadImageView) convertView.findViewById(R.id.item_classzone_image_iv);
            holder.numLayout = (LinearLayout) convertView.findViewById(R.id.item_classzone_image_num_layout);
            holder.numTv = (TextView) convertView.findViewById(R.id.item_classzone_image_num_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FileBean file = imageFiles.get(position);
        int width = normalWH;
        // The default cell size is normalWH wide by (normalWH - gap) / 2 high. In the example that
        // is 654 by 318.
        int height = (normalWH - gap) / 2;

        // 根据服务器返回的宽高来算
        if (imageFiles.size() == 1) {
            // fileParam is expected as "width,height"; a part that is not numeric makes parseFloat
            // throw.
            String fileParam = file.getFileParam();

            if (!TextUtils.isEmpty(fileParam) && fileParam.contains(",")) {
                String[] entireWH = fileParam.split(",");
                // "1200,800" gives 1.5, so width = (762 - 18) * 2 / 3 = 496 and height = 330.
                // "800,1200" gives height 496 and width 330.
                float wh = Float.parseFloat(entireWH[0]) / Float.parseFloat(entireWH[1]);
                if (wh > 1) {
                    width = (totalWidth - gap) * 2 / 3;
                    height = (int) (width / wh);
                } else {
                    height = (totalWidth - gap) * 2 / 3;
                    width = (int) (height * wh);
                }

            } else {
                // Without a usable param, the single image is a 496 by 496 square.
                width = (totalWidth - gap) * 2 / 3;
                height = width;
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        holder.iv.setLayoutParams(params);

        String path = file.getFilePath();
        String id = file.getFileId();

        String url = "";
        // An empty file id means the image has no server id yet, so it loads from its local path.
        if (TextUtils.isEmpty(id)) {
            url = ImageUtil.nativeImageToPath(path);
            holder.iv.setImageUrl(url);
        } else {
            url = ImageUtil.fileIdImageToPath(id);
            holder.iv.setImageUrl(url);
        }
        // The overlay gets the same size as the image so the "+N" layer covers it exactly.
        holder.numLayout.setLayoutParams(params);

        // With 12 images and a cap of 9, cell 8 shows "+3".
        if (imageFiles.size() > normalNum && position == (normalNum - 1)) {
            holder.numTv.setText("+" + (imageFiles.size() - normalNum));
            holder.numLayout.setVisibility(View.VISIBLE);
        } else {
            holder.numLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class Holder {
        LoadImageView iv;
        LinearLayout numLayout;
        TextView numTv;
    }

}
