/*
 * Feeds a grid of album files, one cell per FileBean, with a rounded thumbnail in each cell. Files
 * of type 4 load a video thumbnail and show a video overlay; other files load an image. When flag
 * is on, each cell also shows a selection circle, drawn pressed or normal from the bean's check
 * state. That state lives on the FileBean objects themselves, so any other adapter holding the
 * same beans sees the same selection.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.AlbumPictureBean;
import cn.telbevo.pstch.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumPictureGridAdapter extends BaseAdapter {

    private AlbumPictureBean bean;
    private Context context;

    /**
     * Selection mode; false until setFlage turns it on.
     */
    private boolean flag = false;

    private List<FileBean> data = new ArrayList<>();

    public AlbumPictureGridAdapter(Context context,AlbumPictureBean bean, List<FileBean> files) {
        this.context = context;
        this.bean = bean;
        // Keeps the caller's list by reference, so later changes to it show up after a redraw; a
        // null list makes getCount throw.
        data = files;
    }

    /**
     * This constructor leaves bean null.
     */
    public AlbumPictureGridAdapter(Context context, List<FileBean> files) {
        this.context = context;
        data = files;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlage(boolean flag) {
        this.flag = flag;
        // Redraws every visible cell so the selection circles appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow position and not the file.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Recycled cells keep their child views in the tag, so findViewById runs only when a cell
        // is first inflated.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.classzone_item_album_picture_grid, null);
            viewHolder = new ViewHolder();
            viewHolder.videoLayout = (LinearLayout) convertView.findViewById(R.id.video_layout);
            viewHolder.icon = (RoundImageView) convertView.findViewById(R.id.image);
            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.check_album_picture);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FileBean bean = data.get(position);

        String path = bean.getFilePath();
        String id = bean.getFileId();

        // File type 4 is handled as a video. The cell gets the video thumbnail URL and the
        // overlay, and every other type goes to the image branch.
        if (bean.getFileType() == 4) {
            viewHolder.icon.setImageUrl(ImageUtil.fileIdVideoThumbToPath(id), 16.0F);
            // Visibility is set in both branches because a recycled cell may still show the
            // previous item's overlay.
            viewHolder.videoLayout.setVisibility(View.VISIBLE);

        } else {
            // fileIdImageToPath asks for the medium size of the image.
            viewHolder.icon.setImageUrl(ImageUtil.fileIdImageToPath(id), 16.0F);
            viewHolder.videoLayout.setVisibility(View.GONE);
        }

        if (flag) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }

        // The icon is set even while the circle is hidden, so it is already correct when selection
        // mode is switched on.
        if (bean.isCheck()) {
            viewHolder.checkBox.setImageResource(R.mipmap.checkbox_circular_press_icon);
        } else {
            viewHolder.checkBox.setImageResource(R.mipmap.checkbox_circular_normal_icon);
        }
        return convertView;
    }

    private class ViewHolder {
        private RoundImageView icon;
        private LinearLayout videoLayout;
        private ImageView checkBox;
    }


}
