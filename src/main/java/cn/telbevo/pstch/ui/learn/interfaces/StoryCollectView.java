package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;

import java.util.List;

/**
 * <p/>
 * describe：故事收藏
 */
public interface StoryCollectView extends BaseMvpView {

    /**
     * 故事收藏返回
     *
     * @param data 返回
     */
    void resultStoryCollect(Data data);

    /**
     * 故事收藏失败: the server refused the request or it never arrived.
     */
    default void resultStoryCollectFail() {
    }

    /**
     * 故事收藏列表返回
     *
     * @param clear 是否清空
     * @param datas 列表
     */
    void resultStoryCollectList(boolean clear, List<AllStory> datas);
}
