/*
 * Dispatches Android component callbacks by the kind chosen at construction: kind 0 treats the
 * target as an AtomicBoolean flag, and any other kind treats it as a ViewHolderRef whose weakly
 * held ViewRef owns a cache. For non-zero kinds, each callback locks the holder and unregisters it
 * if the view has been collected; otherwise trim levels shrink or clear the view's cache. Low
 * memory for non-zero kinds goes through onTrimMemory at level 80, so it takes the full-clear
 * branch.
 */
package app.core;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ComponentCallbackAdapter implements ComponentCallbacks2 {
    /**
     * Picks the branch in every callback: 0 selects one mode, and any other value selects the
     * other.
     */
    public final int kind;
    /**
     * Must be an AtomicBoolean when kind is 0 and a ViewHolderRef otherwise, or the casts in the
     * callbacks throw ClassCastException.
     */
    public final Object target;

    public ComponentCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        switch (this.kind) {
            case 0 -> this.handleConfigChange(configuration);
            default -> {
                ViewHolderRef holder = (ViewHolderRef) this.target;
                // The holder is locked so the weak-reference check and the unregister can't
                // interleave with the same steps in onTrimMemory.
                synchronized (holder) {
                    if (((ViewRef) ((WeakReference) holder.reference).get()) == null) {
                        holder.unregister();
                    }
                }
            }
        }
    }

    @Override
    public final void onLowMemory() {
        switch (this.kind) {
            case 0 -> this.handleReset();
            default -> this.onTrimMemory(80);
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        switch (this.kind) {
            case 0 -> {
                // Only level 20 (TRIM_MEMORY_UI_HIDDEN) sets the flag; kind 0 ignores every other
                // level.
                if (i == 20) {
                    ((AtomicBoolean) this.target).set(true);
                }
            }
            default -> {
                ViewHolderRef holder = (ViewHolderRef) this.target;
                synchronized (holder) {
                    ViewRef viewRef = (ViewRef) ((WeakReference) holder.reference).get();
                    if (viewRef != null) {
                        ViewConfig config = viewRef.config;
                        // Levels are tested from the highest down, so each level takes exactly one
                        // branch: 40 and above clears the cache, 20 to 39 passes the view id to
                        // the trim handler, 10 to 19 halves the cache, and below 10 nothing
                        // happens.
                        if (i >= 40) {
                            CacheHandle cache = viewRef.cache();
                            if (cache != null) {
                                cache.clear();
                            }
                        } else if (i >= 20) {
                            TrimHandler trimHandler = (TrimHandler) holder.trimHandler;
                            trimHandler.trim(config.id);
                        } else if (i >= 10) {
                            CacheHandle cache = viewRef.cache();
                            if (cache != null) {
                                // Integer division rounds down, so a cache of 7 at level 15 is
                                // trimmed to 3.
                                int half = cache.size() / 2;
                                cache.trimToSize(half);
                            }
                        }
                    } else {
                        // A cleared reference means the view is gone, so the holder unregisters
                        // instead of trimming.
                        holder.unregister();
                    }
                }
            }
        }
    }

    private final void handleConfigChange(Configuration configuration) {
    }

    private final void handleReset() {
    }
}
