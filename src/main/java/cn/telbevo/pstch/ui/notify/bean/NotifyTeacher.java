/*
 * Describes one teacher who receives a notification: user id, teacher id and name, the class
 * unit's id and name, and an integer status. It has getters only and, unlike NotifyStudent, does
 * not extend BaseBean.
 */
package cn.telbevo.pstch.ui.notify.bean;

public class NotifyTeacher {

    /**
     * 用户id
     */
    private String userId;
    /**
     * 教师id
     */
    private String teaId;
    /**
     * 教师名称
     */
    private String teaName;
    /**
     * 班级id
     */
    private String unitId;
    /**
     * 班级名称
     */
    private String unitName;
    private int status;

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getTeaName() {
        return teaName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTeaId() {
        return teaId;
    }

    public String getUnitId() {
        return unitId;
    }
}
