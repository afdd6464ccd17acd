/*
 * Fetches the units the user may access for a given data type and passes them to IUnitAuthView; on
 * failure it shows the error message as a toast.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.http.ContactsApi;

import java.util.List;

public class UnitAuthPresenter extends BasePresenter<IUnitAuthView> {

    public void unitAuthListByType(int type) {
        // type goes unchanged into the dataType query parameter. Results are not cached, unlike
        // the class-zone unit lists.
        ContactsApi.getInstance().getAuthUnitListByType(type).compose(mView.bindLifecycle()) //
                .subscribe(new BaseObserver<Data<List<UnitInfo>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<UnitInfo>> result) {
                        mView.resultAuthUnitList(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

}
