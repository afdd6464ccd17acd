/*
 * Shows a list of strings in a vertical, divided RecyclerView with an optional cancel button, and
 * reports the tapped row's position and text to a caller-set listener. The setters store the
 * items, the listener and the hidden-cancel choice, and initView applies them, so they belong
 * before the dialog is shown. The cancel button, wired through the @OnClick binding, only
 * dismisses.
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
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.adapter.NormalListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NormalListDialog extends BaseDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.cancel_btn)
    RelativeLayout cancelBtn;
    /**
     * Kept for the life of the dialog: setItemData refills it and initView hands it to the
     * adapter.
     */
    private List<String> list = new ArrayList<>();
    NormalListAdapter adapter;
    private IDialogItemClickListener itemClickListener;
    private boolean isHideCancel = false;


    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter = new NormalListAdapter(list);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getActivity(),
                LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Tapping a row does not dismiss the dialog, and with no listener set the tap is ignored.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if (itemClickListener != null) {
                String itemData = (String) adapter.getItem(position);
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
     * Replaces the contents rather than the reference, so a null list throws and duplicate entries
     * are kept.
     */
    public void setItemData(List<String> dataList) {
        list.clear();
        list.addAll(dataList);
    }

    public void setGoneCancel() {
        isHideCancel = true;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, String data);
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
