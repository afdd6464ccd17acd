/*
 * Shows a list of UnitInfo entries in a BasePopupWindow and reports a tapped entry to an optional
 * listener. The constructor stores the list and the mark flag, then initView builds the adapter
 * from them and wires the click handler. Each call to showPopupWindow refreshes the adapter before
 * showing.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.adapter.PopupClassChooseAdapter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 班级空间 内容选择
 */
public class ClasszoneUnitPopup extends BasePopupWindow {
    RecyclerView recyclerView;
    boolean markVisible;

    private List<UnitInfo> unitList;
    private PopupClassChooseAdapter classChooseAdapter;
    private OnClickItemListener onClickItemListener;

    /**
     * The fields must be assigned before initView, because the adapter is built from unitList and
     * markVisible at that point.
     */
    public ClasszoneUnitPopup(Context context, List<UnitInfo> unitList, boolean markVisible) {
        super(context);
        this.unitList = unitList;
        this.markVisible = markVisible;
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_contacts_choose_school);
    }

    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Makes the popup background transparent, so only the inflated layout is visible.
        setBackgroundColor(UiUtils.getColor(R.color.transparent));

        classChooseAdapter = new PopupClassChooseAdapter(unitList);
        classChooseAdapter.setMarkVisible(markVisible);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getContext(), 1));
        recyclerView.setAdapter(classChooseAdapter);

        initEvent();
    }

    private void initEvent() {
        // The listener field is read on every click, so a listener set after construction still
        // receives clicks. Clicks are dropped while no listener is set or when the adapter returns
        // null for the position.
        classChooseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickItemListener != null) {
                UnitInfo unitInfo = (UnitInfo) adapter.getItem(position);
                if (unitInfo != null) {
                    onClickItemListener.onClickItem(unitInfo, position);
                }
            }
        });
    }

    @Override
    public void showPopupWindow(View v) {
        // Rebinds every row before each showing, so changes to the list or to the adapter's qid
        // since the last showing are drawn.
        classChooseAdapter.notifyDataSetChanged();
        super.showPopupWindow(v);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * The value is forwarded to the adapter, which always exists here because the constructor runs
     * initView.
     */
    public void setQid(String s) {
        classChooseAdapter.setQid(s);
    }

    public interface OnClickItemListener {
        void onClickItem(UnitInfo unitInfo, int position);
    }
}
