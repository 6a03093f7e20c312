/*
 * Adds nothing to SplashSupport: on these versions too, the inherited pre-draw listener holds back
 * the content's first frame.
 */
package app.core;

import android.app.Activity;

/**
 * The splash screen from API 31 on, which the system draws itself; the keep-on-screen condition
 * holds back the first frame of the content the same way.
 */
public class SplashSupportApi31 extends SplashSupport {

    public SplashSupportApi31(Activity activity) {
        super(activity);
    }
}
