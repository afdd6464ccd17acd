/*
 * Turns punch-in actions from the view into PunchinApi requests and hands the answers back to the
 * attached IPunchinView. Each request is passed through mView.bindLifecycle() and subscribed with
 * a BaseObserver built on mView. onSuccess unwraps data.getData() or echoes the caller's ids into
 * the matching result callback, and onError shows msg as a toast, except for task creation, which
 * reports failure through resultCreatePunchin. Task creation is the only two-stage flow:
 * CreatePunchinTask runs first, and the HTTP request is sent only after it succeeds.
 */
package cn.telbevo.pstch.ui.punchin.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.http.CreatePunchinTask;
import cn.telbevo.pstch.ui.punchin.http.PunchinApi;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * mView and isAttachView() come from BasePresenter. Every observer below reads mView when its
 * response arrives, which happens after the calling method has returned.
 */
public class PunchinPresenter extends BasePresenter<IPunchinView> {
    /** 创建打卡任务 */
    public void createPunchinTask(CreatePunchinTask param) {
        // The listener is attached before start() so it is in place for whatever outcome start()
        // reports. Its result decides whether the HTTP request is sent at all.
        param.setListener(((isSuccess, resultMsg) -> {
            // The preparation step's result can arrive after the view has detached. In that case
            // it is dropped here rather than touching mView.
            if (!isAttachView()) {
                return;
            }
            if (isSuccess) {
                // Only on success is the JSON body from the prepared param passed to the private
                // String overload, which sends it. This call is overload resolution by argument
                // type, not recursion into this method.
                createPunchinTask(param.getJsonParam());
            } else {
                // A failed preparation step never reaches the server; its message goes straight to
                // the view.
                mView.resultCreatePunchin(false, resultMsg);
            }

        })).start();
    }

