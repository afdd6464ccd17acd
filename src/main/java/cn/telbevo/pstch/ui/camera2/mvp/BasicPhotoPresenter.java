/*
 * Sends a user's basic photo URL through AttendApi and reports the outcome to the attached view
 * through resultBasicPhoto.
 */
package cn.telbevo.pstch.ui.camera2.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.mvp.AttendApi;
import cn.telbevo.pstch.ui.camera2.interfaces.IBasicPhotoView;

public class BasicPhotoPresenter extends BasePresenter<IBasicPhotoView> {

    public void attendBasicPhoto(String userId, String pictureUrl) {
        AttendApi.getInstance().attendBasicPhoto(userId, pictureUrl)
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // On success the view gets true, with the result code and message taken
                        // from the response Data.
                        mView.resultBasicPhoto(true, data.getResultCode(), data.getResultMsg());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failures reach the view as false, with the error code and message
                        // supplied by BaseObserver.
                        mView.resultBasicPhoto(false, code, msg);
                    }
                });
    }
}
