/*
 * Holds its host weakly, so a row kept by the RecyclerView never keeps the screen alive.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * A row of a Tenor list. It holds its host screen weakly, so its context is there only while the
 * screen lives.
 */
public class ViewHolderBase extends RecyclerView.ViewHolder {
    public final WeakReference<Object> hostRef;

    public ViewHolderBase(View itemView, Object host) {
        super(itemView);
        this.hostRef = new WeakReference<>(host);
    }

    /** True while the host screen lives. */
    public boolean hasContext() {
        return hostRef.get() instanceof Context;
    }

    /** The host screen, or null once it is gone. */
    public Context getContext() {
        // The reference is read once so the check and the cast see one object. Call this once and
        // null-check the result, since the host can go between hasContext and getContext.
        Object host = hostRef.get();
        return host instanceof Context ? (Context) host : null;
    }
}
