/*
 * Extends AllStoryAdapter with four more row types for the search screens and turns on the
 * download button of story rows. convert fills titles and recommended series itself, hands series
 * and story rows to AllStoryAdapter, and leaves the more and divider rows as their layouts stand.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.ItemTitleEntity;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.RecommendSeriesEntity;

/**
 * Rows of the story search screens: section titles (10), the "more series" row (3), recommended
 * series (24), dividers (100), and the series (106) and story (107) rows of AllStoryAdapter, whose
 * story rows here carry a download button.
 */
public class SearchResultAdapter extends AllStoryAdapter {

    public SearchResultAdapter(Context context, List<MultiItemEntity> data) {
        super(context, data);
        // Set before any bind, so the story rows of this adapter show down_btn.
        showDown = true;
        addItemType(10, R.layout.learn_item_title);
        addItemType(3, R.layout.learn_item_more);
        addItemType(24, R.layout.learn_item_recommend_series);
        addItemType(100, R.layout.learn_item_divider);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 10:
                helper.setText(R.id.title_tv, ((ItemTitleEntity) item).getTitle());
                break;
            case 24:
                RecommendSeriesEntity entity = (RecommendSeriesEntity) item;
                AllStory story = entity.getStory();
                // The index is zero-based, so the first recommended series reads rank 1.
                helper.setText(R.id.rank_tv, String.valueOf(entity.getIndex() + 1));
                helper.setText(R.id.name_tv, story.getName());
                helper.setText(R.id.sentence_tv, story.getSentence());
                RoundImageView logo = helper.getView(R.id.logo_iv);
                logo.setImageUrl(story.getImgurl(), 8.0F);
                break;
            case 106:
            case 107:
                super.convert(helper, item);
                break;
            // Types 3 and 100 carry no data, so nothing is set for them.
            default:
                break;
        }
    }
}
