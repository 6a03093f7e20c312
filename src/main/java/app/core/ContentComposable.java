package app.core;

import com.brarolor.audiostatusmaker.features.dashboard.ComposeRootActivity;

/**
 * The root content of the dashboard activity. Once it has been composed the dashboard is ready,
 * which lets the splash screen go.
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
        activity.ready = true;
        return KotlinUnit.INSTANCE;
    }
}
