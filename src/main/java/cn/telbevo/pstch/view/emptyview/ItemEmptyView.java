/*
 * Builds an empty-state block from an inflated layout that holds an image, an optional action
 * button, an optional help button and a refresh label. Each constructor inflates and wires the
 * children, so every public setter can run right after any constructor. Taps on the image and on
 * the refresh label both go to one OnEmptyClickListener. The two buttons each take their own click
 * listener from the caller.
 */
package cn.telbevo.pstch.view.emptyview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telbevo.pstch.R;

public class ItemEmptyView extends LinearLayout {

    /**
     * Shared target of image and refresh taps. It stays null until setOnEmptyClickListener is
     * called, and taps are ignored while it is null.
     */
    private OnEmptyClickListener mOnEmptyClickListener;
    private ImageView imageView;
    private TextView btn;
    private TextView refresh;
    private TextView helpBtn;

    private int drawResId = 0;

    public ItemEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public ItemEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout's children are added to this LinearLayout, and the
        // returned view is this view, so the lookups below search those new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_empty_view, this, true);
        imageView = view.findViewById(R.id.imageView);
        btn = view.findViewById(R.id.btn);
        refresh = view.findViewById(R.id.refresh);
        helpBtn = view.findViewById(R.id.help_btn);
        // Runs after the lookups because it sets listeners on imageView and refresh.
        initEvent();
    }

    /**
     * Each tap reads the listener field when it happens, so a listener set later still receives
     * taps.
     */
    private void initEvent() {
        imageView.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
        refresh.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    /*
        图片
    */
    public void initData(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * The button becomes visible only for non-empty text. Null or empty text leaves its text and
     * visibility as they were, but the click listener is still set, and a null listener clears it.
     */
    public void setButton(String text, OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            btn.setText(text);
            btn.setVisibility(VISIBLE);
        }
        btn.setOnClickListener(onClickListener);
    }

    /**
     * Same rule as setButton, applied to the help button.
     */
    public void setHelpButton(String text, OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            helpBtn.setText(text);
            helpBtn.setVisibility(VISIBLE);
        }
        helpBtn.setOnClickListener(onClickListener);
    }


    /**
     * Only reveals the refresh label; nothing in this class hides it again.
     */
    public void setRefreshView() {
        refresh.setVisibility(VISIBLE);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        this.mOnEmptyClickListener = onEmptyClickListener;
    }

    /**
     * Takes no arguments, so the receiver cannot tell an image tap from a refresh tap.
     */
    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }
}
