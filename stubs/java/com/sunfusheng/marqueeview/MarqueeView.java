/*
 * Stand-in for the MarqueeView library (not served by any registry): a one-line TextView that
 * scrolls the given texts as a marquee.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void startWithList(List<? extends CharSequence> texts) {
        setText(TextUtils.join("   |   ", texts));
        setSelected(true);
    }
}
