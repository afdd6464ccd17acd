/*
 * Shows an album menu popup with two entries, upload and settings, over the transparent_80 colour.
 * Each entry's tap goes directly to its own listener. Neither listener is null-checked, so both
 * must be set before the user taps an entry.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;

import razerdp.basepopup.BasePopupWindow;

public class ClassAlbumMenuPopup extends BasePopupWindow {
    private Context context;

    private OnAlbumSetUPListener onAlbumSetUPListener;
    private OnAlbumUploadListener onAlbumUploadListener;

    LinearLayout albumUpload, albumSetUp;
    public ClassAlbumMenuPopup(Context context) {
        super(context);
        // initView looks up views with findViewById, so it runs after the base constructor.
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_class_album_menu_layout);
    }

    private void initView() {
        // Sets the backdrop from a colour resource turned into a drawable.
        setBackground(UiUtils.getDrawable(R.color.transparent_80));

        albumUpload = findViewById(R.id.class_album_upload);
        albumSetUp = findViewById(R.id.class_album_set_up);


        initEven();
    }

    /**
     * The listener fields are read at tap time, so they may be set any time after construction as
     * long as it is before the first tap.
     */
    private void initEven() {
        albumUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlbumUploadListener.albumUploadClick();
            }
        });
        albumSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlbumSetUPListener.albumSetUpClick();
            }
        });
    }


    public void setOnAlbumUploadListener(OnAlbumUploadListener onAlbumUploadListener) {
        this.onAlbumUploadListener = onAlbumUploadListener;
    }


    public void setOnAlbumSetUPListener(OnAlbumSetUPListener onAlbumSetUPListener) {
        this.onAlbumSetUPListener = onAlbumSetUPListener;
    }


    /**
     * One interface per entry, so a caller can handle upload and settings in separate objects.
     */
    public interface OnAlbumSetUPListener {
        void albumSetUpClick();
    }
    public interface OnAlbumUploadListener {
        void albumUploadClick();
    }



}
