/*
 * Declares four POST endpoints for Retrofit to turn into a proxy. Each returns an Observable of a
 * Data wrapper, and only the error report takes a parameter, sent as the appError query value.
 */
package cn.telbevo.pstch.ui.home.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.home.bean.Banner;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.ui.home.bean.Version;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IHomeApi {

    /**
     * 版本更新
     */
    @POST("/app/newversion.do")
    Observable<Data<Version>> versionUpdate();

    /**
     * The error report reuses the Version type as its response payload.
     */
    @POST("/app/apperror.do")
    Observable<Data<Version>> reportLogError(
            @Query("appError") String appError
    );

    /**
     * 获取广告列表
     */
    @POST("/app/splashlist.do")
    Observable<Data<List<LaunchAd>>> launchAdList();


    /**
     * 获取首页轮播广告列表
     */
    @POST("/app/adspotlist.do")
    Observable<Data<List<Banner>>> homeBannerList();
}
