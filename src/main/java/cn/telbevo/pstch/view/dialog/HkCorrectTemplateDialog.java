/*
 * A bottom dialog that lists correction templates and reports the one the user picks. setData
 * copies the caller's templates into the list the adapter is built on. Tapping a row passes its
 * position and template to the registered OnDialogItemListener, if any, and closes the dialog. The
 * cancel area only closes the dialog.
 */
package cn.telbevo.pstch.view.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.notify.adapter.HkCorrectTemplateAdapter;
import cn.telbevo.pstch.ui.notify.bean.HkCorrectTemplate;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.ArrayList;
import java.util.List;

public class HkCorrectTemplateDialog extends BaseDialogFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.cancel_btn)
    RelativeLayout cancelBtn;
    HkCorrectTemplateAdapter adapter;
    List<HkCorrectTemplate> templates = new ArrayList<>();
    private OnDialogItemListener itemListener;

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter wraps the templates field itself, the list that setData refills in place.
        // setData makes no notify call, so the rows show whatever that list holds when the
        // RecyclerView lays out.
        adapter = new HkCorrectTemplateAdapter(templates);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(getContext(),LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // The lambda's adapter parameter hides the field of the same name. The dialog closes even
        // when no listener is registered.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            if(itemListener != null){
                HkCorrectTemplate template = (HkCorrectTemplate) adapter.getItem(position);
                itemListener.dialogItemClick(position,template);
            }
            dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list do not reach the
     * dialog. A null argument makes addAll throw.
     */
    public void setData(List<HkCorrectTemplate> list) {
        this.templates.clear();
        this.templates.addAll(list);
    }

    public void setOnDialogItemListener(OnDialogItemListener listener) {
        this.itemListener = listener;
    }


    public interface OnDialogItemListener{
        void dialogItemClick(int position,HkCorrectTemplate template);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_homework_correct_template;
    }
}
