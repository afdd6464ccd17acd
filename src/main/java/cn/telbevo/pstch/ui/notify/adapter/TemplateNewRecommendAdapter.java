/*
 * Binds the latest recommended notice templates to rows that show the message content over a
 * background marking the template's label.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 通知 最新推荐 列表
 */
public class TemplateNewRecommendAdapter extends BaseQuickAdapter<TemplateNewBean, BaseViewHolder> {

    public TemplateNewRecommendAdapter(@Nullable List<TemplateNewBean> templateList) {
        super(R.layout.notify_item_template_new_list, templateList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateNewBean item) {
        // Flag 1 picks the pinned background, 2 the new background, and anything else the plain
        // one; a background is set in every case, so a recycled row never keeps an old label.
        if (1 == item.getFlag()) {
            //置顶标签
            helper.setBackgroundRes(R.id.item_template_new_layout, R.mipmap.notify_template_thelabel_top_bg);
        } else if (2 == item.getFlag()){
            //新标签
            helper.setBackgroundRes(R.id.item_template_new_layout, R.mipmap.notify_template_thelabel_new_bg);
        }else {
            //无
            helper.setBackgroundRes(R.id.item_template_new_layout, R.mipmap.notify_template_thelabel_null_bg);
        }
        helper.setText(R.id.item_template_new_tv, item.getMsgContent());
    }
}
