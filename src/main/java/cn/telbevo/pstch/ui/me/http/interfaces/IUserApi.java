/*
 * Declares the account endpoints as Retrofit POST calls whose arguments all travel as query-string
 * parameters rather than in a request body. The first three methods give absolute URLs, which
 * Retrofit uses as written. The rest give paths that Retrofit resolves against the base URL of
 * whichever Retrofit instance builds the proxy.
 */
package cn.telbevo.pstch.ui.me.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.User;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserApi {

    @POST("https://api.example/app/user/info.do")
    Observable<Data<User>> userInfoRequest(@Query("qUserId") String qUserId);

    @POST("https://api.example/app/user/modi.do")
    Observable<Data> userModiRequest(@Query("nickname") String nickname, @Query("sex") int sex,
                                     @Query("birthday") String birthday, @Query("avatar") String avatar);

    @POST("https://api.example/app/user/remindersave.do")
    Observable<Data> reminderSaveRequest(@Query("deviceType") int deviceType, @Query("accept") int accept,
                                         @Query("disturbanceAtNight") int disturbanceAtNight, @Query("qMsgNew") int qMsgNew);
    /**
     * A relative path, so the host comes from the Retrofit base URL and not from this annotation.
     */
    @POST("/app/user/pwdmodi.do")
    Observable<Data> userPasswordEdit(@Query("code") String code, @Query("md5pwd") String md5pwd);

    @POST("/app/clientbinding.do")
    Observable<Data> bindingClientId(@Query("clientId") String clientId);

    //修改密码前获取验证码
    @POST("/app/user/pwdmodigetcode.do")
    Observable<Data> getCodeByEditPassword(@Query("code")  String code,@Query("timestamp")String timestamp);
}
