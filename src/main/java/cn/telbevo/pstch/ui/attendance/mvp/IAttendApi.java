/*
 * Declares the attendance and leave endpoints as Retrofit methods that return RxJava Observables.
 * Every method is a POST that sends all of its arguments as URL query parameters rather than a
 * request body. Read calls parse into Data typed with a bean list, while the reply, card and photo
 * calls leave Data raw. Some Java parameter names differ from their query keys: flag, operType and
 * imgFileId are the wire names for the type flag, card state and file id.
 */
package cn.telbevo.pstch.ui.attendance.mvp;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.attendance.bean.AttendDayStat;
import cn.telbevo.pstch.ui.attendance.bean.AttendLeave;
import cn.telbevo.pstch.ui.attendance.bean.AttendStuDetail;
import cn.telbevo.pstch.ui.attendance.bean.AttendTypeDetail;
import cn.telbevo.pstch.ui.attendance.bean.ClassCalendar;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAttendApi {

    /**
     * 考勤统计
     */
    @POST("https://api.example/app/attend/daystat.do")
    Observable<Data<List<AttendDayStat>>> attendDayStatRequest(@Query("unitId") String unitId,
                                                               @Query("date") String date);

    /**
     * 考勤月历
     */
    @POST("https://api.example/app/attend/monthstat.do")
    Observable<Data<List<ClassCalendar>>> attendMonthStatRequest(@Query("unitId") String unitId,
                                                                 @Query("month") String month);

    /**
     * 按类型获取考勤详情
     */
    @POST("https://api.example/app/attend/detailbytype.do")
    Observable<Data<List<AttendTypeDetail>>> attendTypeDetailRequest(@Query("typeId") int typeId,
                                                                     @Query("date") String date,
                                                                     @Query("unitId") String unitId,
                                                                     @Query("flag") int flag);

    /**
     * 按照学生获取考勤详情
     */
    @POST("https://api.example/app/attend/detailbystu.do")
    Observable<Data<List<AttendStuDetail>>> attendStuDetailRequest(@Query("stuId") String stuId,
                                                                   @Query("date") String date,
                                                                   @Query("unitId") String unitId);

    /**
     * 请假列表
     */
    @POST("https://api.example/app/attendleave/list.do")
    Observable<Data<List<AttendLeave>>> attendLeaveListRequest(@Query("refId") String refId,
                                                               @Query("pageSize") int pageSize);

    /**
     * 请假回复
     */
    @POST("https://api.example/app/attendleave/reply.do")
    Observable<Data> attendLeaveReplyRequest(@Query("leaveId") String leaveId,
                                             @Query("content") String content);

    /**
     * 考勤卡绑定
     */
    @POST("https://api.example/app/attend/cardbinging.do")
    Observable<Data> attendOpenCard(@Query("stuId") String stuId,
                                    @Query("cardNo") String cardNo,
                                    @Query("operType") int state);

    /**
     * 考勤基础标准相片入库
     */
    @POST("https://api.example/app/attend/basicPicUpload.do")
    Observable<Data> attendBasicPhotoUpload(@Query("stuId") String stuId,
                                            @Query("imgFileId") String fileId);
}
