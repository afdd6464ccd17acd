/*
 * Feeds a grid with hot words: each cell is the item layout, reused when the grid passes a
 * recycled view, with its text set to the word from the shared list.
 */
package cn.telbevo.pstch.ui.notify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;

import java.util.List;

/**
 * 模版搜索 热词网格, one hot word per cell.
 */
public class TemplateHotwordsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Kept by reference, so changes made to the caller's list show after notifyDataSetChanged.
     */
    private List<TemplateHotwords> hotwordsList;

    public TemplateHotwordsAdapter(Context context, List<TemplateHotwords> hotwordsList) {
        this.context = context;
        this.hotwordsList = hotwordsList;
    }

    @Override
    public int getCount() {
        // Size of the caller's list; a null list throws here.
        return hotwordsList.size();
    }

    @Override
    public TemplateHotwords getItem(int position) {
        return hotwordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; the adapter has no stable ids of its own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when there is no recycled view; the cast below needs the layout's root
            // to be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.notify_item_template_classify_keyword, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).hotWord);
        return convertView;
    }
}
