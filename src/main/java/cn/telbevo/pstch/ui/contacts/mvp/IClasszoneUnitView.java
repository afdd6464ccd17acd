/*
 * View callback for class-zone units; callers fill either the schools or the units argument and
 * pass null for the other.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;

import java.util.List;

public interface IClasszoneUnitView extends BaseMvpView {

    void resultClasszoneUnitAuth(List<School> schools, List<UnitInfo> data);

}
