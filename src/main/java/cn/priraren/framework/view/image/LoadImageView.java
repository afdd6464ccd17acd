/*
 * Both setters end in the Uri setter, which sets the placeholder and swaps in a new controller
 * built from the old one.
 */
package cn.priraren.framework.view.image;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cn.priraren.framework.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco view that loads a URL or a Uri over the framework's placeholder.
 */
public class LoadImageView extends SimpleDraweeView {

    public LoadImageView(Context context) {
        super(context);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // A null URL becomes an empty Uri, since Uri.parse throws on null.
        setImageUrl(Uri.parse(url == null ? "" : url));
    }

    public void setImageUrl(Uri uri) {
        // This is set again on each load, so it replaces any placeholder given in XML.
        getHierarchy().setPlaceholderImage(R.drawable.xml_placeholder_image);
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }
}
