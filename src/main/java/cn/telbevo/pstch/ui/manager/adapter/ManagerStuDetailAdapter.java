/*
 * Renders a student's contacts: avatar, relation and rank, phone number, an SMS state button, and
 * a per-row menu toggled by the more button. How a second contact's state is shown depends on the
 * adapter-wide smsFlag set through setSmsFlag. setSmsFlag does not refresh rows itself, so callers
 * should set it before the list is bound or refresh afterwards. Clicks on the state, call and
 * delete views are registered as child clicks for the host to handle.
 */
package cn.telbevo.pstch.ui.manager.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.priraren.framework.view.image.CircleImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ManagerStuDetailAdapter extends BaseQuickAdapter<StuContact, BaseViewHolder> {

    /**
     * Flag for the student's first contact; only the value 1 unlocks the second contact's own
     * state label.
     */
    private int smsFlag = 0;

    public ManagerStuDetailAdapter( @Nullable ArrayList<StuContact> data) {
        super(R.layout.manager_item_stu_detail, data);
    }

    public void setSmsFlag(int smsFlag) {
        this.smsFlag = smsFlag;


    }

    @Override
    protected void convert(BaseViewHolder helper, StuContact item) {

        CircleImageView avatar = helper.getView(R.id.manager_class_contact_avatar);
        avatar.setImageUrl(ImageUtil.headerPicByUserId(item.getUserId()), R.mipmap.head_portrait_icon);
        String relationName = item.getRelationName();
        // relationNo 1 marks the first contact; every other value is labelled as the second.
        if (item.getRelationNo() == 1) {
            helper.setText(R.id.manager_class_contact_name, relationName + "  第一联系人");
        } else {
            helper.setText(R.id.manager_class_contact_name, relationName + "  第二联系人");

        }

        helper.setText(R.id.manager_class_contact_phone_number, item.getMobile());
        // Background and color are reset first, because rows are recycled and only the invite case
        // sets them again.
        helper.setBackgroundRes(R.id.manager_class_contact_state, 0);
        helper.setTextColor(R.id.manager_class_contact_state, Color.parseColor("#333333"));
        String smsTitle = "";
        // Example: with smsFlag 0, a contact with relationNo 2 shows the waiting text whatever its
        // own flag is. With smsFlag 1, it falls through to its own SMS flag, like a first contact.
        if (item.getRelationNo() == 2 && smsFlag != 1) {
            smsTitle = "等待第一联系人开通";
        } else {
            if (item.getSmsFlag() == 1) {
               smsTitle = "已开通";
            } else if (item.getSmsFlag() == 2) {
                smsTitle = "确认中";
            } else {
                helper.setBackgroundRes(R.id.manager_class_contact_state, R.drawable.title_right_btn_bg);
                helper.setTextColor(R.id.manager_class_contact_state, Color.parseColor("#ffffff"));
                smsTitle = "邀请开通";
            }

        }
        helper.setText(R.id.manager_class_contact_state, smsTitle);
        helper.addOnClickListener(R.id.manager_class_contact_state);
        helper.addOnClickListener(R.id.manager_class_contact_phone_call);
        ImageButton more = helper.getView(R.id.manager_class_contact_more);
        RelativeLayout menuLayout = helper.getView(R.id.menu_layout);
        // The menu starts hidden on every bind, so a recycled row does not keep another row's open
        // menu.
        menuLayout.setVisibility(View.GONE);
        // The toggle is local to the row; no adapter state records which menus are open.
        more.setOnClickListener(view -> {
            if (menuLayout.getVisibility() == View.VISIBLE) {
                menuLayout.setVisibility(View.GONE);
            } else {
                menuLayout.setVisibility(View.VISIBLE);
            }
        });
        helper.addOnClickListener(R.id.manager_class_contact_delete);
    }
}
