/*
 * Has only the two-argument constructor that layout inflation uses, so it is made from XML and not
 * from a context alone.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * The NestedScrollView to use where a fast scroller is wanted.
 */
public class FastScrollingNestedScrollView extends NestedScrollView {
    public FastScrollingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
