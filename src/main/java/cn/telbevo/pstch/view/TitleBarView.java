/*
 * A custom title bar that inflates a fixed layout into itself, looks up its child views once, and
 * applies values from XML attributes. It then offers setters for the text, icons, colors,
 * visibility, enabled state and click listeners of those children. The left and right sides each
 * act as a slot that shows either text or an icon: every setter that fills one of them hides the
 * other, and the same rule decides what initView leaves visible. All public methods act on the
 * fields set in initView, so they rely on the constructor having run.
 */
package cn.telbevo.pstch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telbevo.pstch.R;

/***
 * 标题栏，可设置左右文字、图标及标题
 */
public class TitleBarView extends RelativeLayout {
    /**
     * Every field is assigned once in initView from the inflated layout and never reassigned;
     * titleRightIcon and titleRightIcon2 share the right slot with titleRightText.
     */
    RelativeLayout titleLayout;
    TextView titleLeftText;
    TextView titleRightText;
    TextView titleCenterText;
    ImageButton titleLeftIcon;
    ImageButton titleRightIcon;
    ImageButton titleRightIcon2;
    ImageView titleLeftMark;    //左边标记
    ImageView titleTextMark;
    ProgressBar progressBar;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so initView runs once whichever is used, with
     * null attrs and style 0 when the bar is built in code.
     */
    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化
     */
    private void initView(Context context, AttributeSet attrs) {
        // With this as root and attachToRoot true, inflate returns this view itself, so the
        // findViewById calls below search the children just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleLayout = view.findViewById(R.id.title_layout);
        titleLeftIcon = view.findViewById(R.id.title_left_icon);
        titleRightIcon2 = view.findViewById(R.id.title_right_icon2);
        titleRightIcon = view.findViewById(R.id.title_right_icon);
        titleLeftText = view.findViewById(R.id.title_left_text);
        titleRightText = view.findViewById(R.id.title_right_text);
        titleCenterText = view.findViewById(R.id.title_center_text);
        titleTextMark = view.findViewById(R.id.title_text_mark);
        titleLeftMark = view.findViewById(R.id.left_mark);
        progressBar = view.findViewById(R.id.title_progressbar);
        //获取自定初值（按R.styleable.TitleBarView中的下标读取）
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        // Index 8 gives the bar color, falling back to colorPrimary when unset; with null attrs
        // every read below returns its default.
        int background = t.getColor(8, getResources().getColor(R.color.colorPrimary));
        String leftText = t.getString(3);
        String rightText = t.getString(6);
        String centerText = t.getString(0);
        Drawable leftDrawable = t.getDrawable(1);
        Drawable rightDrawable = t.getDrawable(4);
        Drawable rightDrawable2 = t.getDrawable(5);
        // The left icon starts visible unless the XML turns it off, and the title mark starts
        // hidden unless turned on; the text and drawable steps below can still override both.
        boolean leftIconShow = t.getBoolean(2,true);
        boolean titleMarkShow = t.getBoolean(7,false);
        //初始化标题按钮根据变量是否显示
        titleLeftIcon.setVisibility(leftIconShow ? VISIBLE : GONE);
        titleTextMark.setVisibility(titleMarkShow ? VISIBLE : GONE);

        // Text is applied before drawables, so when both are given for a side the icon wins. For
        // example, leftText plus leftDrawable first shows the text and hides the icon, then the
        // drawable block shows the icon and hides the text. An empty string counts as unset and
        // leaves the layout as inflated.
        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }
        if (!TextUtils.isEmpty(centerText)) {
            setTitleText(centerText);
        }
        // A left drawable makes the icon visible even if the boolean above had hidden it.
        if (leftDrawable != null) {
            titleLeftIcon.setImageDrawable(leftDrawable);
            titleLeftIcon.setVisibility(VISIBLE);
            titleLeftText.setVisibility(GONE);
        }
        if (rightDrawable != null) {
            titleRightIcon.setImageDrawable(rightDrawable);
            titleRightIcon.setVisibility(VISIBLE);
            titleRightText.setVisibility(GONE);
        }
        // Either right icon hides the right text, so in the initial state both icons can show
        // together, but not beside XML right text.
        if (rightDrawable2 != null){
            titleRightIcon2.setImageDrawable(rightDrawable2);
            titleRightIcon2.setVisibility(VISIBLE);
            titleRightText.setVisibility(GONE);
        }

