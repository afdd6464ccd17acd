/*
 * Builds share content for three kinds of item (a single story, a topic and a series), either by
 * opening the OnekeyShare GUI with this object as its callback or by returning a
 * Platform.ShareParams of type SHARE_WEBPAGE for the caller to send itself. Each title URL and
 * link URL carries the item's id followed by the current user's id from shareUrlUid, while the
 * site URL carries only the item id. The GUI methods store the context in a shared field just
 * before showing, so each call overwrites what the previous share left there.
 */
package cn.telbevo.pstch.ui.learn.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.SeriesStory;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.util.HashMap;

public class GllStoryShare implements PlatformActionListener {
    /**
     * Set by each GUI share method right before show, so it always holds the context of the most
     * recent share.
     */
    private Context context;
    /**
     * Set only by share(Context, AllStory); the topic and series methods leave it holding the last
     * story shared.
     */
    private String storyId;

    public void share(Context context, AllStory allStory) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(allStory.getName());
        // shareUrlUid starts with '&', so it must follow the "?id=" query; story id 42 and user 7
        // give "...story.do?id=42&srcybtId=7".
        oks.setTitleUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId() + shareUrlUid());
        oks.setText(allStory.getDigest());
        oks.setImageUrl(allStory.getImgurl());
        oks.setUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId() + shareUrlUid());
        oks.setSite("示例应用");
        // The site URL is built without shareUrlUid, so it points at the item alone.
        oks.setSiteUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId());
        // 设置回调监听
        oks.setCallback(this);
        // 启动分享GUI
        this.context = context;
        storyId = allStory.getDataId();
        oks.show(context);
    }

    /**
     * Fills the same fields as the GUI variant, but does not call setSite.
     */
    public Platform.ShareParams share(AllStory allStory) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_WEBPAGE makes the platform send this as a link built from the URL, title, text and
        // image set below.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(allStory.getName());
        sp.setTitleUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId() + shareUrlUid());
        sp.setText(allStory.getDigest());
        sp.setImageUrl(allStory.getImgurl());
        sp.setUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId() + shareUrlUid());
        sp.setSiteUrl("https://story.example/app/gsw/story.do?id=" + allStory.getDataId());
        return sp;
    }

    /**
     * Same flow as the story share, but the URLs use the topic id under "topicId" and storyId is
     * not touched.
     */
    public void shareTopic(Activity context, StoryTopic storyTopic) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(storyTopic.getName());
        oks.setTitleUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId() + shareUrlUid());
        oks.setText(storyTopic.getContent());
        oks.setImageUrl(storyTopic.getLogo());
        oks.setUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId() + shareUrlUid());
        oks.setSite("示例应用");
        oks.setSiteUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId());
        // 设置回调监听
        oks.setCallback(this);
        // 启动分享GUI
        this.context = context;
        oks.show(context);
    }

    public Platform.ShareParams shareTopic(StoryTopic storyTopic) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(storyTopic.getName());
        sp.setTitleUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId() + shareUrlUid());
        sp.setText(storyTopic.getContent());
        sp.setImageUrl(storyTopic.getLogo());
        sp.setUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId() + shareUrlUid());
        sp.setSite("示例应用");
        sp.setSiteUrl("https://story.example/app/gsw/storytopic.do?topicId=" + storyTopic.getId());
        return sp;
    }

    /**
     * Same flow as the story share, but the URLs use the series data id under "seriesId" and the
     * text is the series sentence.
     */
    public void shareSeries(Context context, SeriesStory seriesStory) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(seriesStory.getName());
        oks.setTitleUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId() + shareUrlUid());
        oks.setText(seriesStory.getSentence());
        oks.setImageUrl(seriesStory.getImgurl());
        oks.setUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId() + shareUrlUid());
        oks.setSite("示例应用");
        oks.setSiteUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId());
        // 设置回调监听
        oks.setCallback(this);
        // 启动分享GUI
        this.context = context;
        oks.show(context);
    }

    public Platform.ShareParams shareSeries(SeriesStory seriesStory) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(seriesStory.getName());
        sp.setTitleUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId() + shareUrlUid());
        sp.setText(seriesStory.getSentence());
        sp.setImageUrl(seriesStory.getImgurl());
        sp.setUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId() + shareUrlUid());
        sp.setSite("示例应用");
        sp.setSiteUrl("https://story.example/app/gsw/storyseries.do?seriesId=" + seriesStory.getDataId());
        return sp;
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        TextUtils.isEmpty(storyId);
    }



    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Logs the platform action code passed by the share SDK when the user cancels.
        Log.e("story share---", "onCancel: " + i);
    }

    /**
     * 分享拼接UID
     */
    private String shareUrlUid() {
        String uid = "&srcybtId=" + SharePrefUtil.getInstance().getUserId();
        return uid;
    }
}
