/*
 * Shows an album menu popup with edit, picture-management and delete entries, and each entry
 * forwards its tap to its own listener. The flag given at construction decides once whether delete
 * is offered: 0 hides it, and any other value shows it. Listeners are read at tap time, so they
 * can be set after construction. Each visible entry needs its listener set before it is tapped.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;

import razerdp.basepopup.BasePopupWindow;

public class ClassAlbumPictureMenuPopup extends BasePopupWindow {
    private OnAlbumEditListener onAlbumEditListener;
    private OnAlbumManagerListener onAlbumManagerListener;
    private OnAlbumDeleteListener onAlbumDeleteListener;

    LinearLayout albumEdit, pictureManager, albumDelete;
    /**
     * Read only in initView, so changing the delete entry's visibility needs a new popup.
     */
    private int defFlag;

    public ClassAlbumPictureMenuPopup(Context context, int defFlag) {
        super(context);
        // Stored before initView, which reads it.
        this.defFlag = defFlag;
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_class_album_picture_menu_layout);
    }

    private void initView() {
        setBackground(UiUtils.getDrawable(R.color.transparent_80));
        albumEdit = findViewById(R.id.album_edit);
        pictureManager = findViewById(R.id.album_picture_manager);
        albumDelete = findViewById(R.id.album_delete);

        // Only exactly 0 hides delete, and GONE means the entry takes up no space. A flag of 1 or
        // -1 leaves it visible.
        if (defFlag == 0) {
            albumDelete.setVisibility(View.GONE);
        } else {
            albumDelete.setVisibility(View.VISIBLE);
        }
        initEven();
    }

    private void initEven() {

        albumEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAlbumEditListener.albumEditClick();

            }
        });

        pictureManager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onAlbumManagerListener.albumManagerClick();
            }
        });

        // Wired even when hidden, but a GONE entry receives no taps.
        albumDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlbumDeleteListener.albumDeleteClick();
            }
        });

    }


    /**
     * Needed before the edit entry is tapped, since the tap calls the listener directly.
     */
    public void setOnAlbumEditListener(OnAlbumEditListener onAlbumEditListener) {
        this.onAlbumEditListener = onAlbumEditListener;
    }

    public interface OnAlbumEditListener {
        void albumEditClick();
    }

    public void setOnAlbumManagerListener(OnAlbumManagerListener onAlbumManagerListener) {
        this.onAlbumManagerListener = onAlbumManagerListener;
    }

    public interface OnAlbumManagerListener {
        void albumManagerClick();
    }


    /**
     * Only matters when the flag is non-zero, because otherwise the delete entry is hidden.
     */
    public void setOnAlbumDeleteListener(OnAlbumDeleteListener onAlbumDeleteListener) {
        this.onAlbumDeleteListener = onAlbumDeleteListener;
    }

    public interface OnAlbumDeleteListener {
        void albumDeleteClick();
    }


}
