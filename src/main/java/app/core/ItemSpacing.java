/*
 * fn5 subclass whose two hooks depend on kind: for kind 0, c sets equal left and right offsets
 * taken from a SuggestionViewHolder payload; for kind 1, d runs a Runnable payload.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.fn5;

public final class ItemSpacing extends fn5 {
    public final Object payload;
    public final int kind;

    public ItemSpacing(int i, Object obj) {
        kind = i;
        payload = obj;
    }

    @Override
    public void c(Rect rect, View view, RecyclerView recyclerView) {
        switch (kind) {
            default:
                // Kinds other than 0 keep fn5's own offsets unchanged.
                super.c(rect, view, recyclerView);
                return;
            case 0:
                // For kind 0 the payload must be a SuggestionViewHolder, or this cast throws.
                SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) payload;
                int pivotOffset = suggestionViewHolder.pivotOffset;
                rect.left = pivotOffset;
                rect.right = pivotOffset;
                return;
        }
    }

    @Override
    public void d(RecyclerView recyclerView) {
        switch (kind) {
            default:
                return;
            case 1:
                ((Runnable) payload).run();
                return;
        }
    }
}
