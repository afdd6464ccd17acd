/*
 * Lists units in a vertical RecyclerView with dividers inside a transparent popup, and reports the
 * tapped unit with its position. The list is handed in at construction and bound once to a
 * PopupUnitChooseAdapter. setUnitId forwards an id to the adapter, and every show makes the
 * adapter rebind its rows. It works the same way as the school picker but with unit items.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.classzone.adapter.PopupUnitChooseAdapter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseUnitPopup extends BasePopupWindow {

    private List<UnitInfo> unitList;
    private PopupUnitChooseAdapter classChooseAdapter;
    RecyclerView recyclerView;
    private OnClickItemListener onClickItemListener;

    public ChooseUnitPopup(Context context, List<UnitInfo> unitList) {
        super(context);
        this.unitList = unitList;
        initView();
    }

    @Override
    public View onCreateContentView() {
        // Reuses the school-choosing layout, which supplies the recycler_view that initView looks
        // up.
        return createPopupById(R.layout.popup_contacts_choose_school);
    }

    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        setBackgroundColor(UiUtils.getColor(R.color.transparent));

        classChooseAdapter = new PopupUnitChooseAdapter(unitList);
        //设置manager，如果是list
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        RecyclerviewItemDivider recyclerviewItemDivider = new RecyclerviewItemDivider(getContext(), LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(recyclerviewItemDivider);

        // The adapter is attached after the layout manager and the divider are in place.
        recyclerView.setAdapter(classChooseAdapter);

        initEvent();
    }



    private void initEvent() {
        // The item is read from the adapter handed to the callback and cast to UnitInfo. A missing
        // listener or a null item means no callback.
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
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        // Rebinds every row on each show so the rows reflect the adapter's current state, such as
        // an id set through setUnitId.
        classChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Only forwards the id; the rows are redrawn on the next show.
     */
    public void setUnitId(String unitId) {
       classChooseAdapter.setUnitId(unitId);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(UnitInfo unit, int position);
    }
}
