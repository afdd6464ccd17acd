/*
 * Binds one student row of a score detail table: a shortened, coloured name on the left, and that
 * student's scores in a horizontal list inside a scroll view. Touch events from every row's scroll
 * view go to one OnContentScrollListener. Every bound holder is kept in mViewHolderList, which
 * getMViewHolderList exposes, so a caller can scroll all rows together. offestX holds the shared
 * horizontal offset; each row applies it once after its first layout, and its ItemViewHolder is
 * then marked finished.
 */
package cn.telbevo.pstch.ui.score.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.ui.score.bean.StudentSubject;
import cn.telbevo.pstch.view.CustomHorizontalScrollView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailContentAdapter extends BaseQuickAdapter<StudentSubject, ScoreDetailContentAdapter.ItemViewHolder> {
    private List<BaseViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * This is the offset passed to scrollTo at a row's first layout. Changing it later does not
     * move rows already marked finished; those must be scrolled through getMViewHolderList.
     */
    private int offestX = 0;
    private Context mContext;
    private OnContentScrollListener onContentScrollListener;

    public ScoreDetailContentAdapter(Context context, List<StudentSubject> data) {
        super(R.layout.score_item_detail_content, data);
        mContext = context;
    }

    @Override
    protected void convert(final ScoreDetailContentAdapter.ItemViewHolder helper, final StudentSubject item) {
        // A name longer than six characters is cut to six and gets "..." appended. Anything still
        // longer than three characters is then split after the third. For example, "ABCDEFGH"
        // becomes "ABC" newline "DEF...", and "ABCDE" becomes "ABC" newline "DE". A null or empty
        // name is left as it is.
        String stuName;
        stuName = item.getStuname();
        if (!TextUtils.isEmpty(stuName)) {
            if (stuName.length() > 6) {
                stuName = String.format("%s...", stuName.substring(0, 6));
            }
            if (stuName.length() > 3) {
                stuName = String.format("%s\n%s", stuName.substring(0, 3), stuName.substring(3));
            }
        }
        helper.setText(R.id.top_left_title, stuName);
        // A stuflag of 1 selects the black colour; any other value selects the red one.
        helper.setTextColor(R.id.top_left_title, UiUtils.getColor(item.getStuflag() == 1 ? R.color.black_333333 : R.color.red_ef3f2f));
        RecyclerView titleRv = helper.getView(R.id.title_rv);
        CustomHorizontalScrollView titleScrollView = helper.getView(R.id.title_scrollview);
        // A new layout manager and a new ScoreDetailContentNumAdapter are set on every bind,
        // because a recycled holder may now show another student's scores.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRv.setLayoutManager(manager);
        titleRv.setHasFixedSize(true);
        titleRv.setAdapter(new ScoreDetailContentNumAdapter(item.getScorelist()));
        // The list only grows. The contains check stops a recycled holder from being added twice.
        if (!mViewHolderList.contains(helper)) {
            mViewHolderList.add(helper);
        }
        titleScrollView.setEventListener(new CustomHorizontalScrollView.EventListener() {
            @Override
            public void onEvent(MotionEvent ev) {
                if (null != onContentScrollListener) {
                    onContentScrollListener.onScroll(ev);
                }
            }
        });
        // The listener removes itself after the first global layout pass. The offset is therefore
        // applied once the scroll view has been measured, and a holder already marked finished is
        // not scrolled again on later binds.
        titleScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!helper.isLayoutFinish()) {
                    helper.getView(R.id.title_scrollview).scrollTo(offestX, 0);
                    helper.setLayoutFinish(true);
                }
                helper.getView(R.id.title_scrollview).getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public void setOffestX(int x) {
        offestX = x;
    }

    public int getOffestX() {
        return offestX;
    }

    public void setOnContentScrollListener(OnContentScrollListener onContentScrollListener) {
        this.onContentScrollListener = onContentScrollListener;
    }

    public interface OnContentScrollListener {
        void onScroll(MotionEvent ev);
    }

    public List<BaseViewHolder> getMViewHolderList() {
        return mViewHolderList;
    }

    public class ItemViewHolder extends BaseViewHolder {
        private boolean isLayoutFinish;

        public ItemViewHolder(View view) {
            super(view);
        }

        public boolean isLayoutFinish() {
            return isLayoutFinish;
        }

        public void setLayoutFinish(boolean layoutFinish) {
            isLayoutFinish = layoutFinish;
        }
    }
}
