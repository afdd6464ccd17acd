/*
 * Binds a plain list of relation label strings, one per row, into the
 * manager_item_stu_add_relation layout by setting only the name text.
 */
package cn.telbevo.pstch.ui.manager.adapter;

import android.support.annotation.Nullable;

import cn.telbevo.pstch.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManagerStuRelationAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ManagerStuRelationAdapter(@Nullable List<String> data) {
        super(R.layout.manager_item_stu_add_relation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as is; no index or id is stored with the row.
        helper.setText(R.id.manager_item_stu_relation_name, item);
    }
}
