/*
 * Binds the views and clicks declared on StorySearchResultActivity: it looks up each view by id in
 * the source view, stores it in the activity's field, and routes the delete and back buttons to
 * onViewClicked. unbind reverses this and may run only once.
 */
package cn.telbevo.pstch.ui.learn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telbevo.pstch.R;

public class StorySearchResultActivity_ViewBinding implements Unbinder {
    private StorySearchResultActivity target;

    private View editDelView;
    private View backBtnView;

    @UiThread
    public StorySearchResultActivity_ViewBinding(StorySearchResultActivity target) {
        // Uses the window's decor view as the source, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StorySearchResultActivity_ViewBinding(final StorySearchResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout mismatch shows up at binding time.
        target.story_search_edit = Utils.findRequiredViewAsType(source, R.id.story_search_edit, "field 'story_search_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.story_search_edit_del, "field 'editDel' and method 'onViewClicked'");
        target.editDel = Utils.castView(view, R.id.story_search_edit_del, "field 'editDel'", ImageButton.class);
        editDelView = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so rapid
        // taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageButton.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.search_result_rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorySearchResultActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.story_search_edit = null;
        target.editDel = null;
        target.backBtn = null;
        target.rv = null;

        // Removing the listeners drops their reference to the activity along with the cleared
        // fields.
        editDelView.setOnClickListener(null);
        editDelView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
