/*
 * Receives the version data fetched by VersionPresenter, which may be null.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.home.bean.Version;

public interface IVersionView extends BaseMvpView {

    void resultVersionUpdate(Version data);
}
