/*
 * A seven-column grid that shows every emoticon EmoteUtil knows and writes the tapped one's name
 * into the bound EmoticonsEditText, which then draws it as an image. The adapter reads names and
 * drawable ids from the EmoteUtil singleton by position, so the grid follows EmoteUtil's order.
 * Taps do nothing until setEditText has been called.
 */
package cn.telbevo.pstch.view.emoteview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.priraren.framework.util.DimenUtils;
import cn.telbevo.pstch.util.EmoteUtil;

/**
 * 表情面板: a grid of EmoteUtil's emoticons; a tap inserts the emoticon's name at the cursor of the
 * bound edit text, which shows it as the image.
 */
public class EmoteInputView extends GridView {
    private EmoticonsEditText editText;

    public EmoteInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return EmoteUtil.getInstance().emoticonsSize();
            }

            @Override
            public Object getItem(int position) {
                return EmoteUtil.getInstance().getEmoteName(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when one is given; each cell fills its column's width and
                // is 44 dp tall, with the image shrunk if needed but never enlarged.
                ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                imageView.setLayoutParams(new AbsListView.LayoutParams(-1, DimenUtils.dp2px(44)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(EmoteUtil.getInstance().getResIdByName(EmoteUtil.getInstance().getEmoteName(position)));
                return imageView;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (editText != null) {
                Editable text = editText.getText();
                // The selection can run backwards or be -1 with no cursor. With selection 5..2 the
                // text from 2 to 5 is replaced by the name. With -1 and -1, start is clamped to 0
                // and end to start, so the name is inserted at the beginning.
                int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
                int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                text.replace(start, Math.max(start, end), EmoteUtil.getInstance().getEmoteName(position));
            }
        });
    }

    public void setEditText(EmoticonsEditText editText) {
        this.editText = editText;
    }
}
