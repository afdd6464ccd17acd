/*
 * Fills BasicPhotoActivity's view fields from its layout and routes camera button clicks to
 * onViewClicked. The one-argument constructor looks views up from the window's decor view. unbind
 * clears the fields and the click listener and may run only once.
 */
package cn.telbevo.pstch.ui.camera2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.view.TitleBarView;

public class BasicPhotoActivity_ViewBinding implements Unbinder {
    private BasicPhotoActivity target;

    /**
     * Holds the camera button so unbind can detach its click listener.
     */
    private View view2131296485;

    @UiThread
    public BasicPhotoActivity_ViewBinding(BasicPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasicPhotoActivity_ViewBinding(final BasicPhotoActivity target, View source) {
        this.target = target;

        View view;
        // The description strings name the field in the error raised when a required view is
        // missing or has the wrong type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
        target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", LoadImageView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.camera_btn, "field 'cameraBtn' and method 'onViewClicked'");
        target.cameraBtn = Utils.castView(view, R.id.camera_btn, "field 'cameraBtn'", TextView.class);
        view2131296485 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap starts one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicPhotoActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.imageIv = null;
        target.descTv = null;
        target.cameraBtn = null;

        // Clearing the listener drops the anonymous class's captured reference to the activity.
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
    }
}
