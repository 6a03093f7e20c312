/*
 * Base for a paging source that loads pages by key and can be invalidated once. The invalid flag
 * and the registered callbacks live in a shared holder guarded by a lock. invalidate sets the flag
 * once, takes the callbacks out, and runs them outside the lock.
 */
package app.core;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class PagedDataSource {
    public final BackgroundSelection state = new BackgroundSelection(6);

    public abstract Object getRefreshKey(PageState pageState, BaseContinuation baseContinuation);

    public abstract Object load(PageLoadParams loadParams);

    public final void invalidate() {
        BackgroundSelection backgroundSelection = this.state;
        ArrayList callbacks = (ArrayList) backgroundSelection.callbacks;
        // A quick unlocked read skips all work when already invalid. The check is repeated under
        // the lock, so two concurrent calls cannot both run the callbacks.
        boolean alreadyInvalid = backgroundSelection.invalid;
        boolean invalidated = false;
        if (!alreadyInvalid) {
            ReentrantLock reentrantLock = (ReentrantLock) backgroundSelection.lock;
            List snapshot = null;
            try {
                reentrantLock.lock();
                if (!backgroundSelection.invalid) {
                    invalidated = true;
                    backgroundSelection.invalid = true;
                    // The callbacks are copied and then cleared, so each one runs at most once.
                    snapshot = CollectionUtils.toList(callbacks);
                    callbacks.clear();
                }
            } finally {
                reentrantLock.unlock();
            }
            // callbacks run outside the lock
            if (invalidated) {
                for (Invokable callback : (List<Invokable>) snapshot) {
                    callback.invoke();
                }
            }
        }
        // Built only when this call did the invalidation and the Paging tag logs at debug level
        // (3).
        if (invalidated && Build.ID != null && Log.isLoggable("Paging", 3)) {
            String message = "Invalidated PagingSource " + this;
        }
    }
}
