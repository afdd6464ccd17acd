package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;

import java.util.List;

/**
 * <p/>
 * describe：专题接口
 */
public interface StorySeriesView extends BaseMvpView {

    /**
     * 故事专题信息
     *
     * @param datas 专题数据
     */
    void resultStorySeriesInfo(SeriesStoryData datas);

    /**
     * 故事专题列表
     *
     * @param datas 专题列表
     * @param clear 是否刷新
     */
    void resultStorySeriesList(List<AllStory> datas, boolean clear);

    /**
     * 故事专题评论列表
     *
     * @param datas 评论数据
     * @param clear 是否刷新
     */
    void resultStorySeriesReply(List<LearnComment> datas, boolean clear);
}
