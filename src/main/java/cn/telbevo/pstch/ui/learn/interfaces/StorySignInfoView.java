package cn.telbevo.pstch.ui.learn.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;

import java.util.List;

/**
 * <p/>
 * describe：单个故事详情接口
 */
public interface StorySignInfoView extends BaseMvpView {

    /**
     * 获取故事详情返回
     *
     * @param data 详情数据
     */
    void resultStorySignInfo(AllStory data);

    /**
     * 故事评论信息返回
     *
     * @param datas 数据
     * @param clear 是否需要刷新
     */
    void resultStorySignComment(List<LearnComment> datas, boolean clear);

    /**
     * 回复故事评论返回
     *
     * @param message 回复消息
     */
    void resultSignReplyStory(String message);

    /**
     * 删除评论返回
     *
     * @param data 返回
     */
    void resultSignStoryReplyDelete(Data data);

    /**
     * 评论投诉返回
     *
     * @param data 返回
     */
    void resultStoryReplyComplain(Data data);
}
