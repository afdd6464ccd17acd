/*
 * Shows the replies of one check-in post in a list and lets the user copy a reply's text through a
 * one-item dialog. The post arrives as a serialized argument under "message". init reads it,
 * builds the RecyclerView around the list field and fills that list from the post. refreshReplie
 * reloads from the same post object, so the host must update that object's replies before calling
 * it.
 */
package cn.telbevo.pstch.ui.punchin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.punchin.adapter.PunchinDetailReplieAdapter;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

public class PunchinDetailReplieFragment extends BaseFragment  {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	private PunchinDetailReplieAdapter adapter;
	private Punchin punchin;
	/**
	 * The adapter is built over this exact list instance, so updates clear and refill it in place
	 * and then notify. Assigning a new list to the field would leave the adapter showing the old
	 * one.
	 */
	private List<PunchinReplie> list = new ArrayList<>();
	@Override
	public int getLayoutId() {
		return R.layout.fragment_classzone_detail_zan;
	}

	public static PunchinDetailReplieFragment newInstance(Punchin punchin) {
		PunchinDetailReplieFragment fragment = new PunchinDetailReplieFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("message",punchin);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void init(@Nullable Bundle savedInstanceState) {
		// initRecyclerView must run before the list is filled and notified, because it creates the
		// adapter; notifying first would hit a null adapter.
		punchin = (Punchin) getArguments().getSerializable("message");
		initRecyclerView();
		list.clear();
		// A post with no replies (null) leaves the list empty instead of failing.
		if (punchin.getReplies() != null) {
			list.addAll(punchin.getReplies());
		}
		adapter.notifyDataSetChanged();
		// The lambda's adapter parameter shadows the field, and getItem returns an untyped item,
		// so it is cast. A null item opens no dialog.
		adapter.setOnItemClickListener((adapter,view,position) ->{
			PunchinReplie item = (PunchinReplie) adapter.getItem(position);
			if(item!=null){
				showItemDialog(item);
			}
		});
	}
	private void initRecyclerView(){
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		adapter = new PunchinDetailReplieAdapter(list);
		recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(adapter);
	}

	public void refreshReplie() {
		list.clear();
		// Needs getReplies() to be non-null, since addAll rejects null; only init guards against
		// that.
		list.addAll(punchin.getReplies());
		adapter.notifyDataSetChanged();
	}
	/**
	 * 回复列表点击dialog
	 */
	private void showItemDialog(PunchinReplie replie) {
		// This local list shadows the field and holds only the dialog's menu labels.
		List<String> list = new ArrayList<>();
		list.add("复制");
		NormalListDialog infoDialog = new NormalListDialog();
		infoDialog.setItemData(list);
		infoDialog.setItemClickListener((index, str) -> {
			// The choice is matched by its label text, so this string and the one added above must
			// stay identical.
			if("复制".equals(str)) {
				copyText(replie.getContent());
			}
			infoDialog.dismiss();
		});
		infoDialog.show(getFragmentManager(),"punchin_item");
	}

	/**
	 * 复制文本
	 */
	private void copyText(String text){
		// Newer platforms use android.content.ClipboardManager, and HONEYCOMB and below use the
		// older android.text one; both store the reply as plain text.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		showToastMsg("已复制到黏贴板");
	}

}
