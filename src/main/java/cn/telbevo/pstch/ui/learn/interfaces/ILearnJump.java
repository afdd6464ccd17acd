package cn.telbevo.pstch.ui.learn.interfaces;

/**
 * <p/>
 * describe：学习主页跳转接口
 */
public interface ILearnJump {

    /**
     * 跳转
     *
     * @param typeId    类型
     * @param topicId   所属主题id
     * @param topicName 所属主题名称
     * @param storyId   故事id
     */
    void learnJumpByType(int typeId, String topicId, String topicName, String storyId);
}
