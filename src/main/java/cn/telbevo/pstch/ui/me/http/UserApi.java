/*
 * Gives presenters one shared entry point for the account requests. A lazily created singleton
 * holds the IUserApi proxy made by the base class's create. Each public method passes its
 * arguments unchanged to the matching interface call and wraps the result with observableInit. The
 * proxy is the only state, built once in the private constructor, so every caller works through
 * the same object.
 */
package cn.telbevo.pstch.ui.me.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.login.entity.User;
import cn.telbevo.pstch.ui.me.http.interfaces.IUserApi;

import io.reactivex.Observable;

public class UserApi extends BaseApi {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    static UserApi instance;
    IUserApi api;

    private UserApi() {
        api = create(IUserApi.class);
    }

    /**
     * Builds the instance only when the field is still null, so every call after the first returns
     * the object created first.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    public Observable<Data<User>> userInfoRequest(String qUserId) {
        return observableInit(api.userInfoRequest(qUserId));
    }

    public Observable<Data> userModiRequest(String nickname, int sex, String birthday,
                                            String avatar) {
        return observableInit(api.userModiRequest(nickname, sex, birthday, avatar));
    }

    public Observable<Data> reminderSaveRequest(int deviceType, int accept,
                                                int disturbanceAtNight, int qMsgNew) {
        return observableInit(api.reminderSaveRequest(deviceType, accept,
                disturbanceAtNight, qMsgNew));
    }

    public Observable<Data> userPasswordEdit(String code, String md5pwd){
        return observableInit(api.userPasswordEdit(code,md5pwd));
    }

    public Observable<Data> getCodeByEditPassword(String code,String timestamp){
        return observableInit(api.getCodeByEditPassword(code,timestamp));
    }

    public Observable<Data> bindingClientId(String clientId){
        return observableInit(api.bindingClientId(clientId));
    }

}
