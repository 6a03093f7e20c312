/*
 * Loads media for an event request in one of two setups, chosen by which constructor is used: a
 * Backend gives mode 0 and a Backend2 gives mode 1. Both constructors store the same collaborators
 * and read the enabled flag from the shared ConfigHolder flags. load starts from an already
 * completed null future, chains a LoadStep on the executor and attaches a LoadListener. The two
 * modes differ only in the numeric codes passed to those two objects. In both modes, canLoad
 * accepts a request only when it has a source whose value is non-null.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MediaLoader implements FileLoader {
    /**
     * Set to 0 by the Backend constructor and 1 by the Backend2 constructor; it selects the branch
     * in load and canLoad.
     */
    public final int mode;
    public final Context context;
    /**
     * Typed as Object because it holds either a Backend or a Backend2, depending on the
     * constructor used.
     */
    public final Object backend;
    public final AppInfo2 config;
    public final Executor executor;
    public final SessionConfig identity;
    public final CacheWriter cache;
    public final SettingsSource settings;
    /**
     * Read once at construction, so later changes to the flag do not reach an existing loader.
     */
    public final boolean enabled;
    public final Tracker tracker;
    public final Policy policy;
    public final Payload store;

    @Override
    public final ResultFuture load(LoadEvent input, EventPayload request) {
        switch (mode) {
            case 0: {
                // Each call creates its own slot and hands it to the step.
                ResultSlot slot = new ResultSlot(17);
                DoneFuture start = DoneFuture.NULL_RESULT;
                LoadStep step = new LoadStep(this, request, input, slot, 8);
                // Chains the step onto the completed start future, using the given executor. The
                // chained future is what callers receive.
                ChainedFuture future = FutureUtils.transformAsync(start, step, executor);
                future.addListener(new LoadListener(8), executor);
                return future;
            }
            default: {
                ResultSlot slot = new ResultSlot(17);
                DoneFuture start = DoneFuture.NULL_RESULT;
                LoadStep step = new LoadStep(this, request, input, slot, 10);
                ChainedFuture future = FutureUtils.transformAsync(start, step, executor);
                future.addListener(new LoadListener(9), executor);
                return future;
            }
        }
    }

    @Override
    public final boolean canLoad(LoadEvent input, EventPayload request) {
        switch (mode) {
            case 0: {
                SourceInfo audioSource = request.source;
                return audioSource != null && audioSource.value != null;
            }
            default: {
                SourceInfo audioSource = request.source;
                return audioSource != null && audioSource.value != null;
            }
        }
    }

    public MediaLoader(Context context, SessionConfig identity, AppInfo2 config, Executor executor, Backend2 backend2, CacheWriter cache, SettingsSource settings, Tracker tracker, Policy policy, Payload store) {
        this.mode = 1;
        this.context = context;
        this.config = config;
        this.backend = backend2;
        this.executor = executor;
        this.identity = identity;
        this.cache = cache;
        this.settings = settings;
        BooleanFlag flagOwner = FeatureFlags.LOADER_FLAG;
        // Unboxes the current LOADER_FLAG value from the shared flags and caches it.
        this.enabled = ((Boolean) ConfigHolder.INSTANCE.flags.get(flagOwner)).booleanValue();
        this.tracker = tracker;
        this.policy = policy;
        this.store = store;
    }

    public MediaLoader(Context context, SessionConfig identity, AppInfo2 config, Executor executor, Backend backend, CacheWriter cache, SettingsSource settings, Tracker tracker, Policy policy, Payload store) {
        this.mode = 0;
        this.context = context;
        this.config = config;
        this.backend = backend;
        this.executor = executor;
        this.identity = identity;
        this.cache = cache;
        this.settings = settings;
        BooleanFlag flagOwner = FeatureFlags.LOADER_FLAG;
        this.enabled = ((Boolean) ConfigHolder.INSTANCE.flags.get(flagOwner)).booleanValue();
        this.tracker = tracker;
        this.policy = policy;
        this.store = store;
    }
}
