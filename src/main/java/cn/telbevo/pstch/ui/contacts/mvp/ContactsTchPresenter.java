/*
 * Loads the teacher contact list, grouped as School items, through ContactsApi and hands it to
 * IContactsTchView; on failure it shows the server message as a toast.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.http.ContactsApi;

import java.util.List;

public class ContactsTchPresenter extends BasePresenter<IContactsTchView> {

    public void getTchContactsList() {
        // The request passes through the view's bindLifecycle transformer before subscribing.
        // Nothing is cached, so each call goes to the network.
        ContactsApi.getInstance().getTchContactsList().compose(mView.bindLifecycle()) //
                .subscribe(new BaseObserver<Data<List<School>>>(mView) {
                    @Override
                    public void onSuccess(Data<List<School>> result) {
                        mView.resultTchContacts(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mView.showToastMsg(msg);
                    }
                });
    }

}
