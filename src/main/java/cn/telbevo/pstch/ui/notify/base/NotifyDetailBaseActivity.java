/*
 * Base for notice detail screens that adds a long-press copy menu: copyTextDialog shows a one-item
 * list dialog, copies content to the clipboard through SysUtils when item 0 is tapped, and
 * dismisses the dialog on any tap; tapping outside also closes it.
 */
package cn.telbevo.pstch.ui.notify.base;

import android.content.Context;

import cn.priraren.framework.util.SysUtils;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.view.dialog.MiddleListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * des:通知详情基类
 */

public abstract class NotifyDetailBaseActivity extends BaseActivity {

    public void copyTextDialog(Context context, String content) {
        MiddleListDialog dialog = new MiddleListDialog();
        List<String> data = new ArrayList<>();
        data.add("复制");
        dialog.setItemData(data);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "long_click_copy");
        dialog.setItemClickListener((pos, item) -> {
            if (pos == 0) {
                SysUtils.copyText(context, content);
            }
            dialog.dismiss();
        });
    }

}
