/*
 * Lists who liked one class-circle message, taking the message from the "message" argument set by
 * newInstance. The list field backs the adapter and is refilled in place from the message's like
 * list in init and in refreshZan, which has to be called after the message's likes change for the
 * view to follow. A message whose like list is null shows an empty list.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneDetailZanAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneDetailZanFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    ClasszoneDetailZanAdapter adapter;

    ClasszoneMsg classzoneMsg;
    List<ClasszoneZan> list = new ArrayList<>();

    public static ClasszoneDetailZanFragment newInstance(ClasszoneMsg classzoneMsg) {

        ClasszoneDetailZanFragment fragment = new ClasszoneDetailZanFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", classzoneMsg);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classzone_detail_zan;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        classzoneMsg = (ClasszoneMsg) bundle.getSerializable("message");

        // The adapter must exist before the list is filled and notifyDataSetChanged is called on
        // it.
        initRecyclerView();
        list.clear();
        if (null != classzoneMsg.getZans()) {
            list.addAll(classzoneMsg.getZans());
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(mActivity);
        adapter = new ClasszoneDetailZanAdapter(list);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reads the like list of the message object held since init, so changes made to that same
     * object show up here.
     */
    public void refreshZan(){
        list.clear();
        if (null != classzoneMsg.getZans()) {
            list.addAll(classzoneMsg.getZans());
        }
        adapter.notifyDataSetChanged();
    }

}
