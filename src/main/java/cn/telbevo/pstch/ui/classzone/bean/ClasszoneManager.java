package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.List;

/**
 * The members of a class for the posting rights; sendFlag 1 when all may post.
 */
public class ClasszoneManager extends BaseBean {
    private int sendFlag;
    private List<ClasszoneUser> userList;

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public List<ClasszoneUser> getUserList() {
        return userList;
    }

    public void setUserList(List<ClasszoneUser> userList) {
        this.userList = userList;
    }
}
