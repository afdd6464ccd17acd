/*
 * Single entry point for the contacts network requests. Each method passes the matching
 * IContactsApi call through BaseApi's observableInit and returns the resulting Observable of a
 * Data wrapper, either a list of School groups or a flat UnitInfo list.
 */
package cn.telbevo.pstch.ui.contacts.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.http.interfaces.IContactsApi;

import io.reactivex.Observable;

import java.util.List;

public class ContactsApi extends BaseApi {
    static ContactsApi instance = null;
    IContactsApi api;

    /**
     * The interface implementation is built once here through BaseApi's create and reused by every
     * request.
     */
    private ContactsApi() {
        api = create(IContactsApi.class);
    }

    public static ContactsApi getInstance() {
        if (instance == null) {
            instance = new ContactsApi();
        }
        return instance;
    }

    /**
     * @Title: 获取校内通讯录教职工列表
     */
    public Observable<Data<List<School>>> getTchContactsList(){
        return observableInit(api.getTchContactsList());
    }

    /**
     * @Title: 获取校内通讯录学生列表
     */
    public Observable<Data<List<School>>> getStuContactsList(){
        return observableInit(api.getStuContactsList());
    }

    /**
     * @Title: 获取班级空间单位列表
     */
    public Observable<Data<List<UnitInfo>>> getUnitListByAuth() {
        // Backed by the interface's getClasszoneUnitList call. The flat UnitInfo list it returns
        // has the shape that UnitInfoAuthDbUtil.insertAll stores.
        return observableInit(api.getClasszoneUnitList());
    }

    /**
     * @Title: 按类型获取有权限的单位列表
     */
    public Observable<Data<List<UnitInfo>>> getAuthUnitListByType(int type) {
        // The type value is forwarded unchanged, with no range check in this method.
        return observableInit(api.getAuthUnitListByType(type));
    }

}
