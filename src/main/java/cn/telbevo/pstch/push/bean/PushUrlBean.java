package cn.telbevo.pstch.push.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PushUrlBean extends BaseBean {

    private long createdate;//创建日期
    private String urlAddressTitle;//标题
    private String urlAddressSubTitle;//副标题
    private String urlAddress;//地址
    private int pushType;//消息类型
    private int urlAddressType;//地址类型

    public int getUrlAddressType() {
        return urlAddressType;
    }

    public String getUrlAddressSubTitle() {
        return urlAddressSubTitle;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public String getUrlAddressTitle() {
        return urlAddressTitle;
    }

    public int getPushType() {
        return pushType;
    }
}
