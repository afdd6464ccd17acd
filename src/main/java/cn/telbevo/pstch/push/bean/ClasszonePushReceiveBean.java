package cn.telbevo.pstch.push.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;

/**
 * 描述：订阅通道返回的bean
 */
public class ClasszonePushReceiveBean extends BaseBean {

    private String accountId;//接收消息通知的账号
    private int msgType;//通知消息类型
    private int isRemind;//通知推送状态
    private String msgId;//唯一消息ID
    private String unitId;//单位ID
    private long createdate;//推送时间/创建时间
    private String pId;
    private String title;//消息标题
    private String content;//消息内容
    private String qId;//班级ID
    private String pushAccountId;//这里记录的是谁做了什么操作，accountId是被推送到的人
    private ClasszoneZan zan;//赞
    private ClasszoneReplie reply;//回复

    public String getAccountId() {
        return accountId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getpId() {
        return pId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getqId() {
        return qId;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }

    public ClasszoneZan getZan() {
        return zan;
    }

    public ClasszoneReplie getReply() {
        return reply;
    }
}
