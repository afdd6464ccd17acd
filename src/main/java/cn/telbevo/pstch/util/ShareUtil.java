package cn.telbevo.pstch.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import cn.priraren.framework.base.FApplication;
import cn.telbevo.pstch.provider.YBTProviderUtil;

import java.io.File;

/**
 * Hands images to other apps (WeChat and the like) through the system's share sheet.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shares the saved QR code image that lets parents add their child to a class.
     */
    public void shareAddStudentEcode(String imagePath) {
        Context context = FApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, YBTProviderUtil.provider(), new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
