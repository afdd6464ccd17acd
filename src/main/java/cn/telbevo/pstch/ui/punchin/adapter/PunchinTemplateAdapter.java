/*
 * Binds task templates into list rows: loads each template's image from its URL into a
 * LoadImageView and shows its title and content text.
 */
package cn.telbevo.pstch.ui.punchin.adapter;

import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PunchinTemplateAdapter extends BaseQuickAdapter<PunchinTemplate, BaseViewHolder> {

	public PunchinTemplateAdapter(@Nullable List<PunchinTemplate> data) {
		super(R.layout.punchin_item_task_template, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, PunchinTemplate item) {
		// The view is fetched and typed as LoadImageView because the image is set from a URL,
		// which the holder's plain setters do not do.
		LoadImageView imageView = helper.getView(R.id.image_iv);
		imageView.setImageUrl(item.getImgurl());
		helper.setText(R.id.punchin_name, item.getTitle());
		helper.setText(R.id.content_tv, item.getContent());
	}
}
