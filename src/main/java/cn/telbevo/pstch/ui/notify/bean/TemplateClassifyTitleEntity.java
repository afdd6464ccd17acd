/*
 * Wraps a TemplateClassifySort as a title row in a multi-type list, paired with content rows from
 * TemplateClassifyKeywodEntity.
 */
package cn.telbevo.pstch.ui.notify.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TemplateClassifyTitleEntity implements MultiItemEntity {

    private TemplateClassifySort message;

    public TemplateClassifyTitleEntity(TemplateClassifySort message) {
        this.message = message;
    }

    public TemplateClassifySort getMessage() {
        return message;
    }

    // view type of a classify title item
    @Override
    public int getItemType() {
        // Differs from the 304 of the content rows, which is what lets the adapter tell the two
        // kinds apart.
        return 303;
    }

}
