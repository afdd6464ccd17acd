/*
 * View callback receiving a basic photo request's outcome: success flag, result code and message.
 */
package cn.telbevo.pstch.ui.camera2.interfaces;

import cn.priraren.framework.mvp.BaseMvpView;

public interface IBasicPhotoView extends BaseMvpView {
    /**
     * 结果返还
     * @param result
     */
    public void resultBasicPhoto(boolean result, int resultCode, String message);
}
