/*
 * Shows a small drop-down menu under a given view that offers delete and complain, and builds it
 * fresh on every show call. The type argument picks which entries appear. Each tap calls the
 * matching callback method and then closes the popup. No state is kept between calls.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.telbevo.pstch.R;

public class ClasszoneMorePopupwindow {

    public interface IClasszoneMoreCallBack {
        void onDelete();
        void onComplain();
    }

    public void show(Context mContext, View view, int type, IClasszoneMoreCallBack callBack) {

        // Inflated without a parent because the PopupWindow hosts the view.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_classzone_more, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background plus outside-touchable and focusable lets a tap outside or the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(view, 0, 0);

        // On API level 24 the popup is dismissed and shown again at the same spot. Other levels
        // only refresh it with update.
        if (Build.VERSION.SDK_INT == 24) {
            popupWindow.dismiss();
            popupWindow.showAsDropDown(view, 0, 0);
        } else {
            popupWindow.update();
        }
        // The entries are configured after showing. They are the live views inside the popup, so
        // the visibility changes still take effect.
        TextView deleteBtn = contentView.findViewById(R.id.classzone_btn_delete);

        View divideLine = contentView.findViewById(R.id.popup_view_divide_line);
        TextView complainBtn = contentView.findViewById(R.id.classzone_btn_complain);

        // Type 1 leaves only complain and type 2 only delete; both hide the divider. Any other
        // value shows both entries and the divider.
        if (type == 1) {
            divideLine.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            divideLine.setVisibility(View.GONE);
            complainBtn.setVisibility(View.GONE);
        }

        // callBack is called directly, so it must not be null. The popup closes after the callback
        // returns.
        deleteBtn.setOnClickListener(v -> {
            callBack.onDelete();
            popupWindow.dismiss();
        });

        complainBtn.setOnClickListener(v -> {
            callBack.onComplain();
            popupWindow.dismiss();
        });
    }
}
