package com.lorrevel.enote.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line label whose text scrolls horizontally, without end, when it does not fit.
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The platform marquee runs only for a selected or focused view, and only when the text is
     * wider than the view.
     */
    public void setMarqueeText(String text) {
        setText(text);
        setSelected(true);
    }
}
