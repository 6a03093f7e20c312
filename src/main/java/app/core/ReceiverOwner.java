/*
 * Keeps the Context that a receiver was registered with; the reference is fixed at construction.
 */
package app.core;

import android.content.Context;

/** Something that registered a broadcast receiver with this context. */
public class ReceiverOwner {
    public final Context context;

    public ReceiverOwner(Context context) {
        this.context = context;
    }
}
