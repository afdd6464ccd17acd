/*
 * Binds homework correction templates to rows of the dialog_item_hk_correct_template layout,
 * showing each template's content text.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 作业批改模板列表
 */
public class HkCorrectTemplateAdapter extends BaseQuickAdapter<HkCorrectTemplate, BaseViewHolder>{
    public HkCorrectTemplateAdapter(@Nullable List<HkCorrectTemplate> data) {
        super(R.layout.dialog_item_hk_correct_template,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HkCorrectTemplate item) {
        // Only the text is set, so a recycled row shows exactly the content of the template now
        // bound to it.
        helper.setText(R.id.item,item.getContent());
    }
}
