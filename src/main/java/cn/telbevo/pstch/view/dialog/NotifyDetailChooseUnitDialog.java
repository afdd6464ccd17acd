/*
 * Shows unit choices as a vertical, divided list in the same layout as the plain string list
 * dialog, and reports the tapped UnitInfo and its position to a caller-set listener. The setters
 * store the selected unit id, the items, the listener and the hidden-cancel choice, and initView
 * reads them, so they must be set before the dialog is shown. The cancel button only dismisses.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.classzone.adapter.PopupUnitChooseAdapter;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.ArrayList;
import java.util.List;

public class NotifyDetailChooseUnitDialog extends BaseDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.cancel_btn)
    RelativeLayout cancelBtn;
    List<UnitInfo> unitList = new ArrayList<>();
    PopupUnitChooseAdapter classChooseAdapter;

    private IDialogItemClickListener itemClickListener;

    private boolean isHideCancel = false;
    /**
     * Null until setUnitId is called; initView passes it to the adapter unchanged.
     */
    String unitId = null;

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        classChooseAdapter = new PopupUnitChooseAdapter(unitList);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),
                LinearLayoutManager.VERTICAL));
        // The unit id reaches the adapter before the adapter is attached, so the first layout
        // already has it.
        classChooseAdapter.setUnitId(unitId);
        recyclerView.setAdapter(classChooseAdapter);

        classChooseAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (itemClickListener != null) {
                // The cast assumes UnitInfo rows, which holds because the adapter is built on
                // unitList.
                UnitInfo itemData = (UnitInfo) adapter.getItem(position);
                itemClickListener.dialogItemClick(position, itemData);
            }

        });

        if (isHideCancel) {
            divider.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_normal_list;
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Clears and refills the list the adapter is built on; a null argument throws.
     */
    public void setItemData(List<UnitInfo> dataList) {
        unitList.clear();
        unitList.addAll(dataList);
    }

    public void setUnitId(String unitId){
        this.unitId = unitId;
    }

    public void setGoneCancel() {
        isHideCancel = true;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, UnitInfo data);
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
