/*
 * Callbacks returning ClasszoneManager data and the result of a user auth change, given as an
 * isAdd flag plus the authId.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;

public interface IClasszoneManagerView extends BaseMvpView {
    void resultClasszoneManager(ClasszoneManager manager);

    void resultSetManagerUserAuth(boolean isAdd, int authId);
}
