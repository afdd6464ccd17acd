/*
 * Exposes the home-screen server endpoints as RxJava Observables for presenters to subscribe to.
 * One shared HomeApi holds a Retrofit proxy built by create. Each public method passes the
 * matching proxy call through observableInit, so callers get the stream after that setup.
 */
package cn.telbevo.pstch.ui.home.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.bean.Banner;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.ui.home.bean.Version;
import cn.telbevo.pstch.ui.home.http.interfaces.IHomeApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 首页接口
 */
public class HomeApi extends BaseApi {

    static HomeApi instance;

    IHomeApi api;

    private HomeApi() {
        api = create(IHomeApi.class);
    }

    /**
     * Builds the instance on first use and returns the same object afterwards, so the proxy is
     * created only once.
     */
    public static HomeApi getInstance() {
        if (instance == null) {
            instance = new HomeApi();
        }
        return instance;
    }

    /**
     * 版本更新
     *
     * @return
     */
    public Observable<Data<Version>> versionUpdate() {
        return observableInit(api.versionUpdate());
    }

    /**
     * 异常上报
     *
     * @param appError
     * @return
     */
    public Observable<Data<Version>> reportLogError(String appError) {
        return observableInit(api.reportLogError(appError));
    }

    public Observable<Data<List<LaunchAd>>> launchAdList() {
        return observableInit(api.launchAdList());
    }

    public Observable<Data<List<Banner>>> homeBannerList() {
        return observableInit(api.homeBannerList());
    }
}
