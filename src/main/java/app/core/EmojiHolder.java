/*
 * Wraps one emoji grid cell and wires its tap when it is built: the click goes to a
 * ClickDispatcher given action 8 and this holder, which reaches the shared EmojiAdapter through
 * adapter.
 */
package app.core;

import android.view.View;

/**
 * One cell of the emoji grid; a tap ({@link ClickDispatcher} action 8) adds its emoji to the
 * status.
 */
public final class EmojiHolder extends RecyclerViewHolder {
    public final EmojiAdapter adapter;

    public EmojiHolder(EmojiAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The listener is set once per view here, so a recycled view keeps its dispatcher bound to
        // this holder.
        itemView.setOnClickListener(new ClickDispatcher(8, this));
    }
}
