/*
 * Drives the homework screens: each public method sends one NotifyApi request, binds it to the
 * view's lifecycle with compose, and passes the unwrapped result or an error message to
 * IHomeworkView. List requests page by a reference id, and the string "0" marks the first page.
 * submitHomeworkCorrect runs a HomeworkCorrectTask to its end before the correction itself is
 * posted. homeworkTchCorrectTemplate serves a template list cached in SharePrefUtil for up to a
 * day before it asks the server again.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.notice.bean.Homework;
import cn.telbevo.pstch.ui.notice.bean.HomeworkContent;
import cn.telbevo.pstch.ui.notice.bean.HomeworkData;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;
import cn.telbevo.pstch.ui.notify.http.HomeworkCorrectTask;
import cn.telbevo.pstch.ui.notify.http.NotifyApi;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HomeworkPresenter extends BasePresenter<IHomeworkView> {

    public void homeworkList(final String refWorkId) {
        NotifyApi.getInstance().homeworkList(refWorkId)
                .compose(mView.<Data<HomeworkData>>bindLifecycle())
                .subscribe(new BaseObserver<Data<HomeworkData>>(mView) {
                    @Override
                    public void onSuccess(Data<HomeworkData> data) {
                        // The server wraps the page, so preSendNum and dataList are unpacked here,
                        // and isFirstPage is derived from the id the caller passed. For example,
                        // homeworkList("0") delivers true, while passing the id of the last loaded
                        // item fetches a following page and delivers false.
                        mView.resultHomeworkList(data.getData().getPreSendNum(),
                                data.getData().getDataList(), refWorkId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // A failed page load only shows a toast, and resultHomeworkList is not
                        // called for it.
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    public void homeworkDetailRequest(final String workId) {
        NotifyApi.getInstance().homeworkDetailRequest(workId)
                .compose(mView.<Data<Homework>>bindLifecycle())
                .subscribe(new BaseObserver<Data<Homework>>(mView) {
                    @Override
                    public void onSuccess(Data<Homework> data) {
                        // The Homework bean is handed over exactly as the server returned it
                        // inside Data.
                        mView.resultHomeworkDetail(data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 作业提醒家长
     * @param workId 作业id
     * @param stuId  学生id
     */
    public void homeworkReminderRequest(final String workId, final String stuId) {
        NotifyApi.getInstance().homeworkReminderRequest(workId,stuId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // Both outcomes reach the same callback. Success means the server's
                        // resultCode equals 1, and any other code is reported as false along with
                        // the server's message.
                        mView.resultHomeworkRemind(data.getResultCode() == 1,data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // A transport or framework error also arrives as false, with errorMsg in
                        // place of a server message, so the view handles it through a single path.
                        mView.resultHomeworkRemind(false,errorMsg);
                    }
                });
    }

    /**
     * 老师端删除作业通知
     * @param workId 作业ID
     */
    public void homeworkDeleteRequest(final String workId) {
        NotifyApi.getInstance().homeworkDeleteRequest(workId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The view gets only a toast in either case, and no dedicated callback
                        // tells it whether the deletion went through.
                        mView.showToastMsg(data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 作业历史通知
     * @param workId  作业ID
     * @param stuId  学生ID
     */
    public void homeworkContent(final String workId,String stuId) {
        NotifyApi.getInstance().homeworkContent(workId,stuId)
                .compose(mView.<Data<HomeworkContent>>bindLifecycle())
                .subscribe(new BaseObserver<Data<HomeworkContent>>(mView) {
                    @Override
                    public void onSuccess(Data<HomeworkContent> data) {
                        // The HomeworkContent bean is passed through unchanged.
                        mView.resultHomeworkContent(data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 老师端作业的填写进度
     * @param refWorkId  代表第一次填0,
     */
    public void homeworkScheduleList(final String refWorkId) {
        NotifyApi.getInstance().homeworkScheduleList(refWorkId)
                .compose(mView.<Data<List<Homework>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Homework>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<Homework>> data) {
                        // Unlike homeworkList, the response here is a bare list with no
                        // preSendNum, and "0" again marks the first page.
                        mView.resultHomeworkScheduleList(data.getData(), refWorkId.equals("0"));
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.showToastMsg(errorMsg);
                    }
                });
    }

    /**
     * 老师端提交单个学生作业批改
     */
    public void homeworkCorrectSubmit(String workStuId, String content, String excellence, String fileIds) {
        NotifyApi.getInstance().homeworkCorrectSubmit(workStuId, content, excellence, fileIds)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The same resultCode == 1 rule applies as in homeworkReminderRequest, and
                        // all four values are sent to the server as strings.
                        mView.resultHomeworkCorrectSubmit(data.getResultCode() == 1, data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.resultHomeworkCorrectSubmit(false, errorMsg);
                    }
                });
    }

    /**
     * 提交作业批改
     */
    public void submitHomeworkCorrect(HomeworkCorrectTask task) {
        // The listener is attached before start(), and it fires when the task's own work ends. The
        // isAttachView check drops that result once the view has gone, so mView is not used after
        // detach.
        task.setListener((isSuccess, errorMsg) -> {
            if (!isAttachView()) return;
            if (isSuccess) {
                // Only a successful task leads to the network submit, which uses the values read
                // from the task at this point, with excellence turned into text by String.valueOf.
                homeworkCorrectSubmit(task.getWorkStuId(), task.getContent(), String.valueOf(task.getExcellence()), task.getFileIds());
            } else {
                // A task failure goes through the same callback as a failed submit, so the view
                // treats both alike.
                mView.resultHomeworkCorrectSubmit(false, errorMsg);
            }
        }).start();
    }

    /**
     * 老师端取消单个学生作业批改
     */
    public void homeworkCorrectCancel(String workStuId) {
        NotifyApi.getInstance().homeworkTchCorrectCancel(workStuId)
                .compose(mView.<Data>bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // Cancelling follows the same rule: resultCode 1 is success, and anything
                        // else is reported as false with the server's message.
                        mView.resultHomeworkCorrectCancel(data.getResultCode() == 1, data.getResultMsg());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        mView.resultHomeworkCorrectCancel(false, errorMsg);
                    }
                });
    }

    /**
     * 老师端取得预设评语模板列表
     */
    public void homeworkTchCorrectTemplate() {
        // A missing timestamp defaults to 0, so with no saved time the elapsed time is the full
        // clock value and the call goes to the server.
        long lastTime = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.HOMEWORK_TCH_CORRECT_TEMPLATE_TIME, 0L);
        // 24 * 3600 * 1000 is 86,400,000 ms, which fits in an int. For example, a save made 10
        // hours ago gives 36,000,000, below the limit, so the cache is returned with no request. A
        // save made 25 hours ago gives 90,000,000 and falls through to the server.
        if ((System.currentTimeMillis() - lastTime) < 24 * 3600 * 1000) { // 时间间隔小于一天,直接返回缓存
            String spJson = SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.HOMEWORK_TCH_CORRECT_TEMPLATE, "");
            // A TypeToken is needed because a plain class literal cannot carry the List element
            // type HkCorrectTemplate.
            List<HkCorrectTemplate> dataList = new Gson().fromJson(spJson, new TypeToken<List<HkCorrectTemplate>>(){}.getType());
            mView.resultHomeworkCorrectTemplate(dataList);
            return;
        }

        NotifyApi.getInstance().homeworkTchCorrectTemplate()
                .compose(mView.<Data<List<HkCorrectTemplate>>>bindLifecycle())
                .subscribe(new BaseObserver<Data<List<HkCorrectTemplate>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<HkCorrectTemplate>> data) {
                        // 存缓存
                        if (data.getData() != null && data.getData().size() > 0) {
                            // Timestamp and list are saved only for a non-empty result. An empty
                            // or null reply leaves the old cache and time untouched, so a later
                            // call past the one-day window asks the server again.
                            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.HOMEWORK_TCH_CORRECT_TEMPLATE_TIME,
                                    System.currentTimeMillis());
                            SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.HOMEWORK_TCH_CORRECT_TEMPLATE,
                                    new Gson().toJson(data.getData()));
                        }

                        // The view receives the server's list even when it was empty or null and
                        // so was not cached.
                        mView.resultHomeworkCorrectTemplate(data.getData());
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        // An error does not fall back to the cached list; it only shows a toast.
                        mView.showToastMsg(errorMsg);
                    }
                });
    }
}
