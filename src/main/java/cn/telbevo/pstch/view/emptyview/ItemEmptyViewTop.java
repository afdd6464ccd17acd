/*
 * Builds an empty-state block from an inflated layout with an image and a text line inside a root
 * container. Setters cover the background colour, image, text, visibility and the text's top
 * margin. Image taps go to an optional OnEmptyClickListener. The constructor's context is kept so
 * the margin setter can convert dp values to pixels.
 */
package cn.telbevo.pstch.view.emptyview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.util.ZxingUtils;

public class ItemEmptyViewTop extends LinearLayout {

    private OnEmptyClickListener mOnEmptyClickListener;
    private ImageView imageView;
    private TextView textView;
    private LinearLayout rootView;
    /**
     * Assigned at the end of initView and read only by setTextViewMarginTop for dp conversion.
     */
    private Context context;

    public ItemEmptyViewTop(Context context) {
        super(context);
        initView(context);
    }

    public ItemEmptyViewTop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyViewTop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_empty_view_top, this, true);
        imageView = view.findViewById(R.id.imageView);
        textView = view.findViewById(R.id.textView);
        // The inner container that setRootBackground colours, not this view itself.
        rootView = view.findViewById(R.id.root_view);
        initEvent();
        // Stored after initEvent, which does not read it, so the order makes no difference here.
        this.context = context;
    }

    private void initEvent() {
        imageView.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    /**
     * Takes a packed colour value, as the ColorInt annotation states, not a colour resource id.
     */
    public void setRootBackground(@ColorInt int resource) {
        rootView.setBackgroundColor(resource);
    }

    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setImageVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }





    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        this.mOnEmptyClickListener = onEmptyClickListener;
    }

    /**
     * Takes the top margin in dp and resets all four margins: 16 dp left and right, the given top,
     * and 0 at the bottom. For example, 24 gives a top margin of 24 dp converted to pixels. The
     * cast requires the text's parent to be a LinearLayout.
     */
    public void setTextViewMarginTop(int viewMarginTop) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearParams.setMargins(ZxingUtils.dp2px(context, 16),ZxingUtils.dp2px(context, viewMarginTop),ZxingUtils.dp2px(context, 16),0);
        // Reassigning the params makes the view lay itself out again, so the new margins take
        // effect.
        textView.setLayoutParams(linearParams);
    }

    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }
}
