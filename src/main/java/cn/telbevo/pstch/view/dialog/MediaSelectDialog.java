/*
 * Shows a media picker with text, camera, photo, video and cancel entries. Callers may hide the
 * video, text or cancel entry before showing it. Each of those flags starts at 1, a setter sets it
 * to 0, and initView turns a 0 into GONE. Clicks on camera, photo, video and text all go to one
 * listener supplied by the caller, while cancel only dismisses the dialog.
 */
package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

/**
 * 多媒体空间选择
 */
public class MediaSelectDialog extends BaseDialogFragment {
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.text_btn)
    RelativeLayout textBtn;
    @BindView(R.id.camera_btn)
    RelativeLayout cameraBtn;
    @BindView(R.id.photo_btn)
    RelativeLayout photoBtn;
    @BindView(R.id.video_btn)
    RelativeLayout videoBtn;
    @BindView(R.id.cancel_btn)
    RelativeLayout cancelBtn;
    private View.OnClickListener listener;
    /**
     * 1 keeps the entry visible and 0 hides it; no other value is ever assigned.
     */
    private int videoGone = 1;
    private int cancelGone = 1;
    private int textGone = 1;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_media_select;
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        if(videoGone==0){
            videoBtn.setVisibility(View.GONE);
        }
        if(cancelGone==0){
            // Hiding cancel also hides the divider, so the separator is not left behind without
            // its entry.
            cancelBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if(textGone==0){
            textBtn.setVisibility(View.GONE);
        }
        initEvent();
    }

    private void initEvent() {
        // If no listener was set before the view was created, these four entries have no click
        // handler.
        cameraBtn.setOnClickListener(listener);
        photoBtn.setOnClickListener(listener);
        videoBtn.setOnClickListener(listener);
        textBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener((v)->{
            dismiss();
        });
    }
    public void setOnItemClickListener(View.OnClickListener listener){
        this.listener = listener;
    }
    public void setItemVideoGone(){
        videoGone = 0;
    }

    public void setItemTextGone(){
        textGone = 0;
    }

    public void setItemCancelGone(){

        cancelGone = 0;
    }
}
