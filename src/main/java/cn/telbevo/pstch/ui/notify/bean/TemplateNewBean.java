/*
 * Holds one message template: its id, content and an integer flag, read through getters, with
 * clone copying all three.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class TemplateNewBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Possible values for flag, with 0 as TYPE_NORMAL. Nothing here limits flag to these three.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_NORMAL = 0;

    private String templateId;//模板ID
    private String msgContent;//模板内容
    private int flag;//标识 1：置顶模板，2：最新模板



    @Override
    public TemplateNewBean clone() {
        TemplateNewBean temp = new TemplateNewBean();
        // templateId and msgContent must be non-null for the string copies. flag is an int and is
        // copied directly.
        temp.templateId = new String(templateId);
        temp.msgContent = new String(msgContent);
        temp.flag = flag;
        return  temp;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getFlag() {
        return flag;
    }
}