        //设置标题背景
        titleLayout.setBackgroundColor(background);
        // Recycle only after every read; the TypedArray must not be used after this.
        t.recycle();
    }

    /**
     * 左边TextView显示及赋值
     */
    public void setLeftText(String leftStr) {
        titleLeftText.setText(leftStr);
        titleLeftText.setVisibility(VISIBLE);
        titleLeftIcon.setVisibility(GONE);
    }

    /**
     * 右边TextView显示及赋值
     */
    public void setRightText(String rightStr) {
        // Text hides both right icons, whereas setRightIcon and setRightIcon2 each hide only the
        // text and leave the other icon as it is.
        titleRightText.setText(rightStr);
        titleRightText.setVisibility(VISIBLE);
        titleRightIcon.setVisibility(GONE);
        titleRightIcon2.setVisibility(GONE);
    }

    /**
     * 获取右按钮文本
     */
    public String getRightTextString() {
        // The text is trimmed, so a right text of " Save " returns "Save" and one of only spaces
        // returns an empty string.
        String str = titleRightText.getText().toString().trim();
        return str;
    }

    /**
     * 中间TextView显示及赋值
     */
    public void setTitleText(String title) {
        titleCenterText.setText(title);
        titleCenterText.setVisibility(VISIBLE);
    }

    /**
     * 设置标题字体颜色
     * @param color
     */
    public void setTitleTextColor(@ColorInt int color){
        // Same effect as setTitleCenterTextColor.
        titleCenterText.setTextColor(color);
    }

    /**
     * 设置左图标
     */
    public void setLeftIcon(@DrawableRes int resId) {
        titleLeftIcon.setImageResource(resId);
        titleLeftIcon.setVisibility(VISIBLE);
        titleLeftText.setVisibility(GONE);
    }

    /**
     * 设置右图标
     */
    public void setRightIcon(@DrawableRes int resId) {
        titleRightIcon.setVisibility(VISIBLE);
        titleRightIcon.setImageResource(resId);
        titleRightText.setVisibility(GONE);
    }

    public void setRightIcon2(@DrawableRes int resId){
        titleRightIcon2.setVisibility(VISIBLE);
        titleRightIcon2.setImageResource(resId);
        titleRightText.setVisibility(GONE);
    }

    /**
     * 设置右边文字颜色
     * @param color int值的颜色
     */
    public void setRightTextColor(@ColorInt int color){
        titleRightText.setTextColor(color);
    }

    /**
     * 设置右边文字背景图片
     * @param drawable 背景图片资源(drawable文件)
     */
    public void setRightBackgroud(Drawable drawable){
        // The right text's background can be set from a Drawable, a color or a resource id;
        // whichever of the three is called last decides the result.
        titleRightText.setBackground(drawable);
    }

    /**
     * 设置右边文字背景颜色
     * @param color 背景颜色(int)
     */
    public void setRightBackgroudColor(@ColorInt int color){
        titleRightText.setBackgroundColor(color);
    }

    /**
     * 设置右边文字背景资源(drawable资源)
     * @param resId drawable文件资源（int）
     */
    public void setRightBackgroudRes(@DrawableRes int resId){
        titleRightText.setBackgroundResource(resId);
    }

    /**
     * 设置右字显示
     * @param visiaility
     */
    public void setRightTextVisiaility(int visiaility){
        // Takes a View constant such as VISIBLE, INVISIBLE or GONE; unlike setRightText it does
        // not touch the icons.
        titleRightText.setVisibility(visiaility);
    }

    /**
     * 左按钮点击事件
     */
    public void setLeftClick(OnClickListener listener) {
        // One listener serves both the left text and the left icon, so the caller gets the same
        // callback whichever of the two is showing.
        titleLeftText.setOnClickListener(listener);
        titleLeftIcon.setOnClickListener(listener);
    }

    /**
     * 右按钮点击事件
     */
    public void setRightClick(OnClickListener listener) {
        // Covers the text and the first right icon only; titleRightIcon2 gets its own listener
        // through setRightClick2.
        titleRightText.setOnClickListener(listener);
        titleRightIcon.setOnClickListener(listener);
    }

    /**
     * 设置右边按钮是否禁用
     * @param enable
     */
    public void setRightEnabled(boolean enable){
        // Like setRightClick, this reaches the text and the first right icon but not
        // titleRightIcon2.
        titleRightText.setEnabled(enable);
        titleRightIcon.setEnabled(enable);
    }

    /**
     * 第二个右按钮点击事件
     */
    public void setRightClick2(OnClickListener listener) {
        titleRightIcon2.setOnClickListener(listener);
    }

    /**
     * 标题点击事件
     */
    public void setTitleClick(OnClickListener listener) {
        // Taps on the title text and on its mark go to the same listener.
        titleCenterText.setOnClickListener(listener);
        titleTextMark.setOnClickListener(listener);
    }

    /**
     * 左边按钮显示隐藏
     */
    public void setLeftIconVisiaility(int visiaility) {
        titleLeftIcon.setVisibility(visiaility);
    }

    /**
     * 设置标题小图标
     * @param resId
     */
    public void setTitleMarkRes(@DrawableRes int resId){
        // A nonzero id also makes the mark visible, so callers need not call
        // setTitleTextMarkVisiaility as a separate step.
        titleTextMark.setImageResource(resId);
        //资源为0时隐藏
        setTitleTextMarkVisiaility(resId == 0 ? GONE : VISIBLE);
    }

    /**
     * 标题TitleMark显示及隐藏
     * @param visiaility
     */
    public void setTitleTextMarkVisiaility(int visiaility){
        titleTextMark.setVisibility(visiaility);
    }

    /**
     * 文本标题显示及隐藏
     * @param visiaility
     */
    public void setTitleTextVisiaility(int visiaility){
        titleCenterText.setVisibility(visiaility);
    }

    /**
     * 左边标记显示及隐藏
     * @param visiaility
     */
    public void setLeftMarkVisiaility(int visiaility){
        titleLeftMark.setVisibility(visiaility);
    }

    /**
     * 右边按钮显示和隐藏
     * @param visiaility
     */
    public void setRightIconVisiaility(int visiaility) {
        titleRightIcon.setVisibility(visiaility);
    }

    /**
     * 右边按钮二显示和隐藏
     * @param visiaility
     */
    public void setRightIcon2Visiaility(int visiaility){
        titleRightIcon2.setVisibility(visiaility);
    }

    /**
     * 显示及隐藏加载框
     * @param visiaility
     */
    public void setProgressBarVisiaility(int visiaility) {
        // The progress bar is only shown or hidden here; nothing else in this class changes it.
        progressBar.setVisibility(visiaility);
    }

    /**
     * 设置标题栏背景色
     * @param color
     */
    public void setTitleBackground(@ColorInt int color){
        // Replaces the color read from the XML attribute in initView.
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题栏文字颜色
     * @param color
     */
    public void setTitleCenterTextColor(@ColorInt int color){
        titleCenterText.setTextColor(color);
    }
}
