/*
 * Holds a keyword title and a long lstupdate value, and clone returns a new object with the same
 * values.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class TemplateKeywords extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String title;

    public long lstupdate;

    @Override
    public TemplateKeywords clone() {
        TemplateKeywords temp = new TemplateKeywords();
        temp.title = new String(title);
        // Boxing and unboxing copies the same number. title must be non-null for the line above.
        temp.lstupdate = new Long(lstupdate);
        return  temp;
    }

}
