/*
 * Gives the attendance screens one shared object for the attendance HTTP calls declared in
 * IAttendApi. A lazily created singleton holds an IAttendApi built by the inherited create. Each
 * public method passes its arguments unchanged to the matching interface method and returns that
 * Observable after passing it through the inherited observableInit. Presenters call getInstance
 * and subscribe to what these methods return.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;

import io.reactivex.Observable;

import java.util.List;

public class AttendApi extends BaseApi {

    /**
     * Shared instance, null until the first getInstance call and reused by every later one.
     */
    static AttendApi instance;
    /**
     * Set once in the private constructor; every request method reads it.
     */
    IAttendApi api;

    private AttendApi() {
        api = create(IAttendApi.class);
    }

    /**
     * The first call builds the instance and the IAttendApi behind it; later calls return the same
     * object.
     */
    public static AttendApi getInstance() {
        if (instance == null) {
            instance = new AttendApi();
        }
        return instance;
    }

    public Observable<Data<List<AttendDayStat>>> attendDayStatRequest(String unitId, String date) {
        return observableInit(api.attendDayStatRequest(unitId, date));
    }

    public Observable<Data<List<ClassCalendar>>> attendMonthStatRequest(String unitId, String month) {
        return observableInit(api.attendMonthStatRequest(unitId, month));
    }

    public Observable<Data<List<AttendTypeDetail>>> attendTypeDetailRequest(int typeId, String date, String unitId, int flag) {
        return observableInit(api.attendTypeDetailRequest(typeId, date, unitId, flag));
    }

    public Observable<Data<List<AttendStuDetail>>> attendStuDetailRequest(String stuId, String date, String unitId) {
        return observableInit(api.attendStuDetailRequest(stuId, date, unitId));
    }

    public Observable<Data<List<AttendLeave>>> attendLeaveListRequest(String refId, int pageSize) {
        return observableInit(api.attendLeaveListRequest(refId, pageSize));
    }

    /**
     * The message travels as the content query parameter, and the reply carries a raw Data with no
     * typed payload.
     */
    public Observable<Data> attendLeaveReplyRequest(String leaveId, String message) {
        return observableInit(api.attendLeaveReplyRequest(leaveId, message));
    }

    /**
     * state is sent to the server under the query key operType.
     */
    public Observable<Data> attendOpenCard(String stuId, String cardNo, int state) {
        return observableInit(api.attendOpenCard(stuId, cardNo, state));
    }

    /**
     * Forwards to attendBasicPhotoUpload, where fileId is sent as imgFileId.
     */
    public Observable<Data> attendBasicPhoto(String stuId, String fileId) {
        return observableInit(api.attendBasicPhotoUpload(stuId, fileId));
    }
}
