/*
 * Holds one hot word and its id as public strings, and clone copies both into a new object.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

public class TemplateHotwords extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String hotWordId;//热词ID
    public String hotWord;//热词

    @Override
    public TemplateHotwords clone() {
        TemplateHotwords temp = new TemplateHotwords();
        // Both fields must be non-null, because new String on null throws NullPointerException.
        temp.hotWordId = new String(hotWordId);
        temp.hotWord = new String(hotWord);
        return  temp;
    }

}
