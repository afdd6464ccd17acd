package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;

import java.util.List;

/**
 * <p/>
 * describe：学习搜索接口
 */
public interface LearnSearchView extends BaseMvpView {

    /**
     * 学习搜索筛选结果列表返回
     *
     * @param clear 是否清空
     * @param datas 数据
     */
    void resultSearchList(boolean clear, StorySearchData datas);

    /**
     * 学习搜索推荐返回
     *
     * @param datas 数据
     */
    void resultSearchRecommend(List<AllStory> datas);

    /**
     * 学习搜索关键字返回
     *
     * @param words 每个关键字用英文逗号隔开
     */
    void resultSearchWordList(String words);
}
