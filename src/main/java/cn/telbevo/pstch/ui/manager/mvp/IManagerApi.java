package cn.telbevo.pstch.ui.manager.mvp;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @Describe 亲情号码管理
 */
public interface IManagerApi {

    /**
     * 班级管理，学生列表
     *
     * @param unitId
     * @return
     */
    @POST("https://school.example/app/unit/stulist.do")
    Observable<Data<ManagerData>> managerStuListRequest(@Query("unitId") String unitId);

    /**
     * 班级管理，学生详情
     *
     * @param stuId
     * @return
     */
    @POST("https://school.example/app/unit/stuinfo.do")
    Observable<Data<ManagerStu>> managerStuInfoRequest(@Query("stuId") String stuId);

    /**
     * 班级管理，删除学生
     *
     * @param unitId
     * @param stuId
     * @return
     */
    @POST("https://school.example/app/unit/studel.do")
    Observable<Data> managerStuDeleteRequest(@Query("unitId") String unitId, @Query("stuId") String stuId);

    /**
     * 班级管理，新增学生
     *
     * @param unitId:班级ID
     * @param stuName:学生姓名
     * @param mobile:手机号码
     * @param sncode:sn码
     * @param relationId:关系ID
     * @return
     */
    @POST("https://school.example/app/unit/stuadd.do")
    Observable<Data> managerAddStudent(@Query("unitId") String unitId, @Query("stuName") String stuName,
                                       @Query("mobile") String mobile, @Query("sncode") String sncode,
                                       @Query("relationId") int relationId);

    /**
     * 班级管理，修改学生姓名
     *
     * @param unitId
     * @param stuId
     * @param stuName
     * @return
     */
    @POST("https://school.example/app/unit/stumodi.do")
    Observable<Data> managerStuModiRequest(@Query("unitId") String unitId, @Query("stuId") String stuId,
                                           @Query("stuName") String stuName);

    /**
     * @param stuId：学生ID
     * @param conId:联系人ID
     * @param unitId:班级ID
     * @return
     */
    @POST("https://school.example/app/unit/condel.do")
    Observable<Data> managerContactDeleteRequest(@Query("stuId") String stuId, @Query("conId") String conId,
                                                 @Query("unitId") String unitId);


    /**
     * @param unitId：班级ID
     * @param stuId：学生ID
     * @param mobile:手机号码
     * @param sncode:sn码
     * @param relationId:关系ID
     * @return
     */
    @POST("https://school.example/app/unit/conadd.do")
    Observable<Data<StuContact>> managerContactAddRequest(@Query("unitId") String unitId,
                                                          @Query("stuId") String stuId,
                                                          @Query("mobile") String mobile,
                                                          @Query("sncode") String sncode,
                                                          @Query("relationNo") int relationNo,
                                                          @Query("relationId") int relationId);

    /**
     * @param unitId：班级ID
     * @param stuId：学生ID
     * @param conId:联系人ID
     * @param sncode:sn码
     * @return
     */
    @POST("https://school.example/app/unit/conopen.do")
    Observable<Data> managerContactOpenRequest(@Query("unitId") String unitId, @Query("stuId") String stuId,
                                               @Query("conId") String conId, @Query("sncode") String sncode);

}