    /**
     * Sends the prepared JSON body. Unlike the listener above, this method has no isAttachView()
     * check of its own.
     */
    private void createPunchinTask(String JsonParam) {
        PunchinApi.getInstance()
                .createPunchinTask(JsonParam)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // Success passes the server's resultMsg, so the view receives the same
                        // isSuccess/resultMsg pair from both stages.
                        mView.resultCreatePunchin(true, data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors here go through resultCreatePunchin(false, msg) rather than a
                        // toast, so the view handles every creation failure in one callback.
                        mView.resultCreatePunchin(false, msg);
                    }
                });
    }




    /** 打卡任务列表 */
    public void punchinTaskList(int pageNum) {
        PunchinApi.getInstance()
                .punchinTaskList(pageNum)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<PunchinTask>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<PunchinTask>> data) {
                        // Page numbering starts at 1: pageNum 1 gives clean true and pageNum 2
                        // gives false. A pageNum of 0 also gives false, unlike the <= 1 check in
                        // punchinTaskTemplate.
                        mView.resultPunchinTaskList(pageNum == 1, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure only the message is shown; resultPunchinTaskList is not
                        // called.
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 打卡任务详情 */
    public void punchinTaskDetail(String clockId) {
        PunchinApi.getInstance()
                .punchinTaskDetail(clockId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinTask>>(mView) {
                    @Override
                    public void onSuccess(Data<PunchinTask> data) {
                        mView.resultPunchinTaskDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 打卡消息列表 */
    public void punchinMsgList(String clockId, String clockUserId, int pageIndex, String lastId) {
        // The API takes lastId before pageIndex, which is the reverse of this method's parameter
        // order.
        PunchinApi.getInstance()
                .punchinMsgList(clockId, clockUserId, lastId, pageIndex)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Punchin>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<Punchin>> data) {
                        // Here the first page is marked by lastId, not pageIndex: lastId "0" gives
                        // clean true and any other id gives false. A null lastId also gives false,
                        // because the constant is the receiver of equals.
                        mView.resultPunchinMsgList("0".equals(lastId), data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 打卡消息详情 */
    public void punchinMsgDetail(String msgId) {
        PunchinApi.getInstance()
                .punchinMsgDetail(msgId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Punchin>>(mView) {
                    @Override
                    public void onSuccess(Data<Punchin> data) {
                        mView.resultPunchinMsgDetail(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 删除打卡消息 */
    public void punchinMsgDel(String msgId) {
        // The delete endpoint takes a JSON array of ids, so a single msgId "42" is sent as the
        // string ["42"].
        JsonArray array = new JsonArray();
        array.add(msgId);
        PunchinApi.getInstance()
                .punchinMsgDel(array.toString())
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The server's resultMsg is shown first, and then the view is told which
                        // msgId was deleted.
                        mView.showToastMsg(data.getResultMsg());
                        mView.resultPunchinMsgDel(msgId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 为打卡消息点赞 */
    public void punchinMsgZan(String msgId) {
        // The PunchinZan returned by the server is passed to the view together with the msgId this
        // call was given.
        PunchinApi.getInstance()
                .punchinMsgZan(msgId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinZan>>(mView) {
                    @Override
                    public void onSuccess(Data<PunchinZan> data) {
                        mView.resultPunchinMsgZanAdd(msgId, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 删除打卡消息点赞 */
    public void punchinMsgZanDel(String msgId, String zanId) {
        // Only zanId is sent to the server. msgId is echoed back in the result so the view can
        // find the message that held the like.
        PunchinApi.getInstance()
                .punchinMsgZanDel(zanId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultPunchinMsgZanDel(msgId, zanId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 批量点赞 */
    public void punchinMsgZanBatch(String stuIds) {
        // stuIds is sent exactly as the caller formatted it, and the success callback carries no
        // data.
        PunchinApi.getInstance()
                .punchinMsgZanBatch(stuIds)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultPunchinMsgZanBatch();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 留言打卡 */
    public void punchinMsgReply(String msgId, String content, String clockUserId) {
        // clockUserId is sent along with the content. The created PunchinReplie from the response
        // is paired with msgId for the view.
        PunchinApi.getInstance()
                .punchinMsgReply(msgId, content, clockUserId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinReplie>>(mView) {
                    @Override
                    public void onSuccess(Data<PunchinReplie> data) {
                        mView.resultPunchinMsgReplyAdd(msgId, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 删除打卡留言 */
    public void punchinMsgReplyDel(String msgId, String replyId) {
        // As with like deletion, only replyId is sent and msgId is echoed back for the view.
        PunchinApi.getInstance()
                .punchinMsgReplyDel(replyId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultPunchinMsgReplyDel(msgId, replyId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /** 投诉 */
    public void punchinComplain(String punchinId, String cliockUserId, String reason) {
        // A successful complaint triggers a callback with no data; the server's message is not
        // shown.
        PunchinApi.getInstance()
                .punchinMsgComplain(punchinId, cliockUserId, reason)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultPunchinSubmitComplan();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 排行榜 */
    public void punchinUserRanking(String clockId) {
        // The whole ranking list arrives in one response, so there is no page argument and no
        // clean flag.
        PunchinApi.getInstance()
                .punchinUserRanking(clockId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<PunchinRanking>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<PunchinRanking>> data) {
                        mView.resultPunchinRanking(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 个人主页 */
    public void punchinUserHome(String userId, String clockId) {
        PunchinApi.getInstance()
                .punchinUserHome(userId, clockId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinHome>>(mView) {
                    @Override
                    public void onSuccess(Data<PunchinHome> data) {
                        mView.resultPunchinUserHome(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 打卡任务模板列表 */
    public void punchinTaskTemplate(int pageNum) {
        PunchinApi.getInstance()
                .punchinTaskTemplate(pageNum)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<PunchinTemplate>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<PunchinTemplate>> data) {
                        // Uses pageNum <= 1 to mark the first page: pageNum 0 or 1 gives clean
                        // true, and 2 gives false.
                        mView.resultPunchinTaskTmeplate(pageNum <= 1, data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 删除打卡 */
    public void punchinTaskDel(String clockId) {
        PunchinApi.getInstance()
                .punchinTaskDel(clockId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // A fixed success text is shown instead of the server's resultMsg, before
                        // the view is told which clockId was deleted.
                        mView.showToastMsg("任务删除成功");
                        mView.resultPunchinTaskDel(clockId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 提醒打卡 */
    public void punchinTaskRemind(String clockId) {
        PunchinApi.getInstance()
                .punchinTaskRemind(clockId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // Success is reported with the clockId only. Unlike task deletion, no
                        // message is shown.
                        mView.resultPunchinTaskRemind(clockId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
    /** 打卡统计 */
    public void punchinTaskStat(String clockId, String userId) {
        // clockId and userId are passed to the API in the same order they are received.
        PunchinApi.getInstance()
                .punchinTaskStat(clockId, userId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<PunchinStatData>>(mView) {
                    @Override
                    public void onSuccess(Data<PunchinStatData> data) {
                        mView.resultPunchinTaskStat(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }


}
