/*
 * Declares the punch-in HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable of the shared Data envelope. Every endpoint is a POST whose parameters go in the URL
 * query string through @Query, not in a request body. Endpoints with no payload use the raw Data
 * type, while the others parametrize Data with the bean to decode.
 */
package cn.telbevo.pstch.ui.punchin.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 打卡接口
 */
public interface IPunchinApi {

    /**
     * The whole task JSON travels as one query value that Retrofit URL-encodes, so long title or
     * content text makes the URL longer.
     */
    @POST("/app/clock/create.do")
    Observable<Data> createPunchinTask(@Query("msgJson") String msgJson);

    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/app/clock/list.do")
    Observable<Data<List<PunchinTask>>> punchinTaskList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/app/clock/detail.do")
    Observable<Data<PunchinTask>> punchinTaskDetail(@Query("clockId") String clockId);

    @POST("/app/clockmsg/list.do")
    Observable<Data<List<Punchin>>> punchinMsgList(@Query("stuId") String stuId, @Query("clockId") String clockId,
                                                  @Query("refId") String refId, @Query("dataType") int dataType,
                                                  @Query("pageSize") int pageSize);

    @POST("/app/clockmsg/detail.do")
    Observable<Data<Punchin>> punchinMsgDetail(@Query("msgId") String msgId);

    @POST("/app/clockmsg/del.do")
    Observable<Data> punchinMsgDel(@Query("msgIds") String msgIds);

    @POST("/app/clockmsg/zanadd.do")
    Observable<Data<PunchinZan>> punchinMsgZan(@Query("msgId") String msgId);

    @POST("/app/clockmsg/zandel.do")
    Observable<Data> punchinMsgZanDel(@Query("zanId") String zanId);

    @POST("/app/clockmsg/zanbatch.do")
    Observable<Data> punchinMsgZanBatch(@Query("clockId") String clockId);

    /**
     * content is sent in the query string too, so reply text is URL-encoded rather than sent as a
     * form field.
     */
    @POST("/app/clockmsg/replyadd.do")
    Observable<Data<PunchinReplie>> punchinMsgReply(@Query("msgId") String msgId, @Query("replyId") String replyId,
                                                    @Query("content") String content);

    @POST("/app/clockmsg/replydel.do")
    Observable<Data> punchinMsgReplyDel(@Query("replyId") String replyId);

    /**
     * type is a string here, unlike the int dataType in the message list, and it is sent exactly
     * as given.
     */
    @POST("/app/clockmsg/complain.do")
    Observable<Data> punchinMsgComplain(@Query("msgId") String msgId, @Query("type") String type, @Query("content") String content);

    @POST("/app/clockuser/home.do")
    Observable<Data<PunchinHome>> punchinUserHome(@Query("clockId") String clockId, @Query("stuId") String stuId);

    @POST("/app/clockuser/rank.do")
    Observable<Data<List<PunchinRanking>>> punchinUserRanking(@Query("clockId") String clockId);

    @POST("/app/clocktemplate/list.do")
    Observable<Data<List<PunchinTemplate>>> punchinTaskTemplate(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("/app/clock/del.do")
    Observable<Data> punchinTaskDel(@Query("clockId") String clockId);

    @POST("/app/clock/remind.do")
    Observable<Data> punchinTaskRemind(@Query("clockId") String clockId);

    /**
     * date has no converter, so its text goes to the server exactly as the caller formatted it.
     */
    @POST("/app/clock/stat.do")
    Observable<Data<PunchinStatData>> punchinTaskStat(@Query("clockId") String clockId, @Query("date") String date);
}
