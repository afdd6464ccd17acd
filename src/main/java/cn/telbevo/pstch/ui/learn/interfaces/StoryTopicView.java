package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.entity.StoryTopicDetailData;

import java.util.List;

/**
 * <p/>
 * describe：故事主题接口
 */
public interface StoryTopicView extends BaseMvpView {

    /**
     * 故事主题列表返回
     *
     * @param datas 返回
     * @param clear 是否清空
     */
    void resultStoryTopicList(List<StoryTopic> datas, boolean clear);

    /**
     * 故事主题详情返回
     *
     * @param datas 返回
     */
    void resultStoryTopicInfo(StoryTopicDetailData datas);
}
