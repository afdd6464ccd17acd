package cn.telbevo.pstch.ui.learn.mvp;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.LearnComment;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeData;
import cn.telbevo.pstch.ui.learn.entity.SeriesStoryData;
import cn.telbevo.pstch.ui.learn.entity.StoryHomeType;
import cn.telbevo.pstch.ui.learn.entity.StoryLikeWord;
import cn.telbevo.pstch.ui.learn.entity.StorySearchData;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;
import cn.telbevo.pstch.ui.learn.entity.StoryTopicDetailData;

import io.reactivex.Observable;

import java.util.List;

/**
 * Thin wrapper over ILearnApi. Each method forwards its arguments unchanged and in the same order
 * to one ILearnApi method, and passes the resulting Observable through observableInit from
 * BaseApi. Every request in this class is therefore prepared the same way before a presenter
 * subscribes to it.
 */
public class LearnApi extends BaseApi {
    ILearnApi api;
    /**
     * Set on the first getInstance call and reused afterwards, so create(ILearnApi.class) runs
     * only while this field is still null.
     */
    static LearnApi instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private LearnApi() {
        api = create(ILearnApi.class);
    }

    public static LearnApi getInstance() {
        if (instance == null) {
            instance = new LearnApi();
        }
        return instance;
    }

    /**
     * 学习主页
     *
     */
    public Observable<Data<List<LearnHomeData>>> learnHomeRequest() {
        return observableInit(api.learnHomeRequest());
    }

    /**
     * 学习主页-最新热播列表
     *
     * @return 是否成功
     */
    public Observable<Data<List<LearnData>>> learnLatestListRequest() {
        return observableInit(api.learnLatestListRequest());
    }

    /**
     * 学习主页-喜爱故事
     *
     * @return 是否成功
     */
    public Observable<Data<List<LearnData>>> learnLikeHomeRequest() {
        return observableInit(api.learnLikeHomeRequest());
    }

    /**
     * 学习主页-爱听词设置信息
     *
     * @return 数据列表
     */
    public Observable<Data<List<StoryLikeWord>>> learnLikeHomeSetRequest() {
        return observableInit(api.learnLikeHomeSetRequest());
    }

    /**
     * 学习主页-爱听词设置保存
     *
     * @param wordIds id集合，英文逗号隔开
     * @return 是否成功
     */
    public Observable<Data> learnLikeHomeSaveRequest(String wordIds) {
        return observableInit(api.learnLikeHomeSaveRequest(wordIds));
    }

    /**
     * 学习主页-最新热播列表
     *
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 是否成功
     */
    public Observable<Data<List<AllStory>>> learnLatestListRequest(String refId, int pageSize) {
        // This two-argument form is the paged latest list and returns AllStory. The no-argument
        // form above returns LearnData from the same address.
        return observableInit(api.learnLatestListRequest(refId, pageSize));
    }

    /**
     * 获取所有睡前故事
     *
     * @return 睡前故事列表
     */
    public Observable<Data<List<AllStory>>> learnLatestListRequest(String storyId) {
        // Same name as the paged learnLatestListRequest, but a different request. The single
        // String goes to learnCallSleepRequest as the story id. Overload resolution by argument
        // count decides which endpoint is hit, so adding or removing an argument at a call site
        // silently switches endpoints.
        return observableInit(api.learnCallSleepRequest(storyId));
    }

    /**
     * 学习 故事首页 类型
     */
    public Observable<Data<List<StoryHomeType>>> learnHomeTypeRequest() {
        return observableInit(api.learnHomeTypeRequest());
    }

    /**
     * 学习主页-故事专题列表
     *
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 是否成功
     */
    public Observable<Data<List<AllStory>>> learnSeriesListRequest(String refId, int pageSize) {
        return observableInit(api.learnSeriesListRequest(refId, pageSize));
    }

    /**
     * 学习主页-专题数据
     *
     * @param seriesId 专题id
     * @return 实体类
     */
    public Observable<Data<SeriesStoryData>> learnSeriesInfoRequest(String seriesId) {
        return observableInit(api.learnSeriesInfoRequest(seriesId));
    }

    /**
     * 学习主页-专题分享
     *
     * @param seriesId 专题id
     * @return 是否成功
     */
    public Observable<Data> learnSeriesShareRequest(String seriesId) {
        return observableInit(api.learnSeriesShareRequest(seriesId));
    }

    /**
     * 学习主页-专题摘要
     *
     * @param seriesId 专题id
     * @return 是否成功
     */
    public Observable<Data> learnSeriesDigestWebRequest(String seriesId) {
        return observableInit(api.learnSeriesDigestWebRequest(seriesId));
    }

    /**
     * 学习主页-专题评论
     *
     * @param seriesId 专题id
     * @param refId    评论id
     * @param pageSize 分页大小
     * @return 列表
     */
    public Observable<Data<List<LearnComment>>> learnSeriesReplyRequest(String seriesId, String refId, int pageSize) {
        return observableInit(api.learnSeriesReplyRequest(seriesId, refId, pageSize));
    }

