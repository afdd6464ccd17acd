/*
 * Lists notice template categories as a flat mix of title rows (type 303) and keyword rows (type
 * 304). The constructor maps each type to its layout, and convert switches on the item's type and
 * casts it to the matching entity. A 303 item must be a TemplateClassifyTitleEntity and a 304 item
 * a TemplateClassifyKeywodEntity, or the cast throws.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyKeywodEntity;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyTitleEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @ Description: 通知模版分类列表
 */
public class TemplateclassifyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public TemplateclassifyAdapter(List<MultiItemEntity> data) {
        super(data);
        // 303 分类标题, 304 分类关键字
        addItemType(303, R.layout.notify_item_template_classify_title);
        addItemType(304, R.layout.notify_item_template_classify_keyword);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Codes other than 303 and 304 match no branch, and the row is left unbound.
        switch (item.getItemType()) {
            case 303:
                initTemplateClassifyTitle(helper, (TemplateClassifyTitleEntity)item);
                break;
            case 304:
                initTemplateClassifyKeywod(helper, (TemplateClassifyKeywodEntity)item);
                break;
        }
    }

    /***************模板分类列表标题********************/
    private void initTemplateClassifyTitle(BaseViewHolder helper, final TemplateClassifyTitleEntity item) {
        // Both row kinds show the typeName of their message; only the layout and the view id
        // differ.
        helper.setText(R.id.item_template_classify_name,item.getMessage().typeName);
    }

    /**************模板分类列表内容*******************/
    private void initTemplateClassifyKeywod(BaseViewHolder helper,final TemplateClassifyKeywodEntity item) {
        helper.setText(R.id.item_template_classify_content_tv,item.getMessage().typeName);
    }
}
