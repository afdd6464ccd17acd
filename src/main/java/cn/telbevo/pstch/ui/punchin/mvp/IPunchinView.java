/*
 * Result callbacks that the punch-in screens implement. PunchinPresenter calls each one from a
 * request's success path, passing either the unwrapped response payload or the ids it was given;
 * most errors go to showToastMsg instead. On the paged list callbacks, clean is true when the
 * presenter treats the response as the first page.
 */
package cn.telbevo.pstch.ui.punchin.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;

import java.util.List;

public interface IPunchinView extends BaseMvpView {

    /**
     * isSuccess is false in two cases: when the CreatePunchinTask preparation step fails, or when
     * the create request itself errors. In both cases resultMsg carries the failing stage's
     * message.
     */
    void resultCreatePunchin(boolean isSuccess, String resultMsg);
    /** 打卡任务列表 */
    void resultPunchinTaskList(boolean clean, List<PunchinTask> data);
    /** 打卡任务详情 */
    void resultPunchinTaskDetail(PunchinTask data);
    /** 打卡消息列表 */
    void resultPunchinMsgList(boolean clean, List<Punchin> data);
    /** 打卡消息详情 */
    void resultPunchinMsgDetail(Punchin data);
    /** 删除打卡消息 */
    void resultPunchinMsgDel(String msgId);
    /** 点赞 */
    void resultPunchinMsgZanAdd(String msgId, PunchinZan zan);
    /** 删除点赞 */
    void resultPunchinMsgZanDel(String msgId, String zanId);
    /** 批量点赞 */
    void resultPunchinMsgZanBatch();
    /** 打卡留言 */
    void resultPunchinMsgReplyAdd(String msgId, PunchinReplie reply);
    /** 删除打卡留言 */
    void resultPunchinMsgReplyDel(String msgId, String replyId);
    /** 投诉 */
    void resultPunchinSubmitComplan();
    /** 打卡排行榜 */
    void resultPunchinRanking(List<PunchinRanking> data);
    /** 打卡个人主页 */
    void resultPunchinUserHome(PunchinHome home);
    /** 打卡任务模板列表 */
    void resultPunchinTaskTmeplate(boolean clean, List<PunchinTemplate> data);
    /** 打卡删除 */
    void resultPunchinTaskDel(String taskId);
    /** 打卡提醒*/
    void resultPunchinTaskRemind(String taskId);
    /** 打卡统计 */
    void resultPunchinTaskStat(PunchinStatData data);
}
