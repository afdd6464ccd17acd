/*
 * Saves an image that has already been shown into the user's file folder. downfile resolves the
 * file id to a URL and looks for Fresco's cached copy: first the large size, then medium, then the
 * bare URL. It copies the file it finds to a timestamped JPEG and asks the media scanner to index
 * it. Each outcome is reported with a toast.
 */
package cn.telbevo.pstch.ui.classzone.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;

import java.io.File;

public class SaveFileTask {

    private static SaveFileTask instance;
    private Context mContext;
    private String fileId;

    private SaveFileTask(){}
    private SaveFileTask(Context context){
        mContext = context;
    }

    /**
     * The first context passed is kept; contexts passed on later calls are ignored.
     */
    public static SaveFileTask getInstance(Context context){
        if (instance == null){
            instance = new SaveFileTask(context);
        }
        return instance;
    }

    public void downfile(String fileId) {
        String fileUrl = ImageUtil.fileIdToPath(fileId);

        String filePath = ImageUtil.frescoImageCachePath(fileUrl+"&imgsize=l");
        if (TextUtils.isEmpty(filePath))
            filePath = ImageUtil.frescoImageCachePath(fileUrl+"&imgsize=m");
        // The bare URL is tried only when it does not contain "file/get.do?fileId="; URLs that
        // contain it get only the sized lookups.
        if (TextUtils.isEmpty(filePath) && !fileUrl.contains("file/get.do?fileId="))
            filePath = ImageUtil.frescoImageCachePath(fileUrl);

        // Only the local cache is used, so an image not in the cache is not fetched, and the user
        // is told it has not finished loading.
        if (filePath != null && filePath.length()>0) {
            String downloadPath = FileUtil.getUserFilePath() + "/" + getFileName();
            if (FileUtil.copyFile(new File(filePath), new File(downloadPath))){
                showToast("图片保存至手机:" + downloadPath);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(downloadPath);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                // The scan broadcast makes the copied file visible to media apps.
                mContext.sendBroadcast(mediaScanIntent);
            } else {
                showToast("保存失败,请稍候重试");
            }
        } else {
            showToast("图片未加载完成");
        }
    }

    public String getFileName() {
        // Spaces and colons in the time text become underscores, so "a b:c" would give
        // "IMG_YBT_a_b_c.jpg".
        return "IMG_YBT_" + TimeUtil.Now().replace(' ', '_').replace(':', '_') + ".jpg";
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
