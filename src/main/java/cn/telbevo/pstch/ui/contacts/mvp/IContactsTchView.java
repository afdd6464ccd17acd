/*
 * View callback that receives the teacher contact list as School items.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.contacts.entity.School;

import java.util.List;

public interface IContactsTchView extends BaseMvpView {

    void resultTchContacts(List<School> data);

}
