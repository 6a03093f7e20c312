/*
 * Has only the two-argument inflation constructor, so it is made from layout XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView to use where a fast scroller is wanted.
 */
public class FastScrollingWebView extends WebView {
    public FastScrollingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
