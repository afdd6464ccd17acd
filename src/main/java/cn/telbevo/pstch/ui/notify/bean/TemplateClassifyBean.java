/*
 * Holds one template category as a public id and name, and clone copies both strings into a new
 * object.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class TemplateClassifyBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String typeId;

    public String typeName;

    @Override
    public TemplateClassifyBean clone() {
        TemplateClassifyBean temp = new TemplateClassifyBean();
        // Both fields must be non-null, since new String on null throws NullPointerException.
        temp.typeId = new String(typeId);
        temp.typeName = new String(typeName);
        return  temp;
    }

}
