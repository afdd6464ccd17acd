/*
 * Binds listening-history stories to rows that show either a check box or a download button,
 * depending on edit mode. isEdit is read at bind time, so after setEdit the caller must refresh
 * the list.
 */
package cn.telbevo.pstch.ui.learn.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.learn.entity.AllStory;

/**
 * Listening history. In edit mode each row shows a check box that follows checkMark (1 checked);
 * otherwise it shows the download button (child click down_btn).
 */
public class TiningStoryAdapter extends BaseQuickAdapter<AllStory, BaseViewHolder> {

    private boolean isEdit;

    public TiningStoryAdapter(Context context, List<AllStory> data) {
        super(R.layout.learn_item_tining_story, data);
        mContext = context;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllStory item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The box is set from checkMark on every bind, so a recycled box never keeps another row's
        // state. checkMark 1 means checked.
        checkBox.setChecked(item.getCheckMark() == 1);
        helper.setGone(R.id.checkbox, isEdit);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.sentence_tv, item.getSentence());
        helper.setGone(R.id.down_btn, !isEdit);
        helper.setText(R.id.down_btn, item.getDownloadFlag() == 0 ? "下载" : "已下载");
        helper.addOnClickListener(R.id.down_btn);
    }
}
