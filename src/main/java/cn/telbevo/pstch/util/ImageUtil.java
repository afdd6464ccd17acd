package cn.telbevo.pstch.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image addresses: files of the file server by id, avatars by user id, local files as file:// URIs,
 * and Fresco's disk cache.
 */
public class ImageUtil {

    private static final String FILE_GET = "https://files.example/app/file/get.do?fileId=";
    private static final String AVATAR = "https://avatar-host.example/app/user/avatar/";

    public static String fileIdToPath(String fileId) {
        return FILE_GET + fileId;
    }

    /** An image as the screens show it: the medium size, under which the editors find it in Fresco's cache. */
    public static String fileIdImageToPath(String fileId) {
        return fileIdToPath(fileId) + "&imgsize=m";
    }

    public static String fileIdVideoThumbToPath(String fileId) {
        return urlVideoThumbToPath(fileIdToPath(fileId));
    }

    /**
     * The first frame of the video at url, as the file server renders it.
     */
    public static String urlVideoThumbToPath(String url) {
        return url + (url.contains("?") ? "&" : "?") + "thumb=1";
    }

    public static String headerPicByUserId(String userId) {
        return AVATAR + userId;
    }

    /**
     * A new address each day, so an avatar changed today is fetched again (MeFragment clears the
     * cache under the same address).
     */
    public static String headerPicByUserIdRefresh(String userId) {
        return headerPicByUserId(userId) + "?time=" + TimeUtil.getYYYY_MM_DD();
    }

    /**
     * True for a path on this device, false for an http(s) address.
     */
    public static boolean isNativeImagePath(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }

    public static String nativeImageToPath(String path) {
        return "file://" + path;
    }

    /**
     * A frame of the local video at path; null when it cannot be read.
     */
    public static Bitmap nativeVideoToPath(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * The file in Fresco's disk cache that holds url, "" when it is not cached.
     */
    public static String frescoImageCachePath(String url) {
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(
                DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile().getPath() : "";
    }

    public static void saveImage(Bitmap bitmap, String path) {
        FileUtil.createFile(path);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
