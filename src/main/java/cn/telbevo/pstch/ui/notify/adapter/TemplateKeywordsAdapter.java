/*
 * Binds template search keywords to rows of notify_item_template_search_keyword, showing each
 * keyword's title field read directly from the bean.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @ Description: 模版提示搜索关键字列表
 */
public class TemplateKeywordsAdapter extends BaseQuickAdapter<TemplateKeywords, BaseViewHolder> {

    public TemplateKeywordsAdapter(List<TemplateKeywords> templateList) {
        super(R.layout.notify_item_template_search_keyword, templateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateKeywords item) {
        helper.setText(R.id.item_template_keywords_name, item.title);
    }
}
