package app.core;

import android.app.Application;

/**
 * Base of the app's Application class: on creation it ties the app-wide lifecycle that
 * ServiceRegistry holds to the app's activities.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceRegistry.INSTANCE.attach(this);
    }
}
