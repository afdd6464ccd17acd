/*
 * Holds a template category group, its public id and name and the list of sub-categories, and
 * copies itself through clone.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TemplateClassifySort extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String typeId;

    public String typeName;

    public List<TemplateClassifyBean> types;

    @Override
    public TemplateClassifySort clone() {
        TemplateClassifySort tempSort = new TemplateClassifySort();
        tempSort.typeId = new String(typeId);
        tempSort.typeName = new String(typeName);
        // The copy gets a new list but the same TemplateClassifyBean elements, so a change to an
        // element shows in both objects. typeId, typeName and types must all be non-null.
        tempSort.types = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            tempSort.types.add(types.get(i));
        }
        return tempSort;
    }
}
