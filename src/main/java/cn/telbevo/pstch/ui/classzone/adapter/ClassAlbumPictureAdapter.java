/*
 * Shows titled groups of album files, each with a nested three-column grid driven by
 * AlbumPictureGridAdapter. In selection mode, tapping the header check or a cell toggles the check
 * state on the FileBeans. Outside selection mode, tapping a cell opens MediaBrowseActivity at that
 * position with the group's list. Every change calls notifyDataSetChanged on this outer adapter,
 * which rebuilds the inner grids and recomputes each header check from its files.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.AlbumPictureBean;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.view.GridViewPlus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassAlbumPictureAdapter extends BaseQuickAdapter<AlbumPictureBean, BaseViewHolder> {

    /**
     * Selection mode. The click listeners read it when the tap happens, not when the row is bound.
     */
    private boolean flag = false;

    public ClassAlbumPictureAdapter(@Nullable List<AlbumPictureBean> data) {
        super(R.layout.classzone_item_album_picture, data);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AlbumPictureBean item) {

        helper.setText(R.id.album_picture_title, item.getTitle());
        // The header check is shown only while selection mode is on.
        helper.setGone(R.id.album_picture_title_check,flag);

        GridViewPlus gridView = (GridViewPlus) helper.getView(R.id.album_picture_grid);

        List<FileBean> file = item.getList();
        // A new inner adapter is built on each bind over the same FileBean list, so the check
        // states survive because they live on the beans.
        AlbumPictureGridAdapter gridAdapter = new AlbumPictureGridAdapter(mContext, item,file);
        gridAdapter.setFlage(flag);
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);

        final ImageView album_picture_title_check = (ImageView) helper.getView(R.id.album_picture_title_check);
        // Starts true, so a group with an empty list counts as fully checked and shows the pressed
        // icon.
        boolean isCheckAll = true;
        for (FileBean f : item.getList()) {
            if (!f.isCheck()) {
                isCheckAll = false;
                break;
            }
        }

        if (isCheckAll) {
            // Writes the derived state back to the item, so the header click toggles from what is
            // on screen.
            item.setIscheck(true);
            album_picture_title_check.setImageResource(R.mipmap.checkbox_circular_press_icon);
        } else {
            item.setIscheck(false);
            album_picture_title_check.setImageResource(R.mipmap.checkbox_circular_normal_icon);
        }

        album_picture_title_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole group. With 2 of 3 files checked, the header reads unchecked,
                // so one tap checks all 3.
                boolean ischeck = item.isIscheck();
                ischeck = !ischeck;
                item.setIscheck(ischeck);

                for (FileBean f : item.getList()) {
                    f.setCheck(ischeck);
                }

                // Redraws the outer list, which rebuilds the grids and updates the header icons.
                notifyDataSetChanged();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode a tap flips only the tapped file, and the header is recomputed
                // on redraw.
                if (flag) {
                    FileBean file = item.getList().get(position);
                    if (file.isCheck()) {
                        file.setCheck(false);
                    } else {
                        file.setCheck(true);
                    }
                    notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(mContext, MediaBrowseActivity.class);
                    intent.putExtra("position", position);
                    // Passes the list as a Serializable extra; the cast needs the list to be an
                    // ArrayList at runtime.
                    intent.putExtra("files", (ArrayList) item.getList());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
