/*
 * Holds one pushed notice: its id, title and content, the organisation and sending user, a parent
 * id, two integer type codes and the account the push goes to. Every field is read through getters
 * only.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PushNoticeBean extends BaseBean {

    private String id;
    private String noticeContent;
    private String orgId;
    private String fromUid;
    private String pId;
    private String title;
    private int pushType;
    private int msgType;
    private String pushAccountId;//接收推送的用户id

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getFromUid() {
        return fromUid;
    }

    /**
     * Named getpId with a lowercase p to match the field pId.
     */
    public String getpId() {
        return pId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPushType() {
        return pushType;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }
}