    /**
     * 学习主页-收藏
     *
     * @param type     0-收藏，1-取消
     * @param dataType 0-故事，1-一一故事，2-故事专题，3-故事系列
     * @param dataId   收藏实体id
     * @return 是否成功
     */
    public Observable<Data> learnCollectRequest(int type, int dataType, String dataId) {
        // type picks collect (0) or cancel (1), and dataType picks the kind of entity (0 to 3).
        // Both are sent exactly as given, with no range check here.
        return observableInit(api.learnCollectRequest(type, dataType, dataId));
    }

    /**
     * 学习主页-收藏列表
     *
     * @param type     收藏列表的故事专题类型，0-故事专题，1-主题故事系列
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 列表
     */
    public Observable<Data<List<AllStory>>> learnCollectListRequest(int type, String refId, int pageSize) {
        // Here type is the collect-list kind (0 or 1). It is a different code set from dataType in
        // learnCollectRequest, so the two must not be mixed up.
        return observableInit(api.learnCollectListRequest(type, refId, pageSize));
    }

    /**
     * 学习主页-热门故事列表
     *
     * @return 是否成功
     */
    public Observable<Data> learnHomeHotRequest() {
        return observableInit(api.learnHomeHotRequest());
    }

    /**
     * 学习主页-获取推荐搜索
     *
     * @return 是否成功
     */
    public Observable<Data<String>> learnSearchWordListRequest() {
        // The words arrive as one String rather than a list, separated by English commas as the
        // view contracts describe.
        return observableInit(api.learnSearchWordListRequest());
    }

    /**
     * 学习主页-获取推荐故事
     *
     * @return 是否成功
     */
    public Observable<Data<List<AllStory>>> learnSearchRecommendRequest() {
        return observableInit(api.learnSearchRecommendRequest());
    }

    /**
     * 学习主页-获取搜索结果
     *
     * @param keyword 关键字
     * @param type    类型
     * @param page    页码
     * @return 是否成功
     */
    public Observable<Data<StorySearchData>> learnSearchListRequest(String keyword, int type, int page) {
        // page is a page number, not a refId. LearnSearchPresenter treats page 1 as the first
        // page.
        return observableInit(api.learnSearchListRequest(keyword, type, page));
    }

    /**
     * 学习主页-故事主题列表
     *
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 是否成功
     */
    public Observable<Data<List<StoryTopic>>> learnTopicListRequest(String refId, int pageSize) {
        return observableInit(api.learnTopicListRequest(refId, pageSize));
    }

    /**
     * 学习主页-故事主题详情
     *
     * @param topicId 主题id
     * @return 是否成功
     */
    public Observable<Data<StoryTopicDetailData>> learnTopicDetailRequest(String topicId) {
        return observableInit(api.learnTopicDetailRequest(topicId));
    }

    /**
     * 学习主页-主题分享调用
     *
     * @param topicId 主题id
     * @return 是否成功
     */
    public Observable<Data> learnTopicShareRequest(String topicId) {
        return observableInit(api.learnTopicShareRequest(topicId));
    }

    /**
     * 学习主页-故事详情
     *
     * @param id 故事id
     * @return 是否成功
     */
    public Observable<Data<AllStory>> learnSingleDetailRequest(String id) {
        // Forwards to learnSignleDetailRequest, which sends the id under the query name id.
        return observableInit(api.learnSignleDetailRequest(id));
    }

    /**
     * 学习主页-获取评论列表
     *
     * @param storyId  故事id
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 列表
     */
    public Observable<Data<List<LearnComment>>> learnSingleReplyListRequest(String storyId, String refId,
                                                                            int pageSize) {
        return observableInit(api.learnSignleReplyListRequest(storyId, refId, pageSize));
    }

    /**
     * 评论
     *
     * @param storyId   故事id
     * @param toReplyId 评论id
     * @param content   评论内容
     * @return 是否成功
     */
    public Observable<Data<String>> learnSignReplyStoryRequest(String storyId, String toReplyId, String content) {
        // Forwards to learnReplyStoryRequest. toReplyId is passed through unchanged, and the
        // response data is a String.
        return observableInit(api.learnReplyStoryRequest(storyId, toReplyId, content));
    }

    /**
     * 删除评论
     *
     * @param storyId 专题id
     * @param replyId 评论id
     * @return 是否成功
     */
    public Observable<Data> learnSignStoryReplyDeleteRequest(String storyId, String replyId) {
        // storyId and replyId are sent under those same query names, in that order.
        return observableInit(api.learnSignStoryReplyDeleteRequest(storyId, replyId));
    }

    /**
     * 学习主页-评论投诉
     *
     * @param type     故事专题类型，0-故事，1-专题
     * @param storyId  评论id
     * @param content  投诉内容
     * @param targetId 被投诉id
     * @return 是否成功
     */
    public Observable<Data> learnStoryReplyComplainRequest(int type, String storyId, String content,
                                                           String targetId) {
        // targetId is sent under the query name replyId. The parameter order matches ILearnApi, so
        // swapping content and targetId would send the complaint text as the reply id.
        return observableInit(api.learnStoryReplyComplainRequest(type, storyId, content, targetId));
    }

    /**
     * 学习主页-故事下载调用
     *
     * @param storyId 故事id
     * @return 是否成功
     */
    public Observable<Data> learnSignStoryDownLogRequest(String storyId) {
        return observableInit(api.learnSignStoryDownLogRequest(storyId));
    }
}
