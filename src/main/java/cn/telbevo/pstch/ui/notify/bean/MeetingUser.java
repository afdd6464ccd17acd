/*
 * Describes one meeting recipient by user id, name and an integer state, as listed in Meeting's
 * userState.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class MeetingUser extends BaseBean {


    private String destUserId;
    private int state;
    private String name;

    public String getDestUserId() {
        return destUserId;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }
}
