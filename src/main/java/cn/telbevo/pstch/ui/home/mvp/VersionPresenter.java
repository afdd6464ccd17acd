/*
 * Asks the server for the latest version and passes the result to the view. Automatic checks
 * (isShow false) run at most once per calendar day, compared against the date stored under
 * appVersionUpdateTime. Manual checks always send the request, pass the view to BaseObserver, and
 * toast any error message.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.http.HomeApi;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class VersionPresenter extends BasePresenter<IVersionView> {

    /**
     * 版本更新数据
     *
     * @param isShow 是否提示用户已是最新版本
     */
    public void versionUpdate(boolean isShow) {
        String lastUpdateTime = SharePrefUtil.getInstance().get("appVersionUpdateTime","");
        String nowTime = TimeUtil.getYYYY_MM_DD();
        if(!isShow){        //非手动更新，当天只检测一次
            // Example: an automatic call whose stored date equals today's date string returns here
            // without sending a request.
            if(nowTime.equals(lastUpdateTime)){
                return;
            }
        }
        HomeApi.getInstance().versionUpdate()
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<Version>>(isShow ? mView:null) {
                    @Override
                    public void onSuccess(Data<Version> data) {
                        mView.resultVersionUpdate(data.getData());
                        // The date is saved only for a non-null payload, so a null result lets
                        // another automatic call that day try again.
                        if(data.getData()!=null){
                            SharePrefUtil.getInstance().put("appVersionCode",Integer.valueOf(data.getData().getVersionCode()));
                            SharePrefUtil.getInstance().put("appVersionUpdateTime",TimeUtil.getYYYY_MM_DD());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Automatic checks fail silently.
                        if(isShow){
                            mView.showToastMsg(msg);
                        }
                    }
                });
    }
}
