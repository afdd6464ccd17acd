/*
 * A second title bar type that inflates a layout into itself with a left image, a center title, a
 * text input, a right text and a right image, and offers setters for each. No XML attributes are
 * read: attrs reaches initView but is not used, so everything is set from code. Setters that
 * supply an image or text also make that child visible, while the visibility setters change only
 * visibility.
 */
package cn.telbevo.pstch.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.telbevo.pstch.R;

public class TitleMoreView extends LinearLayout {
    /**
     * Holds the return value of inflate with attachToRoot true, which is this layout itself and
     * not a child.
     */
    View view;
    ImageView leftImage;
    TextView  centerText;
    EditText editText;
    TextView righText;
    ImageView rightImage;
    /**
     * This constructor calls super directly instead of chaining, but it still runs initView once,
     * with null attrs.
     */
    public TitleMoreView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context,AttributeSet attrs){
        view = LayoutInflater.from(context).inflate(R.layout.view_title_more,this,true);
        leftImage = view.findViewById(R.id.title_more_left_image);
        centerText = view.findViewById(R.id.title_more_center_text);
        editText = view.findViewById(R.id.title_more_edit_text);
        righText = view.findViewById(R.id.title_more_right_text);
        rightImage = view.findViewById(R.id.title_more_right_image);
    }

    /**
     * 设置左侧图标显示
     */
    public void setLeftIconVisiaility(int visiaility){
        leftImage.setVisibility(visiaility);
    }

    /**
     * 设置左侧图标资源
     */
    public void setLeftIcon(@DrawableRes int resId){
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题文字资源
     */
    public void setTitleText(String text){
        centerText.setText(text);
        centerText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleTextColor(int color){
        centerText.setTextColor(color);
    }

    /**
     * 设置标题字体大小
     */
    public void setTitleSize(int size){
        // TextView.setTextSize(float) takes scaled pixels, so a size of 16 means 16sp; the same
        // holds for the other size setters.
        centerText.setTextSize(size);
    }

    /**
     * 设置右侧文字资源
     */
    public void setRightText(String text){
        righText.setText(text);
        righText.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧文字颜色
     */
    public void setRightTextColor(int color){
        righText.setTextColor(color);
    }

    /**
     * 设置右侧文字字体大小
     */
    public void setRightTextSize(int size){
        righText.setTextSize(size);
    }

    /**
     * 设置右侧图标资源
     */
    public void setRightIcon(@DrawableRes int resId){
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(resId);
    }

    /**
     * 设置右侧图标显示
     * @param visiaility
     */
    public void setRightImageVisiaility(int visiaility){
        rightImage.setVisibility(visiaility);
    }

    /**
     * 设置搜索框是显示
     * @param visiaility
     */
    public void setEdiTextVisiaility(int visiaility){
        editText.setVisibility(visiaility);
    }

    /**
     * 设置hint
     */
    public void setEditTextHint(String text){
        editText.setHint(text);
    }

    /**
     * 设置输入框文本颜色
     */
    public void setEditTextColor(int color){
        editText.setTextColor(color);
    }

    /**
     * 设置输入框大小
     */
    public void setEditTextSize(int size){
        editText.setTextSize(size);
    }

    /**
     * 获取输入框内容
     */
    public String getEditTextContent(){
        // The content is trimmed before it is returned, so input of only spaces gives an empty
        // string.
        return editText.getText().toString().trim();
    }

    public void setViewClick(View.OnClickListener listener){
        // Because view is this whole layout, the listener fires for taps on the bar that no child
        // consumes itself.
        view.setOnClickListener(listener);
    }
}
