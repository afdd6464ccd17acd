/*
 * Binds each StoryTopic to a topic row showing the cover loaded from its logo url, its name and
 * its introduction. The rows register no child clicks.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.entity.StoryTopic;

/**
 * The topic list: cover, name and introduction of each topic.
 */
public class StoryTopicHomeAdapter extends BaseQuickAdapter<StoryTopic, BaseViewHolder> {

    public StoryTopicHomeAdapter(List<StoryTopic> data) {
        super(R.layout.learn_item_story_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryTopic item) {
        LoadImageView logo = helper.getView(R.id.logo_iv);
        logo.setImageUrl(item.getLogo());
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.content_tv, item.getContent());
    }
}
