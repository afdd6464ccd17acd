/*
 * Read-only teacher directory. Unit headers (type 101, UnitEntity) show a teacher count and expand
 * or collapse on tap; teacher rows (type 103, TeacherEntity) show a name and mobile number and
 * open the dialer on tap. convert casts by item type, so each type must carry the matching entity
 * class.
 */
package cn.telbevo.pstch.ui.contacts.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.contacts.entity.Teacher;
import cn.telbevo.pstch.ui.contacts.entity.TeacherEntity;
import cn.telbevo.pstch.ui.contacts.entity.Unit;
import cn.telbevo.pstch.ui.contacts.entity.UnitEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ContectsTchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ContectsTchAdapter(List<MultiItemEntity> data) {
        super(data);
        // 101: unit header, 103: teacher row
        addItemType(101, R.layout.contacts_item_unit);
        addItemType(103, R.layout.contacts_item_teachar);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 101:
                final UnitEntity tchUnitEntity = (UnitEntity)item;
                final Unit unit = tchUnitEntity.getUnit();
                helper.setText(R.id.name_tv,unit.getUnitName());
                // The count is the unit's total teachers, not the visible children, and
                // getUnitTeachers must not return null.
                helper.setText(R.id.num_tv,unit.getUnitTeachers().size() + "人");
                helper.setImageResource(R.id.jiantou, tchUnitEntity.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at click time because the row may have moved since
                    // binding, after other headers expanded.
                    int pos = helper.getAdapterPosition();
                    Log.e(TAG, "convert: TYPE_CONTACTS_UNIT_0 == " + pos);
                    if (tchUnitEntity.isExpanded()) {
                        // With animate false and notify true, the adapter itself inserts or
                        // removes the child rows and notifies the list.
                        collapse(pos, false, true);
                    } else {
                        expand(pos, false, true);
                    }
                    // This runs after the toggle, so isExpanded already reflects the new state.
                    helper.setImageResource(R.id.jiantou, tchUnitEntity.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                });
                break;
            case 103:
                final Teacher teacher = ((TeacherEntity) item).getTeacher();
                helper.setText(R.id.name_tv, teacher.getTeacherName());
                helper.setText(R.id.num_tv, String.valueOf(teacher.getTeacherMob()));
                helper.itemView.setOnClickListener(v->{
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"+teacher.getTeacherMob()));
                    mContext.startActivity(intent);
                });
                break;
        }
    }
}
