/*
 * Exposes a teacher's account id, names, sex code, birthday and mobile number through getters
 * only; nothing in this class sets them, so they stay null or 0 unless filled by deserialization.
 */
package cn.telbevo.pstch.ui.login.entity;

import java.io.Serializable;

/**
 * The teacher's profile, from login and /app/user/info.do.
 */
public class User implements Serializable {

    private String accountId;
    private String teacherName;
    private String nickName;
    /**
     * An int code whose values are not defined here.
     */
    private int sex;
    /**
     * Kept as a String, not parsed into a date.
     */
    private String birthday;
    private String mobile;

    public String getAccountId() {
        return accountId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobile() {
        return mobile;
    }
}
