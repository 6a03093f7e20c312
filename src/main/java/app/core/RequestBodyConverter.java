package app.core;

import android.app.Activity;
import android.view.View;

/**
 * An object that plays one of several roles, chosen by its constructor:
 * the splash support of a starting activity (install, then setOnExitListener; ScopedPermissionHelper
 * is the API 31 form), the gallery-save callback of a status export or the topics handler of the
 * Unsplash picker (owner, value, flag), a request converter (mapper, adapter), and the reference
 * sets and pointer changes of the stores that hold it.
 */
public class RequestBodyConverter implements SaveListener, BodyConverter {
    // Splash support.
    public final Activity activity;
    public SplashCallback exitListener;
    public boolean installed;

    // Export callback and topics handler.
    public Object owner;
    public String value;
    public boolean flag;

    // Request converter.
    public Object mapper;
    public Object adapter;

    // Reference sets and pointer changes.
    public Object keyReferences;
    public Object targetReferences;
    public Object pointerChanges;

    public RequestBodyConverter(Activity activity) {
        this.activity = activity;
    }

    public RequestBodyConverter(Object owner, String value, boolean flag) {
        this.activity = owner instanceof Activity ? (Activity) owner : null;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    public RequestBodyConverter(Object mapper, Object adapter) {
        this.activity = null;
        this.mapper = mapper;
        this.adapter = adapter;
    }

    /**
     * Installs the splash support; it must run before the activity's onCreate. Below API 31 the
     * system shows no splash screen, so the activity keeps its own theme.
     */
    public void install() {
        installed = true;
    }

    /**
     * Calls listener once the splash screen ends; below API 31 that is when the activity's first
     * frame has been laid out.
     */
    public void setOnExitListener(SplashCallback listener) {
        exitListener = listener;
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> listener.onSplashScreenExit(null));
    }

    /** As the gallery-save callback of a status export: see {@link TaskingPlaceholder}. */
    @Override
    public void onSaved(android.net.Uri uri) {
        new TaskingPlaceholder(0, (StatusExportController) owner, value, flag).onSaved(uri);
    }

    @Override
    public void onError(Exception exception) {
        new TaskingPlaceholder(0, (StatusExportController) owner, value, flag).onError(exception);
    }
}
