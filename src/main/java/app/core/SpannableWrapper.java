/*
 * Forwards setSpan straight to the wrapped Spannable, so spans land on that object and anything
 * else holding it sees them.
 */
package app.core;

import android.text.Spannable;

/** Holds the spannable copy of a text that glyph spans are set on. */
public class SpannableWrapper {
    public final Spannable spannable;

    public SpannableWrapper(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }
}
