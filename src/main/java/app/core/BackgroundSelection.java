/*
 * Shares one class among several state objects; each constructor fills only its own group of
 * fields and records a variant. Variant 3 holds a picked background, and fromItem builds the
 * result intent for a picked item. Variant 1 holds font loading parameters, variant 6 holds paging
 * invalidation state with a lock and a callback list, and the four-argument constructor sets up a
 * media session run as variant 0. cancel and release only change flags: release also clears
 * retained, which every variant starts with set to true.
 */
package app.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A small state object shared by several jobs, each with its own constructor: a picked background
 * (path, id, premium flag) and the result intent that carries it; the emoji font loading settings
 * (their font request parameters, enabled flag and init callbacks); a media session's signal
 * channel; and a paging source's invalidation state (lock, invalid flag and callbacks).
 */
public final class BackgroundSelection {
    // No loading strategy is set by default; the settings then use the font request itself.
    public static final LoaderStrategy DEFAULT_STRATEGY = null;

    /**
     * Tells which constructor built the object, and therefore which field group holds data.
     */
    public final int variant;

    // Picked background.
    public String path;
    public String id;
    public boolean premium;

    // Emoji font settings.
    public TargetingParams params;
    public boolean enabled;
    public Object callbacks;

    // Media session.
    public Object bridge;
    public boolean restartOnEnd;
    public Object transport;
    public Object owner;
    public boolean retained = true;
    public Object channel;
    public boolean cancelled;

    // Paging invalidation state and state listeners.
    public Object lock;
    /**
     * Volatile, so a change is seen by other threads even when they do not take the lock.
     */
    public volatile boolean invalid;
    /**
     * Created for every variant, unlike lock and callbacks.
     */
    public final HashSet listeners = new HashSet();

    /** Variant 6: the invalidation state of a paging source. */
    public BackgroundSelection(int variant) {
        this.variant = variant;
        // Only variant 6 gets a lock and a callback list; the other constructors leave both null.
        this.lock = new ReentrantLock();
        this.callbacks = new ArrayList();
    }

    /** Variant 1: emoji font loading settings. */
    public BackgroundSelection(int variant, TargetingParams params) {
        this.variant = variant;
        this.params = params;
    }

    /** Variant 3: a background picked by the user. */
    public BackgroundSelection(int variant, String path, String id, boolean premium) {
        this.variant = variant;
        this.path = path;
        this.id = id;
        this.premium = premium;
    }

    /** A media session run; restartOnEnd marks one started again after the previous ended. */
    public BackgroundSelection(Object bridge, boolean restartOnEnd, Object transport, Object owner) {
        this.variant = 0;
        this.bridge = bridge;
        this.restartOnEnd = restartOnEnd;
        this.transport = transport;
        this.owner = owner;
    }

    /** The result intent of the background picker for the chosen item. */
    public static Intent fromItem(BackgroundItem item) {
        Intent intent = new Intent();
        // The three extra keys must match the ones the receiving screen reads.
        intent.putExtra("extra_background_path", item.getPath());
        intent.putExtra("extra_background_id", item.id);
        intent.putExtra("extra_background_is_premium", item.getIsPremium());
        return intent;
    }

    public final void cancel() {
        cancelled = true;
    }

    /** Releases the run: it is cancelled and no longer kept. */
    public final void release() {
        cancelled = true;
        retained = false;
    }
}
