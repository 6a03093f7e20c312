/*
 * WebView that lets the superclass handle touches and clicks, but always returns false from
 * onTouchEvent and performClick.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchWebView extends WebView {
    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass still processes the event, but it is reported as not consumed to the
        // view's dispatcher.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }
}
