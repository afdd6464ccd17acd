/*
 * Declares the Retrofit POST endpoints that the contacts presenters reach through ContactsApi.
 * Each endpoint returns an RxJava Observable of a Data wrapper around a list.
 */
package cn.telbevo.pstch.ui.contacts.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.School;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IContactsApi {

    @POST("https://app.example/app/contacts/tealist.do")
    Observable<Data<List<School>>> getTchContactsList();

    @POST("https://app.example/app/contacts/stulist.do")
    Observable<Data<List<School>>> getStuContactsList();

    @POST("https://app.example/app/unit/list.do")
    Observable<Data<List<UnitInfo>>> getAuthUnitListByType(@Query("dataType") int dataType);

    /**
     * This relative path is resolved against the Retrofit base URL, unlike the absolute URLs
     * above.
     */
    @POST("/app/q/unitlist.do")
    Observable<Data<List<UnitInfo>>> getClasszoneUnitList();

}
