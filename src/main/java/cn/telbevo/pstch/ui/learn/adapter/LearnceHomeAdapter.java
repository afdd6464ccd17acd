/*
 * Binds each learn-home section, a LearnHomeDataEntity, to one shared section layout and builds a
 * fresh inner list inside it, laid out by section type. Taps on inner items go to the ILearnJump
 * passed in, with the item's type, name, extra and data. The refresh text is visible only for type
 * 103 and reports its clicks as a child click. A section whose items are all of type 3 gets a
 * title that opens StoryTopicHomeActivity.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.activity.StoryTopicHomeActivity;
import cn.telbevo.pstch.ui.learn.entity.LearnData;
import cn.telbevo.pstch.ui.learn.entity.LearnHomeDataEntity;
import cn.telbevo.pstch.ui.learn.interfaces.ILearnJump;

/**
 * Sections of the learn home: 101 a horizontal strip, 102 a row of four entries, 103 a story list
 * with a refresh button (child click resource_home_refresh_text), 105 a grid of three. A tap on
 * an entry goes to ILearnJump with the entry's type, name, extra and data; the title of a section of
 * topics opens all topics.
 */
public class LearnceHomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final ILearnJump jump;

    public LearnceHomeAdapter(Context context, List<MultiItemEntity> data, ILearnJump jump) {
        super(data);
        mContext = context;
        this.jump = jump;
        // All four types share one layout, and convert tells them apart by type.
        addItemType(101, R.layout.learn_item_home_section);
        addItemType(102, R.layout.learn_item_home_section);
        addItemType(103, R.layout.learn_item_home_section);
        addItemType(105, R.layout.learn_item_home_section);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int type = item.getItemType();
        helper.setText(R.id.title_tv, ((LearnHomeDataEntity) item).getMessage().getName());
        helper.setGone(R.id.resource_home_refresh_text, type == 103);
        helper.addOnClickListener(R.id.resource_home_refresh_text);
        // The title of a section of topics opens the list of all topics.
        boolean topics = !((LearnHomeDataEntity) item).getMessage().getData().isEmpty();
        for (LearnData data : ((LearnHomeDataEntity) item).getMessage().getData()) {
            topics &= data.getType() == 3;
        }
        // Any other section gets a null listener, so a recycled holder does not keep the title
        // click of a previous section.
        helper.getView(R.id.title_tv).setOnClickListener(topics
                ? v -> mContext.startActivity(new Intent(mContext, StoryTopicHomeActivity.class)) : null);
        RecyclerView list = helper.getView(R.id.recycler_view);
        if (type == 101) {
            list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        } else if (type == 103) {
            list.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            // Type 102 becomes a grid of 4 columns and 105 a grid of 3.
            list.setLayoutManager(new GridLayoutManager(mContext, type == 102 ? 4 : 3));
        }
        // A new inner adapter and layout manager are created on every bind, over the section's own
        // data list.
        BaseQuickAdapter<LearnData, BaseViewHolder> adapter = new BaseQuickAdapter<LearnData, BaseViewHolder>(
                R.layout.learn_item_home_data, ((LearnHomeDataEntity) item).getMessage().getData()) {
            @Override
            protected void convert(BaseViewHolder holder, LearnData data) {
                RoundImageView logo = holder.getView(R.id.logo_iv);
                logo.setImageUrl(data.getImgurl(), 8.0F);
                holder.setText(R.id.name_tv, data.getName());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            LearnData data = (LearnData) a.getItem(position);
            jump.learnJumpByType(data.getType(), data.getName(), data.getExtra(), data.getData());
        });
        list.setAdapter(adapter);
    }
}
