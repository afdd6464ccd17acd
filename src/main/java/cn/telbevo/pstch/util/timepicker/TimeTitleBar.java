package cn.telbevo.pstch.util.timepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telbevo.pstch.R;

import org.jaaksi.pickerview.topbar.ITopBar;

/**
 * The app's title bar of the date pickers: cancel on the left, confirm on the right.
 */
public class TimeTitleBar implements ITopBar {

    private final View view;

    public TimeTitleBar(ViewGroup rootLayout) {
        view = LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.core_time_title_bar, rootLayout, false);
    }

    @Override
    public View getTopBarView() {
        return view;
    }

    @Override
    public View getBtnCancel() {
        return view.findViewById(R.id.time_title_cancel);
    }

    @Override
    public View getBtnConfirm() {
        return view.findViewById(R.id.time_title_confirm);
    }
}
