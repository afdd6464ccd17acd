/*
 * Runs each class-management request and routes the outcome to the attached IManagerView. Every
 * method gets its Observable from the ManagerApi singleton, composes it with the view's
 * bindLifecycle, and subscribes a BaseObserver built with the view. On success it calls the
 * matching result callback, and onError shows the message as a toast. mView is dereferenced when
 * each request starts, so a view must be attached before any method is called, or the call throws
 * a NullPointerException.
 */
package cn.telbevo.pstch.ui.manager.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;

public class ManagerPresenter extends BasePresenter<IManagerView> {

    /**
     * Loads the students of one class. The view receives the unwrapped ManagerData payload, not
     * the Data envelope.
     */
    public void managerStuListRequest(String unitId) {
        ManagerApi.getInstance().managerStuListRequest(unitId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ManagerData>>(mView) {
                    @Override
                    public void onSuccess(Data<ManagerData> data) {
                        // The view gets whatever data.getData() returns, with no check on it.
                        mView.resultManagerStuList(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The error code is ignored; only the message reaches the user.
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void managerStuInfoRequest(String stuId) {
        ManagerApi.getInstance().managerStuInfoRequest(stuId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<ManagerStu>>(mView) {
                    @Override
                    public void onSuccess(Data<ManagerStu> data) {
                        mView.resultManagerStuInfo(data.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Student delete, student add, rename and contact delete hand the whole Data envelope to the
     * view, so any check of the result code or message happens in the view.
     */
    public void managerStuDeleteRequest(String unitId, String stuId) {
        ManagerApi.getInstance().managerStuDeleteRequest(unitId, stuId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultManagerStuDelete(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * relationId is sent as an int here, unlike the String relationId that StuContact holds.
     */
    public void managerAddStudent(String unitId, String stuName, String mobile,
                                  String sncode, int relationId) {
        ManagerApi.getInstance().managerAddStudent(unitId, stuName, mobile, sncode, relationId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultManagerAddStu(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void managerStuModiRequest(String unitId, String stuId, String stuName) {
        ManagerApi.getInstance().managerStuModiRequest(unitId, stuId, stuName)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultManagerStuModi(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    /**
     * Arguments arrive as stuId, conId, unitId, the same order ManagerApi expects. This differs
     * from the unitId-first order of the other methods.
     */
    public void managerContactDeleteRequest(String stuId, String conId, String unitId) {
        ManagerApi.getInstance().managerContactDeleteRequest(stuId, conId, unitId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        mView.resultManagerContactDelete(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void managerContactAddRequest(String unitId, String stuId, String mobile,
                                         String sncode, int relationNo, int relationId) {
        ManagerApi.getInstance().managerContactAddRequest(unitId, stuId, mobile, sncode, relationNo, relationId)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<StuContact>>(mView) {
                    @Override
                    public void onSuccess(Data<StuContact> data) {
                        // Contact add is the only success path here that checks the result code.
                        // Only a code of 1 delivers the new StuContact to the view; any other code
                        // shows the server message, and the view callback is not called. For
                        // example, a response with code 0 produces only the toast.
                        if (1 == data.getResultCode()) {
                            // The message is shown in both branches, so a successful add also
                            // shows a toast before the callback runs.
                            mView.showToastMsg(data.getResultMsg());
                            mView.resultManagerContactAdd(data.getData());
                        } else {
                            mView.showToastMsg(data.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

    public void managerContactOpenRequest(String unitId, String stuId, String conId, String sncode) {
        ManagerApi.getInstance().managerContactOpenRequest(unitId, stuId, conId, sncode)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>(mView) {
                    @Override
                    public void onSuccess(Data data) {
                        // The view receives the conId passed into this method, captured by the
                        // anonymous observer. Nothing from the response body is passed on.
                        mView.resultManagerContactOpen(conId);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }
}
