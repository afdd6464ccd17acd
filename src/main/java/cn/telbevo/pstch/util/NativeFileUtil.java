package cn.telbevo.pstch.util;

import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Facts about files on this device: existence, size and kind by extension.
 */
public class NativeFileUtil {

    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VOICES = Arrays.asList("mp3", "wav", "amr", "aac", "m4a", "ogg");
    private static final List<String> OFFICES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public static boolean isLoaclFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * The size in bytes, 0 when there is no such file.
     */
    public static long getNativeFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    /**
     * size in unit 1 B, 2 KB, 3 MB or 4 GB, rounded to two decimals.
     */
    public static double FormatFileSize(long size, int unit) {
        double value = size / Math.pow(1024, unit - 1);
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static boolean isImageByFilePath(String path) {
        return IMAGES.contains(extension(path));
    }

    public static boolean isOfficeByFilePath(String path) {
        return OFFICES.contains(extension(path));
    }

    public static boolean isVoiceByFilePath(String path) {
        return VOICES.contains(extension(path));
    }

    private static String extension(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
