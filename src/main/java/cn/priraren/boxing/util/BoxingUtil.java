/*
 * The open methods build an image GET_CONTENT intent and store the item cap in the static
 * maxCount, which the later result parse reads back. Because of that shared state, each new pick
 * replaces the cap used by the next parse. getResultPath collects the returned URIs up to the cap
 * and resolves each through toPath, dropping any that fail. The one-argument getResultPath uses
 * the context stored by boxingInit, so boxingInit must run after FApplication.onCreate has set the
 * instance.
 */
package cn.priraren.boxing.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import cn.priraren.framework.base.FApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks several images with the system's picker and turns the picked items into file paths. An
 * item that has no file of its own is copied into the app's cache first.
 */
public class BoxingUtil {

    public interface OnResultPathListener {
        void onResult(List<String> paths);
    }

    private static Context appContext;

    /**
     * Stays at Integer.MAX_VALUE until a picker is opened, so a result parsed before that keeps
     * every item.
     */
    private static int maxCount = Integer.MAX_VALUE;

    public static void boxingInit() {
        appContext = FApplication.getInstance();
    }

    public static void openMultipleImage(Activity activity, int max, int requestCode) {
        activity.startActivityForResult(pickIntent(max), requestCode);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static void openMultipleImage(Fragment fragment, int max, int requestCode) {
        fragment.startActivityForResult(pickIntent(max), requestCode);
    }

    private static Intent pickIntent(int max) {
        // A max of 0 or below still allows one item: with max 0 the cap becomes 1 and
        // EXTRA_ALLOW_MULTIPLE is false.
        maxCount = Math.max(1, max);
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
                .putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, max);
    }

    public static List<String> getResultPath(Intent data) {
        return getResultPath(appContext, data);
    }

    public static void getResultPath(Context context, Intent data, OnResultPathListener listener) {
        listener.onResult(getResultPath(context, data));
    }

    private static ArrayList<String> getResultPath(Context context, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // Several picked items arrive as ClipData, and a single one may arrive only through
        // getData. With a cap of 3 and five clip items, only the first three are kept.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < maxCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = toPath(context, uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the provider for the DATA column. That path is used only if it names a readable
        // file; otherwise the bytes are copied.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // The provider has no file column: the bytes are copied below.
        }
        File dir = new File(context.getCacheDir(), "boxing");
        // nanoTime keeps each copy's name apart from earlier copies in the same cache folder.
        File copy = new File(dir, System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The folder and the file are made only after the stream has opened, so a failed open
            // leaves no empty copy behind.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            // A failed open or copy yields null, which getResultPath leaves out of its list.
            return null;
        }
    }
}
