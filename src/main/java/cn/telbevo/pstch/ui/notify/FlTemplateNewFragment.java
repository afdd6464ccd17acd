/*
 * Shows template categories as a three-column grid. Each category from the presenter becomes a
 * full-width title row, followed by one single-column keyword cell per entry in its types list.
 * Tapping a keyword cell opens TemplateChildClassifyActivity with that cell's TemplateClassifyBean
 * and waits for its result. A RESULT_OK reply is passed on through onPress, which returns the
 * template text and id to the host activity and finishes it. Pull-to-refresh clears the shared
 * list and asks the presenter again, and resultsmsTemplateSortQuery rebuilds all rows.
 */
package cn.telbevo.pstch.ui.notify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.notify.adapter.TemplateclassifyAdapter;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyBean;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyKeywodEntity;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifyTitleEntity;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;
import cn.telbevo.pstch.ui.notify.http.interfaces.ButtonPressonListener;
import cn.telbevo.pstch.ui.notify.mvp.INotifyTemplateView;
import cn.telbevo.pstch.ui.notify.mvp.NotifyTemplatePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {NotifyTemplatePresenter.class})
public class FlTemplateNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, INotifyTemplateView, ButtonPressonListener {
    /**
     * 点击分类取到TemplateClassifyBean参数，传给子界面TemplateChildClassifyActivity
     */
    @BindView(R.id.template_new_recycle)
    RecyclerView recycle;
    @BindView(R.id.template_new_refresh)
    SwipeRefreshLayout refresh;
    Unbinder unbinder;

    // Holds title and keyword entities in category order. The adapter reads this same list, so the
    // click handler can index it by adapter position.
    List<MultiItemEntity> list = new ArrayList<>();
    TemplateclassifyAdapter adapter;
    @PresenterVariable
    NotifyTemplatePresenter presenter;

    public static FlTemplateNewFragment newInstance() {
        FlTemplateNewFragment fragment = new FlTemplateNewFragment();
        return fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.rl_fbb602, R.color.rl_9cd530, R.color.rl_30d5b0, R.color.rl_5babe7);
        adapter = new TemplateclassifyAdapter(list);

        // Three spans per row: a title takes all three and a keyword takes one, so keywords wrap
        // three to a row. For example, a category with 5 types renders as a title row, then a row
        // of 3 keywords and a row of 2.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 304: 关键词条目占一列，其余占满一行
                return 304 == adapter.getItemViewType(position) ? 1 : 3;
            }
        });
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(manager);
        onRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only keyword cells (type 304) react, and this check is what makes the cast below
                // valid. Taps on title rows are ignored.
                if (baseQuickAdapter.getItemViewType(i) == 304) {
                    TemplateClassifyBean bean = ((TemplateClassifyKeywodEntity) list.get(i)).getMessage();
                    Intent intent = new Intent(getActivity(), TemplateChildClassifyActivity.class);
                    intent.putExtra("bean", bean);
                    // Started from the fragment, so the reply returns to this fragment's
                    // onActivityResult, which matches request code 0.
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        list.clear();
        // Rows are rebuilt from scratch when the reply arrives, so each refresh replaces the grid
        // rather than appending to it.
        presenter.smsTemplateSortQueryRequest();
    }


    @Override
    public void resultsmsTemplateSortQuery(List<TemplateClassifySort> beans) {
        // The spinner is stopped first so it ends even when the reply is null or empty; in that
        // case the list stays empty.
        refresh.setRefreshing(false);
        if (beans != null && beans.size() > 0) {
            for (TemplateClassifySort sort : beans) {
                list.add(new TemplateClassifyTitleEntity(sort));
                // Each category contributes 1 + types.size() rows, and sort.types must be non-null
                // for every category.
                for (int i = 0; i < sort.types.size(); i++) {
                    list.add(new TemplateClassifyKeywodEntity(sort.types.get(i)));
                }
            }
        }
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resultsmsHotWordQuery(List<TemplateHotwords> beans) {

    }

    @Override
    public void resultsmsTemplateQuery(List<TemplateNewBean> beans) {

    }

    @Override
    public void resultsmsTemplateTitleQuery(List<TemplateKeywords> beans) {

    }

    @Override
    public void onPress(String content, String templateId) {
        Intent intent = new Intent();
        intent.putExtra("data", content);
        intent.putExtra("t_id", templateId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies to request 0 are forwarded. The reply intent is read for the same
        // "data" and "t_id" extras that onPress writes, so the choice passes straight up to the
        // host.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            onPress(data.getStringExtra("data"), data.getStringExtra("t_id"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notify_template_new;
    }
}
