/*
 * Shows each complaint reason string as a radio button and passes clicks to an optional callback.
 * Every bind adds the bound button to the caller's list and tags it with a one-based row number,
 * so the caller can tell which reason was picked from the clicked view.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;

import cn.telbevo.pstch.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComplainTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private IComplainCallback callback;
    private List<RadioButton> rtList;

    public ComplainTextAdapter(IComplainCallback callback, @Nullable List<String> data, List<RadioButton> rtList) {
        super(R.layout.classzone_item_complain, data);
        this.callback = callback;
        this.rtList = rtList;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rt= helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        // The tag is the position plus one, so the third row (position 2) is tagged 3.
        rt.setTag(helper.getAdapterPosition()+1);
        rtList.add(rt);
        rt.setOnClickListener(v -> {
            if (callback==null) {
                return;
            }
            callback.rtClick(rt);
        });
    }

    public interface IComplainCallback{
        void rtClick(View view);
    }
}
