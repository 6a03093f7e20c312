package app.core;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The base of the app's activities: an {@link AppCompatActivity} with the short accessors that
 * the screens use for their toolbar, action bar, back dispatcher and lifecycle.
 */
public class AudioPickerContext extends HostActivity {

    /** This activity's lifecycle, as the pager adapters and the state checks read it. */
    public final LifecycleRegistry lifecycleRegistry;

    public AudioPickerContext() {
        super();
        this.lifecycleRegistry = (LifecycleRegistry) getLifecycle();
    }

    /** Makes the toolbar this screen's action bar. */
    public void setAppBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Makes the toolbar this screen's action bar. */
    public void setToolbarAsActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The screen's action bar, or null when it has none. */
    public PermissionUtil getAppBar() {
        ActionBar bar = getSupportActionBar();
        return bar != null ? new PermissionUtil(bar) : null;
    }

    /** The screen's action bar, or null when it has none. */
    public PermissionUtil getActionBarCompat() {
        return getAppBar();
    }

    /** The dispatcher that back presses go to. */
    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }
}
