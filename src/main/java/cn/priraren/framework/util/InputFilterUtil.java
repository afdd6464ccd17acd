package cn.priraren.framework.util;

import android.text.InputFilter;

/**
 * Filters for text fields.
 */
public class InputFilterUtil {

    /** Refuses typed or pasted text that holds an emoji. */
    public static InputFilter getEmojiInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        };
    }

    /** Keeps the text to at most count characters. */
    public static InputFilter getInputFilterCount(int count) {
        return new InputFilter.LengthFilter(count);
    }
}
