/*
 * Binds a list of users, each with a checkbox that mirrors the user's send flag. Tapping either
 * the row or the checkbox writes the new 0 or 1 value back into the item and passes the user id
 * and flag to the listener, if one is set.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneUser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 班级发布人名单
 */
public class ClasszoneManagerUserAdapter extends BaseQuickAdapter<ClasszoneUser, BaseViewHolder> {

    private IClasszoneManagerUserListener listener;

    public ClasszoneManagerUserAdapter(@Nullable List<ClasszoneUser> data) {
        super(R.layout.classzone_item_manager_user, data);
    }

    public void setManagerUserListener(IClasszoneManagerUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClasszoneUser item) {
        holder.setText(R.id.name_tv, item.getName());

        CheckBox mCheckBox = holder.getView(R.id.checkbox);
        // A send flag of 1 shows as checked; any other value shows unchecked.
        mCheckBox.setChecked(item.getSendFlag() == 1 ? true : false);
        holder.itemView.setOnClickListener(v -> {
            // A row tap does not toggle the box by itself, so the new state is the inverse of the
            // current one; for example, an unchecked box becomes checked and the flag becomes 1.
            // Writing the flag into the item keeps the state when the row is bound again.
            boolean checked = !mCheckBox.isChecked();
            mCheckBox.setChecked(checked);
            item.setSendFlag(checked ? 1 : 0);
            if (listener != null) {
                listener.setManagerUserFlag(item.getUserId(), checked ? 1 : 0);
            }
        });
        mCheckBox.setOnClickListener(v -> {
            // The box has already toggled on its own click, so the current state is the new one.
            int checked = mCheckBox.isChecked() ? 1 : 0;
            item.setSendFlag(checked);
            if (listener != null) {
                listener.setManagerUserFlag(item.getUserId(), checked);
            }
        });
    }

    public interface IClasszoneManagerUserListener {
        void setManagerUserFlag(String userId, int flag);
    }
}
