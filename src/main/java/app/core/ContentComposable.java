/*
 * Works as a two-argument function: it composes the navigation host with the given composer and
 * then marks the activity ready.
 */
package app.core;

import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

import unnamed.NavigationHost;

/**
 * The root content of the dashboard activity: the navigation host, whose start destination is
 * the project dashboard. Once it has been composed the dashboard is ready, which lets the splash
 * screen go.
 */
public final class ContentComposable implements Function2 {
    public final ComposeRootActivity activity;
    public final int kind;

    public ContentComposable(ComposeRootActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object combine(Object composer, Object changed) {
        NavigationHost.NavHost(0, (UiComposer) composer);
        // Set after NavHost returns, so ready becomes true only once the host has been composed;
        // every later recomposition sets it again.
        activity.ready = true;
        // Returns the unit value, as a function without a result must.
        return KotlinUnit.INSTANCE;
    }
}
