/*
 * Wraps the IManagerApi endpoints in one shared instance created on first use. Each method
 * forwards its arguments unchanged to the matching IManagerApi call. It then passes the returned
 * Observable through the inherited observableInit before returning it to the presenter, which
 * subscribes to it.
 */
package cn.telbevo.pstch.ui.manager.mvp;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;

import io.reactivex.Observable;

public class ManagerApi extends BaseApi {

    /**
     * Null until the first getInstance call, which creates the instance; later calls reuse it, so
     * every caller shares one api object.
     */
    private static ManagerApi instance;

    private IManagerApi api;

    private ManagerApi() {
        // The interface implementation comes from the inherited create and is built once in this
        // private constructor, so all requests go through the same object.
        api = create(IManagerApi.class);
    }

    public static ManagerApi getInstance() {
        if (instance == null) {
            instance = new ManagerApi();
        }
        return instance;
    }

    public Observable<Data<ManagerData>> managerStuListRequest(String unitId) {
        return observableInit(api.managerStuListRequest(unitId));
    }

    public Observable<Data<ManagerStu>> managerStuInfoRequest(String stuId) {
        return observableInit(api.managerStuInfoRequest(stuId));
    }

    public Observable<Data> managerStuDeleteRequest(String unitId, String stuId) {
        return observableInit(api.managerStuDeleteRequest(unitId, stuId));
    }

    public Observable<Data> managerAddStudent(String unitId, String stuName, String mobile, String sncode,
                                              int relationId) {
        return observableInit(api.managerAddStudent(unitId, stuName, mobile, sncode, relationId));
    }

    public Observable<Data> managerStuModiRequest(String unitId, String stuId, String stuName) {
        return observableInit(api.managerStuModiRequest(unitId, stuId, stuName));
    }

    /**
     * Unlike the other calls, contact deletion takes stuId first and unitId last. Swapping them
     * would still compile but send each id under the wrong query name.
     */
    public Observable<Data> managerContactDeleteRequest(String stuId, String conId, String unitId) {
        return observableInit(api.managerContactDeleteRequest(stuId, conId, unitId));
    }

    public Observable<Data<StuContact>> managerContactAddRequest(String unitId,
                                                                 String stuId,
                                                                 String mobile,
                                                                 String sncode,
                                                                 int relationNo,
                                                                 int relationId) {
        // relationNo and relationId are adjacent ints, so passing them in the wrong order would
        // compile and send swapped values.
        return observableInit(api.managerContactAddRequest(unitId, stuId, mobile, sncode, relationNo, relationId));
    }

    public Observable<Data> managerContactOpenRequest(String unitId, String stuId, String conId, String sncode) {
        return observableInit(api.managerContactOpenRequest(unitId, stuId, conId, sncode));
    }
}
