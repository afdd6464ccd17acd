/*
 * Wraps the IPunchinApi proxy in a lazily created singleton and exposes one method for each
 * punch-in endpoint. Each method forwards its arguments to the matching interface method and
 * passes the returned Observable through observableInit, inherited from BaseApi, so every request
 * gets the same wrapping. The paged list calls fix the page size at 20 instead of taking it from
 * the caller.
 */
package cn.telbevo.pstch.ui.punchin.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.http.interfaces.IPunchinApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 打卡接口
 */
public class PunchinApi extends BaseApi {

    private static PunchinApi instance;
    private IPunchinApi api;

    private PunchinApi() {
        // create comes from BaseApi and supplies the IPunchinApi implementation that every method
        // below calls.
        api = create(IPunchinApi.class);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so the proxy is
     * built only once.
     */
    public static PunchinApi getInstance() {
        if (instance == null) {
            instance = new PunchinApi();
        }
        return instance;
    }

    /**
     * The JSON string is passed unchanged as the single msgJson query value.
     */
    public Observable<Data> createPunchinTask(String msgJson) {
        return observableInit(api.createPunchinTask(msgJson));
    }

    /**
     * pageNum selects the page, and the page size is always 20.
     */
    public Observable<Data<List<PunchinTask>>> punchinTaskList(int pageNum) {
        return observableInit(api.punchinTaskList(pageNum, 20));
    }

    public Observable<Data<PunchinTask>> punchinTaskDetail(String clockId) {
        return observableInit(api.punchinTaskDetail(clockId));
    }

    /**
     * Unlike the other list calls, this one takes no page number: refId and dataType are sent as
     * given, next to the fixed size of 20.
     */
    public Observable<Data<List<Punchin>>> punchinMsgList(String stuId, String clockId, String refId, int dataType) {
        return observableInit(api.punchinMsgList(stuId, clockId, refId, dataType, 20));
    }

    public Observable<Data<Punchin>> punchinMsgDetail(String msgId) {
        return observableInit(api.punchinMsgDetail(msgId));
    }

    /**
     * Several ids, if any, must already be joined into this one string, because it is sent as a
     * single query value.
     */
    public Observable<Data> punchinMsgDel(String msgIds) {
        return observableInit(api.punchinMsgDel(msgIds));
    }

    public Observable<Data<PunchinZan>> punchinMsgZan(String msgId) {
        return observableInit(api.punchinMsgZan(msgId));
    }

    public Observable<Data> punchinMsgZanDel(String zanId) {
        return observableInit(api.punchinMsgZanDel(zanId));
    }

    public Observable<Data> punchinMsgZanBatch(String clockId) {
        return observableInit(api.punchinMsgZanBatch(clockId));
    }

    /**
     * replyId may be null, and Retrofit then leaves it out of the query, so only msgId and content
     * are sent.
     */
    public Observable<Data<PunchinReplie>> punchinMsgReply(String msgId, String replyId, String content) {
        return observableInit(api.punchinMsgReply(msgId, replyId, content));
    }

    public Observable<Data> punchinMsgReplyDel(String replyId) {
        return observableInit(api.punchinMsgReplyDel(replyId));
    }

    public Observable<Data> punchinMsgComplain(String msgId, String type, String content) {
        return observableInit(api.punchinMsgComplain(msgId, type, content));
    }

    public Observable<Data<PunchinHome>> punchinUserHome(String clockId, String stuId) {
        return observableInit(api.punchinUserHome(clockId, stuId));
    }

    public Observable<Data<List<PunchinRanking>>> punchinUserRanking(String clockId) {
        return observableInit(api.punchinUserRanking(clockId));
    }

    public Observable<Data<List<PunchinTemplate>>> punchinTaskTemplate(int pageNum) {
        return observableInit(api.punchinTaskTemplate(pageNum, 20));
    }

    public Observable<Data> punchinTaskDel(String clockId) {
        return observableInit(api.punchinTaskDel(clockId));
    }

    public Observable<Data> punchinTaskRemind(String clockId) {
        return observableInit(api.punchinTaskRemind(clockId));
    }

    /**
     * date is forwarded with no formatting here, so the caller supplies it in the form the server
     * expects.
     */
    public Observable<Data<PunchinStatData>> punchinTaskStat(String clockId, String date) {
        return observableInit(api.punchinTaskStat(clockId, date));
    }
}
