/*
 * Callbacks through which HomeworkPresenter delivers homework results. The list callbacks carry an
 * isFirstPage flag that the presenter derives from a "0" reference id. The remind, correct-submit
 * and correct-cancel callbacks report a success flag together with the server's message or the
 * error text. The template list may come from the local cache instead of the server.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notice.bean.HomeworkContent;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;

import java.util.List;

public interface IHomeworkView extends BaseMvpView {
    /**
     * 作业List
     */
    void resultHomeworkList(int sendNum,List<Homework> homeworkList,boolean isFirstPage);

    /**
     * 作业详情
     */
    void resultHomeworkDetail(Homework homework);

    /**
     * 作业提醒
     */
    void resultHomeworkRemind(boolean success,String errorMsg);

    /**
     * 作业历史通知
     */
    void resultHomeworkContent(HomeworkContent homeworkContent);

    /**
     * 老师端作业填写进度
     */
    void resultHomeworkScheduleList(List<Homework> homeworkList,boolean isFirstPage);

    /**
     * 老师端提交单个学生作业批改
     */
    void resultHomeworkCorrectSubmit(boolean success,String errorMsg);

    /**
     * 老师端取消单个学生作业批改
     */
    void resultHomeworkCorrectCancel(boolean success,String errorMsg);

    /**
     * 老师端取得预设评语模板列表
     */
    void resultHomeworkCorrectTemplate(List<HkCorrectTemplate> result);
}
