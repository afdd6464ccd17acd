/*
 * Shows the likes of one check-in post in a list. The post comes in under "message". init builds
 * the RecyclerView over the list field, then fills it from the post's likes. refreshZan reloads
 * from the same post object, so its likes must be updated before calling it.
 */
package cn.telbevo.pstch.ui.punchin.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinDetailZanAdapter;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.ArrayList;
import java.util.List;

public class PunchinDetailZanFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	PunchinDetailZanAdapter adapter;
	Punchin punchin;
	List<PunchinZan> list = new ArrayList<>();
	@Override
	public int getLayoutId() {
		return R.layout.fragment_classzone_detail_zan;
	}

	public static PunchinDetailZanFragment newInstance(Punchin punchin) {
		PunchinDetailZanFragment fragment = new PunchinDetailZanFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("message",punchin);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void init(@Nullable Bundle savedInstanceState) {
		punchin = (Punchin) getArguments().getSerializable("message");
		// initRecyclerView creates the adapter, so it must run before the list is filled and
		// notified.
		initRecyclerView();
		list.clear();
		// A post with no likes (null) leaves the list empty.
		if (punchin.getZans() != null) {
			list.addAll(punchin.getZans());
		}
		adapter.notifyDataSetChanged();
	}
	private void initRecyclerView(){
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		adapter = new PunchinDetailZanAdapter(list);
		recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
	}

	public void refreshZan() {
		list.clear();
		// Needs getZans() to be non-null, since addAll rejects null; only init checks for it. The
		// list is refilled in place because the adapter holds this same instance.
		list.addAll(punchin.getZans());
		adapter.notifyDataSetChanged();
	}
}
