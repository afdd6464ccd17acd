/*
 * View callback that receives the student contact list as School items.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.contacts.entity.School;

import java.util.List;

public interface IContactsStuView extends BaseMvpView {

    void resultStuContacts(List<School> data);

}
