package cn.priraren.framework.view.image.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;

public class FrescoUtil {

    private static final FrescoUtil INSTANCE = new FrescoUtil();

    public static FrescoUtil getInstance() {
        return INSTANCE;
    }

    /** Drops the image of this URL from the memory and disk caches, so it is fetched again. */
    public void clearCache(String url) {
        Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
    }
}
