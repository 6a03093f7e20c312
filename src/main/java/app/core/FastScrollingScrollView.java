/*
 * Has only the two-argument inflation constructor, so it is meant to be declared in layout XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView to use where a fast scroller is wanted.
 */
public class FastScrollingScrollView extends ScrollView {
    public FastScrollingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
