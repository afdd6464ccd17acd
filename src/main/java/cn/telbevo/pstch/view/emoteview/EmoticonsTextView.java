/*
 * Turns emoticon names into image spans. setText puts text that contains a '[' into a spannable
 * copy and passes it to addEmoticons, which EmoticonsEditText also calls on its own editable text.
 * A name is matched by pattern and then used only if EmoteUtil knows it and gives a nonzero
 * drawable id.
 */
package cn.telbevo.pstch.view.emoteview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import cn.telbevo.pstch.util.EmoteUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows each emoticon name of EmoteUtil ("[zem12]") as its image, at the text size.
 */
public class EmoticonsTextView extends AppCompatTextView {
    /**
     * "[zem", one or more digits, then "]"; in "hi [zem3]!" it matches "[zem3]" from 3 to 9.
     */
    private static final Pattern EMOTE = Pattern.compile("\\[zem\\d+\\]");

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text without '[' cannot hold a name and keeps its buffer type; text with one is always
        // set as SPANNABLE, even if nothing matches.
        if (text != null && TextUtils.indexOf(text, '[') >= 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            addEmoticons(getContext(), builder, (int) getTextSize());
            super.setText(builder, BufferType.SPANNABLE);
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Puts an image span on every known emoticon name of the text that has none yet.
     */
    static void addEmoticons(Context context, Spannable text, int size) {
        Matcher matcher = EMOTE.matcher(text);
        while (matcher.find()) {
            String name = matcher.group();
            // Unknown names, names without a drawable, and ranges that already hold an ImageSpan
            // stay as text, so repeated scans from the edit text do not stack spans.
            if (!EmoteUtil.getInstance().containsEmoteKey(name)
                    || EmoteUtil.getInstance().getResIdByName(name) == 0
                    || text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(EmoteUtil.getInstance().getResIdByName(name));
            // The image is square at the given size; at a 42 px text size each emoticon is drawn
            // 42 by 42.
            drawable.setBounds(0, 0, size, size);
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the name out of the span.
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
