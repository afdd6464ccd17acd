/*
 * Exposes the login endpoints to presenters as RxJava Observables. A single shared instance builds
 * one proxy of ILoginApi through BaseApi's create. Each public method calls the matching proxy
 * method and returns that Observable after passing it through the inherited observableInit.
 */
package cn.telbevo.pstch.ui.login.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.Login;
import cn.telbevo.pstch.ui.login.http.interfaces.ILoginApi;

import io.reactivex.Observable;

public class LoginApi extends BaseApi {
    static LoginApi instance;
    /**
     * Runs once, when the singleton is constructed, so every call made through getInstance shares
     * this proxy.
     */
    ILoginApi api = create(ILoginApi.class);
    /**
     * Private so that instances come only from getInstance.
     */
    private LoginApi(){}
    public static LoginApi getInstance(){
        if(instance == null){ instance = new LoginApi(); }
        return instance;
    }
    /**
     * 发送验证码
     * code为手机号和时间戳组合成的签名；
     */
    public Observable<Data> loginGetcode(String mobile, String timestamp, String code){

        return observableInit(api.loginGetCode(mobile,timestamp,code));
    }

    /**
     * 验证码登录
     */
    public Observable<Data<Login>> loginByCode(String mobile, String smscode){

        return observableInit(api.loginCode(mobile,smscode));
    }

    /**
     * 密码登录
     */
    public Observable<Data<Login>> loginByPwd(String mobile, String password){

        return observableInit(api.loginPwd(mobile,password));
    }

    public Observable<Data> logout(){
        return observableInit(api.logout());
    }
}
