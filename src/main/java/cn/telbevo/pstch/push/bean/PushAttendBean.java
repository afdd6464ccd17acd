package cn.telbevo.pstch.push.bean;

import cn.telbevo.pstch.base.BaseBean;

/**
 * 考勤推送消息
 */
public class PushAttendBean extends BaseBean {

    private long createdate;//创建日期
    private int kaoqinType;//考勤类型
    private String leaveId;//请假ID
    private String title;//	消息标题
    private String content;//推送消息
    private String pushType;//推送类型
    
    
    public int getKaoqinType() {
        return kaoqinType;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPushType() {
        return pushType;
    }
}
