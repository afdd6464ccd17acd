/*
 * Routes a banner tap to a screen by type. Type 0 opens a web page, 1 loads and plays a single
 * story, 2 opens a story series and 3 opens a story topic, and any other value does nothing. One
 * shared instance holds the Context and an isClose flag, and getInstance swaps in the new Context
 * and resets isClose before each use. When isClose is set, the calling Activity is finished after
 * the jump. For a single story this only happens once the story request succeeds.
 */
package cn.telbevo.pstch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.NormalWebActivity;
import cn.telbevo.pstch.ui.learn.activity.StorySeriesInfoActivity;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicDetailActivity;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.mvp.LearnApi;
import cn.telbevo.pstch.ui.learn.utils.StoryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 轮播图-- 跳转工具类
 */
public class BannerJumpUtil {

    /**
     * Keeps the context from the latest getInstance call.
     */
    private static BannerJumpUtil instane;
    private Context mContext;
    // 点击之后是否要关闭此页面
    private boolean isClose = false;

    private BannerJumpUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Each call replaces the stored Context, so every jump starts from the latest caller.
     */
    public static BannerJumpUtil getInstance(Context context) {
        if (instane == null) {
            instane = new BannerJumpUtil(context);
        }
        instane.mContext = context;
        instane.isClose = false;
        return instane;
    }

    /**
     * 判断跳转并携带参数
     *
     * @param type    类型
     * @param id      点击的id
     * @param isClose 跳转后是否要关闭原页面
     */
    public void resultJumpByType(int type, String id, String title, String url, boolean isClose) {
        // isClose holds until the next getInstance, which clears it.
        this.isClose = isClose;
        // Delegates the jump itself to the four-argument overload.
        resultJumpByType(type, id, title, url);
    }

    /**
     * 判断跳转并携带参数
     *
     * @param type 类型
     * @param id   点击的id
     */
    public void resultJumpByType(int type, String id, String title, String url) {
        // 0.网络地址 1.故事 2.系列故事'3.专题故事

        switch (type) {
            case 0:
                // h5 网页
                Intent h5Intent = new Intent(mContext, NormalWebActivity.class);
                h5Intent.putExtra("title", title);
                // The url passes through UrlUtils.toLoginUrl before the web screen receives it.
                h5Intent.putExtra("url", UrlUtils.toLoginUrl(url));
                mContext.startActivity(h5Intent);
                closeActivity();
                break;
            case 1:
                // 故事
                // 判断是否有id 如果没有 提示参数缺少
                if (TextUtils.isEmpty(id)) {
                    Toast.makeText(mContext, "缺少音频相关信息, 无法跳转播放页", Toast.LENGTH_SHORT).show();
                    // Returns before any request is made, so the page stays open even when isClose
                    // is set.
                    return;
                }
                // The playback and any close happen later, in the request callback. If the request
                // fails, nothing is shown and the page stays open.
                signStory(id);
                break;
            case 2:
                // 系列故事
                Intent seriesIntent = new Intent(mContext, StorySeriesInfoActivity.class);
                // The id is passed on as is, without the emptiness check used for single stories.
                seriesIntent.putExtra("id", id);
                mContext.startActivity(seriesIntent);
                closeActivity();
                break;
            case 3:
                // 专题故事
                Intent jumpIntent = new Intent(mContext, StoryTopicDetailActivity.class);
                // Only the id is set on the topic object that goes out as the bean extra.
                StoryTopic category = new StoryTopic();
                category.setId(id);
                jumpIntent.putExtra("bean", category);
                mContext.startActivity(jumpIntent);
                closeActivity();
                break;
        }
    }

    /**
     * 按照需求关闭页面(不是关闭此类)
     */
    private void closeActivity() {
        // When isClose is true, mContext must be an Activity, or the cast throws
        // ClassCastException. For stories the flag is read when the request returns, so a
        // getInstance call in the meantime resets it to false.
        if (isClose) {
            // 关闭本页面
            ((Activity) mContext).finish();
        }
    }

    /**
     * 单个故事
     */
    private void signStory(String id) {
        LearnApi.getInstance()
                .learnSingleDetailRequest(id)
                .subscribe(new BaseObserver<Data<AllStory>>() {
                    @Override
                    public void onSuccess(Data<AllStory> data) {
                        List<AllStory> allStories = new ArrayList<>();
                        // The single story is wrapped in a one-element list and played as that
                        // list's current item.
                        allStories.add(data.getData());
                        StoryUtil.playStroy(mContext, allStories, allStories.get(0));
                        closeActivity();
                    }

                    @Override
                    public void onError(int resultCode, String msg) {

                    }
                });
    }
}
