/*
 * Holds back the activity's first frame with a pre-draw listener on the content view. install does
 * nothing, since the launch theme supplies the splash. setKeepOnScreenCondition stores the
 * condition and registers the listener. Each pre-draw asks the condition; false from onPreDraw
 * cancels that draw. Once the condition answers false, the listener removes itself and drawing
 * goes on.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The splash screen of an activity below API 31: the window background of the launch theme shows
 * until the first frame; a keep-on-screen condition holds that frame back while it answers true.
 */
public class SplashSupport {
    public final Activity activity;
    public SplashCondition condition;

    public SplashSupport(Activity activity) {
        this.activity = activity;
    }

    /** Called before the activity's onCreate; the launch theme's background is the splash. */
    public void install() {
    }

    /**
     * Holds back drawing of the content while the condition answers true; it is asked again
     * before each frame, and once it answers false it is no longer asked.
     */
    public void setKeepOnScreenCondition(SplashCondition keepOnScreen) {
        this.condition = keepOnScreen;
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The condition is read from the field on each frame, so a later call that
                // replaces it changes what earlier listeners ask; each call also adds one more
                // listener.
                if (condition.shouldKeepOnScreen()) {
                    return false;
                }
                // The listener removes itself before letting the frame draw, so the condition is
                // not asked again.
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
