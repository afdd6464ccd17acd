/*
 * Binds AllStoryEntity rows in two layouts, series and story, chosen by item type. convert fills
 * the shared name and sentence, then either the series logo, count and new mark, or the story
 * duration and download button. showDel, showMark and showDown are read at bind time, so after
 * changing one the caller must notify the adapter before the rows on screen follow it.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import cn.priraren.framework.view.image.RoundImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;

/**
 * Series (106) and story (107) rows of the story lists. The delete button and the new-download
 * mark show only when switched on; the row's del_btn and down_btn are child clicks.
 */
public class AllStoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private boolean showDel;
    private boolean showMark;
    /** Story rows offer a download button (the search results). */
    protected boolean showDown;

    public AllStoryAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        mContext = context;
        addItemType(106, R.layout.learn_item_series);
        addItemType(107, R.layout.learn_item_story);
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Every row must be an AllStoryEntity; any other MultiItemEntity fails this cast.
        AllStory story = ((AllStoryEntity) item).getStory();
        helper.setText(R.id.name_tv, story.getName());
        helper.setText(R.id.sentence_tv, story.getSentence());
        helper.setGone(R.id.del_btn, showDel);
        helper.addOnClickListener(R.id.del_btn);
        if (item.getItemType() == 106) {
            RoundImageView logo = helper.getView(R.id.logo_iv);
            logo.setImageUrl(story.getImgurl(), 8.0F);
            helper.setText(R.id.story_num_tv, story.getStorynum() + "个音频");
            // The mark needs both showMark and a newMark of 1.
            helper.setGone(R.id.mark_iv, showMark && story.getNewMark() == 1);
        } else {
            helper.setText(R.id.time_tv, story.getTimelen());
            helper.setGone(R.id.down_btn, showDown);
            // downloadFlag 0 reads 下载; any other value reads 已下载.
            helper.setText(R.id.down_btn, story.getDownloadFlag() == 0 ? "下载" : "已下载");
            helper.addOnClickListener(R.id.down_btn);
        }
    }
}
