/*
 * Declares the Retrofit contract for the login calls. Each method POSTs to a fixed path and sends
 * every argument as a URL query parameter, not a form body. Responses are parsed into Data, typed
 * with Login for the two login calls and untyped for the code request and logout.
 */
package cn.telbevo.pstch.ui.login.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.Login;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILoginApi {

    /**
     * 发送验证码
     * code为手机号和时间戳组合成的签名；
     */
    @POST("/login/getcode.do")
    Observable<Data> loginGetCode(@Query("mobile")String mobile, @Query("timestamp") String timestamp,
                                  @Query("code")String code);

    /**
     * 验证码登录
     */
    @POST("/login/loginbycode.do")
    Observable<Data<Login>> loginCode(@Query("mobile")String mobile, @Query("smscode") String smscode);

    /**
     * 密码登录
     */
    @POST("/login/applogin.do")
    Observable<Data<Login>> loginPwd(@Query("userName")String userName, @Query("md5Pwd") String md5Pwd);

    @POST("/app/logout.do")
    Observable<Data> logout();
}
