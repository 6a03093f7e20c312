/*
 * Ties the helper to the one EmojiTextView it was made for; the view cannot be changed after
 * construction.
 */
package app.core;

import androidx.emoji.widget.EmojiTextView;

/**
 * The emoji support of one EmojiTextView: the view whose text it processes.
 */
public final class EmojiViewHelper {
    public final EmojiTextView textView;

    public EmojiViewHelper(EmojiTextView textView) {
        this.textView = textView;
    }
}
