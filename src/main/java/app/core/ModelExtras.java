/*
 * Carries the application and the host's default arguments together into view model creation; both
 * are set once.
 */
package app.core;

import android.app.Application;
import android.os.Bundle;

/**
 * What a view model may be created with: the application and the host's intent extras.
 */
public class ModelExtras {
    public final Application application;
    public final Bundle defaultArgs;

    public ModelExtras(Application application, Bundle defaultArgs) {
        this.application = application;
        this.defaultArgs = defaultArgs;
    }
}
