/*
 * Builds ShareSDK webpage share parameters for a notice detail or a homework detail. The platform
 * listener callbacks are empty, so share outcomes cause no action here.
 */
package cn.telbevo.pstch.ui.notify.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notify.bean.NotifyDetail;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.util.HashMap;

public class NotifyShare implements PlatformActionListener {

    private Context context;

    /**
     * 描述：公告 内容
     **/
    public Platform.ShareParams shareNoticeDetail(NotifyDetail head) {
        // Title URL, page URL and site URL all get the same share link, so whichever field a
        // platform reads opens the same page.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("公告通知");
        sp.setTitleUrl(head.getShareUrl()); // 标题的超链接
        // TextUtils.isEmpty covers both null and empty content, and either case gets a fixed
        // prompt so the share card never has a blank body.
        sp.setText(TextUtils.isEmpty(head.getContent()) ? "点击查看详情" : head.getContent());
        sp.setImageUrl("https://share.example/notifymsg.png");
        sp.setUrl(head.getShareUrl());
        sp.setSiteUrl(head.getShareUrl());
        return sp;
    }

    /**
     * Laid out like the notice share, except the title comes from the homework name and a
     * different fixed image is used.
     */
    public Platform.ShareParams shareHomeworkDetail(Homework head) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(head.getName());
        sp.setTitleUrl(head.getShareUrl()); // 标题的超链接
        sp.setText(TextUtils.isEmpty(head.getContent()) ? "点击查看详情" : head.getContent());
        sp.setImageUrl("https://share.example/homework.png");
        sp.setUrl(head.getShareUrl());
        sp.setSiteUrl(head.getShareUrl());
        return sp;
    }


    @Override
    public void onError(Platform platform, int action, Throwable t) {

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    private String shareUrlUid() {
        return "&srcybtId=" + SharePrefUtil.getInstance().getUserId();
    }

}
