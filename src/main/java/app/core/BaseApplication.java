/*
 * Runs app-level setup when the process starts and gives WorkManager its configuration.
 */
package app.core;

import android.app.Application;

import androidx.work.Configuration;

/**
 * Base of the app's Application class: on creation it ties the app-wide lifecycle that
 * ServiceRegistry holds to the app's activities. WorkManager starts on its first use with its
 * default configuration.
 */
public class BaseApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Called after super.onCreate(), so the Application is fully set up before ServiceRegistry
        // attaches to it.
        ServiceRegistry.INSTANCE.attach(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // A new default configuration is built on each call; no custom worker factory or executor
        // is set.
        return new Configuration.Builder().build();
    }
}
