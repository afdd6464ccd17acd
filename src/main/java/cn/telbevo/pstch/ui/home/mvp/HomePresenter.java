/*
 * Loads home-screen data through HomeApi and caches it as Gson JSON in shared preferences. The
 * launch-ad list is only stored, under the appLaunchAdJson key. The banner list is both handed to
 * the view and stored under HOME_BANNER_DATA. Both error handlers are empty, so a failed request
 * leaves any earlier cached value as it was.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.bean.Banner;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.ui.home.http.HomeApi;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

import java.util.List;

/**
 * 获取首页资讯动态轮播图和启动页广告
 */
public class HomePresenter extends BasePresenter<IHomeView> {

    public void loadAdList() {
        // This chain has no bindLifecycle step, and its observer never touches mView, only the
        // preference cache.
        HomeApi.getInstance().launchAdList()
                .subscribe(new BaseObserver<Data<List<LaunchAd>>>() {
                    @Override
                    public void onSuccess(Data<List<LaunchAd>> data) {
                        SharePrefUtil.getInstance().put("appLaunchAdJson", GsonUtil.getInstance().toJson(data.getData()));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }


    public void homeBannerList() {
        HomeApi.getInstance().homeBannerList()
                .compose(mView.bindLifecycle())
                .subscribe(new BaseObserver<Data<List<Banner>>>() {
                    @Override
                    public void onSuccess(Data<List<Banner>> data) {
                        // The view receives the list first, and then the same list is serialized
                        // into the cache.
                        mView.rsultHomeBannerList(data.getData());
                        SharePrefUtil.getInstance().put(SpKEY.USER_CONFIG_KEY.HOME_BANNER_DATA,GsonUtil.getInstance().toJson(data.getData()));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
