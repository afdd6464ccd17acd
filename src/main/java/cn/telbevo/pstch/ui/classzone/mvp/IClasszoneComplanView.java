/*
 * One no-argument callback a presenter calls when a submit completes.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IClasszoneComplanView extends BaseMvpView {
    void resultSubmitComplan();
}
