/*
 * Makes a Fresco SimpleDraweeView that loads an image from a URL string into itself with rounded
 * corners, a placeholder while loading and, in some variants, a border, a scale type or a failure
 * image. Each loader does the same steps: it turns a null URL into an empty Uri, builds an
 * ImageRequest, builds RoundingParams, and then either edits the view's current hierarchy or
 * replaces it with a new one that has a 300 ms fade and a failure image. Last, it installs a new
 * controller. The variants that edit the hierarchy in place pass the current controller as the old
 * one so Fresco can reuse it.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cn.priraren.framework.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class RoundImageView extends SimpleDraweeView {

    /**
     * Drawable resource shown while any loader is still fetching. setConnersImageUrl has a
     * parameter with the same name, so there the field has to be written as
     * RoundImageView.placeholderImage.
     */
    private static final int placeholderImage = R.drawable.xml_placeholder_image;

    public RoundImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Progressive rendering lets a progressive JPEG show its coarse scans before the download
     * finishes. A brand-new hierarchy replaces the current one, so any scale type or rounding set
     * earlier from XML or other calls is lost. No old controller is passed.
     */
    public void setProgressiveImageUrl(String imageUrl, float roundingRadius, int failureImage) {
        // Null becomes an empty string so Uri.parse always gets a string. An absent URL then
        // yields a request with nothing to load instead of a null argument.
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();

        //圆角配置
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setFadeDuration(300)
                .setFailureImage(failureImage)
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(placeholderImage)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        // The hierarchy is installed before the controller, so the new request is drawn through
        // the rounded hierarchy that carries the fade and the failure image.
        this.setHierarchy(hierarchy);
        this.setController(controller);
    }

    /**
     * Edits the existing hierarchy in place, so the failure image, fade and scale type already
     * configured stay as they are. Only the rounding and the placeholder change.
     */
    public void setImageUrl(String imageUrl, float roundingRadius) {
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();

        //圆角配置
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
        this.getHierarchy().setRoundingParams(roundingParams);
        this.getHierarchy().setPlaceholderImage(placeholderImage);
        // Passing the current controller lets Fresco reuse that controller instance for the new
        // request instead of creating another.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(this.getController())
                .build();
        this.setController(controller);
    }

    public void setImageUrl(String imageUrl, float roundingRadius, ScalingUtils.ScaleType type) {
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();

        //圆角配置
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
        this.getHierarchy().setRoundingParams(roundingParams);
        this.getHierarchy().setPlaceholderImage(placeholderImage);
        // Works like the two-argument setImageUrl but also overwrites the hierarchy's actual-image
        // scale type, which then persists for later loads on this view.
        this.getHierarchy().setActualImageScaleType(type);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(this.getController())
                .build();
        this.setController(controller);
    }

    /**
     * Radii are given clockwise from the top left. For example, (url, 8, 8, 0, 0, res) rounds only
     * the two top corners. The last argument is used as the failure image, while the loading
     * placeholder stays the class constant.
     */
    public void setConnersImageUrl(String imageUrl, float topLeft, float topRight, float bottomRight, float bottomLeft, int placeholderImage) {
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();

        //圆角配置
        RoundingParams roundingParams = RoundingParams.fromCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        // A fresh hierarchy replaces the current one, so earlier scale-type settings are dropped,
        // and no old controller is reused.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setFadeDuration(300)
                .setFailureImage(placeholderImage)
                .setRoundingParams(roundingParams)
                .setPlaceholderImage(RoundImageView.placeholderImage)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        this.setHierarchy(hierarchy);
        this.setController(controller);
    }

    /**
     * Edits the current hierarchy, so a failure image set earlier is kept.
     */
    public void setImageUrl(String imageUrl, float roundingRadius, int borderColor, float borderWidth) {
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
        // The border is drawn as part of the rounding, so it follows the same corner radius.
        roundingParams.setBorder(borderColor, borderWidth);
        this.getHierarchy().setRoundingParams(roundingParams);
        this.getHierarchy().setPlaceholderImage(placeholderImage);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(this.getController())
                .build();
        this.setController(controller);
    }

    public void setImageUrl(String imageUrl, float roundingRadius, int borderColor, float borderWidth, int failureImage) {
        Uri uri = Uri.parse(imageUrl == null ? "" : imageUrl);
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(roundingRadius);
        roundingParams.setBorder(borderColor, borderWidth);
        // Unlike the four-argument overload, this one builds a new hierarchy so it can set the
        // failure image, yet it still reuses the old controller.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(this.getResources())
                .setFadeDuration(300)
                .setFailureImage(failureImage)
                .setPlaceholderImage(placeholderImage)
                .setRoundingParams(roundingParams)
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(this.getController())
                .build();
        this.setHierarchy(hierarchy);
        this.setController(controller);
    }

}
