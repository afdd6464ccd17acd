/*
 * Shows a two-level list in which school rows expand or collapse their child unit rows, and unit
 * rows behave in one of two modes set by setShowCheckbox. In checkbox mode, each unit row shows a
 * checkbox for its comment flag and reports toggles to the comment listener. Otherwise, tapping
 * the row hands the unit to the manager listener. The mode should be set before rows are bound,
 * because rows already on screen keep their old look until they are bound again.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.entity.SchoolEntity;
import cn.telbevo.pstch.ui.contacts.entity.UnitInfoEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 年级、班级
 */
public class ClasszoneManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids mapped to layouts in the constructor; convert casts type 100 items to
     * SchoolEntity and type 101 items to UnitInfoEntity, so any item reporting these types must be
     * of that class.
     */
    private static final int TYPE_CONTACTS_UNIT_0 = 100;
    private static final int TYPE_CONTACTS_UNIT_1 = 101;

    private IClasszoneManagerListener managerUnitListener;//跳转发布人列表
    private IClasszoneManagerSetCommentListener commentListener;//设置评论信息
    private boolean isShowCheckbox=false;//是否显示设置评论权限

    public ClasszoneManagerAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CONTACTS_UNIT_0, R.layout.classzone_item_manager_unit0);
        addItemType(TYPE_CONTACTS_UNIT_1, R.layout.classzone_item_manager_unit1);
    }

    public void setClasszoneManagerUnitListener(IClasszoneManagerListener managerUnitListener) {
        this.managerUnitListener = managerUnitListener;
    }

    public void setClasszoneSetCommentListener(IClasszoneManagerSetCommentListener listener) {
        this.commentListener = listener;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        isShowCheckbox = showCheckbox;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_CONTACTS_UNIT_0:
                SchoolEntity item0 = (SchoolEntity) item;
                holder.setText(R.id.name_tv, item0.getSchool().getOrgName());
                holder.setImageResource(R.id.jiantou, item0.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                holder.itemView.setOnClickListener(v -> {
                    // Position is read at click time, not bind time, because expanding or
                    // collapsing inserts or removes child rows and shifts the positions of later
                    // rows.
                    int position = holder.getAdapterPosition();
                    Log.e(TAG, "convert: TYPE_CONTACTS_UNIT_0 == " + position);
                    if (item0.isExpanded()) {
                        collapse(position, false, true);
                    } else {
                        expand(position, false, true);
                    }

                    // Redrawn after the toggle so the arrow matches the new expanded state: up
                    // when expanded, down when collapsed.
                    holder.setImageResource(R.id.jiantou, item0.isExpanded() ? R.mipmap.item_up_jiantou_icon : R.mipmap.item_down_jiantou_icon);
                });
                break;
            case TYPE_CONTACTS_UNIT_1:
                UnitInfoEntity item1 = (UnitInfoEntity) item;
                UnitInfo unit = item1.getUnit();

                holder.setText(R.id.name_tv, unit.getUnitName());

                CheckBox mCheckBox = holder.getView(R.id.checkbox);

                if (isShowCheckbox) {//设置是否评论
                    // Only a commentFlag of exactly 1 shows as checked; any other value shows
                    // unchecked.
                    mCheckBox.setChecked(unit.getCommentFlag() == 1 ? true : false);
                    mCheckBox.setVisibility(View.VISIBLE);
                    holder.setGone(R.id.jiantou, false);
                    mCheckBox.setOnClickListener(v -> {
                        // The checkbox has already toggled itself when this runs, so isChecked
                        // gives the new state; for example, clicking an unchecked box sends 1 with
                        // the unit's qId.
                        int commentFlag = mCheckBox.isChecked() ? 1 : 0;
                        if (commentListener != null) {
                            commentListener.classzoneManagerSetComment(unit.getqId(), commentFlag);
                        }
                    });
                } else {//设置发布人
                    // In this mode the row itself is the tap target, so the checkbox is hidden and
                    // the arrow is shown.
                    mCheckBox.setVisibility(View.GONE);
                    holder.setGone(R.id.jiantou, true);
                    holder.itemView.setOnClickListener(v -> {
                        if (managerUnitListener != null) {
                            managerUnitListener.classzoneManagerUnit(unit);
                        }
                    });
                }

                break;
        }
    }

    public interface IClasszoneManagerListener {
        void classzoneManagerUnit(UnitInfo unitInfo);
    }

    public interface IClasszoneManagerSetCommentListener {
        void classzoneManagerSetComment(String qId, int commentFlag);
    }
}
