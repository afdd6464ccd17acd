/*
 * Wraps a wrap-content PopupWindow holding a small menu with an attendance button and a
 * basic-photo button. The constructor inflates the layout, binds its views through ViewHolder and
 * configures the window. Callers then set the listeners and visibility, show the menu below an
 * anchor view and close it with popupDismiss.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.telbevo.pstch.R;

public class ManagerBottomMore {

    private Context mContext;
    private PopupWindow popupWindow;
    private ViewHolder viewHolder;

    public ManagerBottomMore(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        viewHolder = new ViewHolder(View.inflate(mContext, R.layout.popup_manager_detail_more, null));
        // -2 is WRAP_CONTENT, so both dimensions fit the inflated menu.
        popupWindow = new PopupWindow(viewHolder.rootView,-2,-2);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public ManagerBottomMore setBasicPhotoShow(boolean isShow) {
        // GONE takes the item out of the layout, so the wrap-content popup shrinks around the
        // buttons that remain.
        viewHolder.basicPhoto.setVisibility(isShow?View.VISIBLE:View.GONE);
        return this;
    }

    /**
     * 查看考勤按钮监听
     */
    public void setAttendCardListener(View.OnClickListener listener) {
        viewHolder.attendCard.setOnClickListener(listener);
    }

    /**
     * 基础照片按钮监听
     */
    public void setBasicPhotoListener(View.OnClickListener listener) {
        viewHolder.basicPhoto.setOnClickListener(listener);
    }

    /**
     * Drops the menu directly below the anchor with no offset.
     */
    public ManagerBottomMore showPopup(View view) {
        return showBottomPopup(view,0,0);
    }

    public ManagerBottomMore showBottomPopup(View view,int xOff, int yOff) {
        // The offsets are pixels from the anchor's bottom-left corner, so the menu is placed below
        // the anchor view.
        popupWindow.showAsDropDown(view,xOff,yOff);
        return this;
    }

    public void popupDismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * The fields are filled by ButterKnife.bind through the generated ViewBinding class. rootView
     * is kept because it becomes the popup's content view.
     */
    class ViewHolder {
        @BindView(R.id.attend_card)
        TextView attendCard;
        @BindView(R.id.basic_photo)
        TextView basicPhoto;
        @BindView(R.id.text_layout)
        LinearLayout textLayout;
        @BindView(R.id.popup_jiantou_2)
        ImageView popupJiantou2;

        View rootView;

        ViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this,rootView);
        }
    }
}
