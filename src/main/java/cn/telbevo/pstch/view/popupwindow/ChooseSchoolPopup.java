/*
 * Lists schools in a vertical RecyclerView with dividers inside a transparent popup, and reports
 * the tapped school with its position. The list is handed in at construction and bound once to a
 * ChooseSchoolAdapter. setSchoolId forwards an id to the adapter, and every show makes the adapter
 * rebind its rows.
 */
package cn.telbevo.pstch.view.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.contacts.adapter.ChooseSchoolAdapter;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseSchoolPopup extends BasePopupWindow {

    private List<School> unitList;
    private ChooseSchoolAdapter adapter;
    RecyclerView recyclerView;
    private OnClickItemListener onClickItemListener;

    public ChooseSchoolPopup(Context context, List<School> unitList) {
        super(context);
        this.unitList = unitList;
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_contacts_choose_school);
    }

    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        setBackgroundColor(UiUtils.getColor(R.color.transparent));

        adapter = new ChooseSchoolAdapter(unitList);
        //设置manager，如果是list
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        RecyclerviewItemDivider recyclerviewItemDivider = new RecyclerviewItemDivider(getContext(), LinearLayoutManager.VERTICAL);

        recyclerView.addItemDecoration(recyclerviewItemDivider);

        // The adapter is attached after the layout manager and the divider are in place.
        recyclerView.setAdapter(adapter);

        initEvent();
    }



    private void initEvent() {
        // The lambda's adapter parameter hides the field of the same name, so the item is read
        // from the adapter passed to the callback. A missing listener or a null item means no
        // callback.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onClickItemListener != null) {
                School unitInfo = (School) adapter.getItem(position);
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
        // an id set through setSchoolId.
        adapter.notifyDataSetChanged();
    }

    /**
     * Only forwards the id; the rows are redrawn on the next show.
     */
    public void setSchoolId(String unitId) {
       adapter.setSchoolId(unitId);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItem(School unit, int position);
    }
}
