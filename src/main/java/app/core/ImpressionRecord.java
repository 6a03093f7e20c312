/*
 * Describes one item impression as text, holding a weak reference to a RecyclerViewHolder. While
 * the reference is held, toString refreshes the cached adapter position from the holder and stores
 * it back into adapterPos. Viewing time, count and enhanced content are always printed as 0, 0 and
 * false.
 */
package app.core;

import java.io.Serializable;

public final class ImpressionRecord extends WeakRefHolder implements Serializable {
    public String sourceId;
    public String visualPos;
    public int adapterPos;

    public ImpressionRecord(Object value) {
        super(value);
    }

    public final synchronized void clearViews() {
    }

    public final synchronized int getViewCount() {
        return 0;
    }

    @Override
    public final String toString() {
        int saved = adapterPos;
        // Without a reference the last cached position is printed. Example: with cache 3 and the
        // holder at 5, it prints and stores 5; with the holder at -1 it keeps 3, unless the cache
        // itself was -1.
        if (!hasRef()) {
            saved = adapterPos;
        } else {
            if (saved == -1) {
                saved = ((RecyclerViewHolder) getWeakRef().get()).getPosition();
                adapterPos = saved;
            }

            if (((RecyclerViewHolder) getWeakRef().get()).getPosition() != -1 && saved != ((RecyclerViewHolder) getWeakRef().get()).getPosition()) {
                saved = ((RecyclerViewHolder) getWeakRef().get()).getPosition();
                adapterPos = saved;
            }
        }

        StringBuilder sb = new StringBuilder("adapter_pos: ");
        sb.append(saved);
        sb.append("\nsource_id: ");
        sb.append(sourceId);
        sb.append("\nvisual_pos: ");
        sb.append(visualPos);
        sb.append("\nviewed: ");
        sb.append(0L);
        sb.append(" ms\ncounted: ");
        sb.append(0);
        sb.append("\nenhanced_content: ");
        sb.append(false);
        sb.append("\n");
        clearViews();
        getViewCount();
        return sb.toString();
    }
}
