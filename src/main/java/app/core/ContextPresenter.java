/*
 * Pairs a context with the presenter factory used for it; both are stored as given.
 */
package app.core;

import android.content.Context;

/** A presenter bound to a context, made through its factory. */
public final class ContextPresenter {
    public final Context context;
    public final PresenterFactory factory;

    public ContextPresenter(Context context, PresenterFactory factory) {
        this.context = context;
        this.factory = factory;
    }
}
