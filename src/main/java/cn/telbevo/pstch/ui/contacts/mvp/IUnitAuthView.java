/*
 * View callback that receives the list of units the user may access for one type.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;

import java.util.List;

public interface IUnitAuthView extends BaseMvpView {

    void resultAuthUnitList(List<UnitInfo> data);

}
