package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeData;

import java.util.List;

/**
 * <p/>
 * describe：学习主页-接口
 */
public interface LearnView extends BaseMvpView {

    /**
     * 学习主页-资源列表
     *
     * @param list 列表
     */
    void resultResourceHome(List<LearnHomeData> list);

    /**
     * 学习主页-热播列表
     *
     * @param list 列表
     */
    void resultLearnLatestHome(List<LearnData> list);

    /**
     * 学习主页-喜爱故事列表
     *
     * @param list 列表
     */
    void resultLearnLikeHome(List<LearnData> list);

    /**
     * 学习搜索关键字返回
     *
     * @param words 每个关键字用英文逗号隔开
     */
    void resultSearchWordList(String words);
}
