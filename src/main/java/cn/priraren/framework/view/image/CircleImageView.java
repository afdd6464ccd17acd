/*
 * Each load sets circle cropping, the placeholder and, if given, the failure image on the view's
 * hierarchy, then swaps in a new controller for the URL built from the old one.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco view that draws its image as a circle, e.g. a head portrait.
 */
public class CircleImageView extends SimpleDraweeView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url, @DrawableRes int placeholderImage) {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        getHierarchy().setPlaceholderImage(placeholderImage);
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url == null ? "" : url))
                .setOldController(getController())
                .build());
    }

    public void setImageUrl(String url, @DrawableRes int placeholderImage, @DrawableRes int failureImage) {
        // The hierarchy keeps this image, so later two-argument loads still show it on failure.
        getHierarchy().setFailureImage(failureImage);
        setImageUrl(url, placeholderImage);
    }
}
