package cn.telbevo.pstch.ui.learn.mvp;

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

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILearnApi {

    /**
     * Story home categories. It takes no parameters, and the response is read as a list of
     * StoryHomeType. LearnApi exposes it as learnHomeTypeRequest.
     */
    @POST("https://learn.example/app/gsw/category.do")
    Observable<Data<List<StoryHomeType>>> learnHomeTypeRequest();

    /**
     * The story id is sent under the query name id, not storyId as most other story endpoints use.
     * LearnApi exposes this call as the one-argument overload of learnLatestListRequest. A caller
     * picking that overload reaches this endpoint rather than the latest-list one, and gets a list
     * of AllStory back.
     */
    @POST("https://learn.example/app/gsw/journal.do")
    Observable<Data<List<AllStory>>> learnCallSleepRequest(@Query("id") String storyId);

    /**
     * 学习主页
     *
     * @return 资源列表
     */
    @POST("https://learn.example/app/gsw/homepage.do")
    Observable<Data<List<LearnHomeData>>> learnHomeRequest();

    /**
     * 学习主页-最新热播列表
     *
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/lateststorylist.do")
    Observable<Data<List<LearnData>>> learnLatestListRequest();

    /**
     * 学习主页-喜爱故事
     *
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/storymylike.do")
    Observable<Data<List<LearnData>>> learnLikeHomeRequest();

    /**
     * 学习主页-爱听词设置信息
     *
     * @return 数据列表
     */
    @POST("https://learn.example/app/gsw/myword.do")
    Observable<Data<List<StoryLikeWord>>> learnLikeHomeSetRequest();

    /**
     * 学习主页-爱听词设置保存
     *
     * @param wordIds id集合，英文逗号隔开
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/mywordsub.do")
    Observable<Data> learnLikeHomeSaveRequest(@Query("wordids") String wordIds);

    /**
     * 学习主页-最新热播列表
     *
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/lateststorylist.do")
    Observable<Data<List<AllStory>>> learnLatestListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    /**
     * 学习主页-故事专题列表
     *
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/serieslist.do")
    Observable<Data<List<AllStory>>> learnSeriesListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    /**
     * 学习主页-专题数据
     *
     * @param seriesId 专题id
     * @return 实体类
     */
    @POST("https://learn.example/app/gsw/seriesinfo.do")
    Observable<Data<SeriesStoryData>> learnSeriesInfoRequest(@Query("seriesId") String seriesId);

    /**
     * 学习主页-专题分享
     *
     * @param seriesId 专题id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/storyseries.do")
    Observable<Data> learnSeriesShareRequest(@Query("seriesId") String seriesId);

    /**
     * 学习主页-专题摘要
     *
     * @param seriesId 专题id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/seriescontent.do")
    Observable<Data> learnSeriesDigestWebRequest(@Query("seriesId") String seriesId);

    /**
     * 学习主页-专题评论
     *
     * @param seriesId 专题id
     * @param refId    评论id
     * @param pageSize 分页大小
     * @return 列表
     */
    @POST("https://learn.example/app/gsw/seriesreplylist.do")
    Observable<Data<List<LearnComment>>> learnSeriesReplyRequest(@Query("seriesId") String seriesId,
                                                                 @Query("refId") String refId,
                                                                 @Query("pageSize") int pageSize);

    /**
     * 学习主页-收藏
     *
     * @param type     0-收藏，1-取消
     * @param dataType 0-故事，1-一一故事，2-故事专题，3-故事系列
     * @param dataId   收藏实体id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/collect.do")
    Observable<Data> learnCollectRequest(@Query("operType") int type,
                                         @Query("dataType") int dataType,
                                         @Query("dataId") String dataId);

    /**
     * 学习主页-收藏列表
     *
     * @param type     收藏列表的故事专题类型，0-故事专题，1-主题故事系列
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 列表
     */
    @POST("https://learn.example/app/gsw/collectlist.do")
    Observable<Data<List<AllStory>>> learnCollectListRequest(@Query("type") int type,
                                                             @Query("refId") String refId,
                                                             @Query("pageSize") int pageSize);

    /**
     * 学习主页-热门故事列表
     *
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/hotstorylist.do")
    Observable<Data> learnHomeHotRequest();

    /**
     * 学习主页-获取推荐搜索
     *
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/searchwords.do")
    Observable<Data<String>> learnSearchWordListRequest();

    /**
     * 学习主页-获取推荐故事
     *
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/recommendstory.do")
    Observable<Data<List<AllStory>>> learnSearchRecommendRequest();

    /**
     * 学习主页-获取搜索结果
     *
     * @param keyword 关键字
     * @param type    类型
     * @param page    页码
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/searchlist.do")
    Observable<Data<StorySearchData>> learnSearchListRequest(@Query("keyword") String keyword,
                                                             @Query("type") int type,
                                                             @Query("page") int page);

    /**
     * 学习主页-故事主题列表
     *
     * @param refId    最后一条
     * @param pageSize 分页大小
     * @return 列表
     */
    @POST("https://learn.example/app/gsw/topiclist.do")
    Observable<Data<List<StoryTopic>>> learnTopicListRequest(@Query("refId") String refId, @Query("pageSize") int pageSize);

    /**
     * 学习主页-故事主题详情
     *
     * @param topicId 主题id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/topicinfo.do")
    Observable<Data<StoryTopicDetailData>> learnTopicDetailRequest(@Query("topicId") String topicId);

    /**
     * 学习主页-主题分享调用
     *
     * @param topicId 主题id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/storytopic.do")
    Observable<Data> learnTopicShareRequest(@Query("topicId") String topicId);

    /**
     * 学习主页-故事详情
     *
     * @param storyId 故事id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/storyinfo.do")
    Observable<Data<AllStory>> learnSignleDetailRequest(@Query("id") String storyId);

    /**
     * 学习主页-获取评论列表
     *
     * @param storyId  故事id
     * @param refId    最后一条id
     * @param pageSize 分页大小
     * @return 列表
     */
    @POST("https://learn.example/app/gsw/storyreplylist.do")
    Observable<Data<List<LearnComment>>> learnSignleReplyListRequest(@Query("storyId") String storyId,
                                                                     @Query("refId") String refId,
                                                                     @Query("pageSize") int pageSize);

    /**
     * 学习主页-新增评论调用
     *
     * @param storyId   故事id
     * @param toReplyId 回复id
     * @param content   内容
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/replyadd.do")
    Observable<Data<String>> learnReplyStoryRequest(@Query("storyId") String storyId,
                                                    @Query("toReplyId") String toReplyId,
                                                    @Query("content") String content);

    /**
     * 学习主页-删除评论
     *
     * @param storyId 故事id
     * @param replyId 回复id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/replydel.do")
    Observable<Data> learnSignStoryReplyDeleteRequest(@Query("storyId") String storyId,
                                                      @Query("replyId") String replyId);

    /**
     * 学习主页-评论投诉
     *
     * @param type     故事专题类型，0-故事，1-专题
     * @param storyId  故事id
     * @param content  投诉信息
     * @param replyId  被投诉id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/replycomplain.do")
    Observable<Data> learnStoryReplyComplainRequest(@Query("type") int type,
                                                    @Query("storyId") String storyId,
                                                    @Query("content") String content,
                                                    @Query("replyId") String replyId);

    /**
     * 学习主页-故事下载调用
     *
     * @param storyId 故事id
     * @return 是否成功
     */
    @POST("https://learn.example/app/gsw/downlog.do")
    Observable<Data> learnSignStoryDownLogRequest(@Query("storyId") String storyId);
}
