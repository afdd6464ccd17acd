/*
 * Each edit that adds characters rescans the whole text with EmoticonsTextView.addEmoticons, which
 * leaves names that already carry an image span alone.
 */
package cn.telbevo.pstch.view.emoteview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Spannable;
import android.util.AttributeSet;

/**
 * EditText that shows the emoticon names typed or inserted into it as their images.
 */
public class EmoticonsEditText extends AppCompatEditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Deletions (lengthAfter 0) and non-spannable text are not scanned; the image edge is the
        // text size in pixels, truncated to an int.
        if (lengthAfter > 0 && text instanceof Spannable) {
            EmoticonsTextView.addEmoticons(getContext(), (Spannable) text, (int) getTextSize());
        }
    }
}
