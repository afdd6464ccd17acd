/*
 * Renders each ManagerStu as a list row in the manager_item_stu_list layout. Each row shows an
 * avatar, a name, an SMS state label (opened or not opened) and a contact-count line. convert
 * binds each row as it scrolls into view.
 */
package cn.telbevo.pstch.ui.manager.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ManagerClassAdapter extends BaseQuickAdapter<ManagerStu, BaseViewHolder> {


    public ManagerClassAdapter(@Nullable List<ManagerStu> data) {
        super(R.layout.manager_item_stu_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerStu item) {
        CircleImageView avatar = helper.getView(R.id.manager_class_stu_avatar);
        avatar.setImageUrl(item.getAvatar(), R.mipmap.head_portrait_icon);
        helper.setText(R.id.manager_class_stu_name, item.getStuName());
        // The state text and its color are set together in each branch, so a recycled row never
        // shows one state's text in the other state's color.
        if (item.isSmsFlag()) {
            helper.setText(R.id.manager_class_stu_state, "已开通");
            helper.setTextColor(R.id.manager_class_stu_state, Color.parseColor("#999999"));
        } else {
            helper.setText(R.id.manager_class_stu_state, "未开通");
            helper.setTextColor(R.id.manager_class_stu_state, Color.parseColor("#ff3333"));
        }

        // A null or empty contact list shows the add-contact prompt; otherwise the row shows the
        // count, e.g. 2 contacts give "2位联系人".
        if (item.getConList() != null && item.getConList().size() > 0) {
            helper.setText(R.id.manager_class_stu_more, item.getConList().size() + "位联系人");
        } else {
            helper.setText(R.id.manager_class_stu_more, "添加联系人");
        }

    }
}
