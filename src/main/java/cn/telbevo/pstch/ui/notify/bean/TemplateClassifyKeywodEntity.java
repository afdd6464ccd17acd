/*
 * Wraps a TemplateClassifyBean so that a multi-type list adapter can show it as a content row
 * beside title rows.
 */
package cn.telbevo.pstch.ui.notify.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TemplateClassifyKeywodEntity implements MultiItemEntity {

    private TemplateClassifyBean message;

    public TemplateClassifyKeywodEntity(
        TemplateClassifyBean message) {
        this.message = message;
    }

    public TemplateClassifyBean getMessage() {
        return message;
    }

    // view type of a classify content item
    @Override
    public int getItemType() {
        // Constant for every instance, so these rows are told apart from
        // TemplateClassifyTitleEntity rows only by this 304 against their 303.
        return 304;
    }

}
