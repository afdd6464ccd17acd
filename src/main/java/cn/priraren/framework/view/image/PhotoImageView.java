/*
 * Touches go through a GestureDetector, whose confirmed single taps call the listener. The three
 * setters build Fresco image requests that differ only in their options. Each request passes
 * through load, which applies fit-centre scaling and the placeholder and then swaps in a
 * controller built from the old one.
 */
package cn.priraren.framework.view.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.priraren.framework.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco view that shows a whole photo (fit centre) and reports single taps with the tap's place
 * as a fraction of the view's width and height.
 */
public class PhotoImageView extends SimpleDraweeView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private OnPhotoTapListener photoTapListener;

    /**
     * Built in the field initializer, which runs after the super constructor, so getContext() is
     * already set.
     */
    private final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes the detector receive the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (photoTapListener != null) {
                // The fractions are of the view, not of the drawn image: a tap at (300, 200) in a
                // 600 by 400 view gives (0.5, 0.5).
                photoTapListener.onPhotoTap(PhotoImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
            }
            return true;
        }
    });

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super sees an event only when the detector does not consume it.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** A plain load, e.g. a video's thumbnail. */
    public void setNormalUrl(String url) {
        load(ImageRequestBuilder.newBuilderWithSource(uri(url)).build());
    }

    /** A network photo, drawn in steps while a progressive JPEG arrives. */
    public void setImageUrl(String url) {
        load(ImageRequestBuilder.newBuilderWithSource(uri(url)).setProgressiveRenderingEnabled(true).build());
    }

    /** A photo on the device, decoded at most at the screen's size. */
    public void setImageNativeUrl(String url) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // On a 1080 by 1920 screen, the decoded bitmap is at most about that size, whatever the
        // file's resolution.
        load(ImageRequestBuilder.newBuilderWithSource(uri(url)).setResizeOptions(new ResizeOptions(width, height)).build());
    }

    private static Uri uri(String url) {
        // null becomes an empty Uri, since Uri.parse throws on null.
        return Uri.parse(url == null ? "" : url);
    }

    private void load(ImageRequest request) {
        // Each load resets scaling to fit centre, so the whole photo shows, letterboxed inside the
        // view.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        getHierarchy().setPlaceholderImage(R.drawable.xml_placeholder_image);
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController())
                .build());
    }
}
