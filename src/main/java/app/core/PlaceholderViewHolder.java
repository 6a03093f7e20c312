/*
 * ViewBinder subclass whose createEmptyModel ignores the requested keys and always returns a
 * ModelSet built from an empty set.
 */
package app.core;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class PlaceholderViewHolder extends ViewBinder {
    public PlaceholderViewHolder(View view, Session session, RecyclerPool recyclerPool, ViewRenderer viewRenderer) {
        super(view, session, recyclerPool, viewRenderer);
    }

    @Override
    public final ModelSet createEmptyModel(Set keys) {
        ModelSet model = new ModelSet(Collections.EMPTY_SET);
        return model;
    }
}
