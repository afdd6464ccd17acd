/*
 * Lists strings in a vertical RecyclerView and reports which row was tapped. setItemData copies
 * the caller's strings into the dialog's own list, and initView hands that list to a new adapter.
 * The click handler reads the item back from the adapter and passes its position and text to the
 * listener.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.view.dialog.adapter.NormalListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择某一列表对话框
 */
public class MiddleListDialog extends BaseDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    NormalListAdapter adapter;
    /**
     * This list is never reassigned, only cleared and refilled, so the object given to the adapter
     * in initView is the same one that setItemData fills.
     */
    private List<String> list = new ArrayList<>();
    private IDialogItemClickListener itemClickListener;
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_middle_list;
    }

    @Override
    public void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new NormalListAdapter(list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter,itemView,position)->{
            // Taps are ignored while no listener is set.
            if(null!=itemClickListener) {
                String item = (String) adapter.getItem(position);
                itemClickListener.dialogItemClick(position,item);
            }
        });
    }

    public void setItemData(List<String> list) {
        // Copying the items means later changes to the caller's list do not reach the dialog. A
        // null argument throws at addAll.
        this.list.clear();
        this.list.addAll(list);
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position, String item);
    }
}
