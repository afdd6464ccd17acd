package cn.telbevo.pstch.ui.manager.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;

/**
 * Result callbacks for the manager requests. Only successful results arrive here.
 * resultManagerContactOpen receives the conId that was sent with the request, not data from the
 * server.
 */
public interface IManagerView extends BaseMvpView {

    /**
     * 亲情号码管理，学生列表
     *
     * @param data
     */
    void resultManagerStuList(ManagerData data);

    /**
     * 班级管理，学生详情
     *
     * @param data
     */
    void resultManagerStuInfo(ManagerStu data);

    /**
     * 班级管理，学生删除
     *
     * @param data
     */
    void resultManagerStuDelete(Data data);

    /**
     * 班级管理，创建学生
     *
     * @param data
     */
    void resultManagerAddStu(Data data);

    /**
     * 班级管理，修改学生姓名
     *
     * @param data
     */
    void resultManagerStuModi(Data data);

    /**
     * 班级管理，删除联系人
     *
     * @param data
     */
    void resultManagerContactDelete(Data data);

    /**
     * 班级管理，新增联系人
     *
     * @param data
     */
    void resultManagerContactAdd(StuContact data);

    /**
     * 班级管理，开启联系人
     *
     * @param conId
     */
    void resultManagerContactOpen(String conId);
}
