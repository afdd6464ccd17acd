package cn.telbevo.pstch.push.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PushTableBean extends BaseBean {
    public String id;
    public String pushAccountId;
    public String pId;//消息的主键ID
    public String time = String.valueOf(System.currentTimeMillis());
}
