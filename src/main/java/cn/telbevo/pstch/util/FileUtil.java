/*
 * Builds every path from one root: the app's external files folder, or its internal files folder
 * when that is null. dir creates a folder each time one of the shared paths (temp, downloadTemp,
 * xlog, apk) is asked for. The per-user paths add the user id from SharePrefUtil and are only
 * returned, except fileDownloadPath, which also creates the download folder. nativeFileCheck and
 * nativeFileCheckAndDel look for attachments at fileDownloadPath, so whatever writes attachments
 * must use the same path for them to be found.
 */
package cn.telbevo.pstch.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import cn.priraren.framework.base.FApplication;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.provider.YBTProviderUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The app's folders (under its external files folder, else its files folder) and file helpers.
 * Per-user folders are named for the logged-in user's id.
 */
public class FileUtil {

    public static String getAppFilePath() {
        Context context = FApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback;
        // the two roots differ, so files saved under one are not found under the other.
        return (root != null ? root : context.getFilesDir()).getAbsolutePath();
    }

    public static String getAppTempPath() {
        return dir(getAppFilePath() + "/temp");
    }

    public static String getAppDownloadTempPath() {
        return dir(getAppFilePath() + "/downloadTemp");
    }

    public static String getXlogFilePath() {
        return dir(getAppFilePath() + "/xlog");
    }

    public static String getAppFileUserPath() {
        // Nothing along this chain of per-user paths creates a folder; callers must call makeDirs
        // before writing there.
        return getAppFilePath() + "/" + SharePrefUtil.getInstance().getUserId();
    }

    public static String getUserDownloadPath() {
        return getAppFileUserPath() + "/download";
    }

    public static String getUserDownloadVoicePath() {
        return getUserDownloadPath() + "/voice";
    }

    public static String getUserFilePath() {
        return getAppFileUserPath() + "/file";
    }

    /**
     * Where an attachment named fileName is downloaded to.
     */
    public static String fileDownloadPath(String fileName) {
        // Creates only the download folder and appends fileName as given; e.g. user id 42 and
        // "a.pdf" give root/42/download/a.pdf.
        return dir(getUserDownloadPath()) + "/" + fileName;
    }

    public static String createApkPath(String versionName) {
        // e.g. versionName "2.1" gives root/apk/pstch_2.1.apk, with the apk folder created first.
        return dir(getAppFilePath() + "/apk") + "/pstch_" + versionName + ".apk";
    }

    public static void createFileDirs(String path) {
        // The boolean from mkdirs is ignored, so a failure shows up only when a file is later
        // written there.
        new File(path).mkdirs();
    }

    public static void makeDirs(String path) {
        createFileDirs(path);
    }

    /**
     * Creates the file (and its folders) if it is not there; null when that fails.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            // Parent folders are made first, because createNewFile fails when they are missing.
            file.getParentFile().mkdirs();
            // exists is checked first, so an existing file is returned as it is, not emptied.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean copyFile(File from, File to) {
        // The result is ignored: if the file can't be made, opening the output stream throws, and
        // the method returns false.
        createFile(to.getAbsolutePath());
        // try-with-resources closes both streams even when copying fails; a failure part way
        // leaves a partial copy at to.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the attachment is downloaded in full (its size known and matching, or unknown).
     */
    public static boolean nativeFileCheck(FileBean fileBean) {
        File file = new File(fileDownloadPath(fileBean.getFileName()));
        // A size of 0 or less counts as unknown, and any file at the path passes; e.g. with
        // fileSize 2048 only a file exactly 2048 bytes long passes.
        return file.isFile() && (fileBean.getFileSize() <= 0 || file.length() == fileBean.getFileSize());
    }

    /**
     * As nativeFileCheck, and a partly downloaded copy is deleted.
     */
    public static boolean nativeFileCheckAndDel(FileBean fileBean) {
        if (nativeFileCheck(fileBean)) {
            return true;
        }
        // A file of the wrong length is removed so the next download starts fresh; deleting a
        // missing file just returns false.
        new File(fileDownloadPath(fileBean.getFileName())).delete();
        return false;
    }

    /**
     * Opens the file in another app that shows its type.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        int dot = file.getName().lastIndexOf('.');
        String extension = dot < 0 ? "" : file.getName().substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to share.
        intent.setDataAndType(FileProvider.getUriForFile(context, YBTProviderUtil.provider(), file),
                type == null ? "*/*" : type);
        // The read grant lets the receiving app open the content URI; NEW_TASK is needed when
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws ActivityNotFoundException when no app handles the type; this method
        // does not catch it.
        context.startActivity(intent);
    }

    /**
     * Creates the folder on every call and returns path unchanged, so callers can use it inside an
     * expression.
     */
    private static String dir(String path) {
        createFileDirs(path);
        return path;
    }
}
